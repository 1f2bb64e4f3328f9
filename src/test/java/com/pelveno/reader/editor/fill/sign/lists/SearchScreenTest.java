/*
 * Robolectric tests for SearchActivity as opened from the main screen's search button. openSearch
 * makes AsyncTasks run inline, starts the main screen, taps search and builds the activity from
 * the started intent. type sets the query and idles the looper. The tests cover case-insensitive
 * partial name matching across PDF and text files, opening a result, the initial list of recent
 * files capped at ten, and the no-match panel.
 */
package com.pelveno.reader.editor.fill.sign.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelveno.reader.editor.fill.sign.Activitys.MainActivity;
import com.pelveno.reader.editor.fill.sign.Activitys.SearchActivity;
import com.pelveno.reader.editor.fill.sign.Fragments.HomeFragment;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;

/**
 * The search screen, from the main screen's search button, over the documents the app found in
 * storage.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {

    /**
     * The executor override comes before the main screen starts, so the storage scan that feeds
     * the search finishes inline.
     */
    private static SearchActivity openSearch(Application app) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity main = Lists.main();
        Lists.tap(main, R.id.search);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Lists.idle();
        return search;
    }

    private static void type(SearchActivity search, String text) {
        search.<EditText>findViewById(R.id.edt_search).setText(text);
        Lists.idle();
    }

    @Test
    public void searchFindsDocumentsByPartOfTheNameAndOpensOne() throws Exception {
        Application app = Lists.prepare();
        File report = Lists.pdf(new File(Lists.storage(), "Docs"), "Quarterly Report.pdf");
        Files.writeString(new File(Lists.storage(), "report notes.txt").toPath(), "notes");
        Lists.pdf(Lists.storage(), "invoice.pdf");
        SearchActivity search = openSearch(app);
        RecyclerView list = search.findViewById(R.id.rv_search);

        // An upper-case query matches "Quarterly Report" and "report notes" but not invoice. A set
        // is compared because the order of results is not asserted.
        type(search, "REPORT");
        assertEquals(Set.of("Quarterly Report", "report notes"), Set.copyOf(Lists.names(list)));

        Lists.row(list, "Quarterly Report").performClick();
        Lists.idle();
        Lists.assertViewerOpened("Quarterly Report");
        // Opening a result records it as recent, updates the Home recent count to "1 files" and
        // finishes the search screen.
        assertEquals(List.of(report.getPath()), Lists.recents());
        assertEquals("1 files", HomeFragment.tv_count_recent.getText().toString());
        assertTrue(search.isFinishing());
    }

    /** The screen opens on the ten newest recent files; a name that matches nothing shows the empty panel. */
    @Test
    public void searchStartsWithTenNewestRecentsAndShowsNoMatchPanel() throws Exception {
        Application app = Lists.prepare();
        // Eleven files are opened one after another. The pause gives each a later recorded time,
        // so their order is known.
        for (int i = 0; i < 11; i++) {
            SharePrefUtils.setFileRecent(Lists.pdf(Lists.storage(), "file" + i + ".pdf").getPath(), app);
            Thread.sleep(5);
        }
        SearchActivity search = openSearch(app);
        RecyclerView list = search.findViewById(R.id.rv_search);
        assertEquals("Recent", search.<TextView>findViewById(R.id.tv_recent).getText().toString());
        // file0, the oldest of the eleven, is the one left out: only the ten most recently opened
        // files are shown.
        assertEquals(List.of("file10", "file9", "file8", "file7", "file6", "file5", "file4", "file3", "file2", "file1"),
                Lists.names(list));

        type(search, "zzz");
        // The no-match panel replaces the list instead of showing an empty list beside it.
        assertEquals(View.VISIBLE, search.findViewById(R.id.fl_no_file).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }
}
