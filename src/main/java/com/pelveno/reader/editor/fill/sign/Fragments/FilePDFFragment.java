/*
 * Lists PDF files in a RecyclerView and opens the one the user taps. initData refills a static
 * list from Constants.listFilePDF, adds a sample PDF copied from the app assets, and hands the
 * list to the static adapter. Both onCreateView and onResume call it, so the list is rebuilt
 * whenever the screen comes back. A tapped .pdf is checked for readability and a nonzero page
 * count, copied into DocStore under a fresh UUID and opened in FASDocumentViewer, sometimes after
 * an interstitial ad. Any other file goes straight to OfficeViewerActivity. The adapter, list and
 * empty-state views are static, so every instance shares them.
 */
package com.pelveno.reader.editor.fill.sign.Fragments;

import android.content.Intent;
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

import androidx.fragment.app.Fragment;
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

/**
 * Registers itself as the adapter's click listener; the OnFileSelectListener method has an empty
 * body, so only clickItem reacts to taps.
 */
public class FilePDFFragment extends Fragment implements OnFileSelectListener, IClickItemAllPDF {
    /**
     * Shared by every instance; initData clears it before each refill, so repeated calls never
     * append the same files twice.
     */
    public static List<PdfEntityModel> mItemObjectList = new ArrayList<>();
    public static AllPDFAdapter allPdfAdapter;
    private RecyclerView rcvList;
    public static LinearLayout rl_emty;
    public static TextView tv_no_files;
    /**
     * Set by clickItem's catch block so that its finally block shows the not-supported toast once,
     * then reset to false so the next tap starts clean.
     */
    boolean check = false;


    public static FilePDFFragment newInstance() {
        FilePDFFragment fragment = new FilePDFFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_document_all, container, false);
        initView(v);

