/*
 * Lists the folders and supported document files under external storage in a RecyclerView, lets
 * the user walk into subfolders and back up, and opens a tapped file in one of two viewers.
 * loadfile resets the view to the storage root, then posts mUpdateFiles through a Handler. That
 * runnable rebuilds both the adapter rows and listItems from mDirectory, and a FileObserver on the
 * root posts it again on create or delete events. Row clicks either change mDirectory and repost
 * the runnable, or open the file, with an interstitial ad shown on a counted schedule. Static
 * fields let static methods reach the adapter and views, so onCreateView must have run first.
 */
package com.pelveno.reader.editor.fill.sign.Fragments;

import android.content.Intent;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ads.control.admob.AdsConsentManager;
import com.ads.control.funtion.AdCallback;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.pelveno.reader.editor.fill.sign.Activitys.OfficeViewerActivity;
import com.pelveno.reader.editor.fill.sign.Adapters.ListFolderAdapter;
import com.pelveno.reader.editor.fill.sign.DataBase.PdfRepository;
import com.pelveno.reader.editor.fill.sign.DataStorage.DocStore;
import com.pelveno.reader.editor.fill.sign.Document.FASDocumentViewer;
import com.pelveno.reader.editor.fill.sign.PDFApplication;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.AdsConfig;
import com.pelveno.reader.editor.fill.sign.Utils.AdsUtils;
import com.pelveno.reader.editor.fill.sign.Utils.AppConfig;
import com.pelveno.reader.editor.fill.sign.Utils.ChoosePDFItem;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefRemote;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefUtils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BrowseFragment extends Fragment implements ListFolderAdapter.OnItemClickListener {
    /**
     * mFolders is the list handed to the adapter; listItems keeps the full listing of the current
     * directory so a search can filter it and later restore it.
     */
    private List<ChoosePDFItem> mFolders, listItems = new ArrayList<>();

    /**
     * Static so the static removeItem and renameFile can reach it; each onCreateView replaces it,
     * so it points at the most recently created view.
     */
    public static ListFolderAdapter mFolderAdapter;
    /**
     * First visible row per absolute directory path, saved on each click and restored by
     * lastPosition; being static, it outlasts a single fragment instance.
     */
    private static Map<String, Integer> mPositions = new HashMap<>();
    @BindView(R.id.rcv_folder)
    RecyclerView rcvFolder;
    @BindView(R.id.dir)
    TextView   dir;

    /**
     * Static so hideLoadFilePermission can reach them without an instance; assigned in
     * onCreateView.
     */
    public static SwipeRefreshLayout swipeRefresh;
    public static ProgressBar        loadFile;
    public static LinearLayout       linearLayout;

    public BrowseFragment() {
    }

    public static BrowseFragment newInstance() {
        return new BrowseFragment();
    }

    private LinearLayoutManager layoutManager;

    /**
     * Directory currently listed. mTopDirectory is the storage root, above which no up row is
     * offered, and mParent is null while the root is shown.
     */
    private static File  mDirectory;
    private File  mTopDirectory;
    private File  mParent;
    /**
     * Subfolders and matching files of mDirectory, sorted by name; the click handler maps row
     * positions back onto mDirs.
     */
    private File[] mDirs;
    private File[] mFiles;
    private Handler mHandler;
    private FileObserver mObserver;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_browse, container, false);
        ButterKnife.bind(this, root);
        mFolders = new ArrayList<>();
        mFolderAdapter = new ListFolderAdapter((ArrayList<ChoosePDFItem>) mFolders, this, getContext(), getActivity());
        rcvFolder.setAdapter(mFolderAdapter);

        loadFile = (ProgressBar) root.findViewById(R.id.load_file_pdf);
        swipeRefresh = (SwipeRefreshLayout) root.findViewById(R.id.swipeRefresh);
        linearLayout = (LinearLayout) root.findViewById(R.id.lnNotFoundFile);

        layoutManager = (LinearLayoutManager) rcvFolder.getLayoutManager();

        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.mainColorRed));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                // loadfile resets to the storage root, so a pull-to-refresh always returns to the
                // top folder; the indicator is cleared at once because the listing is only posted,
                // not awaited.
                loadfile();
                swipeRefresh.setRefreshing(false);
            }
        });

        loadfile();

        return root;
    }

    @Override
    public void setOnItemClick(ChoosePDFItem file, int position) {

        // Saved before any navigation so that coming back to this folder scrolls to where the user
        // left it.
        mPositions.put(mDirectory.getAbsolutePath(), layoutManager.findFirstVisibleItemPosition());

        // With a parent, row 0 is the up row built by mUpdateFiles; without one, the offset is 0
        // and this test is always false. A DOC row here falls through to file handling.
        if (position < (mParent == null ? 0 : 1)) {
            if (file.type != ChoosePDFItem.Type.DOC) {
                mDirectory = mParent;
                mHandler.post(mUpdateFiles);
                return;
            }

        }

        // Maps the row to a subfolder index: with a parent, row 3 gives dirPosition 2, that is
        // mDirs[2]. Rows at or past mDirs.length are files.
        int dirPosition = position - (mParent == null ? 0 : 1);

        if (dirPosition < mDirs.length) {
            if (file.type != ChoosePDFItem.Type.DOC) {
                mDirectory = mDirs[dirPosition];
                mHandler.post(mUpdateFiles);
                return;
            }

        }
        // Matched on the lowercased path, like the listing filter, so a file ending in ".PDF"
        // also takes the PDF branch.
        if (!file.getPath().toLowerCase().endsWith(".pdf")) {
            SharePrefUtils.setFileRecent(file.getPath(), getContext());
            Intent intent = new Intent(getActivity(), OfficeViewerActivity.class);

            intent.putExtra(Constants.URL, file.getPath());
            long stepShowInter = SharePrefRemote.get_config_Long(requireContext(), "step_show_intersitial_file");
            if (stepShowInter != 0) {
                // Ad schedule, the same in both branches: with step 0 no ad is shown. Otherwise an
                // ad runs when the counter is exactly 2, or when it is above 2 and (counter - 2)
                // is a multiple of step. With step 3 that is counts 2, 5 and 8, while 0, 1, 3 and
                // 4 open directly. Each open adds one to the counter.
                if (AppConfig.countShowInterFile != 2 && ((AppConfig.countShowInterFile - 2) % stepShowInter != 0 || AppConfig.countShowInterFile <= 2)) {
                    AppConfig.countShowInterFile++;
                    getActivity().startActivity(intent);
                } else {
                    // In the ad branch the counter rises and the viewer opens only when the ad
                    // reports its next action; initAds then loads the next interstitial.
                    AdsUtils.showInterFile(getContext(), PDFApplication.getInstance().getStorageCommon().getFileAds(), new AdCallback() {
                        @Override
                        public void onNextAction() {
                            super.onNextAction();
                            AppConfig.countShowInterFile++;
                            getActivity().startActivity(intent);
                            initAds();
                        }
                    });
                }
            } else {
                AppConfig.countShowInterFile++;
                getActivity().startActivity(intent);
            }
        } else {
            SharePrefUtils.setFileRecent(file.getPath(), getContext());

            try {
                // Opening a stream fails with FileNotFoundException for a missing or unreadable
                // file, which the outer catch turns into the not_support_empty toast; the reader
                // is closed straight away.
                DataInputStream input = new DataInputStream(new FileInputStream(file.file));
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(input, "UTF-8"));
                bufferedReader.close();


                int pageCount = 0;
                ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(file.file, ParcelFileDescriptor.MODE_READ_ONLY);
                if (fileDescriptor != null) {
                    try {
                        // PdfRenderer throws SecurityException for a password-protected PDF, which
                        // is handled here with a toast. It throws IOException for data it cannot
                        // parse, which reaches the outer catch.
                        PdfRenderer pdfDocument = new PdfRenderer(fileDescriptor);

                        pageCount = pdfDocument.getPageCount();
                        pdfDocument.close();

                    } catch (SecurityException exx) {
                        try {
                            Toast.makeText(getContext(), getString(R.string.not_support_password), Toast.LENGTH_SHORT).show();
                        } catch (Exception xx) {
                            Toast.makeText(FacebookSdk.getApplicationContext(), getString(R.string.not_support_password), Toast.LENGTH_SHORT).show();
                        }
                    } finally {
                        fileDescriptor.close();
                    }
                }

                // pageCount stays 0 after the password case or for a document with no pages, and
                // then nothing is opened.
                if (pageCount > 0) {
                    // The document is copied into DocStore under a fresh UUID, and the viewer
                    // receives only that id plus the screen it was opened from.
                    String sUuid = UUID.randomUUID().toString();
                    DocStore docStore = DocStore.getInstance(getContext());

                    DataInputStream data = new DataInputStream(new FileInputStream(file.file));
                    docStore.createDocument(sUuid, file.name, data);

                    Intent intent = new Intent(getActivity(), FASDocumentViewer.class);
                    intent.putExtra(FASDocumentViewer.DOCUMENT_UUID, sUuid);

                    intent.putExtra(Constants.KEY_SCREEN, Constants.KEY_SCREEN_BROWSE);

                    long stepShowInter = SharePrefRemote.get_config_Long(requireContext(), "step_show_intersitial_file");
                    if (stepShowInter != 0) {
                        if (AppConfig.countShowInterFile != 2 && ((AppConfig.countShowInterFile - 2) % stepShowInter != 0 || AppConfig.countShowInterFile <= 2)) {
                            AppConfig.countShowInterFile++;
                            startActivity(intent);
                        } else {
                            AdsUtils.showInterFile(getContext(), PDFApplication.getInstance().getStorageCommon().getFileAds(), new AdCallback() {
                                @Override
                                public void onNextAction() {
                                    super.onNextAction();
                                    AppConfig.countShowInterFile++;
                                    startActivity(intent);
                                    initAds();
                                }
                            });
                        }
                    } else {
                        AppConfig.countShowInterFile++;
                        startActivity(intent);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                check = true;
            } finally {
                if (check) {
                    try {
                        Toast.makeText(getContext(), getString(R.string.not_support_empty), Toast.LENGTH_SHORT).show();
                    } catch (Exception xx) {
                        Toast.makeText(FacebookSdk.getApplicationContext(), getString(R.string.not_support_empty), Toast.LENGTH_SHORT).show();
                    }
                    check = false;
                }
            }
        }
    }

    /**
     * Set by the catch in setOnItemClick and cleared by its finally after the error toast is
     * shown.
     */
    boolean check = false;
    /**
     * Rebuilds the listing for mDirectory. It reaches the main thread only through mHandler.post,
     * including when the trigger is a FileObserver event.
     */
    private Runnable mUpdateFiles = new Runnable() {
        @Override
        public void run() {
            // Posted runs, observer ones included, can arrive after the fragment is detached; they
            // are skipped then, since the views and resources are not available.
            if (isAdded()) {
                getResources();
                dir.setText("Dir: " + mDirectory.toString());

                mParent = null;
                // At the storage root mParent stays null, so no up row is added and the user
                // cannot leave the root.
                if (!mDirectory.equals(mTopDirectory)) {
                    mParent = mDirectory.getParentFile();
                }

                mDirs = mDirectory.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        return pathname.isDirectory();
                    }

                });
                // listFiles returns null for an unreadable directory or an I/O error; an empty
                // array keeps the loops and the click mapping working.
                if (mDirs == null) {
                    mDirs = new File[0];
                }

                mFiles = mDirectory.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        if (pathname.isDirectory()) {
                            return false;
                        }
                        // The extension test runs on the lowercased name, so the case of the
                        // extension does not matter; only these six types are listed.
                        String filename = pathname.getName().toLowerCase();

                        return filename.endsWith(".pdf") || filename.endsWith(".doc") || filename.endsWith(".docx") || filename.endsWith(".xlsx") || filename.endsWith(".xls")
                                || filename.endsWith(".txt");
                    }
                });
                if (mFiles == null) {
                    mFiles = new File[0];
                }

                // Both lists sort by name ignoring case, and rows are added below in this same
                // order, which the click handler relies on when it indexes mDirs.
                Arrays.sort(mFiles, new Comparator<File>() {
                    @Override
                    public int compare(File f1, File f2) {
                        return f1.getName().compareToIgnoreCase(f2.getName());
                    }
                });
                Arrays.sort(mDirs, new Comparator<File>() {
                    @Override
                    public int compare(File f1, File f2) {
                        return f1.getName().compareToIgnoreCase(f2.getName());
                    }
                });
                // The adapter and listItems get the same rows in the same order, so listItems can
                // later restore the adapter after a search.
                mFolderAdapter.clear();
                listItems.clear();
                if (mParent != null) {
                    // Up row: typed DIR and named with the current path. The click handler only
                    // checks for DOC, so it navigates just like the subfolder rows typed PARENT.
                    mFolderAdapter.add(new ChoosePDFItem(ChoosePDFItem.Type.DIR, mDirectory.toString(), ""));
                    listItems.add(new ChoosePDFItem(ChoosePDFItem.Type.DIR, mDirectory.toString(), ""));
                }

                for (File file : mDirs) {
                    mFolderAdapter.add(new ChoosePDFItem(ChoosePDFItem.Type.PARENT, file.getName(), ""));
                    listItems.add(new ChoosePDFItem(ChoosePDFItem.Type.PARENT, file.getName(), ""));
                }
                for (File file : mFiles) {
                    // Only file rows carry a path and a File, which opening, deletion and recents
                    // read.
                    ChoosePDFItem fp = new ChoosePDFItem(ChoosePDFItem.Type.DOC, file.getName(), file.getPath());
                    fp.file = file;
                    mFolderAdapter.add(fp);
                    listItems.add(fp);
                }
                // Scrolls to the saved first visible row if this folder was left earlier.
                lastPosition();
            }
        }
    };

    private void lastPosition() {
        final String currentPath = mDirectory.getAbsolutePath();
        if (mPositions.containsKey(currentPath)) {
            layoutManager.scrollToPosition(mPositions.get(currentPath));
        }
    }

    /**
     * An empty string restores the full listing. Any other text keeps only document rows whose
     * name contains the trimmed text, ignoring case. Filtering reads the full listing in listItems,
     * so a shorter query finds again the rows a longer one hid.
     */
    public void searchFiles(String s) {
        try {
            if (s.equals("")) {
                if (mFolderAdapter != null) {
                    mFolderAdapter.clear();
                    if (listItems != null) {
                        mFolderAdapter.addAll(listItems);
                    }
                    if (linearLayout != null) {
                        linearLayout.setVisibility(View.GONE);
                    }

                    if (rcvFolder != null) {
                        rcvFolder.setVisibility(View.VISIBLE);
                    }
                    mFolderAdapter.notifyDataSetChanged();
                }
            } else {
                if (mFolderAdapter.folders != null) {
                    ArrayList<ChoosePDFItem> listFolder = new ArrayList<>();
                    for (int i = 0; i < listItems.size(); i++) {
                        if (listItems.get(i).type == ChoosePDFItem.Type.DOC) {
                            // Matches the trimmed query anywhere in the name after uppercasing
                            // both sides; up rows and folder rows never match.
                            if (listItems.get(i).name.toUpperCase().indexOf(s.trim().toUpperCase()) != -1) {
                                listFolder.add(listItems.get(i));
                            }
                        }
                    }

                    if (mFolderAdapter != null) {
                        mFolderAdapter.clear();
                        mFolderAdapter.addAll(listFolder);
                        // An empty result swaps the list for the not-found layout.
                        if (listFolder.size() == 0) {
                            linearLayout.setVisibility(View.VISIBLE);
                            rcvFolder.setVisibility(View.GONE);
                        } else {
                            linearLayout.setVisibility(View.GONE);
                            rcvFolder.setVisibility(View.VISIBLE);
                        }
                        mFolderAdapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {

        }

    }


    /**
     * Clears every row selection through the adapter; any exception is swallowed.
     */
    public void unSlectItem() {
        try {
            if (mFolderAdapter != null) {
                mFolderAdapter.unSelectAllItem();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Removes each selected row from the repository, disk, recents and both lists. i is stepped
     * back because the next row shifts into index i. listItems drops the same row object, so this
     * also holds while a search filters folders.
     */
    public void deleteListItemSelect() {
        for (int i = 0; i < mFolderAdapter.folders.size(); i++) {
            if (mFolderAdapter.folders.get(i).select) {
                PdfRepository.getInstance(getActivity()).deleteFileById(mFolderAdapter.folders.get(i).path);
                mFolderAdapter.folders.get(i).file.delete();
                SharePrefUtils.deleteFileRecent(getContext(), mFolderAdapter.folders.get(i).getPath());
                listItems.remove(mFolderAdapter.folders.get(i));
                mFolderAdapter.folders.remove(i);
                mFolderAdapter.notifyItemRemoved(i);
                mFolderAdapter.notifyItemRangeChanged(i, mFolderAdapter.folders.size());
                i -= 1;
            }
        }
        mFolderAdapter.notifyDataSetChanged();

    }

    public void hideCheckbox() {
        for (int i = 0; i < mFolderAdapter.folders.size(); i++) {
            if (mFolderAdapter.folders.get(i).select) {
                mFolderAdapter.folders.get(i).select = false;
                mFolderAdapter.notifyItemChanged(i);
            }
        }
        mFolderAdapter.notifyDataSetChanged();
    }

    @Override

    public void onResume() {
        super.onResume();
        // Reloads only while the static flag is set, then clears it, so one setting gives one
        // reload.
        if (Constants.checkLoadBrowseStart) {
            loadfile();
            Constants.checkLoadBrowseStart = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses any popup menu the adapter holds statically so it is not left showing once the
        // screen stops.
        if (ListFolderAdapter.popupMenu != null) {
            ListFolderAdapter.popupMenu.dismiss();
        }
    }
    private InterstitialAd interstitialAd;



    public void loadfile() {
        Log.e("load", "Load browser");
        // The spinner is hidden right after the listing is posted, before it has run; if storage
        // is not mounted, it stays visible.
        loadFile.setVisibility(View.VISIBLE);

        String state = Environment.getExternalStorageState();
        if ((Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))) {
            // Both start at the storage root, so each call discards the folder the user had
            // opened.
            mDirectory = Environment.getExternalStorageDirectory();
            mTopDirectory = Environment.getExternalStorageDirectory();

            // The Handler binds to the calling thread's looper, and mUpdateFiles touches views, so
            // loadfile must run on the main thread.
            mHandler = new Handler();
            mHandler.post(mUpdateFiles);

            // FileObserver watches only the root directory, not its subfolders, for creations and
            // deletions. Its events arrive on a background thread and are handed to mHandler, and
            // the repost relists whichever folder is showing. It is kept in a field because a
            // FileObserver that is garbage collected stops sending events.
            mObserver = new FileObserver(mDirectory.getPath(), FileObserver.CREATE | FileObserver.DELETE) {
                @Override
                public void onEvent(int event, String path) {
                    mHandler.post(mUpdateFiles);
                }
            };

            mObserver.startWatching();
            loadFile.setVisibility(View.GONE);

        }


    }

    public void deleteFile(String nameFilePdf) {

    }

    /**
     * Static; it depends on the views stored by onCreateView, and shows the not-found layout in
     * place of the spinner.
     */
    public static void hideLoadFilePermission() {
        loadFile.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the next file interstitial only when the remote flag is on and ad consent was given.
     */
    private void initAds() {
        if (SharePrefRemote.get_config(getActivity(), SharePrefRemote.remote_intersitial_file) && AdsConsentManager.getConsentResult(requireActivity())) {
            AdsConfig.loadInterFile(getActivity());
        }
    }

    /**
     * Both forward to the static adapter, so they act on the most recently created fragment view.
     */
    public static void removeItem(String s) {
        mFolderAdapter.removeFile(s);
    }

    public static void renameFile(String s, String newPath, String newName) {
        mFolderAdapter.renameFile(s, newPath, newName);
    }

}
