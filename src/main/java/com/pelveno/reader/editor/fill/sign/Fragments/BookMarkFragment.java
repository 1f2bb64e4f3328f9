/*
 * Shows the favourite files from BookMarkViewModel's LiveData in a RecyclerView and always appends
 * an example PDF copied from assets. The full list is kept in filesMap so searchFiles can filter
 * it by name, and an empty key re-subscribes to restore it. Opening a PDF first checks it with
 * PdfRenderer, then loads it into DocStore under a new UUID and starts FASDocumentViewer. Other
 * files go to OfficeViewerActivity. Both paths share the interstitial-ad schedule driven by the
 * static counter AppConfig.countShowInterFile. onCreateView must create the adapter and view model
 * before onViewCreated observes.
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
import com.pelveno.reader.editor.fill.sign.Adapters.PdfFavoriteAdapter;
import com.pelveno.reader.editor.fill.sign.DataBase.PdfRepository;
import com.pelveno.reader.editor.fill.sign.DataStorage.DocStore;
import com.pelveno.reader.editor.fill.sign.Document.FASDocumentViewer;
import com.pelveno.reader.editor.fill.sign.Interface.IClickItemFavorite;
import com.pelveno.reader.editor.fill.sign.Models.BookMarkViewModel;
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

/**
 * The adapter receives this fragment as its IClickItemFavorite and calls clickItem when a row is
 * tapped.
 */
public class BookMarkFragment extends Fragment implements IClickItemFavorite {
    @BindView(R.id.rcv_list_pdf_favorite)
    RecyclerView rcv_list_pdf_favorite;
    @BindView(R.id.tv_no_files)
    TextView tv_no_files;
    private PdfFavoriteAdapter pdfAdapter;
    /**
     * Set by any exception in clickItem's try block, read in its finally block to show the "not
     * supported" toast, then reset.
     */
    boolean check = false;
    /**
     * Position-to-model map with keys 0..n-1, rebuilt by each initData call; searchFiles reads it
     * by index.
     */
    private HashMap<Integer, PdfEntityModel> filesMap;
    private BookMarkViewModel mViewModel;
    /**
     * Kept so the observer from a previous empty-key search is removed before a new one is
     * registered.
     */
    private Observer<List<PdfEntityModel>> searchObserver;

