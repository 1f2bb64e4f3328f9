/*
 * Lists Word documents in a RecyclerView and opens the tapped one in OfficeViewerActivity.
 * initData refills a static list from Constants.listFileWord, adds a sample .docx copied from
 * assets, and hands the list to the static adapter on view creation and on every resume. Each tap
 * records the file as recent, then either shows a file interstitial or opens the viewer directly,
 * depending on the shared counter in AppConfig. Here the RecyclerView is static as well, and
 * onDestroyView clears every static view reference.
 */
package com.pelveno.reader.editor.fill.sign.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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

public class FileWordFragment extends Fragment implements OnFileSelectListener, IClickItemAllPDF {
    public static List<PdfEntityModel> mItemObjectList = new ArrayList<>();
    public static AllPDFAdapter allPdfAdapter;
    /**
     * Static, so initView on any instance overwrites it, and onDestroyView compares against it to
     * tell whether this view still owns the shared fields.
     */
    private static RecyclerView rcvList;
    public static LinearLayout rl_emty;
    public static TextView tv_no_files;
    boolean check = false;


    public static FileWordFragment newInstance() {
        FileWordFragment fragment = new FileWordFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_document_all, container, false);
        initView(v);

        // A fresh empty adapter is created and stored statically on every view creation.
        allPdfAdapter = new AllPDFAdapter(getActivity(), new ArrayList<>(), getActivity(), this);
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
     * Throws inside the try when allPdfAdapter is null, that is, outside the view's lifetime; the
     * catch swallows it and only the static list is rebuilt.
     */
    public static void initData() {
        try {

            mItemObjectList.clear();

            mItemObjectList.addAll(Constants.listFileWord);
            // The sample document is added after the listed files, so it is always the last row.
            File srcFile = FilesUtils.getFileFromAsset(FacebookSdk.getApplicationContext(), "example_FillAndSign.docx");

            PdfEntityModel item = new PdfEntityModel();
            item.setPath(srcFile.getPath());
            item.setName("example_FillAndSign");
            mItemObjectList.add(item);
            allPdfAdapter.addAll(mItemObjectList);
            allPdfAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }

    }

    @Override
    public void OnFileSelectListener(PdfEntityModel item) {

    }

    @Override
    public void clickItem(PdfEntityModel itemFile, int postion) {
        Bundle bundle = new Bundle();
        // Every tap is logged as word whatever the file's extension.
        bundle.putString("type_file", "word");
        bundle.putString("source", getClass().getSimpleName());
        SharePrefUtils.setFileRecent(itemFile.getPath(), getActivity());
        Intent intent = new Intent(getActivity(), OfficeViewerActivity.class);
        intent.putExtra(Constants.URL, itemFile.getPath());
        long stepShowInterFile = SharePrefRemote.get_config_Long(requireContext(), "step_show_intersitial_file");
        Log.d("zzzzz", "stepShowInterFile: " + stepShowInterFile);

        // Step 0 disables the ad. Otherwise it shows at counter 2 and again every step opens after
        // that: step 2 gives 2, 4 and 6.
        if (stepShowInterFile != 0) {
            if (AppConfig.countShowInterFile == 2 || ((AppConfig.countShowInterFile - 2) % stepShowInterFile == 0 && AppConfig.countShowInterFile > 2)) {
                // The viewer starts only in onNextAction, after the ad flow returns, and initAds
                // then preloads the next interstitial.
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
        }else {
            AppConfig.countShowInterFile++;
            startActivityAndLogEvent(intent, bundle);
        }
    }

    /**
     * requireActivity throws if the fragment is no longer attached when this runs, for example
     * from a late ad callback.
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
        // Rebuilds the list on each resume so changes to Constants.listFileWord appear.
        initData();
    }

    /**
     * Drops the static view and adapter references held for this view so the Activity can be
     * collected. onCreateView sets them again when the view is rebuilt.
     */
    @Override
    public void onDestroyView() {
        View v = getView();
        // Clears only when this view's RecyclerView is still the static one; if another instance
        // has since run initView, its references are left alone.
        if (v != null && v.findViewById(R.id.rcv_list_pdf) == rcvList) {
            rcvList = null;
            allPdfAdapter = null;
            rl_emty = null;
            tv_no_files = null;
        }
        super.onDestroyView();
    }

    /**
     * allPdfAdapter is null until onCreateView and after onDestroyView, hence the check.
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
