/*
 * Shows the documents found on the device in a RecyclerView and opens the one the user picks.
 * loadData clears the lists and starts MyAsyncTask, which fills mItemObjectList from
 * FilesUtils.loadFile() off the main thread; onPostExecute then fills the adapter and copies the
 * results into pdfEntities, which searchFiles filters. A click records the file as recent. A
 * readable PDF is then copied into DocStore and opened in FASDocumentViewer, and any other file
 * goes to OfficeViewerActivity. Every path that opens a file checks the shared
 * AppConfig.countShowInterFile counter to decide whether a file interstitial ad plays first.
 */
package com.pelveno.reader.editor.fill.sign.Fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.pdf.PdfRenderer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ads.control.funtion.AdCallback;
import com.facebook.FacebookSdk;
import com.pelveno.reader.editor.fill.sign.Activitys.OfficeViewerActivity;
import com.pelveno.reader.editor.fill.sign.Activitys.ShowPdfActivity;
import com.pelveno.reader.editor.fill.sign.Adapters.AllPDFAdapter;
import com.pelveno.reader.editor.fill.sign.DataBase.PdfRepository;
import com.pelveno.reader.editor.fill.sign.DataStorage.DocStore;
import com.pelveno.reader.editor.fill.sign.Document.FASDocumentViewer;
import com.pelveno.reader.editor.fill.sign.Interface.IClickItemAllPDF;
import com.pelveno.reader.editor.fill.sign.Models.PdfEntityModel;
import com.pelveno.reader.editor.fill.sign.PDFApplication;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.AdsConfig;
import com.pelveno.reader.editor.fill.sign.Utils.AdsUtils;
import com.pelveno.reader.editor.fill.sign.Utils.AppConfig;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;
import com.pelveno.reader.editor.fill.sign.Utils.FilesUtils;
import com.pelveno.reader.editor.fill.sign.Utils.LogEvent;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefRemote;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefUtils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DocumentAllFragment extends Fragment implements OnFileSelectListener, IClickItemAllPDF {
    /**
     * Static, so hideLoadFilePermission can reach it without an instance; it is shared by every
     * instance of this fragment.
     */
    public static SwipeRefreshLayout swipeRefresh;
    /**
     * Holds the latest scan result; doInBackground replaces the reference, and onPostExecute reads
     * the new list.
     */
    public List<PdfEntityModel> mItemObjectList = new ArrayList<>();
    /**
     * Unfiltered copy of the scan result, kept so searches can narrow the adapter and later widen
     * it again.
     */
    public List<PdfEntityModel> pdfEntities = new ArrayList<>();
    private AllPDFAdapter allPdfAdapter;
    public static ProgressBar loadFile;
    RecyclerView mListPdf;
    TextView tv_no_files;
    /**
     * Set in clickItem's catch block so its finally block knows to show the unsupported-file
     * toast, then reset there.
     */
    boolean check = false;


    public static DocumentAllFragment newInstance() {
        return new DocumentAllFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The adapter starts with an empty list; rows only appear after loadData runs, which
        // onResume triggers when Constants.checkLoadFile is set.
        View view = inflater.inflate(R.layout.fragment_document_all, container, false);

        mListPdf = view.findViewById(R.id.rcv_list_pdf);
        tv_no_files = view.findViewById(R.id.tv_no_files);
        allPdfAdapter = new AllPDFAdapter(getActivity(), new ArrayList<>(), getActivity(), this);
        allPdfAdapter.setListener(this);
        mListPdf.setAdapter(allPdfAdapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The global flag makes the rescan run once per request; resetting it stops later resumes
        // from rescanning until something sets it true again.
        if (Constants.checkLoadFile) {
            loadData(false);
            Constants.checkLoadFile = false;
        }
    }

    /**
     * Clears the adapter, both local lists and FilesUtils.localArrayList before the scan, because
     * onPostExecute appends with addAll; without the clears a second load would show every file
     * twice.
     */
    public void loadData(Boolean isRefresh) {
        if (allPdfAdapter.listItems != null)
            allPdfAdapter.listItems.clear();
        if (mItemObjectList != null)
            mItemObjectList.clear();
        if (pdfEntities != null)
            pdfEntities.clear();
        if (FilesUtils.localArrayList != null)
            FilesUtils.localArrayList.clear();

        MyAsyncTask myAsyncTask = new MyAsyncTask(getActivity(), isRefresh);
        myAsyncTask.execute();
    }

    @Override
    public void OnFileSelectListener(PdfEntityModel pdfEntityModel) {
        long stepShowInterFile = SharePrefRemote.get_config_Long(requireContext(), "step_show_intersitial_file");
        Log.d("TAGggg", "countShowInterFile: " + AppConfig.countShowInterFile + "\n" +
                "stepShowInterFile: " + stepShowInterFile + "\n" +
                "checkif: " + (AppConfig.countShowInterFile == 2 || ((AppConfig.countShowInterFile - 2) % stepShowInterFile == 0 && AppConfig.countShowInterFile > 2)));
        // Shows an ad on the second open and then every stepShowInterFile opens after it. With
        // step 3, counts 2, 5 and 8 pass ((5-2)%3 is 0), while 3, 4, 6 and 7 do not. At count 1,
        // (1-2)%3 is -1 in Java, so there is no ad.
        if (AppConfig.countShowInterFile == 2 || ((AppConfig.countShowInterFile - 2) % stepShowInterFile == 0 && AppConfig.countShowInterFile > 2)) {
            AdsUtils.showInterFile(getContext(), PDFApplication.getInstance().getStorageCommon().getFileAds(), new AdCallback() {
                @Override
                public void onNextAction() {
                    // The counter moves and the file opens only once onNextAction runs, that is,
                    // after the ad flow hands control back.
                    AppConfig.countShowInterFile++;
                    startActivityShow(pdfEntityModel);
                }
            });

        } else {
            // The counter advances on both branches here. The ad callback above advances it before
            // opening the file.
            AppConfig.countShowInterFile++;
            startActivityShow(pdfEntityModel);
        }
    }

    private void startActivityShow(PdfEntityModel pdfEntityModel) {
        Intent mIntent = new Intent(getContext(), ShowPdfActivity.class);
        mIntent.setAction(Intent.ACTION_VIEW);
        // Sends the file and its model together, so ShowPdfActivity receives both under separate
        // keys.
        mIntent.putExtra("SEND_FILE_PDF", pdfEntityModel.getFile());
        mIntent.putExtra("SEND_MODEL_PDF", pdfEntityModel);
        mIntent.putExtra(Constants.KEY_SCREEN, Constants.KEY_SCREEN_MAIN);
        startActivity(mIntent);
    }

    @Override
    public void clickItem(PdfEntityModel pdfEntityModel, int pos) {
        Bundle bundlee = new Bundle();
        Log.e("uuuuuu", "click item: ");
        // Records the path as recent before anything is opened, so the count on HomeFragment's
        // static text view updates even if the file later proves unsupported, e.g. "3 Files".
        SharePrefUtils.setFileRecent(pdfEntityModel.getPath(), getContext());
        HomeFragment.tv_count_recent.setText(SharePrefUtils.getAllFileRecent(getContext()).size() + " " + getString(R.string.Files));
        // The suffix test is case-sensitive, so a path ending in ".PDF" takes the office-viewer
        // branch.
        if (pdfEntityModel.getPath().endsWith(".pdf")) {
            final String documentUuid = UUID.randomUUID().toString();
            DocStore docStore = DocStore.getInstance(getContext());
            InputStream is = null;
            try {
                // Opening a FileInputStream throws if the file is missing or unreadable, which
                // sends control to the catch block and the not_support_empty toast. Closing the
                // reader straight away also closes the streams it wraps.
                DataInputStream in = new DataInputStream(new FileInputStream(pdfEntityModel.getFile()));
                BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                br.close();
                ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(pdfEntityModel.getFile(), ParcelFileDescriptor.MODE_READ_ONLY);
                PdfRenderer pdfRenderer = null;

                int pageCount = 0;

                if (fileDescriptor != null) {
                    try {
                        // A corrupt file makes this constructor throw an IOException, which the
                        // SecurityException handler does not catch. The inner finally still closes
                        // the descriptor, and the outer catch then shows not_support_empty.
                        pdfRenderer = new PdfRenderer(fileDescriptor);
                        pageCount = pdfRenderer.getPageCount();
                    } catch (SecurityException e) {
                        // Password-protected PDFs cannot be opened by PdfRenderer
                        try {
                            // pageCount stays 0 here, so after the toast nothing is opened and the
                            // ad counter is left unchanged.
                            Toast.makeText(FacebookSdk.getApplicationContext(), getContext().getResources().getString(R.string.not_support_password), Toast.LENGTH_SHORT).show();
                        } catch (Exception error) {
                            Toast.makeText(FacebookSdk.getApplicationContext(), getContext().getResources().getString(R.string.not_support_password), Toast.LENGTH_SHORT).show();
                        }
                    } finally {
                        // The renderer is needed only for the page count, so it is closed before
                        // its descriptor. The file is read again later through a fresh stream.
                        if (pdfRenderer != null)
                            pdfRenderer.close();
                        fileDescriptor.close();
                    }

                }
                // A document with zero pages, or one refused for a password, opens no viewer and
                // shows no further message.
                if (pageCount > 0) {
                    is = new DataInputStream(new FileInputStream(pdfEntityModel.getFile()));
                    // Each click stores a fresh copy under a new random UUID, and
                    // FASDocumentViewer finds the document by that UUID rather than by path.
                    docStore.createDocument(documentUuid, pdfEntityModel.getName(), is);
                    Intent intent = new Intent(getActivity(), FASDocumentViewer.class);
                    intent.putExtra(FASDocumentViewer.DOCUMENT_UUID, documentUuid);
                    intent.putExtra(Constants.KEY_SCREEN, Constants.KEY_SCREEN_MAIN);

                    bundlee.putString("type_file", "pdf");
                    bundlee.putString("source", getClass().getSimpleName());

                    long stepShowInterFile = SharePrefRemote.get_config_Long(requireContext(), "step_show_intersitial_file");
                    Log.d("TAGggg", "countShowInterFile: " + AppConfig.countShowInterFile + "\n" +
                            "stepShowInterFile: " + stepShowInterFile + "\n" +
                            "checkif: " + (AppConfig.countShowInterFile == 2 || ((AppConfig.countShowInterFile - 2) % stepShowInterFile == 0 && AppConfig.countShowInterFile > 2)));
                    // Same ad gate as in OnFileSelectListener; the counter advances on both
                    // branches.
                    if (AppConfig.countShowInterFile == 2 || ((AppConfig.countShowInterFile - 2) % stepShowInterFile == 0 && AppConfig.countShowInterFile > 2)) {
                        AdsUtils.showInterFile(getContext(), PDFApplication.getInstance().getStorageCommon().getFileAds(), new AdCallback() {
                            @Override
                            public void onNextAction() {
                                super.onNextAction();
                                AppConfig.countShowInterFile++;
                                startActivityAndLogEvent(intent, bundlee);
                                // After an ad has been shown, the next file interstitial is loaded
                                // so a later gated open has one ready.
                                initAds();
                            }
                        });
                    } else {
                        AppConfig.countShowInterFile++;
                        startActivityAndLogEvent(intent, bundlee);
                    }
                }
            } catch (Exception e) {
                // The return still runs the finally block below, which shows the toast this flag
                // requests.
                check = true;
                return;
            } finally {
                    // Closes the stream given to createDocument on every path, including the
                    // exception path.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception ignored) {
                        }
                    }
                    if (check) {
                        try {
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.not_support_empty), Toast.LENGTH_SHORT).show();

                        } catch (Exception error) {
                            Toast.makeText(FacebookSdk.getApplicationContext(), getContext().getResources().getString(R.string.not_support_empty), Toast.LENGTH_SHORT).show();
                        }
                        // Reset so the next click starts without a pending toast.
                        check = false;
                    }
            }
        } else {


            // For non-PDF files the logged type is the file's extension, while PDFs log the fixed
            // value "pdf".
            bundlee.putString("type_file", FilesUtils.getFileExtension(pdfEntityModel.getPath()));
            bundlee.putString("source", getClass().getSimpleName());
            Intent intent = new Intent(getActivity(), OfficeViewerActivity.class);
            // The office viewer receives the path string, not the File object.
            intent.putExtra(Constants.URL, pdfEntityModel.getPath());

            long stepShowInterFile = SharePrefRemote.get_config_Long(requireContext(), "step_show_intersitial_file");
            Log.d("TAGggg", "countShowInterFile: " + AppConfig.countShowInterFile + "\n" +
                    "stepShowInterFile: " + stepShowInterFile + "\n" +
                    "checkif: " + (AppConfig.countShowInterFile == 2 || ((AppConfig.countShowInterFile - 2) % stepShowInterFile == 0 && AppConfig.countShowInterFile > 2)));
            // Same ad gate as the PDF branch, with the same counter updates and the same ad reload
            // after an ad.
            if (AppConfig.countShowInterFile == 2 || ((AppConfig.countShowInterFile - 2) % stepShowInterFile == 0 && AppConfig.countShowInterFile > 2)) {
                AdsUtils.showInterFile(getContext(), PDFApplication.getInstance().getStorageCommon().getFileAds(), new AdCallback() {
                    @Override
                    public void onNextAction() {
                        super.onNextAction();
                        AppConfig.countShowInterFile++;
                        startActivityAndLogEvent(intent, bundlee);
                        initAds();
                    }
                });
            } else {
                AppConfig.countShowInterFile++;
                startActivityAndLogEvent(intent, bundlee);
            }
        }
    }


    private void startActivityAndLogEvent(Intent intent, Bundle
            bundlee) {
        // Adds the status to the same bundle that already carries type_file and source, then logs
        // it as one open_file event.
        bundlee.putString("status", "success");
        LogEvent.log(requireActivity(), "open_file", bundlee);
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // this runs.
        requireActivity().startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Does nothing while pdfEntities is null; otherwise the adapter shows only the matches, or the
     * empty-state text when there are none.
     */
    public void searchFiles(String text) {
        if (pdfEntities != null) {
            ArrayList<PdfEntityModel> listSearch = new ArrayList<>();

            // Filters pdfEntities, which holds a copy of the results of the background scan.
            for (int i = 0; i < pdfEntities.size(); i++) {
                // Matching is a case-insensitive substring test on the trimmed query, so "  rep "
                // matches "Report.pdf". An empty query matches every name, because indexOf("")
                // returns 0.
                if (pdfEntities.get(i).getName().toUpperCase().indexOf(text.trim().toUpperCase()) != -1) {
                    listSearch.add(pdfEntities.get(i));
                }
            }
            try {
                // Only the adapter is cleared; pdfEntities keeps the full set, so a broader search
                // later can bring items back.
                allPdfAdapter.clear();
                if (listSearch.size() > 0) {
                    allPdfAdapter.addAll(listSearch);
                    tv_no_files.setVisibility(View.GONE);
                    if (mListPdf != null)
                        mListPdf.setVisibility(View.VISIBLE);
                } else {
                    tv_no_files.setVisibility(View.VISIBLE);
                    if (mListPdf != null)
                        mListPdf.setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }


        }
    }

    /**
     * Clears every selection in the adapter and does nothing before the adapter exists.
     */
    public void unSlectItem() {
        try {
            if (allPdfAdapter != null)
                allPdfAdapter.unSelectAllItem();
        } catch (Exception e) {

        }

    }

    /**
     * For each checked row, removes the entry from the repository and from BrowseFragment by path,
     * then deletes the file on disk.
     */
    public void deleteListItemSelect() {
        for (int i = 0; i < allPdfAdapter.listItems.size(); i++) {
            if (allPdfAdapter.listItems.get(i).getCheck()) {
                PdfEntityModel itemObject = allPdfAdapter.listItems.get(i);
                PdfRepository repository = PdfRepository.getInstance(getActivity());
                repository.deleteFileById(itemObject.getPath());
                BrowseFragment.removeItem(itemObject.getPath());
                itemObject.getFile().delete();
            }
        }
        // The loop reads the adapter's list before loadData clears it; the rescan then rebuilds
        // the list without the deleted files.
        loadData(false);
        allPdfAdapter.notifyDataSetChanged();
    }

    /**
     * Unchecks only rows that were checked and refreshes each one, then refreshes the whole list.
     */
    public void hideCheckbox() {
        for (int i = 0; i < allPdfAdapter.listItems.size(); i++) {
            if (allPdfAdapter.listItems.get(i).getCheck()) {
                allPdfAdapter.listItems.get(i).setCheck(false);
                allPdfAdapter.notifyItemChanged(i);
            }
        }
        allPdfAdapter.notifyDataSetChanged();

    }


    /**
     * Inner class, so it works directly on the fragment's lists, adapter and views.
     */
    public class MyAsyncTask extends AsyncTask<Void, Void, Void> {

        Context contextParent;

        public MyAsyncTask(Context context, Boolean isFirstLoad) {

            this.contextParent = context;


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            mItemObjectList.clear();
            // Runs on a background thread; the reference is replaced rather than filled, so
            // onPostExecute reads the list FilesUtils.loadFile() returns.
            mItemObjectList = FilesUtils.loadFile();
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after the scan. The adapter and pdfEntities both receive the
            // same items, since loadData emptied them beforehand.
            allPdfAdapter.addAll(mItemObjectList);
            pdfEntities.addAll(mItemObjectList);
            allPdfAdapter.notifyDataSetChanged();
            // An empty scan hides the list and shows the no-files text instead.
            if (mItemObjectList.size() == 0) {
                tv_no_files.setVisibility(View.VISIBLE);
                mListPdf.setVisibility(View.GONE);

            } else {
                tv_no_files.setVisibility(View.GONE);
                mListPdf.setVisibility(View.VISIBLE);
            }
            allPdfAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Static, so callers can hide the shared swipeRefresh view without a fragment instance.
     */
    public static void hideLoadFilePermission() {
        swipeRefresh.setVisibility(View.GONE);
    }

    /**
     * Loads the next file interstitial through AdsConfig; it is called only from the ad callbacks
     * in clickItem.
     */
    private void initAds() {
        AdsConfig.loadInterFile(getContext());
    }
}
