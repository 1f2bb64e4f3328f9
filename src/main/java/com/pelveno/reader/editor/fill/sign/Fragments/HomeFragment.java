/*
 * Scans device storage for documents, sorts the results and shows them in five pager tabs: all,
 * PDF, Word, Excel and text. The screen also offers search, a sort dialog, pull-to-refresh and
 * deletion of checked files. Loading is a chain of AsyncTasks: MyAsyncTask rescans into the shared
 * Constants.listFileAll, MySortFileAsystask sorts that list in place and calls each tab's static
 * initData, and SearchFile refilters when a query is set. The search text, its results and two
 * count labels are static, so other classes can read them. Tabs are built in initView and rebuilt
 * the same way when a "change_tab" local broadcast arrives.
 */
package com.pelveno.reader.editor.fill.sign.Fragments;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelveno.reader.editor.fill.sign.Activitys.MainActivity;
import com.pelveno.reader.editor.fill.sign.Adapters.ViewPagerAdapter;
import com.pelveno.reader.editor.fill.sign.DataBase.PdfRepository;
import com.pelveno.reader.editor.fill.sign.Models.BookMarkViewModel;
import com.pelveno.reader.editor.fill.sign.Models.PdfEntityModel;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;
import com.pelveno.reader.editor.fill.sign.Utils.FilesUtils;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class HomeFragment extends Fragment {
    /**
     * Public and static so other screens can update the recent and shared counts; initView points
     * them at the views of the most recently created instance.
     */
    public static TextView tv_count_recent, tv_count_share_file;
    /**
     * Refilled by getListSearch on a worker thread; readers learn it is ready from the
     * "load_search" local broadcast that SearchFile sends afterwards.
     */
    public static List<PdfEntityModel> mListFileSearch = new ArrayList<>();
    private View mView;
    private TabLayout tabLayout;
    private ViewPager vpFile;
    private ViewPagerAdapter viewPagerAdapter;
    private FileAllFragment fileAllFragment;
    private FilePDFFragment filePdfFragment;
    private FileWordFragment fileWordFragment;
    private FileExcelFragment fileExcelFragment;
    private FileTxtFragment fileTxtFragment;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefresh;
    private RelativeLayout tab_rl;
    private EditText edt_search;
    private ImageView img_sort;
    private TextView tv_count_all_file, tv_count_rate_file;
    /**
     * Trimmed, lowercased query shared by every instance; the empty string means no search, so the
     * sort stage then skips refiltering.
     */
    private static String contentSearch = "";
    /**
     * Sort mode read by MySortFileAsystask: 0 by name, 2 by last-modified time (the starting
     * value), 3 by last open time; showDialogSort shows these as dialog rows 0, 1 and 2.
     */
    private int mTypeSort = 2;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    private BookMarkViewModel mViewModel;

    public HomeFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tab fragments are created before initView because initView adds these same instances
        // to the pager adapter.
        mView = inflater.inflate(R.layout.fragment_home, container, false);
        fileAllFragment = FileAllFragment.newInstance();
        filePdfFragment = FilePDFFragment.newInstance();
        fileWordFragment = FileWordFragment.newInstance();
        fileExcelFragment = FileExcelFragment.newInstance();
        fileTxtFragment = FileTxtFragment.newInstance();

        // Listens for "change_tab" while the fragment lives; onDestroy removes the receiver.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(broadcastReceiver, new IntentFilter("change_tab"));

        mViewModel = new ViewModelProvider(this).get(BookMarkViewModel.class);

        // initView must run before initData, because MyAsyncTask.onPreExecute shows progressBar,
        // which initView binds.
        initView(mView);
        initData();
        FileAllFragment mFragmentAll = new FileAllFragment();
        FileWordFragment mFragment = new FileWordFragment();
        FileExcelFragment mFragmentExcel = new FileExcelFragment();
        FileTxtFragment mFragmentTxt = new FileTxtFragment();

        return mView;
    }

    /**
     * Puts the pager back into its tab state: hides tab_rl, shows the tabs and sets a fresh
     * adapter with the same five fragments in the same order as initView. Page indices 0 to 4
     * therefore keep meaning All, PDF, Word, Excel and Txt for deleteListItemSelect.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            tab_rl.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            // A touch listener that returns false consumes nothing, so the pager still handles
            // swipes itself.
            vpFile.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            viewPagerAdapter = new ViewPagerAdapter(getActivity().getSupportFragmentManager());
            viewPagerAdapter.addFragment(fileAllFragment, getString(R.string.all));
            viewPagerAdapter.addFragment(filePdfFragment, getString(R.string.pdf));
            viewPagerAdapter.addFragment(fileWordFragment, getString(R.string.word));
            viewPagerAdapter.addFragment(fileExcelFragment, getString(R.string.excel));
            viewPagerAdapter.addFragment(fileTxtFragment, getString(R.string.txt));
            vpFile.setAdapter(viewPagerAdapter);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onCreateView, so later "change_tab" broadcasts no
        // longer reach this fragment's views.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("Home fragment", "onResume");
        // checkLoadFile is set by deletefileselect; the rescan runs on the next resume, and
        // clearing the flag keeps later resumes from rescanning.
        if (Constants.checkLoadFile) {
            initData();
            Constants.checkLoadFile = false;
        }
    }

    /**
     * Storage is always rescanned. While a search is active, it is applied again once the
     * reloaded list has been sorted.
     */
    public void initData() {
        Log.e("Home fragment", "load file");
        // Each call starts a separate scan task; AsyncTask.execute queues them on its serial
        // executor, so overlapping calls run one after another.
        new MyAsyncTask().execute();
    }

    /**
     * Filters listFileAll off the main thread, then broadcasts "load_search" from the main thread
     * so listeners read mListFileSearch only after it has been refilled.
     */
    public class SearchFile extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            getListSearch();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Intent intent = new Intent("load_search");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }

    public void hideCheckbox() {
        FileAllFragment fragment = new FileAllFragment();
        fragment.hideCheckbox();
    }

    /**
     * First stage of the load chain: shows the progress bar, scans storage in the background into
     * Constants.listFileAll, then hands over to the sort stage.
     */
    public class MyAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            // The shared lists are cleared here on the main thread, before doInBackground replaces
            // listFileAll on a worker thread.
            Constants.clearListData();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The list is replaced as a whole rather than edited, so the sort stage and the tab
            // redraws all act on the new scan.
            Constants.listFileAll = FilesUtils.loadFile();
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The try also covers getString, which throws IllegalStateException if the scan
            // finishes after the fragment has detached.
            try {
                // Sorting starts before the count is written; the count only reads the list size,
                // which sorting does not change.
                new MySortFileAsystask().execute();
                progressBar.setVisibility(View.GONE);
                // loadFile can yield null; the label then keeps its previous text. For 37 scanned
                // files the label reads "37 " followed by the Files string.
                if (Constants.listFileAll != null) {
                    tv_count_all_file.setText(Constants.listFileAll.size() + " " + getString(R.string.Files));
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Sorts listFileAll in place by mTypeSort, then tells every tab to redraw. An mTypeSort
     * outside 0, 2 and 3 leaves the order unchanged. Exceptions from sorting are printed and the
     * redraw still runs.
     */
    public class MySortFileAsystask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Sorting runs in place on the shared list; the tabs read it again only in
            // onPostExecute, after the sort has finished.
            try {
                switch (mTypeSort) {
                    case 0:
                        Collections.sort(Constants.listFileAll, new Comparator<PdfEntityModel>() {
                            @Override
                            public int compare(PdfEntityModel o1, PdfEntityModel o2) {
                                // Names are lowercased and also compared ignoring case, so "A.pdf"
                                // sorts before "b.pdf".
                                return o1.getName().toLowerCase().compareToIgnoreCase(o2.getName().toLowerCase());
                            }
                        });
                        break;
                    case 2:
                        Collections.sort(Constants.listFileAll, new Comparator<PdfEntityModel>() {
                            @Override
                            public int compare(PdfEntityModel o1, PdfEntityModel o2) {
                                // newest first
                                return Long.compare(o2.getFile().lastModified(), o1.getFile().lastModified());
                            }
                        });
                        break;
                    case 3:
                        Collections.sort(Constants.listFileAll, new Comparator<PdfEntityModel>() {
                            @Override
                            public int compare(PdfEntityModel o1, PdfEntityModel o2) {
                                // Descending by the access time SharePrefUtils stores for each
                                // path, so the most recently opened file comes first. getActivity
                                // is called on the worker thread for every comparison.
                                return Long.compare(SharePrefUtils.getAccessTimeFile(o2.getPath(), getActivity()), SharePrefUtils.getAccessTimeFile(o1.getPath(), getActivity()));
                            }
                        });
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Every tab is told to redraw: the pager keeps the tabs beside the visible one alive,
            // and they would otherwise go on showing the lists from before the reload.
            FileAllFragment.initData();
            FilePDFFragment.initData();
            FileWordFragment.initData();
            FileExcelFragment.initData();
            FileTxtFragment.initData();
            if (!contentSearch.matches("")) {
                new SearchFile().execute();
            }
        }
    }

    /**
     * Case-insensitive substring match on the file's name on disk, not on the model's name. With
     * query "rep", "Report.pdf" matches and "Draft.docx" does not. contentSearch is lowercased
     * when typed, so only the candidate needs lowercasing here, and an empty query matches every
     * file.
     */
    private static void getListSearch() {
        // Cleared first so results from an earlier query never mix in; if no file list exists yet,
        // the result stays empty.
        mListFileSearch.clear();
        if (Constants.listFileAll != null) {
            for (int i = 0; i < Constants.listFileAll.size(); i++) {
                if (Constants.listFileAll.get(i).getFile().getName().toLowerCase().contains(contentSearch)) {
                    mListFileSearch.add(Constants.listFileAll.get(i));
                }
            }
        }
    }

    private void initView(View mView) {
        tabLayout = (TabLayout) mView.findViewById(R.id.tabLayout);
        vpFile = (ViewPager) mView.findViewById(R.id.vpFile);
        progressBar = (ProgressBar) mView.findViewById(R.id.load_file_pdf);
        swipeRefresh = (SwipeRefreshLayout) mView.findViewById(R.id.swipeRefresh);
        tv_count_all_file = (TextView) mView.findViewById(R.id.tv_count_all_file);
        tv_count_recent = (TextView) mView.findViewById(R.id.tv_count_recent);
        tv_count_rate_file = (TextView) mView.findViewById(R.id.tv_count_rate_file);
        tv_count_share_file = (TextView) mView.findViewById(R.id.tv_count_share_file);
        tab_rl = (RelativeLayout) mView.findViewById(R.id.tab_rl);
        edt_search = (EditText) mView.findViewById(R.id.edt_search);
        img_sort = (ImageView) mView.findViewById(R.id.img_sort);

        // Tab titles come from the adapter's page titles, so the adapter set further down supplies
        // the five labels.
        tabLayout.setupWithViewPager(vpFile);
        // Swipe-to-refresh is enabled only while the pager is idle, so a sideways swipe between
        // tabs cannot also start a refresh.
        vpFile.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (swipeRefresh != null) {
                    swipeRefresh.setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
                }
            }
        });

        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.mainColorRed));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner is stopped at once, and progressBar shows the scan instead.
                // The recent count is read from stored preferences without waiting for the scan.
                initData();
                tv_count_recent.setText(SharePrefUtils.getAllFileRecent(getContext()).size() + " " + getString(R.string.Files));
                swipeRefresh.setRefreshing(false);
            }
        });
        tab_rl.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        vpFile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // The same five fragments in the same order as the "change_tab" receiver;
        // deleteListItemSelect relies on this order to pick a list by page index.
        viewPagerAdapter = new ViewPagerAdapter(getActivity().getSupportFragmentManager());
        viewPagerAdapter.addFragment(fileAllFragment, getString(R.string.all));
        viewPagerAdapter.addFragment(filePdfFragment, getString(R.string.pdf));
        viewPagerAdapter.addFragment(fileWordFragment, getString(R.string.word));
        viewPagerAdapter.addFragment(fileExcelFragment, getString(R.string.excel));
        viewPagerAdapter.addFragment(fileTxtFragment, getString(R.string.txt));
        vpFile.setAdapter(viewPagerAdapter);


        vpFile.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Selecting a tab clears the checks in every tab, so checks made in one tab are
                // not carried into another.
                unSlectItem();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke stores the trimmed, lowercased query and starts a new filter
                // task; typing " Rep " stores "rep".
                contentSearch = charSequence.toString().trim().toLowerCase();
                new SearchFile().execute();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        img_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogSort();
            }
        });
    }

    /**
     * Opens with the current mode highlighted. Each row then sets mTypeSort, re-sorts the list
     * already loaded without rescanning, and closes the dialog.
     */
    private void showDialogSort() {
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.dialog_sort);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Modes 0, 2 and 3 become dialog rows 0, 1 and 2; any other mode leaves the rows as the
        // layout draws them.
        if (mTypeSort == 0) {
            // file name
            loadDialogSort(0, dialog);
        } else if (mTypeSort == 2) {
            // create time
            loadDialogSort(1, dialog);
        } else if (mTypeSort == 3) {
            // open time
            loadDialogSort(2, dialog);
        }
        dialog.findViewById(R.id.rl_file_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadDialogSort(0, dialog);
                // mTypeSort is set before the task starts because doInBackground reads it.
                mTypeSort = 0;
                new MySortFileAsystask().execute();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.rl_create_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadDialogSort(1, dialog);
                // The create-time row stores 2, which the sorter treats as last-modified time,
                // newest first.
                mTypeSort = 2;
                new MySortFileAsystask().execute();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.rl_open_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadDialogSort(2, dialog);
                mTypeSort = 3;
                new MySortFileAsystask().execute();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Gives one row (icon, label and tick) the highlight colour and the other two the plain
     * colours. Type 0 is file name, 1 is create time and 2 is open time; any other type shows no
     * row selected.
     */
    private void loadDialogSort(int type, Dialog dialog) {
        ImageView imgSortFileName = (ImageView) dialog.findViewById(R.id.img_sort_file_name);
        ImageView imgSortCreateTime = (ImageView) dialog.findViewById(R.id.img_sort_create_time);
        ImageView imgSortOpenTime = (ImageView) dialog.findViewById(R.id.img_sort_open_time);
        TextView txtSortFileName = (TextView) dialog.findViewById(R.id.txt_sort_file_name);
        TextView txtSortCreateTime = (TextView) dialog.findViewById(R.id.txt_sort_create_time);
        TextView txtSortOpenTime = (TextView) dialog.findViewById(R.id.txt_sort_open_time);
        ImageView imgSortFileNameSelect = (ImageView) dialog.findViewById(R.id.img_sort_file_name_select);
        ImageView imgSortCreateTimeSelect = (ImageView) dialog.findViewById(R.id.img_sort_create_time_select);
        ImageView imgSortOpenTimeSelect = (ImageView) dialog.findViewById(R.id.img_sort_open_time_select);
        if (type == 0) {
            imgSortFileName.setColorFilter(Color.parseColor("#D32F2F"));
            imgSortCreateTime.setColorFilter(Color.parseColor("#000000"));
            imgSortOpenTime.setColorFilter(Color.parseColor("#000000"));
            txtSortFileName.setTextColor(Color.parseColor("#D32F2F"));
            txtSortCreateTime.setTextColor(Color.parseColor("#000000"));
            txtSortOpenTime.setTextColor(Color.parseColor("#000000"));
            imgSortFileNameSelect.setColorFilter(Color.parseColor("#D32F2F"));
            imgSortCreateTimeSelect.setColorFilter(Color.parseColor("#FFFFFF"));
            imgSortOpenTimeSelect.setColorFilter(Color.parseColor("#FFFFFF"));
        } else if (type == 1) {
            imgSortFileName.setColorFilter(Color.parseColor("#000000"));
            imgSortCreateTime.setColorFilter(Color.parseColor("#D32F2F"));
            imgSortOpenTime.setColorFilter(Color.parseColor("#000000"));
            txtSortFileName.setTextColor(Color.parseColor("#000000"));
            txtSortCreateTime.setTextColor(Color.parseColor("#D32F2F"));
            txtSortOpenTime.setTextColor(Color.parseColor("#000000"));
            imgSortFileNameSelect.setColorFilter(Color.parseColor("#FFFFFF"));
            imgSortCreateTimeSelect.setColorFilter(Color.parseColor("#D32F2F"));
            imgSortOpenTimeSelect.setColorFilter(Color.parseColor("#FFFFFF"));
        } else if (type == 2) {
            imgSortFileName.setColorFilter(Color.parseColor("#000000"));
            imgSortCreateTime.setColorFilter(Color.parseColor("#000000"));
            imgSortOpenTime.setColorFilter(Color.parseColor("#D32F2F"));
            txtSortFileName.setTextColor(Color.parseColor("#000000"));
            txtSortCreateTime.setTextColor(Color.parseColor("#000000"));
            txtSortOpenTime.setTextColor(Color.parseColor("#D32F2F"));
            imgSortFileNameSelect.setColorFilter(Color.parseColor("#FFFFFF"));
            imgSortCreateTimeSelect.setColorFilter(Color.parseColor("#FFFFFF"));
            imgSortOpenTimeSelect.setColorFilter(Color.parseColor("#D32F2F"));
        } else {
            imgSortFileName.setColorFilter(Color.parseColor("#000000"));
            imgSortCreateTime.setColorFilter(Color.parseColor("#000000"));
            imgSortOpenTime.setColorFilter(Color.parseColor("#000000"));
            txtSortFileName.setTextColor(Color.parseColor("#000000"));
            txtSortCreateTime.setTextColor(Color.parseColor("#000000"));
            txtSortOpenTime.setTextColor(Color.parseColor("#000000"));
            imgSortFileNameSelect.setColorFilter(Color.parseColor("#FFFFFF"));
            imgSortCreateTimeSelect.setColorFilter(Color.parseColor("#FFFFFF"));
            imgSortOpenTimeSelect.setColorFilter(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Deletes the checked items of the list behind the visible tab, then starts a rescan; a page
     * index outside 0 to 4 does nothing.
     */
    public void deleteListItemSelect() {
        switch (vpFile.getCurrentItem()) {
            case 0:
                deletefileselect(Constants.listFileAll, 0);
                initData();
                break;
            case 1:
                deletefileselect(Constants.listFilePDF, 1);
                initData();
                break;
            case 2:
                deletefileselect(Constants.listFileWord, 2);
                initData();
                break;
            case 3:
                deletefileselect(Constants.listFileExcel, 3);
                initData();
                break;
            case 4:
                deletefileselect(Constants.listFileTxt, 4);
                initData();
                break;
        }
    }

    /**
     * For each checked item, the browse entry, the recent entry and the database row are removed
     * by path, and then the file is deleted. The list passed in is not edited; the rescan started
     * by deleteListItemSelect rebuilds it.
     */
    public void deletefileselect(List<PdfEntityModel> list, int index) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCheck()) {
                PdfEntityModel item = list.get(i);

                BrowseFragment.removeItem(item.getPath());
                SharePrefUtils.deleteFileRecent(getContext(), item.getPath());
                PdfRepository.getInstance(getActivity()).deleteFileById(item.getPath());

                // The file on disk goes last, after every record that points at its path has been
                // removed.
                item.getFile().delete();
            }
        }
        RecentFragment.reloadList(getContext());
        // index keeps the pager on the tab where the delete started, and checkLoadFile makes the
        // next onResume rescan again.
        vpFile.setCurrentItem(index);
        Constants.checkLoadFile = true;
    }

    /**
     * Clears the checks in all five tabs and resets the activity title; an exception from one call
     * skips every call after it.
     */
    public void unSlectItem() {
        try {
            fileAllFragment.unSlectItem();
            fileExcelFragment.unSlectItem();
            fileWordFragment.unSlectItem();
            fileTxtFragment.unSlectItem();
            filePdfFragment.unSlectItem();
            MainActivity.setTileAllFile(getActivity());
        } catch (Exception e) {

        }
    }

    /**
     * Orders ascending by dateTime; both objects need a date set, since compareTo dereferences
     * each of them.
     */
    public static class MyObject implements Comparable<MyObject> {
        private Date dateTime;

        public Date getDateTime() {
            return dateTime;
        }

        public void setDateTime(Date datetime) {
            this.dateTime = datetime;
        }

        @Override
        public int compareTo(MyObject o) {
            return getDateTime().compareTo(o.getDateTime());
        }
    }
}