    public static BookMarkFragment newInstance() {
        return new BookMarkFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_favourite, container, false);
        ButterKnife.bind(this, view);
        mViewModel = new ViewModelProvider(this).get(BookMarkViewModel.class);
        pdfAdapter = new PdfFavoriteAdapter(getActivity(), new ArrayList<>(), getActivity(), this);
        rcv_list_pdf_favorite.setAdapter(pdfAdapter);
        return view;


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Observing with the view lifecycle owner stops updates once the view is destroyed. Each
        // emission gets the example PDF appended before display.
        mViewModel.getPdfLiveData().observe(getViewLifecycleOwner(), new Observer<List<PdfEntityModel>>() {
            @Override
            public void onChanged(List<PdfEntityModel> pdfEntityModels) {
                try {
                    File example_fillandsign_file = FilesUtils.getFileFromAsset(FacebookSdk.getApplicationContext(), "example_FillAndSign.pdf");
                    PdfEntityModel example_FillAndSign = new PdfEntityModel();
                    example_FillAndSign.setPath(example_fillandsign_file.getPath());
                    example_FillAndSign.setName("example_FillAndSign");
                    pdfEntityModels.add(example_FillAndSign);
                } catch (Exception ignored) {

                }
                initData(pdfEntityModels);
            }
        });


    }

    /**
     * Does nothing until initData has run once. A non-empty key matches names by case-insensitive
     * substring of the trimmed key, so " inv " matches "Invoice". An empty key re-observes the
     * LiveData, which hands its current value to the new observer and so restores the full list.
     */
    public void searchFiles(String key) {
        if (filesMap != null) {
            // A key of only spaces passes this test and trims to "", and indexOf("") returns 0, so
            // every file matches.
            if (!key.equals("")) {
                ArrayList<PdfEntityModel> listSearch = new ArrayList<>();
                for (int i = 0; i < filesMap.size(); i++) {
                    if (filesMap.get(i).getName().toUpperCase().indexOf(key.trim().toUpperCase()) != -1) {
                        listSearch.add(filesMap.get(i));
                    }
                }
                // Visibility is decided before the example entry is appended, so a search with no
                // real match shows the empty-text view.
                if (listSearch.size() == 0) {
                    tv_no_files.setVisibility(View.VISIBLE);
                    rcv_list_pdf_favorite.setVisibility(View.GONE);
                } else {
                    tv_no_files.setVisibility(View.GONE);
                    rcv_list_pdf_favorite.setVisibility(View.VISIBLE);
                }
                // add file fillandsign
                try {
                    File example_fillandsign_file = FilesUtils.getFileFromAsset(FacebookSdk.getApplicationContext(), "example_FillAndSign.pdf");
                    PdfEntityModel example_FillAndSign = new PdfEntityModel();
                    example_FillAndSign.setPath(example_fillandsign_file.getPath());
                    example_FillAndSign.setName("example_FillAndSign");
                    // The example may already be in filesMap from the observer, so it is added
                    // only if no result has the same path.
                    boolean listed = false;
                    for (PdfEntityModel model : listSearch) {
                        if (example_FillAndSign.getPath().equals(model.getPath())) listed = true;
                    }
                    if (!listed) listSearch.add(example_FillAndSign);
                } catch (Exception ignored) {

                }
                pdfAdapter.clear();
                pdfAdapter.addAll(listSearch);
            } else {
                if (searchObserver != null) mViewModel.getPdfLiveData().removeObserver(searchObserver);
                searchObserver = new Observer<List<PdfEntityModel>>() {
                    @Override
                    public void onChanged(List<PdfEntityModel> pdfEntityModels) {
                        initData(pdfEntityModels);
                    }
                };
                mViewModel.getPdfLiveData().observe(getViewLifecycleOwner(), searchObserver);
            }
        }
    }

    /**
     * Replaces the search source, the empty-state visibility and the adapter contents with the
     * given list, in that order.
     */
    public void initData(List<PdfEntityModel> pdfEntityModels) {
        filesMap = new HashMap<>();

        for (int i = 0; i < pdfEntityModels.size(); i++) {
            filesMap.put(i, pdfEntityModels.get(i));
        }
        if (pdfEntityModels.size() == 0) {
            tv_no_files.setVisibility(View.VISIBLE);
            rcv_list_pdf_favorite.setVisibility(View.GONE);
        } else {
            tv_no_files.setVisibility(View.GONE);
            rcv_list_pdf_favorite.setVisibility(View.VISIBLE);
        }
        pdfAdapter.clear();
        pdfAdapter.addAll(pdfEntityModels);
    }


    /**
     * Any exception from the adapter is swallowed.
     */
    public void unSlectItem() {
        try {
            if (pdfAdapter != null) pdfAdapter.unSelectAllItem();
        } catch (Exception ex) {
        }

    }

    /**
     * For each checked row, removes the path from recent files, deletes its repository row by path
     * and deletes the file on disk, then redraws the whole list.
     */
    public void deleteListItemSelect() {
        for (int i = 0; i < pdfAdapter.listItems.size(); i++) {
            if (pdfAdapter.listItems.get(i).getCheck()) {

                PdfEntityModel item = (pdfAdapter.listItems.get(i));
                SharePrefUtils.deleteFileRecent(getContext(), item.getPath());
                PdfRepository pdfRepository = PdfRepository.getInstance(getActivity());
                pdfRepository.deleteFileById(item.getPath());
                item.getFile().delete();


            }
        }
        Log.e("xxx deleteL", pdfAdapter.listItems.size() + "");
        pdfAdapter.notifyDataSetChanged();
    }

    /**
     * Clears every check flag, notifying each changed row and then the whole data set.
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


    @Override
    public void clickItem(PdfEntityModel item, int pos) {
        Bundle bundle = new Bundle();
        // The path is recorded as recent before any check, so it is recorded even if the file
        // fails to open.
        SharePrefUtils.setFileRecent(item.getPath(), getContext());
        // The extension test is case-sensitive: a name ending ".PDF" goes to OfficeViewerActivity.
        if (item.getPath().endsWith(".pdf")) {
            // A fresh UUID per open means each tap creates a separate DocStore document, which the
            // viewer finds through the DOCUMENT_UUID extra.
            String uuid = UUID.randomUUID().toString();

            DataInputStream dis = null;
            final DocStore ds = DocStore.getInstance(getContext());
            try {
                dis = new DataInputStream(new FileInputStream(item.getFile()));
                BufferedReader br = new BufferedReader(new InputStreamReader(dis, "UTF-8"));
                ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.open(item.getFile(), ParcelFileDescriptor.MODE_READ_ONLY);
                int page = 0;
                if (parcelFileDescriptor != null) {
                    try {
                        // The page count only gates opening. A password-protected file throws
                        // SecurityException, shows a toast and leaves page at 0, so nothing opens.
                        PdfRenderer renderer = new PdfRenderer(parcelFileDescriptor);
                        page = renderer.getPageCount();
                        renderer.close();
                    } catch (SecurityException securityEx) {
                        try {
                            Toast.makeText(FacebookSdk.getApplicationContext(), getContext().getResources().getString(R.string.not_support_password), Toast.LENGTH_SHORT).show();
                        } catch (Exception ex) {
                            Toast.makeText(FacebookSdk.getApplicationContext(), getContext().getResources().getString(R.string.not_support_password), Toast.LENGTH_SHORT).show();

                        }
                    } finally {
                        parcelFileDescriptor.close();
                    }

                }
                // An empty or unreadable PDF keeps page at 0 and opens nothing.
                if (page > 0) {
                    DataInputStream stream = new DataInputStream(new FileInputStream(item.getFile()));
                    ds.createDocument(uuid, item.getName(), stream);
                    Intent intent = new Intent(getActivity(), FASDocumentViewer.class);
                    intent.putExtra(FASDocumentViewer.DOCUMENT_UUID, uuid);
                    intent.putExtra(Constants.KEY_SCREEN, Constants.KEY_SCREEN_MAIN);
                    bundle.putString("type_file", "pdf");
                    bundle.putString("source", getClass().getSimpleName());
                    // A step of 0 from remote config turns the interstitial off, but the counter
                    // still advances on every open.
                    long config_step_show = SharePrefRemote.get_config_Long(requireContext(), "step_show_intersitial_file");
                    if (config_step_show != 0) {
                        // With step N, the ad appears when the counter is 2, then 2+N, 2+2N, and
                        // so on. For N=3 that is 2, 5, 8. On those opens the counter is advanced
                        // and the file opened in the ad callback, on the others at once.
                        if (AppConfig.countShowInterFile == 2 || ((AppConfig.countShowInterFile - 2) % config_step_show == 0 && AppConfig.countShowInterFile > 2)) {
                            // On ad opens, the counter advance and the activity start wait for the
                            // ad callback, which also loads the next interstitial.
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
            } catch (Exception ex) {
                // Any failure, including a file that cannot be read or copied, ends in the "not
                // supported" toast shown in finally.
                check = true;
            } finally {
                if (check) {
                    try {
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.not_support_empty), Toast.LENGTH_SHORT).show();
                    } catch (Exception exeception) {
                        // The fallback toast uses the application context, but the message still
                        // comes from getContext().
                        Toast.makeText(FacebookSdk.getApplicationContext(), getContext().getResources().getString(R.string.not_support_empty), Toast.LENGTH_SHORT).show();

                    }
                    check = false;
                }
                if (dis != null) {
                    try {
                        dis.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        } else {
            // Non-PDF files pass their path through Constants.URL, and their extension is logged
            // as the file type.
            bundle.putString("type_file", FilesUtils.getFileExtension(item.getPath()));
            bundle.putString("source", getClass().getSimpleName());
            Intent intent = new Intent(getActivity(), OfficeViewerActivity.class);
            intent.putExtra(Constants.URL, item.getPath());
            long config_step_show = SharePrefRemote.get_config_Long(requireContext(), "step_show_intersitial_file");
            if (config_step_show != 0) {
                // Same ad schedule as the PDF branch.
                if (AppConfig.countShowInterFile == 2 || ((AppConfig.countShowInterFile - 2) % config_step_show == 0 && AppConfig.countShowInterFile > 2)) {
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
    }

    /**
     * The "open_file" event is always logged with status success just before the viewer starts.
     * requireActivity throws if the fragment is detached.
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
}