        // Each view creation installs a new adapter with an empty list and writes it to the static
        // field, replacing any adapter from an earlier view; initData fills it right after.
        allPdfAdapter = new AllPDFAdapter(getActivity(), new ArrayList<>(),getActivity(),this);
        allPdfAdapter.setListener(this);
        rcvList.setAdapter(allPdfAdapter);
        initData();
        return v;
    }


    private void initView(View v) {
        rcvList = v.findViewById(R.id.rcv_list_pdf);
        rl_emty = v.findViewById(R.id.rl_emty);
        tv_no_files = v.findViewById(R.id.tv_no_files);
    }

    /**
     * Static so it can run without an instance, but it needs allPdfAdapter: before onCreateView or
     * after onDestroyView the addAll call throws NullPointerException, the empty catch swallows
     * it, and only the static list is updated.
     */
    public static void initData() {
        try {

            mItemObjectList.clear();
            mItemObjectList.addAll(Constants.listFilePDF);
            // The sample PDF is added after the scanned files, so it is always the last row; if
            // this call throws, the catch skips the adapter update entirely.
            File srcFile = FilesUtils.getFileFromAsset(FacebookSdk.getApplicationContext(), "example_FillAndSign.pdf");

            PdfEntityModel item = new PdfEntityModel();
            item.setPath(srcFile.getPath());
            item.setName("example_FillAndSign");
            mItemObjectList.add(item);

            Log.e("initData", "" + Constants.listFilePDF.size());

            allPdfAdapter.addAll(mItemObjectList);
            allPdfAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }

    }
    @Override
    public void OnFileSelectListener(PdfEntityModel item) {

    }

    @Override
    public void clickItem(PdfEntityModel itemFile, int position) {
        Bundle bundle = new Bundle();
        // The path is stored as recent before any check, so even an unreadable or
        // password-protected PDF is recorded.
        SharePrefUtils.setFileRecent(itemFile.getPath(), getActivity());
        // endsWith is case-sensitive, so only a lowercase .pdf ending takes this branch; a name
        // ending in .PDF goes to the Office viewer branch below.
        if (itemFile.getPath().endsWith(".pdf")) {
            String documentUUID = UUID.randomUUID().toString();
            DocStore mDocStore = DocStore.getInstance(getContext());
            try {

                // Opening a stream throws if the file is missing or unreadable, and the catch
                // below turns that into the not_support_empty toast.
                DataInputStream stream = new DataInputStream(new FileInputStream(itemFile.getFile()));
                new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                stream.close();

                // n stays 0 unless PdfRenderer opens the file, and the document is opened only
                // when n > 0.
                int n = 0;
                ParcelFileDescriptor mFileDescriptor = null;
                mFileDescriptor = ParcelFileDescriptor.open(itemFile.getFile(), ParcelFileDescriptor.MODE_READ_ONLY);
                PdfRenderer mPdfRenderer = null;
                if (mFileDescriptor != null) {
                    try {
                        mPdfRenderer = new PdfRenderer(mFileDescriptor);
                        n = mPdfRenderer.getPageCount();
                    } catch (SecurityException e) {
                        try {
                            Toast.makeText(FacebookSdk.getApplicationContext(), getContext().getResources().getString(R.string.not_support_password), Toast.LENGTH_SHORT).show();
                        } catch (Exception a) {
                            Toast.makeText(FacebookSdk.getApplicationContext(), getContext().getResources().getString(R.string.not_support_password), Toast.LENGTH_SHORT).show();
                        }
                    } finally {
                        // The renderer and the descriptor are closed on every outcome, the
                        // renderer first because it reads through the descriptor.
                        if (mPdfRenderer != null) {
                            mPdfRenderer.close();
                        }
                        mFileDescriptor.close();
                    }
                }

                if (n > 0) {

                    // The first stream is already closed, so a new one is opened for DocStore to
                    // copy the file under the new UUID; FASDocumentViewer receives only that UUID.
                    stream = new DataInputStream(new FileInputStream(itemFile.getFile()));
                    try {
                        mDocStore.createDocument(documentUUID, itemFile.getName(), stream);
                    } finally {
                        stream.close();
                    }
                    Intent intent = new Intent(getActivity(), FASDocumentViewer.class);
                    intent.putExtra(FASDocumentViewer.DOCUMENT_UUID, documentUUID);
                    intent.putExtra(Constants.KEY_SCREEN, Constants.KEY_SCREEN_MAIN);

                    bundle.putString("type_file", "pdf");
                    bundle.putString("source", getClass().getSimpleName());
                    // A remote step of 0 turns interstitials off here. Otherwise an ad shows when
                    // the counter is 2 and again every step opens after that: with step 3, on
                    // counts 2, 5 and 8.
                    long stepShowInterFile = SharePrefRemote.get_config_Long(requireContext(), "step_show_intersitial_file");
                    if (stepShowInterFile != 0) {
                        if (AppConfig.countShowInterFile == 2 || ((AppConfig.countShowInterFile - 2) % stepShowInterFile == 0 && AppConfig.countShowInterFile > 2)) {
                            // The counter rises and the viewer opens only inside onNextAction, so
                            // the document waits until the ad flow hands control back; initAds
                            // then loads the next interstitial.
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
            } catch (Exception exception) {
                // Any other failure while opening, counting or copying sets the flag so the
                // finally block shows the not_support_empty toast instead of crashing.
                check = true;
            } finally {
                if (check) {
                    try {
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.not_support_empty), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        // Second attempt through the application context if the first toast
                        // throws.
                        Toast.makeText(FacebookSdk.getApplicationContext(), getContext().getResources().getString(R.string.not_support_empty), Toast.LENGTH_SHORT).show();
                    }
                    check = false;
                }
            }

        } else {
            // Non-PDF files skip the page check and the ad gating, and the analytics type is the
            // file's extension.
            bundle.putString("type_file", FilesUtils.getFileExtension(itemFile.getPath()));
            bundle.putString("source", getClass().getSimpleName());
            Intent intent = new Intent(getActivity(), OfficeViewerActivity.class);
            intent.putExtra(Constants.URL, itemFile.getPath());
            startActivityAndLogEvent(intent, bundle);
        }
    }

    /**
     * Status is always success because this runs only once the intent is built; requireActivity
     * throws IllegalStateException if the fragment is no longer attached.
     */
    private void startActivityAndLogEvent(Intent intent, Bundle bundle) {
        bundle.putString("status", "success");
        LogEvent.log(requireActivity(), "open_file", bundle);
        requireActivity().startActivity(intent);
    }

    /**
     * Preloads the next file interstitial after one has been shown.
     */
    private void initAds() {
        AdsConfig.loadInterFile(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list on each resume, so changes to Constants.listFilePDF made while the
        // fragment was hidden show up.
        initData();
    }

    @Override
    public void onDestroyView() {
        // Clears the static adapter only if this view still holds it; if another instance's
        // onCreateView has already replaced it, that newer adapter stays.
        if (rcvList != null && rcvList.getAdapter() == allPdfAdapter) {
            allPdfAdapter = null;
        }
        super.onDestroyView();
    }

    /**
     * allPdfAdapter is null before onCreateView and after onDestroyView, hence the check.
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
