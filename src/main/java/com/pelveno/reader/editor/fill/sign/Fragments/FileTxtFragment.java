/*
 * Lists text files in a RecyclerView and opens the tapped one in OfficeViewerActivity. initData
 * rebuilds a static list from Constants.listFileTxt, adds a sample text file copied from assets,
 * and pushes the list into the static adapter. It runs from onCreateView and again from onResume.
 * Each tap goes through the interstitial-ad counter in AppConfig, which the PDF and Word lists
 * also use, before the viewer starts.
 */
package com.pelveno.reader.editor.fill.sign.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.control.funtion.AdCallback;
import com.facebook.FacebookSdk;
import com.pelveno.reader.editor.fill.sign.Activitys.OfficeViewerActivity;
import com.pelveno.reader.editor.fill.sign.Adapters.AllPDFAdapter;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Only clickItem reacts to taps; the OnFileSelectListener method is empty.
 */
public class FileTxtFragment  extends Fragment  implements OnFileSelectListener, IClickItemAllPDF {
    public static AllPDFAdapter allPdfAdapter;

    private RecyclerView rcvList;
    /**
     * Shared by all instances and cleared before each refill, so rows never repeat across calls.
     */
    public static List<PdfEntityModel> mItemObjectList = new ArrayList<>();
    public static LinearLayout rl_emty;
    public static TextView tv_no_files;
    boolean check = false;


    public static FileTxtFragment newInstance() {
        FileTxtFragment fragment = new FileTxtFragment();
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_document_all, container, false);
        initView(v);

        // Each view gets a new empty adapter, stored in the static field and filled by initData
        // right after.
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
     * Needs allPdfAdapter: when it is null, the NullPointerException from addAll is swallowed and
     * only the static list changes.
     */
    public static void initData(){
        try {

            mItemObjectList.clear();

            mItemObjectList.addAll(Constants.listFileTxt);
            // The sample file is added last, after the files from Constants.listFileTxt.
            File srcFile = FilesUtils.getFileFromAsset(FacebookSdk.getApplicationContext(), "example_FillAndSign.txt");

            PdfEntityModel item = new PdfEntityModel();
            item.setPath(srcFile.getPath());
            item.setName("example_FillAndSign");
            mItemObjectList.add(item);
            allPdfAdapter.addAll(mItemObjectList);
            allPdfAdapter.notifyDataSetChanged();
        }catch (Exception e){

        }

    }
    @Override
    public void OnFileSelectListener(PdfEntityModel item) {

    }

    @Override
    public void clickItem(PdfEntityModel itemFile, int postion) {
        Bundle bundle = new Bundle();
        // Every tap is logged as txt whatever the real extension, and the path is saved as recent
        // before the viewer opens.
        bundle.putString("type_file", "txt");
        bundle.putString("source", getClass().getSimpleName());
        SharePrefUtils.setFileRecent(itemFile.getPath(), getActivity());
        Intent intent = new Intent(getActivity(), OfficeViewerActivity.class);
        intent.putExtra(Constants.URL, itemFile.getPath());
        // With step 0 no ad is shown. Otherwise an ad shows when the shared counter is 2 and again
        // every step opens after that: step 4 gives 2, 6 and 10. Opens in the PDF and Word lists
        // advance the same counter.
        long stepShowInterFile = SharePrefRemote.get_config_Long(requireContext(), "step_show_intersitial_file");
        if (stepShowInterFile != 0) {
            if (AppConfig.countShowInterFile == 2 || ((AppConfig.countShowInterFile - 2) % stepShowInterFile == 0 && AppConfig.countShowInterFile > 2)) {
                // The counter rises and the viewer starts only in onNextAction, after the ad flow
                // returns; initAds then preloads the next ad.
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

    /**
     * requireActivity throws if the fragment has been detached by the time this runs.
     */
    private void startActivityAndLogEvent(Intent intent, Bundle bundle) {
        bundle.putString("status", "success");
        LogEvent.log(requireActivity(), "open_file", bundle);
        requireActivity().startActivity(intent);
    }

    private void initAds() {
        AdsConfig.loadInterFile(getActivity());
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list on each resume so changes to Constants.listFileTxt appear.
        initData();
    }

    @Override
    public void onDestroyView() {
        // Nulls the static adapter only while this view still holds it, so a newer instance's
        // adapter is left in place.
        if (rcvList != null && rcvList.getAdapter() == allPdfAdapter) {
            allPdfAdapter = null;
        }
        super.onDestroyView();
    }



    /**
     * allPdfAdapter is null before onCreateView and after onDestroyView, hence the check.
     */
    public void unSlectItem(){
        try {
            if (allPdfAdapter != null) {
                allPdfAdapter.unSelectAllItem();
            }
        }catch (Exception e){

        }
    }



}
