/*
 * Lists recently opened documents. It builds PdfEntityModel entries from the recent-file records
 * in SharePrefUtils, appends a bundled sample PDF, and shows them through PdfHistoryAdapter,
 * switching to an empty-state text when nothing is listed. The list, adapter, RecyclerView and
 * empty text are static, so the static reloadList can refresh the screen once onViewCreated has
 * assigned them. initData copies the list into an index-keyed map that searchFiles filters.
 * Tapping an item opens a PDF in FASDocumentViewer only if it has pages, and any other file in
 * OfficeViewerActivity, with interstitials spaced by AppConfig.countShowInterFile.
 */
package com.pelveno.reader.editor.fill.sign.Fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.ads.control.funtion.AdCallback;
import com.facebook.FacebookSdk;
import com.pelveno.reader.editor.fill.sign.Activitys.OfficeViewerActivity;
import com.pelveno.reader.editor.fill.sign.Adapters.PdfHistoryAdapter;
import com.pelveno.reader.editor.fill.sign.DataBase.PdfRepository;
import com.pelveno.reader.editor.fill.sign.DataStorage.DocStore;
import com.pelveno.reader.editor.fill.sign.Document.FASDocumentViewer;
import com.pelveno.reader.editor.fill.sign.Interface.IClickItemPDFHistory;
import com.pelveno.reader.editor.fill.sign.Models.FileTimeModel;
import com.pelveno.reader.editor.fill.sign.Models.HistoryViewModel;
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
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class RecentFragment extends Fragment implements IClickItemPDFHistory {
    private HistoryViewModel mViewModel;
    /**
     * Static so reloadList can reach it without an instance; it holds whichever view onViewCreated
     * assigned last.
     */
    private static RecyclerView rcv_list_pdf_recent;
    private static PdfHistoryAdapter pdfAdapter;
    /**
     * Maps list position 0..n-1 to the entry at that position. It is null until initData runs, and
     * searchFiles does nothing while it is null.
     */
    private HashMap<Integer, PdfEntityModel> filesHashMap;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Shared by addList and reloadList, which both clear it and refill it in place rather than
     * replacing it.
     */
    private static List<PdfEntityModel> pdfEntityModels = new ArrayList<>();
    private static TextView tv_no_files;

    public static RecentFragment newInstance() {
        return new RecentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        rcv_list_pdf_recent = view.findViewById(R.id.rcv_list_pdf_recent);
        mViewModel = new ViewModelProvider(this).get(HistoryViewModel.class);
        // The adapter starts empty. Items reach it only through initData, reloadList or
        // searchFiles; addList only notifies it.
        pdfAdapter = new PdfHistoryAdapter(getActivity(), new ArrayList<>(), getActivity(), this);
        rcv_list_pdf_recent.setAdapter(pdfAdapter);
        tv_no_files = view.findViewById(R.id.tv_no_files);
        addList();
        swipeRefresh.setColorSchemeColors((getResources().getColor(R.color.mainColorRed)));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                addList();
                // addList rebuilds only the shared list; initData puts it into the adapter.
                initData(pdfEntityModels);
                // The rebuild above runs synchronously, so the spinner can be stopped straight
                // away.
                swipeRefresh.setRefreshing(false);
            }
        });

    }
    /**
     * Rebuilds pdfEntityModels from the recent-file records without touching the adapter's items.
     * If reading a record throws, the method returns with the list only partly filled, without the
     * sample and without notifying.
     */
    private void addList(){
        try {
            pdfEntityModels.clear();
            ArrayList<FileTimeModel> files = SharePrefUtils.getAllFileRecent(getContext());
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i).getFile();
                PdfEntityModel pdfModel = new PdfEntityModel();
                pdfModel.setPath(file.getPath());

                // A name shorter than the suffix cut below, such as "a.b" with length 3 minus 4,
                // throws StringIndexOutOfBoundsException. The outer catch then ends the rebuild.
                String text = pdfModel.getPath().substring(pdfModel.getPath().lastIndexOf("/") + 1);

                // Drops the extension: "/docs/report.pdf" gives "report", "budget.xlsx" gives
                // "budget".
                if (file.getName().endsWith(".xlsx") || file.getName().endsWith(".docx")) {
                    pdfModel.setName(text.substring(0, text.length() - 5));
                } else {
                    pdfModel.setName(text.substring(0, text.length() - 4));
                }
                // For a file that no longer exists, File.length and lastModified both return 0
                // rather than throwing.
                pdfModel.setSize(file.length());
                pdfModel.setDate(file.lastModified());
                // A sample entry found among the recent files is skipped here, whether one or
                // more files are recent. The one appended below is then the only copy.
                if (!pdfModel.getName().equals("example_FillAndSign")) {
                    pdfEntityModels.add(pdfModel);
                }
            }
        } catch (Exception e) {
            return;
        }
        try {
            // Added after the recent entries, so the sample always sits last. If the asset cannot
            // be obtained, it is simply left out.
            File file = FilesUtils.getFileFromAsset(FacebookSdk.getApplicationContext(), "example_FillAndSign.pdf");
            PdfEntityModel pdfModel = new PdfEntityModel();
            pdfModel.setPath(file.getPath());
            pdfModel.setName("example_FillAndSign");
            pdfEntityModels.add(pdfModel);
        } catch (Exception e) {

        }
        try {
            // An exception from notifying is ignored, so a failed refresh stays silent.
            pdfAdapter.notifyDataSetChanged();
        }catch (Exception ignored){

        }
    }
    /**
     * Static rebuild for callers holding only a Context. Unlike addList, it keeps a recent sample
     * entry and adds the asset only when none is listed. It also pushes the list into the adapter
     * and sets empty-state visibility. It does not rebuild filesHashMap, so search keeps filtering
     * the earlier snapshot. If onViewCreated has not yet set the static views, the
     * NullPointerException is swallowed below.
     */
    public static void reloadList(Context con) {
        try {

            pdfEntityModels.clear();
            ArrayList<FileTimeModel> files = SharePrefUtils.getAllFileRecent(con);
            boolean check = false;
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i).getFile();
                PdfEntityModel pdfModel = new PdfEntityModel();
                pdfModel.setPath(file.getPath());

                String text = pdfModel.getPath().substring(pdfModel.getPath().lastIndexOf("/") + 1);
                if (file.getName().endsWith(".xlsx") || file.getName().endsWith(".docx")) {
                    pdfModel.setName(text.substring(0, text.length() - 5));
                } else {
                    pdfModel.setName(text.substring(0, text.length() - 4));
                }
                pdfModel.setSize(file.length());
                pdfModel.setDate(file.lastModified());
                // Matches on the path containing the asset file name, whereas addList compares the
                // stripped display name.
                if (pdfModel.getPath().contains("example_FillAndSign.pdf")) {
                    check = true;
                }
                pdfEntityModels.add(pdfModel);
            }
            // Add the bundled sample file only if it is not already in the recent list
            if (!check) {
                try {
                    File file = FilesUtils.getFileFromAsset(FacebookSdk.getApplicationContext(), "example_FillAndSign.pdf");
                    PdfEntityModel pdfModel = new PdfEntityModel();
                    pdfModel.setPath(file.getPath());
                    pdfModel.setName("example_FillAndSign");
                    pdfEntityModels.add(pdfModel);
                } catch (Exception e) {

                }
            }
        }catch (Exception e){
            return;
        }
        try {
            pdfAdapter.clear();
            pdfAdapter.addAll(pdfEntityModels);

            // Zero entries can occur only when there are no recent files and the sample asset
            // could not be added.
            if (pdfEntityModels.size() == 0) {
                tv_no_files.setVisibility(View.VISIBLE);
                rcv_list_pdf_recent.setVisibility(View.GONE);
            } else {
                tv_no_files.setVisibility(View.GONE);
                rcv_list_pdf_recent.setVisibility(View.VISIBLE);
            }
            pdfAdapter.notifyDataSetChanged();
        }catch (Exception ignored){

        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Case-insensitive substring match on the display name with the keyword trimmed, so " Rep "
     * matches "report". A blank keyword matches every entry because indexOf("") is 0. Walking keys
     * 0..size-1 relies on initData's contiguous keys.
     */
    public void searchFiles(String keyword) {
        if (filesHashMap != null){
            List<PdfEntityModel> pdfEntityModelsSearch = new ArrayList<>();
            for (int i = 0; i < filesHashMap.size(); i++) {
                if (filesHashMap.get(i).getName().toUpperCase().indexOf(keyword.trim().toUpperCase()) != -1) {
                    pdfEntityModelsSearch.add(filesHashMap.get(i));
                }
            }

            pdfAdapter.clear();
            pdfAdapter.addAll(pdfEntityModelsSearch);
            if (pdfEntityModelsSearch.size() == 0) {
                tv_no_files.setVisibility(View.VISIBLE);
                rcv_list_pdf_recent.setVisibility(View.GONE);
            } else {
                tv_no_files.setVisibility(View.GONE);
                rcv_list_pdf_recent.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Keys are list positions, so the map holds the same model objects as the list. It also sets
     * empty-state visibility and replaces the adapter's contents with the given list.
     */
    public void initData(List<PdfEntityModel> mPdfEntityModels) {
        filesHashMap = new HashMap<>();
        for(int i =0; i < mPdfEntityModels.size(); i ++) {
            filesHashMap.put(i, mPdfEntityModels.get(i));
        }
        if (mPdfEntityModels.size() == 0) {
            tv_no_files.setVisibility(View.VISIBLE);
            rcv_list_pdf_recent.setVisibility(View.GONE);
        } else {
            tv_no_files.setVisibility(View.GONE);
            rcv_list_pdf_recent.setVisibility(View.VISIBLE);
        }
        pdfAdapter.clear();
        pdfAdapter.addAll(mPdfEntityModels);
    }


    /**
     * Exceptions from the adapter are ignored, so calling this before the view exists does
     * nothing.
     */
    public void unSlectItem() {
        try {
            if (pdfAdapter != null) {
                pdfAdapter.unSelectAllItem();
            }
        }catch (Exception  ignored){

        }
    }

    /**
     * For each checked entry, it removes the recent record, removes the repository row keyed by
     * path, and deletes the file on disk; the return value of delete is ignored. The records go
     * first so the rebuild below no longer finds them. The list is then rebuilt and pushed to the
     * adapter.
     */
    public void deleteListItemSelect() {
        for (int i = 0; i < pdfAdapter.listItems.size(); i++) {
            if (pdfAdapter.listItems.get(i).getCheck()) {
                PdfEntityModel pdfEntityModel = pdfAdapter.listItems.get(i);
                SharePrefUtils.deleteFileRecent(getContext(), pdfEntityModel.getPath());
                PdfRepository.getInstance(getActivity()).deleteFileById(pdfEntityModel.getPath());
                pdfEntityModel.getFile().delete();
            }
        }
        addList();
        initData(pdfEntityModels);
        pdfAdapter.notifyDataSetChanged();
    }


    /**
     * Clears each check flag and refreshes that row, then refreshes the whole list.
     */
    public void hideCheckbox() {
        for (int i = 0; i < pdfAdapter.listItems.size(); i++) {
            if (pdfAdapter.listItems.get(i).getCheck()) {
                pdfAdapter.listItems.get(i).setCheck(false);
                pdfAdapter.notifyItemChanged(i);
            }
        }
        pdfAdapter.notifyDataSetChanged();
    }
    /**
     * Set by clickItem's catch and read and reset in its finally, so one failing tap shows one
     * toast.
     */
    boolean check = false;

    @Override
    public void clickItem(PdfEntityModel model, int pos) {
        Bundle params = new Bundle();
        if (model.getPath().endsWith(".pdf")) {
            // Keys the DocStore copy and is passed to the viewer, which finds the document by it.
            String uuidString = UUID.randomUUID().toString();
            DocStore docStore = DocStore.getInstance(getContext());
            try {
                // Opening the stream throws if the file is missing or unreadable, which sends
                // control to the catch and the "not_support_empty" toast. Closing br also closes
                // dis beneath it.
                DataInputStream dis = new DataInputStream(new FileInputStream(model.getFile()));


                BufferedReader br = new BufferedReader(new InputStreamReader(dis, "UTF-8"));
                br.close();
                ParcelFileDescriptor parcelFileDescriptor =
                        ParcelFileDescriptor.open(model.getFile(), ParcelFileDescriptor.MODE_READ_ONLY);
                // Stays 0 for a password-protected file, because PdfRenderer throws
                // SecurityException and only the password toast is shown.
                int numberPage = 0;
                if (parcelFileDescriptor != null) {
                    try {
                        PdfRenderer pdfRenderer = new PdfRenderer(parcelFileDescriptor);
                        numberPage = pdfRenderer.getPageCount();
                        pdfRenderer.close();
                    } catch (SecurityException e) {
                        try {
                            Toast.makeText(FacebookSdk.getApplicationContext(), getContext().getResources().getString(R.string.not_support_password), Toast.LENGTH_SHORT).show();
                        } catch (Exception ignored) {
                            Toast.makeText(FacebookSdk.getApplicationContext(),getContext().getResources().getString(R.string.not_support_password), Toast.LENGTH_SHORT).show();
                        }
                    } finally {
                        // Closes the descriptor whether rendering succeeded or threw.
                        parcelFileDescriptor.close();
                    }
                }
                // A PDF reporting zero pages opens nothing. It shows no toast either, since check
                // stays false.
                if (numberPage > 0) {
                    // A fresh stream is needed because the first one was closed. createDocument
                    // reads the content from it.
                    DataInputStream next = new DataInputStream(new FileInputStream(model.getFile()));
                    docStore.createDocument(uuidString, model.getName(), next);
                    Intent intent = new Intent(getActivity(), FASDocumentViewer.class);
                    intent.putExtra(FASDocumentViewer.DOCUMENT_UUID, uuidString);
                    intent.putExtra(Constants.KEY_SCREEN, Constants.KEY_SCREEN_MAIN);
                    params.putString("type_file", "pdf");
                    params.putString("source", this.getClass().getSimpleName());
                    long step_show = SharePrefRemote.get_config_Long(requireContext(), "step_show_intersitial_file");
                    // A step_show of 0 turns interstitials off, but the counter still advances on
                    // each open.
                    if (step_show != 0) {
                        // Show an interstitial on the 2nd open and then every step_show opens
                        if (AppConfig.countShowInterFile == 2 || (((AppConfig.countShowInterFile - 2) % step_show == 0) && AppConfig.countShowInterFile > 2)) {
                            AdsUtils.showInterFile(getContext(), PDFApplication.getInstance().getStorageCommon().getFileAds(), new AdCallback() {
                                @Override
                                public void onNextAction() {
                                    super.onNextAction();
                                    // The count advances and the viewer starts only after the ad
                                    // flow calls back. Then the next interstitial is preloaded.
                                    AppConfig.countShowInterFile++;
                                    startActivityAndLogEvent(intent, params);
                                    initAds();
                                }
                            });
                        } else {
                            AppConfig.countShowInterFile++;
                            startActivityAndLogEvent(intent, params);
                        }
                    } else {
                        AppConfig.countShowInterFile++;
                        startActivityAndLogEvent(intent, params);
                    }
                }
            } catch (Exception e) {
                check = true;
            } finally {
                if (check) {
                    try {
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.not_support_empty), Toast.LENGTH_SHORT).show();
                    } catch (Exception ignored) {
                        Toast.makeText(FacebookSdk.getApplicationContext(), getContext().getResources().getString(R.string.not_support_empty), Toast.LENGTH_SHORT).show();
                    }
                    check = false;
                }
            }

        } else {
            // Non-PDF files are opened by path, passed under Constants.URL, with no existence
            // check here.
            String type_file = FilesUtils.getFileExtension(model.getPath());
            params.putString("type_file", type_file);
            params.putString("source", this.getClass().getSimpleName());
            Intent intent = new Intent(getActivity(), OfficeViewerActivity.class);
            intent.putExtra(Constants.URL, model.getPath());
            long step_show = SharePrefRemote.get_config_Long(requireContext(), "step_show_intersitial_file");
            if (step_show != 0) {
                if (AppConfig.countShowInterFile == 2 || (((AppConfig.countShowInterFile - 2) % step_show == 0) && AppConfig.countShowInterFile > 2)) {
                    AdsUtils.showInterFile(getContext(), PDFApplication.getInstance().getStorageCommon().getFileAds(), new AdCallback() {
                        @Override
                        public void onNextAction() {
                            super.onNextAction();
                            AppConfig.countShowInterFile++;
                            startActivityAndLogEvent(intent, params);
                            initAds();
                        }

                    });
                } else {
                    AppConfig.countShowInterFile++;
                    startActivityAndLogEvent(intent, params);
                }
            } else {
                AppConfig.countShowInterFile++;
                startActivityAndLogEvent(intent, params);
            }
        }

    }
    /**
     * Logs "open_file" with status "success" before starting the viewer. requireActivity throws
     * IllegalStateException if the fragment is detached by then, such as when an ad callback
     * arrives late.
     */
    private void startActivityAndLogEvent(Intent intent, Bundle params) {
        params.putString("status", "success");
        LogEvent.log(requireActivity(), "open_file", params);
        requireActivity().startActivity(intent);
    }
    /**
     * Preloads the next file interstitial after one has been shown.
     */
    private void initAds(){
        AdsConfig.loadInterFile(getActivity());
    }
}
