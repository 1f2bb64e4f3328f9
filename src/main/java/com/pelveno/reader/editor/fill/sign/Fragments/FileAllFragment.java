/*
 * Shows a list of documents in a RecyclerView, built from Constants.listFileAll plus four sample
 * files copied from the app's assets, and opens a tapped item in a viewer. The views, adapter and
 * list are static, so the static initData can refill the list from elsewhere, but only after
 * onCreateView has set rcvList and allPdfAdapter. A local "load_search" broadcast adds
 * HomeFragment.mListFileSearch to the adapter. A tap records the path as recent. A PDF is then
 * checked for pages with PdfRenderer, copied into DocStore under a random UUID and opened in
 * FASDocumentViewer, while any other type goes to OfficeViewerActivity. Either path may first show
 * an interstitial, depending on the shared AppConfig.countShowInterFile counter and a remote step
 * value.
 */
package com.pelveno.reader.editor.fill.sign.Fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.control.funtion.AdCallback;
import com.facebook.FacebookSdk;
import com.pelveno.reader.editor.fill.sign.Activitys.OfficeViewerActivity;
import com.pelveno.reader.editor.fill.sign.Adapters.AllPDFAdapter;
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
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FileAllFragment extends Fragment implements OnFileSelectListener, IClickItemAllPDF {
    /**
     * These static view and adapter fields are shared by every instance, and the latest
     * onCreateView overwrites them.
     */
    public static RecyclerView rcvList;
    public static AllPDFAdapter allPdfAdapter;

    public static TextView tv_no_files;

    public static LinearLayout rl_emty;

    /**
     * Backing list handed to the adapter; initData clears it and rebuilds it on every call.
     */
    public static List<PdfEntityModel> mItemObjectList = new ArrayList<>();

    /**
     * Set by the catch in clickItem so that its finally block shows the not_support_empty toast,
     * then reset there so the next tap starts clear.
     */
    boolean check = false;

    public static FileAllFragment newInstance() {
        return new FileAllFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_document_all,
                container, false);
        // Unregistering first means a recreated view never leaves the same receiver registered
        // twice, which would run loadSearch twice per broadcast.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(myBroadCast);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver
                (myBroadCast, new IntentFilter("load_search"));
        initView(view);
        // The adapter starts empty, and initData fills it below.
        allPdfAdapter = new AllPDFAdapter(getActivity(), new ArrayList<>(), getActivity(), this);
        allPdfAdapter.setListener(this);
        rcvList.setAdapter(allPdfAdapter);
        // Must come after the adapter is created and attached, because initData works through the
        // static allPdfAdapter and rcvList.
        initData();
        return view;
    }

    private void initView(View view) {
        rcvList = view.findViewById(R.id.rcv_list_pdf);
        rl_emty = view.findViewById(R.id.rl_emty);
        tv_no_files = view.findViewById(R.id.tv_no_files);
    }

    /**
     * Clears the check flag on each checked item and notifies that position, then refreshes the
     * whole list.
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
     * Rebuilds the list from Constants.listFileAll and always appends the four samples after the
     * scanned files. The adds happen only after all four assets are copied, so if any copy throws,
     * no sample is added, but the scanned files still are. Needs allPdfAdapter and rcvList to be
     * set already.
     */
    public static void initData() {
        mItemObjectList.clear();
        mItemObjectList.addAll(Constants.listFileAll);
        try {

            // The method is static and has no fragment context, so it takes the application
            // context from FacebookSdk.
            File file1 = FilesUtils.getFileFromAsset(FacebookSdk.getApplicationContext(), "example_FillAndSign.pdf");
            File file2 = FilesUtils.getFileFromAsset(FacebookSdk.getApplicationContext(), "example_FillAndSign.xls");
            File file3 = FilesUtils.getFileFromAsset(FacebookSdk.getApplicationContext(), "example_FillAndSign.txt");
            File file4 = FilesUtils.getFileFromAsset(FacebookSdk.getApplicationContext(), "example_FillAndSign.docx");

            PdfEntityModel pdfEntityModel1 = new PdfEntityModel();
            pdfEntityModel1.setPath(file1.getPath());
            pdfEntityModel1.setName("Sample File.pdf");

            PdfEntityModel pdfEntityModel2 = new PdfEntityModel();
            pdfEntityModel2.setPath(file2.getPath());
            pdfEntityModel2.setName("Sample File.xls");

            PdfEntityModel pdfEntityModel3 = new PdfEntityModel();
            pdfEntityModel3.setPath(file3.getPath());
            pdfEntityModel3.setName("Sample File.txt");

            PdfEntityModel pdfEntityModel4 = new PdfEntityModel();
            pdfEntityModel4.setPath(file4.getPath());
            pdfEntityModel4.setName("Sample File.doc");

            mItemObjectList.add(pdfEntityModel1);
            mItemObjectList.add(pdfEntityModel2);
            mItemObjectList.add(pdfEntityModel3);
            mItemObjectList.add(pdfEntityModel4);
        } catch (Exception ignored) {
        }

        // Passes the rebuilt list to the adapter and reattaches the adapter to the RecyclerView.
        allPdfAdapter.addAll(mItemObjectList);
        rcvList.setAdapter(allPdfAdapter);
    }

    //BroadCast
    private void loadSearch() {
        // The intent's contents are ignored; whatever HomeFragment holds as its search result is
        // added and the whole list is redrawn.
        allPdfAdapter.addAll(HomeFragment.mListFileSearch);
        allPdfAdapter.notifyDataSetChanged();
    }

    /**
     * Created once per fragment instance, so the same object is registered in onCreateView and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver myBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadSearch();
        }
    };
    // end BroadCast

    @Override
    public void OnFileSelectListener(PdfEntityModel pdfEntityModel) {

    }

    @Override
    public void clickItem(PdfEntityModel pdfEntityModel, int position) {
        // Collects analytics parameters for the "open_file" event; startActivityAndLogEvent adds
        // the status key.
        Bundle bundle = new Bundle();
        SharePrefUtils.setFileRecent(pdfEntityModel.getPath(), getContext());
        // Updates HomeFragment's static counter; for example, three recent paths give "3 "
        // followed by the Files string.
        HomeFragment.tv_count_recent.setText(SharePrefUtils.getAllFileRecent(getContext()).size() + " " + getString(R.string.Files));
        // The type is chosen by a case-sensitive suffix check, so "a.PDF" takes the office viewer
        // path below.
        if (pdfEntityModel.getPath().endsWith(".pdf")) {
            // The UUID names the DocStore copy and is passed to the viewer under DOCUMENT_UUID.
            String uuid = UUID.randomUUID().toString();
            DocStore documentStore = DocStore.getInstance(getContext());
            ParcelFileDescriptor fileDescriptor = null;
            int pageCount = 0;
            try {
                // Opening the file here makes a missing or unreadable file throw
                // FileNotFoundException, which the catch turns into the not_support_empty toast.
                DataInputStream dataInput = new DataInputStream(new FileInputStream(pdfEntityModel.getFile()));
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(dataInput, "UTF-8"));
                bufferedReader.close();
                fileDescriptor = ParcelFileDescriptor.open(pdfEntityModel.getFile(), ParcelFileDescriptor.MODE_READ_ONLY);
                if (fileDescriptor != null) {
                    try {
                        // If the password toast is shown, pageCount stays 0, so nothing is opened
                        // and the empty-file toast is not shown either; other render failures
                        // reach the outer catch.
                        PdfRenderer renderer = new PdfRenderer(fileDescriptor);
                        pageCount = renderer.getPageCount();
                        renderer.close();
                    } catch (SecurityException e) {
                        // Password-protected PDFs cannot be opened by PdfRenderer
                        try {
                            Toast.makeText(FacebookSdk.getApplicationContext(), getContext().getResources().getString(R.string.not_support_password), Toast.LENGTH_SHORT).show();
                        } catch (Exception exception) {
                            Toast.makeText(FacebookSdk.getApplicationContext(), getContext().getResources().getString(R.string.not_support_password), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                // Zero pages, whether from an empty document or a rejected password, skips opening
                // without any further message.
                if (pageCount > 0) {
                    // A fresh stream is needed because the earlier one was closed; createDocument
                    // copies from this one.
                    DataInputStream dataInputStream = new DataInputStream(new FileInputStream(pdfEntityModel.getFile()));
                    documentStore.createDocument(uuid, pdfEntityModel.getName(), dataInputStream);
                    Intent intent = new Intent(getActivity(), FASDocumentViewer.class);
                    intent.putExtra(FASDocumentViewer.DOCUMENT_UUID, uuid);
                    intent.putExtra(Constants.KEY_SCREEN, Constants.KEY_SCREEN_MAIN);
                    bundle.putString("type_file", "pdf");
                    bundle.putString("source", this.getClass().getSimpleName());

                    //-------ADS------
                    Log.e("SHOW_ADS_COUNT", "clickItem: " + AppConfig.contOpenFile);

                    // A remote step of 0 turns interstitials off for file opens.
                    long clickCount = SharePrefRemote.get_config_Long(requireContext(), "step_show_intersitial_file");
                    // Worked example with a step of 3: counts 2, 5 and 8 show the ad, while count
                    // 4 gives (4-2)%3=2 and skips. Every branch increments the counter before
                    // starting the viewer.
                    if (clickCount != 0) {
                        // Interstitial on the 2nd open, then every clickCount opens
                        if (AppConfig.countShowInterFile == 2 || ((AppConfig.countShowInterFile - 2) % clickCount == 0 && AppConfig.countShowInterFile > 2)) {
                            // The viewer opens only once the ad flow calls onNextAction, and
                            // initAds then loads the next interstitial.
                            AdsUtils.showInterFile(getContext(), PDFApplication.getInstance().getStorageCommon().getFileAds(), new AdCallback() {
                                @Override
                                public void onNextAction() {
                                    super.onNextAction();
                                    AppConfig.countShowInterFile++;
                                    startActivityAndLogEvent(intent, bundle);
                                    initAds();
                                }
                            });
                        } else {
                            AppConfig.countShowInterFile++;
                            startActivityAndLogEvent(intent, bundle);
                        }
                    } else {
                        AppConfig.countShowInterFile++;
                        startActivityAndLogEvent(intent, bundle);
                    }

                }
            } catch (Exception e) {
                // Any failure while reading, rendering or copying lands here; the flag hands the
                // message to the finally block.
                check = true;
            } finally {
                // The descriptor is closed on every outcome, since closing the renderer is
                // separate from closing this descriptor.
                if (fileDescriptor != null) {
                    try {
                        fileDescriptor.close();
                    } catch (Exception ignored) {
                    }
                }
                // If the fragment context fails, the toast falls back to the application context.
                if (check) {
                    try {
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.not_support_empty), Toast.LENGTH_SHORT).show();
                    } catch (Exception exception) {
                        Toast.makeText(FacebookSdk.getApplicationContext(), getContext().getResources().getString(R.string.not_support_empty), Toast.LENGTH_SHORT).show();
                    }
                    check = false;
                }
            }
        } else {
            // Non-PDF files are passed by path in Constants.URL, and type_file comes from the file
            // extension.
            Intent intent = new Intent(getActivity(), OfficeViewerActivity.class);
            intent.putExtra(Constants.URL, pdfEntityModel.getPath());
            bundle.putString("type_file", FilesUtils.getFileExtension(pdfEntityModel.getPath()));
            bundle.putString("source", this.getClass().getSimpleName());

            //-------ADS------
            Log.e("SHOW_ADS_COUNT", "clickItem: " + AppConfig.contOpenFile);

            long clickCount = SharePrefRemote.get_config_Long(requireContext(), "step_show_intersitial_file");
            if (clickCount != 0) {
                if (AppConfig.countShowInterFile == 2 || ((AppConfig.countShowInterFile - 2) % clickCount == 0 && AppConfig.countShowInterFile > 2)) {
                    AdsUtils.showInterFile(getContext(), PDFApplication.getInstance().getStorageCommon().getFileAds(), new AdCallback() {
                        @Override
                        public void onNextAction() {
                            super.onNextAction();
                            AppConfig.countShowInterFile++;
                            startActivityAndLogEvent(intent, bundle);
                            // In this branch the stored interstitial reference is cleared before
                            // initAds requests a new one.
                            PDFApplication.getInstance().getStorageCommon().setFileAds(null);
                            initAds();
                        }
                    });
                } else {
                    AppConfig.countShowInterFile++;
                    startActivityAndLogEvent(intent, bundle);
                }
            } else {
                AppConfig.countShowInterFile++;
                startActivityAndLogEvent(intent, bundle);
            }
        }
    }

    /**
     * Logs "open_file" with status "success" before launching; requireActivity throws
     * IllegalStateException if the fragment is detached.
     */
    private void startActivityAndLogEvent(Intent intent, Bundle bundle) {
        bundle.putString("status", "success");
        LogEvent.log(requireActivity(), "open_file", bundle);
        requireActivity().startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(myBroadCast);
    }

    /**
     * Requests the next file-open interstitial after one has been shown.
     */
    private void initAds() {
        AdsConfig.loadInterFile(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Clears the selection through the adapter; does nothing if the adapter is null, and any
     * exception is ignored.
     */
    public void unSlectItem() {
        try {
            if (allPdfAdapter != null) {
                allPdfAdapter.unSelectAllItem();
            }
        } catch (Exception e) {

        }
    }
}
