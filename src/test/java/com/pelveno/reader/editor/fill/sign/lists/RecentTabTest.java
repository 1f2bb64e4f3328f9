/*
 * Robolectric tests for the main screen's Recent tab. Each test calls Lists.prepare, creates files
 * under Lists.storage, records them with SharePrefUtils.setFileRecent and only then starts
 * MainActivity and taps the history button, so the list is built from that recorded state. The
 * tests read the RecyclerView's row names, click rows to check which viewer starts, and delete a
 * checked row through the confirm dialog. They also pull to refresh and scroll with a selection
 * active.
 */
package com.pelveno.reader.editor.fill.sign.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelveno.reader.editor.fill.sign.Activitys.MainActivity;
import com.pelveno.reader.editor.fill.sign.Activitys.OfficeViewerActivity;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;
import com.pelveno.reader.editor.fill.sign.Utils.FilesUtils;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * The Recent tab: the files opened, newest first, then the sample; opening one, deleting the
 * selected.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentTabTest {

    /**
     * Three files are recorded as opened in the order older, notes, newer, and the list must show
     * them reversed with the sample last. A plain .txt row is listed beside the PDFs. A PDF in the
     * Docs subfolder is listed as well.
     */
    @Test
    public void recentTabListsOpenedFilesNewestFirstOpensAndDeletes() throws Exception {
        Application app = Lists.prepare();
        File older = Lists.pdf(Lists.storage(), "older.pdf");
        File notes = new File(Lists.storage(), "notes.txt");
        Files.writeString(notes.toPath(), "notes");
        File newer = Lists.pdf(new File(Lists.storage(), "Docs"), "newer.pdf");
        for (File opened : new File[]{older, notes, newer}) {
            SharePrefUtils.setFileRecent(opened.getPath(), app);
            // The short pause gives each recorded open a later time than the one before, so the
            // newest-first order asserted below cannot tie.
            Thread.sleep(5);
        }
        MainActivity main = Lists.main();
        Lists.tap(main, R.id.history);
        RecyclerView list = main.findViewById(R.id.rcv_list_pdf_recent);

        // Rows are named without their extension, and the bundled sample follows the real files
        // although it was never recorded.
        assertEquals(List.of("newer", "notes", "older", "example_FillAndSign"), Lists.names(list));

        Lists.row(list, "older").performClick();
        Lists.idle();
        Lists.assertViewerOpened("older");
        // A .txt row does not open the PDF viewer: it starts OfficeViewerActivity and passes the
        // file's own path under Constants.URL.
        Lists.row(list, "notes").performClick();
        Lists.idle();
        Intent office = shadowOf(app).getNextStartedActivity();
        assertEquals(OfficeViewerActivity.class.getName(), office.getComponent().getClassName());
        assertEquals(notes.getPath(), office.getStringExtra(Constants.URL));

        // Ticking the row's checkbox selects it for the delete button; the dialog's OK confirms
        // the delete.
        Lists.row(list, "notes").findViewById(R.id.checkbox).performClick();
        Lists.idle();
        Lists.tap(main, R.id.btnDelete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Lists.idle();

        assertFalse(notes.exists());
        // The sample row survives the delete. Lists.recents holds only the two remaining real
        // paths, newer first.
        assertEquals(List.of("newer", "older", "example_FillAndSign"), Lists.names(list));
        assertEquals(List.of(newer.getPath(), older.getPath()), Lists.recents());
    }

    /** A pull shows the files opened since, office files too named without their extension. */
    @Test
    public void pullShowsFilesOpenedSinceNamedWithoutExtension() throws Exception {
        Application app = Lists.prepare();
        File plan = Lists.pdf(Lists.storage(), "plan.pdf");
        SharePrefUtils.setFileRecent(plan.getPath(), app);
        MainActivity main = Lists.main();
        Lists.tap(main, R.id.history);
        RecyclerView list = main.findViewById(R.id.rcv_list_pdf_recent);
        assertEquals(List.of("plan", "example_FillAndSign"), Lists.names(list));

        // The letter is created and recorded after the list was first shown, so only the pull can
        // bring it in; it comes first because it was opened last.
        File letter = new File(Lists.storage(), "letter.docx");
        Files.writeString(letter.toPath(), "x");
        Thread.sleep(5);
        SharePrefUtils.setFileRecent(letter.getPath(), app);
        Lists.pull((SwipeRefreshLayout) list.getParent());
        assertEquals(List.of("letter", "plan", "example_FillAndSign"), Lists.names(list));
    }

    /** The sample, when it is the only file opened, is listed once, after a pull too. */
    @Test
    public void theSampleOpenedAloneIsListedOnce() throws Exception {
        Application app = Lists.prepare();
        // The sample itself, taken from the app's assets, is recorded as the only recent file. It
        // must appear once, not once as a recent file and again as the appended sample, both on
        // first load and after a refresh.
        SharePrefUtils.setFileRecent(FilesUtils.getFileFromAsset(app, "example_FillAndSign.pdf").getPath(), app);
        MainActivity main = Lists.main();
        Lists.tap(main, R.id.history);
        RecyclerView list = main.findViewById(R.id.rcv_list_pdf_recent);
        assertEquals(List.of("example_FillAndSign"), Lists.names(list));
        Lists.pull((SwipeRefreshLayout) list.getParent());
        assertEquals(List.of("example_FillAndSign"), Lists.names(list));
    }

    /** With a row selected, each file scrolled into view keeps a checkbox to select it by. */
    @Test
    public void eachFileScrolledToWhileSelectingShowsItsCheckbox() throws Exception {
        Application app = Lists.prepare();
        // Eight recent PDFs make a list longer than the first screen can show, so rows are
        // recycled while scrolling.
        for (int i = 0; i < 8; i++) {
            SharePrefUtils.setFileRecent(Lists.pdf(Lists.storage(), "file" + i + ".pdf").getPath(), app);
            Thread.sleep(5);
        }
        MainActivity main = Lists.main();
        Lists.tap(main, R.id.history);
        RecyclerView list = main.findViewById(R.id.rcv_list_pdf_recent);
        // file0 was opened first, so it sits at the bottom of the real files; ticking it puts the
        // list into selection mode before the scroll check.
        Lists.row(list, "file0").findViewById(R.id.checkbox).performClick();
        Lists.idle();

        Lists.assertCheckboxOnEachFileScrolledTo(list);
    }
}
