/*
 * Robolectric tests for the overflow menu on file rows in the Recent, Bookmarks, Browse, All files
 * and Search lists. The rename helper fills and confirms whatever rename dialog is showing.
 * savedAndBookmarked and assertMoved check that a renamed file keeps its bookmark row and its
 * history row in PdfRepository, and that the new path replaces the old one among the recent paths.
 * Bookmark-list checks go through Lists.until with a condition lambda rather than being read once.
 */
package com.pelveno.reader.editor.fill.sign.lists;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelveno.reader.editor.fill.sign.Activitys.MainActivity;
import com.pelveno.reader.editor.fill.sign.Activitys.SearchActivity;
import com.pelveno.reader.editor.fill.sign.DataBase.PdfRepository;
import com.pelveno.reader.editor.fill.sign.Fragments.FileAllFragment;
import com.pelveno.reader.editor.fill.sign.Models.PdfEntityModel;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * The ⋮ menu of a file row: bookmark, rename, share and un-bookmark, and what a rename must keep.
 */
@RunWith(RobolectricTestRunner.class)
public class RowMenuTest {

    /** Types the name into the open rename dialog and taps OK. */
    private static Dialog rename(String name) {
        // Takes the most recent dialog, so it must run after a menu tap has opened the rename
        // dialog. It returns that dialog so callers can check isShowing: an accepted name closes
        // it, a refused one leaves it open.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.<EditText>findViewById(R.id.edt_new_name).setText(name);
        dialog.findViewById(R.id.tv_ok).performClick();
        Lists.idle();
        return dialog;
    }

    /**
     * One file is followed through bookmark, rename, share and un-bookmark, switching between the
     * history and bookmark tabs.
     */
    @Test
    public void rowMenuBookmarksRenamesSharesAndUnbookmarks() throws Exception {
        Application app = Lists.prepare();
        File report = Lists.pdf(new File(Lists.storage(), "Docs"), "report.pdf");
        SharePrefUtils.setFileRecent(report.getPath(), app);
        MainActivity main = Lists.main();
        RecyclerView recent = main.findViewById(R.id.rcv_list_pdf_recent);
        RecyclerView bookmarks = main.findViewById(R.id.rcv_list_pdf_favorite);
        Lists.tap(main, R.id.history);

        Lists.menu(recent, "report", R.id.menu_bookmark);
        Lists.settle();
        assertEquals("Added to bookmarks", ShadowToast.getTextOfLatestToast());
        Lists.tap(main, R.id.bookMark);
        assertTrue(Lists.until(() -> Lists.names(bookmarks).contains("report")));

        Lists.tap(main, R.id.history);
        Lists.menu(recent, "report", R.id.menu_rename);
        // The typed name has no extension. The file becomes summary.pdf in the same Docs folder,
        // so the rename keeps both the extension and the parent folder.
        assertFalse(rename("summary").isShowing());
        Lists.settle();
        File summary = new File(report.getParent(), "summary.pdf");
        assertTrue(summary.exists());
        assertFalse(report.exists());
        assertEquals(List.of("summary", "example_FillAndSign"), Lists.names(recent));
        // The recent entry now points at the new path only; the old path is not left behind.
        assertEquals(List.of(summary.getPath()), Lists.recents());
        Lists.tap(main, R.id.bookMark);
        assertTrue(Lists.until(() -> Lists.names(bookmarks).equals(List.of("summary", "example_FillAndSign"))));

        Lists.tap(main, R.id.history);
        // Share starts a chooser whose wrapped EXTRA_INTENT is an ACTION_SEND of type
        // application/pdf carrying a content URI.
        Lists.menu(recent, "summary", R.id.menu_share);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.pelveno.reader.editor.fill.sign.provider/external/Docs/summary.pdf", uri.toString());
        // Reading the URI through the content resolver must give the same bytes as the file on
        // disk, so the URI resolves to the renamed file.
        assertArrayEquals(Files.readAllBytes(summary.toPath()), app.getContentResolver().openInputStream(uri).readAllBytes());

        Lists.tap(main, R.id.bookMark);
        // On a row that is already bookmarked, the same bookmark item removes the bookmark,
        // leaving no favourite row for the path.
        Lists.menu(bookmarks, "summary", R.id.menu_bookmark);
        Lists.settle();
        assertEquals(0, PdfRepository.getInstance(app).getCountPDFbyPath(summary.getPath()));
        assertTrue(Lists.until(() -> Lists.names(bookmarks).equals(List.of("example_FillAndSign"))));
    }

