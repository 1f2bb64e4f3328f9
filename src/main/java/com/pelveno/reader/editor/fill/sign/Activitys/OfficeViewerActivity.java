/*
 * Reads the file named in the intent on a single background thread, turns it into one string and
 * hands that string to the main thread, where it is wrapped in a selectable TextView inside scroll
 * views. The kind of file is chosen by its extension alone: isSheet sends it to readSheets, and
 * otherwise readText picks a Word extractor or falls back to raw UTF-8. A password-protected
 * Office file, or any other exception during the read, ends in a toast and an empty frame.
 * onDestroy stops the reader thread, and a result that arrives after the screen has started to
 * close is dropped.
 */
package com.pelveno.reader.editor.fill.sign.Activitys;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.ads.control.admob.AppOpenManager;
import com.pelveno.reader.editor.fill.sign.BaseActivity;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;
import com.pelveno.reader.editor.fill.sign.Utils.SystemUtil;
import com.pelveno.reader.editor.fill.sign.databinding.ActivityOfficeViewerBinding;

import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows a Word (.doc, .docx), Excel (.xls, .xlsx) or text file named by the Constants.URL extra:
 * its text, or each sheet as a plain table. The file is read off the main thread. "CLEAR_ACTIVITY"
 * (opened from another app) makes back go to MainActivity in a fresh task.
 */
