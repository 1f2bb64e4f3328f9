/*
 * Each test starts from Lists.prepare, copies the bundled sample PDF into storage under new names
 * and bookmarks those copies through PdfRepository. It waits with Lists.settle for the writes,
 * then opens MainActivity on the Bookmarks tab. Room delivers its live query off the main thread,
 * so row counts are polled with Lists.until before any row is tapped. Opened screens are read from
 * Robolectric's queue of started intents, one per open, in order.
 */
package com.pelveno.reader.editor.fill.sign.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelveno.reader.editor.fill.sign.Activitys.MainActivity;
import com.pelveno.reader.editor.fill.sign.Activitys.OfficeViewerActivity;
import com.pelveno.reader.editor.fill.sign.DataBase.PdfRepository;
import com.pelveno.reader.editor.fill.sign.Models.PdfEntityModel;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.AppConfig;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefRemote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * The Bookmarks tab: the bookmarked files (Room) and the sample, opening one, deleting the selected.
 */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTabTest {

    /**
     * The favourite flag is what puts the row on this tab. The write is not awaited here, so
     * callers settle before reading the list.
     */
    private static void bookmark(Application app, File file, String name) {
        PdfEntityModel model = new PdfEntityModel();
        model.setPath(file.getPath());
        model.setName(name);
        model.setFavorite(true);
        PdfRepository.getInstance(app).insertOrUpdate(model);
    }

    @Test
    public void bookmarksTabListsOpensAndDeletesBookmarks() throws Exception {
        Application app = Lists.prepare();
        File beta = Lists.pdf(Lists.storage(), "beta.pdf");
        File alpha = Lists.pdf(Lists.storage(), "alpha.pdf");
        // beta is stored before alpha, so the order checked below comes from the list's sorting,
        // not from insertion order.
        bookmark(app, beta, "beta");
        bookmark(app, alpha, "alpha");
        Lists.settle();
        MainActivity main = Lists.main();
        Lists.tap(main, R.id.bookMark);
        RecyclerView list = main.findViewById(R.id.rcv_list_pdf_favorite);

        // By name, then the bundled sample.
        assertTrue(Lists.until(() -> Lists.names(list).size() == 3));
        // There are three rows: the two bookmarks plus the sample, which was never written to the
        // database.
        assertEquals(List.of("alpha", "beta", "example_FillAndSign"), Lists.names(list));

        Lists.row(list, "beta").performClick();
        Lists.idle();
        Lists.assertViewerOpened("beta");
        // Opening from the tab also records the file's path as the only recent file.
        assertEquals(List.of(beta.getPath()), Lists.recents());

        // Ticking one row's checkbox enters selection mode, which shows the selection bar with its
        // delete button.
        Lists.row(list, "alpha").findViewById(R.id.checkbox).performClick();
        Lists.idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.selectedBar).getVisibility());
        Lists.tap(main, R.id.btnDelete);
        // Delete asks first; tapping OK on the newest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Lists.settle();

        // Deleting removes the file from storage, not just its bookmark, while the sample row
        // stays.
        assertFalse(alpha.exists());
        assertTrue(Lists.until(() -> Lists.names(list).equals(List.of("beta", "example_FillAndSign"))));
    }

    /** With interstitials every 3rd open, an open that is no ad's turn opens the file at once. */
    @Test
    public void bookmarkOpensAtOnceWhenNoAdIsDue() throws Exception {
        Application app = Lists.prepare();
        bookmark(app, Lists.pdf(Lists.storage(), "plan.pdf"), "plan");
        // The spreadsheet's bytes are not a real workbook; the test only checks which screen is
        // started for it.
        Files.writeString(new File(Lists.storage(), "sheet.xlsx").toPath(), "x");
        bookmark(app, new File(Lists.storage(), "sheet.xlsx"), "sheet");
        Lists.settle();
        SharePrefRemote.set_config(app, SharePrefRemote.step_show_intersitial_file, 3L);
        // The static open counter is set directly, so both opens start from a known value of 3.
        AppConfig.countShowInterFile = 3;
        MainActivity main = Lists.main();
        Lists.tap(main, R.id.bookMark);
        RecyclerView list = main.findViewById(R.id.rcv_list_pdf_favorite);
        assertTrue(Lists.until(() -> Lists.names(list).size() == 3));

        Lists.row(list, "plan").performClick();
        Lists.idle();
        Lists.assertViewerOpened("plan");
        Lists.row(list, "sheet").performClick();
        Lists.idle();
        // assertViewerOpened already took the PDF's intent off the queue, so the next one is the
        // spreadsheet's.
        Intent office = shadowOf(app).getNextStartedActivity();
        assertEquals(OfficeViewerActivity.class.getName(), office.getComponent().getClassName());
        // The two opens raised the counter from 3 to 5.
        assertEquals(5, AppConfig.countShowInterFile);
    }

    /** With a row selected, each file scrolled into view keeps a checkbox to select it by. */
    @Test
    public void eachFileScrolledToWhileSelectingShowsItsCheckbox() throws Exception {
        Application app = Lists.prepare();
        for (int i = 0; i < 8; i++) {
            bookmark(app, Lists.pdf(Lists.storage(), "file" + i + ".pdf"), "file" + i);
        }
        Lists.settle();
        MainActivity main = Lists.main();
        Lists.tap(main, R.id.bookMark);
        RecyclerView list = main.findViewById(R.id.rcv_list_pdf_favorite);
        // Eight bookmarks plus the sample make nine rows, more than the three-row window used
        // below can show at once.
        assertTrue(Lists.until(() -> Lists.names(list).size() == 9));
        Lists.row(list, "file7").findViewById(R.id.checkbox).performClick();
        Lists.idle();

        // The list is shrunk and scrolled a row at a time, so rows coming on screen reuse views
        // recycled from rows scrolled away. Every one of them must still show its checkbox.
        Lists.assertCheckboxOnEachFileScrolledTo(list);
    }
}
