/*
 * Robolectric tests for the Home screen's lists of documents found in storage. Files are created
 * with put before MainScreen.start, and then the five tabs, the search box and the sort dialog are
 * checked. Tab 1 is PDF, 2 Word, 3 Excel and 4 text. The pull helper sends a synthetic downward
 * drag to the refresh layout, and settle lets the results land before the lists are read.
 */
package com.pelveno.reader.editor.fill.sign.main;

import static com.pelveno.reader.editor.fill.sign.main.MainScreen.names;
import static com.pelveno.reader.editor.fill.sign.main.MainScreen.put;
import static com.pelveno.reader.editor.fill.sign.main.MainScreen.settle;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelveno.reader.editor.fill.sign.Activitys.MainActivity;
import com.pelveno.reader.editor.fill.sign.Fragments.FileAllFragment;
import com.pelveno.reader.editor.fill.sign.Fragments.FileExcelFragment;
import com.pelveno.reader.editor.fill.sign.Fragments.FilePDFFragment;
import com.pelveno.reader.editor.fill.sign.Fragments.FileTxtFragment;
import com.pelveno.reader.editor.fill.sign.Fragments.FileWordFragment;
import com.pelveno.reader.editor.fill.sign.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The Home screen's lists of the documents in the device's storage: tabs, search and sort. */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {
    /**
     * Finishes the main screen after every test, failed ones included.
     */
    @After
    public void tearDown() {
        MainScreen.finish();
    }

    @Test
    public void homeListsStorageDocumentsInFiveTabsWithSamplesAndRefreshes() throws Exception {
        put("Download/report.pdf");
        put("Documents/letter.docx");
        put("sheet.xlsx");
        put("notes.txt");
        // The image is not a document: it is left out of every list, so the count is 4, not 5.
        put("photo.jpg");
        MainActivity activity = MainScreen.start();

        TextView count = activity.findViewById(R.id.tv_count_all_file);
        assertEquals("4 files", count.getText().toString());
        assertEquals(new HashSet<>(Arrays.asList("report", "letter", "sheet", "notes", "Sample File.pdf",
                        "Sample File.xls", "Sample File.txt", "Sample File.doc")),
                new HashSet<>(names(FileAllFragment.allPdfAdapter)));
        MainScreen.tab(activity, 2);
        // Each type tab ends with the example_FillAndSign sample after its real files.
        assertEquals(Arrays.asList("letter", "example_FillAndSign"), names(FileWordFragment.allPdfAdapter));
        MainScreen.tab(activity, 3);
        assertEquals(Arrays.asList("sheet", "example_FillAndSign"), names(FileExcelFragment.allPdfAdapter));
        MainScreen.tab(activity, 4);
        assertEquals(Arrays.asList("notes", "example_FillAndSign"), names(FileTxtFragment.allPdfAdapter));

        // A new file shows after a pull on the list.
        put("scan.pdf").setLastModified(System.currentTimeMillis() + 60_000);
        // Setting scan.pdf's modified time a minute ahead makes it the newest file, so it heads
        // the PDF tab after the pull and the count rises from 4 to 5.
        MainScreen.tab(activity, 1);
        pull(activity.findViewById(R.id.swipeRefresh));
        assertEquals("5 files", count.getText().toString());
        assertEquals(Arrays.asList("scan", "report", "example_FillAndSign"), names(FilePDFFragment.allPdfAdapter));
    }

    @Test
    public void searchBoxKeepsMatchingNamesInAllTab() throws Exception {
        put("Download/Report-2024.pdf");
        put("letter.docx");
        put("old reports.txt");
        MainActivity activity = MainScreen.start();
        EditText search = activity.findViewById(R.id.edt_search);
        try {
            // The leading space and the capitals still match "Report-2024" and "old reports", so
            // the query is trimmed and compared without regard to case.
            search.setText(" REPORT");
            settle();
            assertEquals(new HashSet<>(Arrays.asList("Report-2024", "old reports")),
                    new HashSet<>(names(FileAllFragment.allPdfAdapter)));
        } finally {
            // The finally block clears the box even when the assertion fails, so the filter is not
            // left applied to the All list.
            search.setText("");
            settle();
        }
    }

    @Test
    public void sortDialogOrdersByNameDateModifiedAndOpenTime() throws Exception {
        // The modified times are b 3,000,000, c 2,000,000 and a 1,000,000 ms. The default order b,
        // c, a is therefore newest first by date.
        put("b.pdf").setLastModified(3_000_000L);
        put("a.txt").setLastModified(1_000_000L);
        put("c.docx").setLastModified(2_000_000L);
        MainActivity activity = MainScreen.start();

        assertEquals(Arrays.asList("b", "c", "a"), firstThree());
        sortBy(activity, R.id.rl_file_name);
        assertEquals(Arrays.asList("a", "b", "c"), firstThree());
        sortBy(activity, R.id.rl_create_time);
        // The create-time option gives the same b, c, a, so it also orders by modified date,
        // newest first.
        assertEquals(Arrays.asList("b", "c", "a"), firstThree());
        // Opening a file records when: the last opened comes first.
        MainScreen.click(MainScreen.row(FileAllFragment.rcvList, "a"));
        // The pause keeps the recorded open times of a and c apart.
        Thread.sleep(5);
        MainScreen.click(MainScreen.row(FileAllFragment.rcvList, "c"));
        sortBy(activity, R.id.rl_open_time);
        // c was opened last, then a. b was never opened, so it comes last.
        assertEquals(Arrays.asList("c", "a", "b"), firstThree());
    }

    /**
     * Only the first three rows are compared, because the sample entries follow the real files.
     */
    private static List<String> firstThree() {
        return names(FileAllFragment.allPdfAdapter).subList(0, 3);
    }

    /**
     * Opens the sort dialog from the sort icon and taps the option row given by its id.
     */
    private static void sortBy(MainActivity activity, int row) {
        MainScreen.click(activity.findViewById(R.id.img_sort));
        MainScreen.click(ShadowDialog.getLatestDialog().findViewById(row));
    }

    /**
     * Sends a touch down 10 px from the top at the horizontal centre, then 20 moves in 60 px steps
     * down to 1200, then an up. All events share one timestamp. The drag has to be long enough for
     * the refresh layout to count it as a pull.
     */
    private static void pull(View layout) {
        long time = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 60; y <= 1200; y += 60) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, 1200, 0));
        settle();
    }
}
