/*
 * Shows a searchable list of documents and opens the chosen one in a PDF or office viewer. It
 * starts with up to ten recently opened files and filters file names as the user types. The static
 * pdfEntityModels is the one list the SearchAdapter renders; each method rewrites it in place and
 * then calls notifyDataSetChanged. Typing schedules searchFiles after a short delay. A tap goes
 * through clickItem, which may first show an interstitial, and then startActivityAndLogEvent
 * records the file as recent and closes this screen.
 */
package com.pelveno.reader.editor.fill.sign.Activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ads.control.funtion.AdCallback;
import com.pelveno.reader.editor.fill.sign.Adapters.SearchAdapter;
import com.pelveno.reader.editor.fill.sign.BaseActivity;
import com.pelveno.reader.editor.fill.sign.DataStorage.DocStore;
import com.pelveno.reader.editor.fill.sign.Document.FASDocumentViewer;
import com.pelveno.reader.editor.fill.sign.Fragments.HomeFragment;
import com.pelveno.reader.editor.fill.sign.Interface.IClickItemPDFHistory;
import com.pelveno.reader.editor.fill.sign.Models.FileTimeModel;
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
import com.pelveno.reader.editor.fill.sign.databinding.ActivitySearchBinding;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class SearchActivity extends BaseActivity implements IClickItemPDFHistory {
    public ActivitySearchBinding binding;
    public SearchAdapter searchAdapter;
    private HashMap<Integer, PdfEntityModel> filesHashMap;
    /**
     * Static and handed to SearchAdapter, so its contents outlive a single instance of this
     * screen; it holds whatever the list currently shows.
     */
    private static ArrayList<PdfEntityModel> pdfEntityModels = new ArrayList<>();
    /**
     * Holds every recent file built from preferences; only its first ten entries are copied into
     * pdfEntityModels.
     */
    private static ArrayList<PdfEntityModel> listRecentWith10Elements = new ArrayList<>();
    private Handler handler;
    /**
     * Delay in milliseconds between a keystroke and the search it schedules.
     */
    private static final int SEARCH_DELAY_MS = 200;
    /**
     * Set when opening a PDF throws, so the finally block shows the not_support_empty toast once
     * and then resets it.
     */
    boolean check = false;

    /**
     * Filters the full file list by name, ignoring case, into pdfEntityModels. It then switches
     * between the list and the empty-file view. An empty query matches every name.
     */
    public void searchFiles(String query) {
        ArrayList<PdfEntityModel> pdfEntityModelList = new ArrayList<>();
        ArrayList<PdfEntityModel> listAll = new ArrayList<>();
        // With no known files, the bundled example files become the search source;
        // importExampleFile fills pdfEntityModels, which is copied here before being overwritten
        // below.
        if (Constants.listFileAll.isEmpty()) {
            importExampleFile();
            listAll.clear();
            listAll.addAll(pdfEntityModels);
        } else {
            listAll.clear();
            listAll.addAll(Constants.listFileAll);
        }

        for (PdfEntityModel packageInfo : listAll) {
            // Both sides are upper-cased and the query is trimmed, so " rep " matches a file named
            // "Report_2".
            if (packageInfo.getName().toUpperCase().contains(query.trim().toUpperCase())) {
                pdfEntityModelList.add(packageInfo);
            }
        }
        pdfEntityModels.clear();
        pdfEntityModels.addAll(pdfEntityModelList);
        searchAdapter.notifyDataSetChanged();
        // No match hides the header and the list and shows the empty-file view instead.
        if (pdfEntityModelList.size() == 0) {
            binding.tvRecent.setVisibility(View.GONE);
            binding.flNoFile.setVisibility(View.VISIBLE);
            binding.rvSearch.setVisibility(View.GONE);
        } else {
            // The "recentList" preference decides what an empty query shows. When it is set, the
            // header reads recent and the list is rebuilt from the recent files. Otherwise the
            // header is hidden and the full list is put back.
            if (SharePrefUtils.getBoolean("recentList", false)) {
                binding.tvRecent.setVisibility(View.VISIBLE);
                // Header text is the match count followed by the result string, for example "3 "
                // plus that string for three matches.
                binding.tvRecent.setText(pdfEntityModels.size() + " " + getString(R.string.result));
                binding.flNoFile.setVisibility(View.GONE);
                binding.rvSearch.setVisibility(View.VISIBLE);
                if (query.trim().isEmpty()) {
                    binding.tvRecent.setText(getString(R.string.recent));
                    initListRecentWith10Elements();
                }
            } else {
                binding.tvRecent.setVisibility(View.VISIBLE);
                binding.tvRecent.setText(pdfEntityModels.size() + " " + getString(R.string.result));
                binding.flNoFile.setVisibility(View.GONE);
                binding.rvSearch.setVisibility(View.VISIBLE);
                if (query.trim().isEmpty()) {
                    binding.tvRecent.setVisibility(View.GONE);
                    pdfEntityModels.clear();
                    pdfEntityModels.addAll(listAll);

                }
            }
        }
    }


    /**
     * Fills pdfEntityModels with four entries, all named example_FillAndSign, one for each bundled
     * asset: PDF, xlsx, txt and docx. Any exception while getting the assets is swallowed, which
     * leaves the list cleared or only partly filled.
     */
    private void importExampleFile() {
        try {
            Log.d("zzzzz", "importExampleFile");
            pdfEntityModels.clear();
            File file = FilesUtils.getFileFromAsset(getApplicationContext(), "example_FillAndSign.pdf");
            File fileExcel = FilesUtils.getFileFromAsset(getApplicationContext(), "example_FillAndSign.xlsx");
            File fileTxt = FilesUtils.getFileFromAsset(getApplicationContext(), "example_FillAndSign.txt");
            File fileDocx = FilesUtils.getFileFromAsset(getApplicationContext(), "example_FillAndSign.docx");
            PdfEntityModel pdfEntityModel = new PdfEntityModel();
            pdfEntityModel.setPath(file.getPath());
            pdfEntityModel.setName("example_FillAndSign");
            pdfEntityModels.add(pdfEntityModel);
            PdfEntityModel pdfEntityModel1 = new PdfEntityModel();
            pdfEntityModel1.setPath(fileExcel.getPath());
            pdfEntityModel1.setName("example_FillAndSign");
            pdfEntityModels.add(pdfEntityModel1);
            PdfEntityModel pdfEntityModel2 = new PdfEntityModel();
            pdfEntityModel2.setPath(fileTxt.getPath());
            pdfEntityModel2.setName("example_FillAndSign");
            pdfEntityModels.add(pdfEntityModel2);
            PdfEntityModel pdfEntityModel3 = new PdfEntityModel();
            pdfEntityModel3.setPath(fileDocx.getPath());
            pdfEntityModel3.setName("example_FillAndSign");
            pdfEntityModels.add(pdfEntityModel3);

            Log.d("zzzzz", "listSize()" + pdfEntityModels.size());
            searchAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        LogEvent.log(this, "search_scr");
        // The adapter receives the shared static list itself, so later in-place edits of
        // pdfEntityModels are what it displays.
        binding.rvSearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        searchAdapter = new SearchAdapter(this, pdfEntityModels, this, this);
        binding.rvSearch.setAdapter(searchAdapter);

        // Order matters here: the recent list is loaded first, and addList only falls back to all
        // files or the examples when that list came back empty.
        initListRecentWith10Elements();
        addList();

        binding.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke replaces the handler and posts a new delayed search that uses the
                // text as it was at that moment.
                if (handler != null) {
                    handler.removeMessages(0);
                }
                handler = new Handler();
                handler.postDelayed(() -> searchFiles(charSequence.toString()), SEARCH_DELAY_MS);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard before the screen closes.
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                LogEvent.log(SearchActivity.this, "search_scr_back_click");
                finish();
            }
        });
        binding.ivClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the field fires onTextChanged, which schedules a search with an empty
                // query.
                binding.edtSearch.setText("");

            }
        });

    }

    /**
     * Rebuilds pdfEntityModels from the recent-file list stored in preferences, keeping the stored
     * order and capping it at ten entries.
     */
    private void initListRecentWith10Elements() {
        pdfEntityModels.clear();
        listRecentWith10Elements.clear();
        ArrayList<FileTimeModel> recentFileModels = SharePrefUtils.getAllFileRecent(this);
        for (int i = 0; i < recentFileModels.size(); i++) {
            File fileTime = recentFileModels.get(i).getFile();
            PdfEntityModel pdfEntityModel = new PdfEntityModel();
            pdfEntityModel.setPath(fileTime.getPath());
            // The display name is the part of the path after the last slash, with its extension
            // cut off.
            String name = pdfEntityModel.getPath().substring(pdfEntityModel.getPath().lastIndexOf("/") + 1);
            // Five characters are removed for .xlsx and .docx files and four for any other, so
            // "plan.docx" gives "plan" and "notes.pdf" gives "notes".
            if (fileTime.getName().endsWith(".xlsx") || fileTime.getName().endsWith(".docx")) {
                pdfEntityModel.setName(name.substring(0, name.length() - 5));
            } else {
                pdfEntityModel.setName(name.substring(0, name.length() - 4));
            }
            pdfEntityModel.setSize(fileTime.length());
            pdfEntityModel.setDate(fileTime.lastModified());
            listRecentWith10Elements.add(pdfEntityModel);
        }
        Log.d("zzzzz", "listRecentWith10ElementsSize: " + listRecentWith10Elements.size());
        Log.d("zzzzz", "pdfEntityModels: " + pdfEntityModels.size());
        if (!(listRecentWith10Elements.size() == 0)) {
            // Math.min caps the copy at ten, so fifteen recent files show as ten.
            for (int i = 0, size = Math.min(listRecentWith10Elements.size(), 10); i < size; i++) {
                pdfEntityModels.add(listRecentWith10Elements.get(i));
            }
        }
    }

    /**
     * Chooses what shows when the screen opens or returns. If the recent list has entries, it
     * shows them under a recent header. Otherwise it shows all known files, or the example files
     * when there are none. Exceptions are swallowed.
     */
    private void addList() {
        try {
            if (pdfEntityModels.size() == 0) {
                binding.tvRecent.setVisibility(View.GONE);
                if (Constants.listFileAll.isEmpty()) {
                    importExampleFile();
                    Log.d("zzzzz", "pdfEntityModels.size(): " + pdfEntityModels.size());
                } else {
                    pdfEntityModels.addAll(Constants.listFileAll);
                }
            } else {
                binding.tvRecent.setVisibility(View.VISIBLE);
                binding.tvRecent.setText(getString(R.string.recent));
            }
            searchAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }

    }

    /**
     * Opens the tapped file. A PDF is checked and imported into DocStore under a new random UUID
     * for FASDocumentViewer. Any other type is passed by path to OfficeViewerActivity.
     */
    @Override
    public void clickItem(PdfEntityModel pdfEntityModel, int pos) {
        // Clearing the search text also schedules an empty-query search through the TextWatcher.
        binding.edtSearch.setText("");
        Bundle bundle = new Bundle();
        if (pdfEntityModel.getPath().endsWith(".pdf")) {
            String DOCUMENT_UUID = UUID.randomUUID().toString();
            DocStore docStore = DocStore.getInstance(this);
            try {
                // Opening a stream makes a missing or unreadable file throw into the catch, which
                // leads to the not_support_empty toast; the reader is then closed at once.
                DataInputStream dataInput = new DataInputStream(new FileInputStream(pdfEntityModel.getFile()));
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(dataInput, "UTF-8"));
                bufferedReader.close();

                int count = 0;
                // PdfRenderer reads the page count. A password-protected file throws
                // SecurityException, shows a toast and leaves count at 0, so the file is not
                // opened.
                ParcelFileDescriptor pfd = ParcelFileDescriptor.open(pdfEntityModel.getFile(), ParcelFileDescriptor.MODE_READ_ONLY);
                if (pfd != null) {
                    try {
                        PdfRenderer renderer = new PdfRenderer(pfd);
                        count = renderer.getPageCount();
                        renderer.close();
                    } catch (SecurityException securityException) {
                        try {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.not_support_password), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.not_support_password), Toast.LENGTH_SHORT).show();
                        }
                    } finally {
                        // The descriptor is closed whether or not rendering succeeded.
                        pfd.close();
                    }
                }
                // Only a PDF with at least one page is imported; a fresh stream is opened because
                // the earlier one was already closed.
                if (count > 0) {
                    DataInputStream dataInputStream = new DataInputStream(new FileInputStream(pdfEntityModel.getFile()));
                    docStore.createDocument(DOCUMENT_UUID, pdfEntityModel.getName(), dataInputStream);
                    Intent intent = new Intent(this, FASDocumentViewer.class);
                    intent.putExtra(FASDocumentViewer.DOCUMENT_UUID, DOCUMENT_UUID);
                    intent.putExtra(Constants.KEY_SCREEN, Constants.KEY_SCREEN_MAIN);
                    bundle.putString("type_file", "pdf");
                    bundle.putString("source", this.getClass().getSimpleName());
                    Log.e("SHOW_ADS_COUNT", "clickItem: " + AppConfig.contOpenFile);
                    long countClick = SharePrefRemote.get_config_Long(SearchActivity.this, "step_show_intersitial_file");
                    // A step of zero from remote config turns the interstitial off. Otherwise it
                    // shows on the open where the counter is 2 and then every step opens after
                    // that; with step 3 that is at counts 2, 5, 8 and so on. The counter rises on
                    // every open either way.
                    if (countClick != 0) {
                        if (AppConfig.countShowInterFile == 2 || ((AppConfig.countShowInterFile - 2) % countClick == 0 && AppConfig.countShowInterFile > 2)) {
                            AdsUtils.showInterFile(SearchActivity.this, PDFApplication.getInstance().getStorageCommon().getFileAds(), new AdCallback() {
                                @Override
                                public void onNextAction() {
                                    super.onNextAction();
                                    AppConfig.countShowInterFile++;
                                    startActivityAndLogEvent(intent, bundle, pdfEntityModel.getPath());
                                    // Starts loading the next interstitial now that this one has
                                    // been used.
                                    initAds();
                                }
                            });

                        } else {
                            AppConfig.countShowInterFile++;
                            startActivityAndLogEvent(intent, bundle, pdfEntityModel.getPath());

                        }
                    } else {
                        AppConfig.countShowInterFile++;
                        startActivityAndLogEvent(intent, bundle, pdfEntityModel.getPath());

                    }


                }
            } catch (Exception exception) {
                check = true;

            } finally {
                if (check) {
                    try {
                        Toast.makeText(this, getResources().getString(R.string.not_support_empty), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.not_support_empty), Toast.LENGTH_SHORT).show();
                    }
                    check = false;
                }
            }
        } else {
            Intent intent = new Intent(this, OfficeViewerActivity.class);
            intent.putExtra(Constants.URL, pdfEntityModel.getPath());
            bundle.putString("type_file", FilesUtils.getFileExtension(pdfEntityModel.getPath()));
            bundle.putString("source", this.getClass().getSimpleName());
            Log.e("SHOW_ADS_COUNT", "clickItem: " + AppConfig.contOpenFile);
            long countClick = SharePrefRemote.get_config_Long(SearchActivity.this, "step_show_intersitial_file");
            if (countClick != 0) {
                if (AppConfig.countShowInterFile == 2 || ((AppConfig.countShowInterFile - 2) % countClick == 0 && AppConfig.countShowInterFile > 2)) {
                    AdsUtils.showInterFile(SearchActivity.this, PDFApplication.getInstance().getStorageCommon().getFileAds(), new AdCallback() {
                        @Override
                        public void onNextAction() {
                            super.onNextAction();
                            AppConfig.countShowInterFile++;
                            startActivityAndLogEvent(intent, bundle, pdfEntityModel.getPath());
                            // The stored ad is cleared after use, before a new one is loaded.
                            PDFApplication.getInstance().getStorageCommon().setFileAds(null);
                            initAds();
                        }
                    });

                } else {
                    AppConfig.countShowInterFile++;
                    startActivityAndLogEvent(intent, bundle, pdfEntityModel.getPath());

                }
            } else {
                AppConfig.countShowInterFile++;
                startActivityAndLogEvent(intent, bundle, pdfEntityModel.getPath());

            }

        }
    }

    /**
     * The last step of every successful open. It records the path as recent and updates the
     * recent-file count on HomeFragment's static text view. Then it logs the open with a success
     * status, starts the viewer and closes this screen.
     */
    private void startActivityAndLogEvent(Intent intent, Bundle bundle, String pdfPath) {
        SharePrefUtils.setFileRecent(pdfPath, this);
        // The count is read back after setFileRecent, so it includes the file just opened.
        HomeFragment.tv_count_recent.setText(SharePrefUtils.getAllFileRecent(this).size() + " " + getString(R.string.Files));
        bundle.putString("status", "success");
        LogEvent.log(this, "search_scr_open_file", bundle);
        startActivity(intent);
        finish();

    }

    private void initAds() {
        AdsConfig.loadInterFile(this);
    }

    /**
     * Returning to this screen rebuilds the list so it matches the recent files currently in
     * preferences.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initListRecentWith10Elements();
        addList();
        searchAdapter.notifyDataSetChanged();
    }
}