public class OfficeViewerActivity extends BaseActivity {
    private ActivityOfficeViewerBinding binding;
    /**
     * Absolute file path from the Constants.URL extra. It is null when the intent has no extras or
     * lacks that key, and then nothing is read.
     */
    private String path;
    /**
     * Read only in onBackPressed. It stays false unless the intent sets the extra.
     */
    private boolean CLEAR_ACTIVITY = false;
    /**
     * A single worker thread, so at most one read runs at a time. It is shut down in onDestroy.
     */
    private final ExecutorService reader = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUtil.setLocale(this);
        binding = ActivityOfficeViewerBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        if (getIntent().getExtras() != null) {
            path = getIntent().getExtras().getString(Constants.URL);
            CLEAR_ACTIVITY = getIntent().getExtras().getBoolean("CLEAR_ACTIVITY", false);
        }
        // This screen loads no banner.
        binding.rlBanner.setVisibility(View.GONE);
        // The back button goes through onBackPressed, so the CLEAR_ACTIVITY rule applies to it as
        // well as to the system back.
        binding.btnBack.setOnClickListener(v -> onBackPressed());
        binding.showMenuSetting.setOnClickListener(this::showPopupMenuSetting);
        // Both listeners are set before this check, so with no path the menu and back still work,
        // and the frame stays empty behind the toast.
        if (path == null) {
            Toast.makeText(this, getString(R.string.file_open_error), Toast.LENGTH_SHORT).show();
            return;
        }
        File file = new File(path);
        binding.tvWork.setText(file.getName());
        // Parsing runs on the reader thread. Only showContent touches views, and it runs after
        // being posted back to the UI thread.
        reader.execute(() -> {
            try {
                // Computed once and captured by the UI lambda, so the same choice decides both the
                // parser and the monospace, two-way scrolling layout.
                boolean isSheet = isSheet(file);
                String content = isSheet ? readSheets(file) : readText(file);
                runOnUiThread(() -> {
                    // The activity may have closed while the file was being read. Adding views to
                    // it then is skipped.
                    if (!isFinishing() && !isDestroyed()) {
                        showContent(content, isSheet);
                    }
                });
            } catch (EncryptedDocumentException e) {
                showError(R.string.not_support_password);
            } catch (Exception e) {
                e.printStackTrace();
                showError(R.string.file_open_error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // shutdownNow interrupts a read still in progress. Any UI task it already posted is still
        // stopped by the isFinishing/isDestroyed check.
        reader.shutdownNow();
        super.onDestroy();
    }

    /**
     * Safe to call from the reader thread, because the toast is posted to the UI thread.
     */
    private void showError(int message) {
        runOnUiThread(() -> Toast.makeText(this, getString(message), Toast.LENGTH_SHORT).show());
    }

    /**
     * Puts the content in appFrame: a scrolling TextView; sheets are in monospace and also scroll
     * sideways so their columns stay lined up.
     */
    private void showContent(String content, boolean isSheet) {
        TextView textView = new TextView(this);
        textView.setText(content);
        textView.setTextIsSelectable(true);
        // 12 dp converted to pixels. For example, at density 2.0 the padding is 24 px on each
        // side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        ScrollView scrollView = new ScrollView(this);
        if (isSheet) {
            textView.setTypeface(Typeface.MONOSPACE);
            HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
            horizontalScrollView.addView(textView);
            scrollView.addView(horizontalScrollView);
        } else {
            scrollView.addView(textView);
        }
        // Clearing first means a second call replaces the content instead of stacking another
        // scroll view.
        binding.appFrame.removeAllViews();
        binding.appFrame.addView(scrollView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static boolean isSheet(File file) {
        // Lowercasing with Locale.ROOT makes "DATA.XLSX" match under any device locale, including
        // ones with special case rules.
        String name = file.getName().toLowerCase(Locale.ROOT);
        return name.endsWith(".xls") || name.endsWith(".xlsx");
    }

    /**
     * The text of a .docx or .doc document; any other file is read as UTF-8 text.
     */
    private static String readText(File file) throws Exception {
        String name = file.getName().toLowerCase(Locale.ROOT);
        if (name.endsWith(".docx")) {
            try (InputStream in = new FileInputStream(file);
                 XWPFDocument document = new XWPFDocument(in);
                 XWPFWordExtractor extractor = new XWPFWordExtractor(document)) {
                return extractor.getText();
            }
        } else if (name.endsWith(".doc")) {
            try (InputStream in = new FileInputStream(file);
                 HWPFDocument document = new HWPFDocument(in);
                 WordExtractor extractor = new WordExtractor(document)) {
                return extractor.getText();
            }
        }
        // The whole file is loaded into memory and decoded as UTF-8. Byte sequences that are not
        // valid UTF-8 turn into replacement characters instead of failing.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Each sheet as its name followed by its rows, one line per row, cells padded to their
     * column's width and separated by " | ". Cells show their displayed value (a formula its
     * computed value where POI can compute it).
     */
    private static String readSheets(File file) throws Exception {
        StringBuilder out = new StringBuilder();
        // Opens the file with a null password in read-only mode. try-with-resources closes the
        // workbook even when a sheet throws.
        try (Workbook workbook = WorkbookFactory.create(file, null, true)) {
            DataFormatter formatter = new DataFormatter();
            // The evaluator belongs to this workbook, so cellText can compute formulas that refer
            // to other cells in it.
            FormulaEvaluator evaluator = workbook.getCreationHelper().createFormulaEvaluator();
            for (int s = 0; s < workbook.getNumberOfSheets(); s++) {
                Sheet sheet = workbook.getSheetAt(s);
                List<List<String>> rows = new ArrayList<>();
                List<Integer> widths = new ArrayList<>();
                // POI iterates only rows that exist in the file, so row numbers can jump, which is
                // what the loop below fills in.
                for (Row row : sheet) {
                    // Missing rows in between stay as empty lines.
                    while (rows.size() < row.getRowNum()) {
                        rows.add(new ArrayList<>());
                    }
                    List<String> cells = new ArrayList<>();
                    // getLastCellNum is one past the last cell index, or -1 for a row with no
                    // cells, which is clamped to 0. Cells in A and C give 3, so B is read as null
                    // and becomes "".
                    for (int c = 0; c < Math.max(row.getLastCellNum(), 0); c++) {
                        String text = cellText(row.getCell(c), formatter, evaluator);
                        cells.add(text);
                        // widths grows only when a longer row appears. Each entry holds the
                        // longest text seen so far in that column across all rows of the sheet.
                        if (widths.size() <= c) {
                            widths.add(0);
                        }
                        widths.set(c, Math.max(widths.get(c), text.length()));
                    }
                    rows.add(cells);
                }
                // Puts a blank line between sheets, but not before the first.
                if (s > 0) {
                    out.append('\n');
                }
                out.append(sheet.getSheetName()).append('\n');
                for (List<String> cells : rows) {
                    StringBuilder line = new StringBuilder();
                    for (int c = 0; c < cells.size(); c++) {
                        if (c > 0) {
                            line.append(" | ");
                        }
                        line.append(cells.get(c));
                        // Example: with a column width of 5, the cell "ab" gets 3 spaces, so the
                        // following " | " lines up under the ones in other rows.
                        for (int pad = cells.get(c).length(); pad < widths.get(c); pad++) {
                            line.append(' ');
                        }
                    }
                    // Strips the padding after the last cell, so an all-empty row prints as an
                    // empty line. This also removes any trailing whitespace that was in the last
                    // cell's own text.
                    out.append(line.toString().replaceAll("\\s+$", "")).append('\n');
                }
            }
        }
        return out.toString();
    }

    private static String cellText(Cell cell, DataFormatter formatter, FormulaEvaluator evaluator) {
        if (cell == null) {
            return "";
        }
        try {
            // Passing the evaluator makes a formula cell show its computed value, formatted the
            // way the cell's number format displays it.
            return formatter.formatCellValue(cell, evaluator);
        } catch (RuntimeException e) {
            // A formula POI cannot compute shows as written.
            return formatter.formatCellValue(cell);
        }
    }

    /**
     * Each menu item returns true, meaning the click is consumed, including ids not handled by the
     * switch.
     */
    public void showPopupMenuSetting(View v) {
        PopupMenu popupMenu = new PopupMenu(this, v);
        popupMenu.getMenuInflater().inflate(R.menu.menu_setting, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.menuShareApp:
                    shareApp();
                    break;
                case R.id.menuHelpGuide:
                    startActivity(new Intent(OfficeViewerActivity.this, GuideHelpActivity.class));
                    break;
                case R.id.menuLanguage:
                    // SelectLanguageActivity reopens this file under Constants.URL after the
                    // language change.
                    Intent intentLanguage = new Intent(OfficeViewerActivity.this, SelectLanguageActivity.class);
                    intentLanguage.putExtra("START_BY_OFFICE", true);
                    // path is null here if the screen opened without a file.
                    intentLanguage.putExtra("DOCUMENT_UUID_VALUE", path);
                    startActivity(intentLanguage);
                    break;
                case R.id.menuPolicy:
                    // This call is made before the browser opens, in the same way shareApp makes
                    // it before the share chooser.
                    AppOpenManager.getInstance().disableAppResumeWithActivity(OfficeViewerActivity.class);
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.linkPolicy)));
                    break;
            }
            return true;
        });
        popupMenu.show();
    }

    /**
     * Any exception while building or starting the chooser is printed, and then nothing is shown.
     */
    private void shareApp() {
        try {
            AppOpenManager.getInstance().disableAppResumeWithActivity(OfficeViewerActivity.class);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            String shareMessage = getString(R.string.app_name) + "\n\n"
                    + "Let me recommend you this application\n\n"
                    + "https://play.google.com/store/apps/details?id=com.pelveno.reader.editor.fill.sign\n\n";
            share.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(share, "choose one"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the shared Constants.isBackViewFile flag first, then finishes this task's
        // activities of the same affinity before starting MainActivity.
        if (CLEAR_ACTIVITY) {
            Constants.isBackViewFile = true;
            finishAffinity();
            startActivity(new Intent(this, MainActivity.class));
        } else {
            finish();
        }
    }
}
