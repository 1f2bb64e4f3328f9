/*
 * Lists spreadsheet files from Constants.listFileExcel plus one sample .xls copied from assets,
 * and opens a tapped item in OfficeViewerActivity, possibly after an interstitial driven by the
 * shared AppConfig.countShowInterFile counter. The adapter and list are static, and initData runs
 * both in onCreateView and on every onResume. onDestroyView nulls the static adapter, so a later
 * initData call throws inside its try and the exception is ignored.
 */
package com.pelveno.reader.editor.fill.sign.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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

public class FileExcelFragment extends Fragment implements OnFileSelectListener, IClickItemAllPDF {
    /**
     * Unlike the other views, the RecyclerView is an instance field, which lets onDestroyView
     * compare its adapter with the static one.
     */
    private RecyclerView rcvList;
    public static TextView tv_no_files;

    public static AllPDFAdapter allPdfAdapter;
    public static LinearLayout rl_emty;
    public static List<PdfEntityModel> mItemObjectList = new ArrayList<>();

    boolean check = false;

    public static FileExcelFragment newInstance() {
        return new FileExcelFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_document_all, container, false);
        initView(view);

        allPdfAdapter = new AllPDFAdapter(getActivity(),
                new ArrayList<>(), getActivity(), this);
        allPdfAdapter.setListener(this);
        rcvList.setAdapter(allPdfAdapter);

        // onResume runs initData again right after this on first display and on every later
        // resume.
        initData();
        return view;
    }

    private void initView(View view) {
        rcvList = view.findViewById(R.id.rcv_list_pdf);

        rl_emty = view.findViewById(R.id.rl_emty);
        tv_no_files = view.findViewById(R.id.tv_no_files);
    }


    /**
     * The whole body sits in one try, so if the asset copy throws, the adapter gets nothing, not
     * even the scanned files.
     */
    public static void initData() {
        try {
            mItemObjectList.clear();
            mItemObjectList.addAll(Constants.listFileExcel);
            File file2 = FilesUtils.getFileFromAsset(FacebookSdk.getApplicationContext(), "example_FillAndSign.xls");
            PdfEntityModel pdfEntityModel2 = new PdfEntityModel();
            pdfEntityModel2.setPath(file2.getPath());
            pdfEntityModel2.setName("example_FillAndSign");
            mItemObjectList.add(pdfEntityModel2);

            allPdfAdapter.addAll(mItemObjectList);
            allPdfAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    @Override
    public void OnFileSelectListener(PdfEntityModel pdfEntityModel) {

    }

    @Override
    public void clickItem(PdfEntityModel pdfEntityModel, int position) {
        Bundle bundle = new Bundle();
        // The type is always "excel", whatever the actual extension.
        bundle.putString("type_file", "excel");
        bundle.putString("source", this.getClass().getSimpleName());
        SharePrefUtils.setFileRecent(pdfEntityModel.getPath(), getActivity());
        Intent intent = new Intent(getActivity(), OfficeViewerActivity.class);
        intent.putExtra(Constants.URL, pdfEntityModel.getPath());
        // A remote step of 0 turns interstitials off.
        long clickCount = SharePrefRemote.get_config_Long(requireContext(), "step_show_intersitial_file");

        // Worked example with a step of 2: counts 2, 4 and 6 show the ad, while count 3 gives
        // (3-2)%2=1 and skips.
        if (clickCount != 0) {
            // Interstitial on the 2nd open, then every clickCount opens
            if (AppConfig.countShowInterFile == 2 || ((AppConfig.countShowInterFile - 2) % clickCount == 0 && AppConfig.countShowInterFile > 2)) {
                // The viewer opens only from onNextAction, after which the next interstitial is
                // loaded.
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
     * Logs "open_file" with status "success", then launches; needs the fragment to be attached.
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
        // Rebuilds the list each time the fragment resumes, for example after returning from the
        // viewer.
        initData();

    }

    @Override
    public void onDestroyView() {
        // Clears the static adapter only if it is still the one this view uses, so a newer
        // instance's adapter is kept.
        if (rcvList != null && rcvList.getAdapter() == allPdfAdapter) {
            allPdfAdapter = null;
        }
        super.onDestroyView();
    }

    /**
     * Clears the selection through the adapter; does nothing once onDestroyView has nulled it.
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