    /**
     * Each refused name must leave the dialog open with a specific toast, and the files and
     * recents must stay unchanged.
     */
    @Test
    public void renameRefusesEmptyInvalidAndTakenNames() throws Exception {
        Application app = Lists.prepare();
        File first = Lists.pdf(Lists.storage(), "first.pdf");
        File second = Lists.pdf(Lists.storage(), "second.pdf");
        SharePrefUtils.setFileRecent(first.getPath(), app);
        SharePrefUtils.setFileRecent(second.getPath(), app);
        MainActivity main = Lists.main();
        Lists.tap(main, R.id.history);
        RecyclerView recent = main.findViewById(R.id.rcv_list_pdf_recent);
        Lists.menu(recent, "second", R.id.menu_rename);

        // Pairs of typed name and expected toast. Spaces alone count as empty text. A slash or a
        // colon makes the name invalid. "first" collides with first.pdf in the same folder,
        // because the .pdf extension is added before the check.
        String[][] refused = {{"  ", "Please enter some text"}, {"a/b", "Invalid file name"},
                {"x:y", "Invalid file name"}, {"first", "A file with this name already exists"}};
        for (String[] name : refused) {
            assertTrue(name[0], rename(name[0]).isShowing());
            assertEquals(name[1], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(second.exists());
        // Both recents survive the four refused attempts; none of them renamed or dropped an
        // entry.
        assertEquals(2, Lists.recents().size());
        assertTrue(Lists.names(recent).containsAll(List.of("first", "second")));
    }

    /** A file saved in the app (a recent row in Room) keeps that row through a bookmark and back. */
    @Test
    public void bookmarkToggleKeepsTheSavedFilesRow() throws Exception {
        // The file has a Room row marked recent but no favourite flag. It is bookmarked and
        // unbookmarked from Browse, where rows show the full file name with its extension.
        Application app = Lists.prepare();
        File saved = Lists.pdf(Lists.storage(), "saved.pdf");
        PdfEntityModel model = new PdfEntityModel();
        model.setPath(saved.getPath());
        model.setName("saved");
        model.setRecent(true);
        PdfRepository.getInstance(app).insertOrUpdate(model);
        Lists.settle();
        MainActivity main = Lists.main();
        Lists.tap(main, R.id.browseFile);
        RecyclerView browse = main.findViewById(R.id.rcv_folder);
        PdfRepository repository = PdfRepository.getInstance(app);

        Lists.menu(browse, "saved.pdf", R.id.menu_bookmark);
        Lists.settle();
        assertEquals(1, repository.getCountPDFbyPath(saved.getPath()));
        Lists.menu(browse, "saved.pdf", R.id.menu_bookmark);
        Lists.settle();
        assertEquals(0, repository.getCountPDFbyPath(saved.getPath()));
        // Removing the bookmark clears only the favourite count; the history count for the same
        // path is still 1, so the saved row was not deleted with the bookmark.
        assertEquals(1, repository.getCountHisPDFbyPath(saved.getPath()));
    }

    /**
     * Creates name.pdf in the storage root. It stores a model flagged both favourite and recent,
     * and records the path in SharePrefUtils, so a rename has three records to carry over.
     */
    private static File savedAndBookmarked(Application app, String name) throws Exception {
        File file = Lists.pdf(Lists.storage(), name + ".pdf");
        PdfEntityModel model = new PdfEntityModel();
        model.setPath(file.getPath());
        model.setName(name);
        model.setFavorite(true);
        model.setRecent(true);
        PdfRepository.getInstance(app).insertOrUpdate(model);
        SharePrefUtils.setFileRecent(file.getPath(), app);
        return file;
    }

    /**
     * Here to is the full new file name, for example "alpha2.pdf". It also serves as the assertion
     * message, so a failure shows which screen's rename broke.
     */
    private static void assertMoved(Application app, File from, String to) throws Exception {
        Lists.settle();
        File renamed = new File(from.getParent(), to);
        assertTrue(to, renamed.exists());
        assertEquals(to, 1, PdfRepository.getInstance(app).getCountPDFbyPath(renamed.getPath()));
        assertEquals(to, 1, PdfRepository.getInstance(app).getCountHisPDFbyPath(renamed.getPath()));
        assertTrue(to, Lists.recents().contains(renamed.getPath()));
        assertFalse(to, Lists.recents().contains(from.getPath()));
    }

    /** All files, Browse and Search each rename on their own; the bookmark and recent rows follow. */
    @Test
    public void renameFromAllFilesBrowseAndSearchKeepsBookmarkAndRecent() throws Exception {
        Application app = Lists.prepare();
        File alpha = savedAndBookmarked(app, "alpha");
        File beta = savedAndBookmarked(app, "beta");
        File gamma = savedAndBookmarked(app, "gamma");
        Lists.settle();
        // Robolectric's AsyncTask work now runs inline on the calling thread, so lists built in
        // the background are ready when they are read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity main = Lists.main();

        // All files is reached through FileAllFragment's static rcvList, without switching tabs.
        Lists.menu(FileAllFragment.rcvList, "alpha", R.id.menu_rename);
        rename("alpha2");
        assertMoved(app, alpha, "alpha2.pdf");

        Lists.tap(main, R.id.browseFile);
        Lists.menu(main.findViewById(R.id.rcv_folder), "beta.pdf", R.id.menu_rename);
        rename("beta2");
        assertMoved(app, beta, "beta2.pdf");

        Lists.tap(main, R.id.search);
        // Search opens as a separate activity. It is built from the intent the main screen
        // started, so it receives whatever extras that tap set.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        search.<EditText>findViewById(R.id.edt_search).setText("gam");
        Lists.idle();
        Lists.menu(search.findViewById(R.id.rv_search), "gamma", R.id.menu_rename);
        rename("gamma2");
        assertMoved(app, gamma, "gamma2.pdf");
    }
}
