/*
 * Shows the recent-files list and opens the file the user taps. Each emission of
 * HistoryViewModel's LiveData goes through initData, which refills the adapter and switches
 * between the list and the empty-state text. Taps come back through clickItem. A path ending in
 * ".pdf" has its pages counted and is handed to DocStore before FASDocumentViewer opens; any other
 * path goes to OfficeViewerActivity. Both routes share the static AppConfig.countShowInterFile,
 * which decides whether an interstitial ad runs before the viewer starts.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ads.control.funtion.AdCallback;
import com.facebook.FacebookSdk;
import com.pelveno.reader.editor.fill.sign.Activitys.OfficeViewerActivity;
import com.pelveno.reader.editor.fill.sign.Adapters.PdfHistoryAdapter;
import com.pelveno.reader.editor.fill.sign.DataStorage.DocStore;
import com.pelveno.reader.editor.fill.sign.Document.FASDocumentViewer;
import com.pelveno.reader.editor.fill.sign.Interface.IClickItemPDFHistory;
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

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class HistoryFragment extends Fragment implements IClickItemPDFHistory {

    @BindView(R.id.rcv_list_pdf_recent)
    RecyclerView rcv_list_pdf_recent;

    @BindView(R.id.tv_no_files)
    TextView tv_no_files;
    /**
     * Rebuilt on every initData call, with keys 0..n-1 matching list positions in the latest
     * emission.
     */
    private HashMap<Integer, PdfEntityModel> filesHashMap;

    private PdfHistoryAdapter pdfAdapter;

    /**
     * Obtained with ViewModelProvider(this), so it is scoped to this fragment and keeps its
     * LiveData across view recreation.
     */
    private HistoryViewModel mViewModel;

    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_history, container, false);
        // Fills rcv_list_pdf_recent and tv_no_files through HistoryFragment_ViewBinding; this must
        // happen before setAdapter below, or the field would still be null.
        ButterKnife.bind(this,mView);
        mViewModel = new ViewModelProvider(this).get(HistoryViewModel.class);
        HistoryFragment thisFrag = this;
        // The adapter starts empty and is filled only by initData. This fragment is passed as the
        // IClickItemPDFHistory listener, so adapter taps land in clickItem.
        pdfAdapter = new PdfHistoryAdapter(getActivity(),new ArrayList<PdfEntityModel>(), getActivity(),thisFrag);
        rcv_list_pdf_recent.setAdapter(pdfAdapter);
        Log.d("zzzzz", "onCreateViewHistoryFragment ");
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observing with the view lifecycle owner stops callbacks once the view is destroyed, so
        // initData never touches views that have been unbound.
        mViewModel.getPdfLiveData().observe(getViewLifecycleOwner(), new Observer<List<PdfEntityModel>>() {
            @Override
            public void onChanged(List<PdfEntityModel> pdfList) {
                Log.d("zzzzz", "listSizeViewModel: "+pdfList.size());
                initData(pdfList);
            }
        });
    }






    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * An empty list shows tv_no_files and hides the RecyclerView, and a non-empty one does the
     * reverse. Clearing before addAll makes the adapter mirror the latest emission instead of
     * appending to it.
     */
    public void initData(List<PdfEntityModel> pdfListHis){
        filesHashMap = new HashMap<>();
        for(int i = 0; i< pdfListHis.size(); i++){
            filesHashMap.put(i,pdfListHis.get(i));
        }
        if(pdfListHis.size()==0){
            tv_no_files.setVisibility(View.VISIBLE);
            rcv_list_pdf_recent.setVisibility(View.GONE);
        }else{
            tv_no_files.setVisibility(View.GONE);
            rcv_list_pdf_recent.setVisibility(View.VISIBLE);
        }
        pdfAdapter.clear();
        pdfAdapter.addAll(pdfListHis);
    }
    /**
     * Clears any selection in the adapter. Before onCreateView the adapter is null and nothing
     * happens, and any exception is swallowed.
     */
    public void unSlectItem(){
        try {
            if(pdfAdapter!=null)
                pdfAdapter.unSelectAllItem();
        }catch (Exception e){

        }
    }


    /**
     * Set by any exception on the PDF path; the finally block shows the not_support_empty toast
     * and resets it, so the next tap starts clean.
     */
    boolean check = false;
    @Override
    public void clickItem(PdfEntityModel pdfEntityModel, int pos) {
        Bundle bundle = new Bundle();
        // endsWith is case-sensitive, so a name like "A.PDF" takes the OfficeViewerActivity
        // branch.
        if (pdfEntityModel.getPath().endsWith(".pdf")) {
            // A new random id on each tap makes every open a separate DocStore document; the
            // viewer gets the id through DOCUMENT_UUID.
            String uniqueDocId = UUID.randomUUID().toString();
            DocStore docStore = DocStore.getInstance(getContext());
            try {
                DataInputStream is = new DataInputStream((new FileInputStream(pdfEntityModel.getFile())));
                BufferedReader reader = new BufferedReader( new InputStreamReader(is, "UTF-8"));
                reader.close();
                int numPages = 0;
                // Opened read-only only to count pages; the finally block below closes it whether
                // counting succeeds or not.
                ParcelFileDescriptor mFileDescriptor= ParcelFileDescriptor.open(pdfEntityModel.getFile(),ParcelFileDescriptor.MODE_READ_ONLY);
                ;
                if (mFileDescriptor != null) {
                    try{
                        // Page count; a password-protected PDF throws SecurityException here.
                        PdfRenderer mPdfRenderer = new PdfRenderer(mFileDescriptor);
                        numPages = mPdfRenderer.getPageCount();
                        mPdfRenderer.close();
                    }catch (SecurityException e){
                        try {
                            Toast.makeText(FacebookSdk.getApplicationContext(), getContext().getResources().getString(R.string.not_support_password), Toast.LENGTH_SHORT).show();
                        }catch (Exception ex){
                            Toast.makeText(FacebookSdk.getApplicationContext(), getContext().getResources().getString(R.string.not_support_password), Toast.LENGTH_SHORT).show();
                        }
                    }finally {
                        mFileDescriptor.close();
                    }


                }

                // Zero pages, whether from a password or an empty document, means nothing opens
                // and the counter is not advanced.
                if (numPages > 0){

                    Intent intent = new Intent(getActivity(), FASDocumentViewer.class);
                    // A fresh stream is opened because the descriptor above is already closed;
                    // DocStore receives it under uniqueDocId.
                    DataInputStream inputStream = new DataInputStream(new FileInputStream(pdfEntityModel.getFile()));
                    docStore.createDocument(uniqueDocId, pdfEntityModel.getName(), inputStream);
                    intent.putExtra(FASDocumentViewer.DOCUMENT_UUID, uniqueDocId);
                    intent.putExtra(Constants.KEY_SCREEN, Constants.KEY_SCREEN_MAIN);

                    bundle.putString("type_file", "pdf");
                    bundle.putString("source", getClass().getSimpleName());
                    // The ad cadence applies only when the remote value inter_3_file_loading
                    // equals "new"; otherwise the counter advances and the viewer opens at once.
                    if(SharePrefRemote.get_config_string(getActivity(), SharePrefRemote.inter_3_file_loading).equals("new")){
                        long stepShowInterFile = SharePrefRemote.get_config_Long(requireContext(), "step_show_intersitial_file");
                        Log.d("TAGggg", "countShowInterFile: "+ AppConfig.countShowInterFile+ "\n" + "stepShowInterFile: "+stepShowInterFile+"\ncheckif: "+(AppConfig.countShowInterFile == 2 || ((AppConfig.countShowInterFile -2) % stepShowInterFile == 0 && AppConfig.countShowInterFile > 2) ));
                        // An ad runs when the counter is 2, or when it is above 2 and (count - 2)
                        // is a multiple of the step. With step 3, ads come at counts 2, 5 and 8,
                        // while 3, 4, 6 and 7 open directly.
                        if(AppConfig.countShowInterFile == 2 || ((AppConfig.countShowInterFile -2) % stepShowInterFile == 0 && AppConfig.countShowInterFile > 2) ){
                            // On the ad path, the counter increment and the launch wait for
                            // onNextAction. initAds then preloads the next interstitial.
                            AdsUtils.showInterFile(getContext(), PDFApplication.getInstance().getStorageCommon().getFileAds(), new AdCallback() {
                                @Override
                                public void onNextAction() {
                                    super.onNextAction();
                                    AppConfig.countShowInterFile += 1;
                                    startActivityAndLogEvent(intent, bundle);
                                    initAds();
                                }
                            });

                        }else {
                            AppConfig.countShowInterFile +=1;
                            startActivityAndLogEvent(intent, bundle);
                        }
                    }else {
                        AppConfig.countShowInterFile +=1;
                        startActivityAndLogEvent(intent, bundle);
                    }

                }
            } catch (Exception e) {
                check = true;
            } finally {
                if(check){
                    try {
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.not_support_empty), Toast.LENGTH_SHORT).show();
                    }catch (Exception e){
                        Toast.makeText(FacebookSdk.getApplicationContext(), getContext().getResources().getString(R.string.not_support_empty), Toast.LENGTH_SHORT).show();
                    }
                    check = false;
                }
            }

        } else {

            // The non-PDF path logs the file extension as type_file and has no remote-config gate,
            // so the ad cadence always applies.
            bundle.putString("type_file", FilesUtils.getFileExtension(pdfEntityModel.getPath()));
            bundle.putString("source", getClass().getSimpleName());

            long stepShowInterFile = SharePrefRemote.get_config_Long(requireContext(), "step_show_intersitial_file");

            Log.d("TAGggg", "countShowInterFile: "+ AppConfig.countShowInterFile+ "\n" + "stepShowInterFile: "+stepShowInterFile+"\ncheckif: "+(AppConfig.countShowInterFile == 2 || ((AppConfig.countShowInterFile -2) % stepShowInterFile == 0 && AppConfig.countShowInterFile > 2) ));
            if(AppConfig.countShowInterFile == 2 || ((AppConfig.countShowInterFile -2) % stepShowInterFile == 0 && AppConfig.countShowInterFile > 2) ){
                AdsUtils.showInterFile(getContext(), PDFApplication.getInstance().getStorageCommon().getFileAds(), new AdCallback() {
                    @Override
                    public void onNextAction() {
                        super.onNextAction();
                        AppConfig.countShowInterFile += 1;
                        Intent intent1 = new Intent(getActivity(), OfficeViewerActivity.class);
                        // OfficeViewerActivity receives the raw file path under Constants.URL.
                        intent1.putExtra(Constants.URL, pdfEntityModel.getPath());
                        startActivityAndLogEvent(intent1, bundle);
                        initAds();
                    }
                });
            }else {
                AppConfig.countShowInterFile += 1;
                Intent intent1 = new Intent(getActivity(), OfficeViewerActivity.class);
                intent1.putExtra(Constants.URL, pdfEntityModel.getPath());
                startActivityAndLogEvent(intent1, bundle);
            }



        }
    }

    /**
     * Adds status "success" to the caller's bundle, logs it as the "open_file" event and starts
     * the viewer. requireActivity throws IllegalStateException if the fragment is no longer
     * attached when an ad callback arrives.
     */
    private void startActivityAndLogEvent(Intent intent, Bundle bundle) {
        bundle.putString("status", "success");
        LogEvent.log(requireActivity(), "open_file", bundle);
        requireActivity().startActivity(intent);
    }

    /**
     * Preloads the next interstitial through AdsConfig; it is called only after one has just been
     * shown.
     */
    private void initAds() {
        AdsConfig.loadInterFile(getActivity());
    }
}
