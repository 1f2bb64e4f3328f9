/*
 * Builds a storage tree with a Docs folder holding a PDF, plus a text file and a JPEG at the top.
 * It opens MainActivity on the Browse tab and checks the rows by name after each tap, walking into
 * Docs, back up and in again. Opening the PDF is checked through the next started intent and the
 * recent-files list. A refresh is driven by calling the pull-to-refresh listener directly.
 */
package com.pelveno.reader.editor.fill.sign.lists;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelveno.reader.editor.fill.sign.Activitys.MainActivity;
import com.pelveno.reader.editor.fill.sign.Document.FASDocumentViewer;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * The Browse tab: storage's folders then documents, into a folder and back up, opening a document,
 * pull to refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTabTest {

    @Test
    public void browseTabWalksFoldersOpensDocumentsAndRefreshes() throws Exception {
        Application app = Lists.prepare();
        Lists.pdf(new File(Lists.storage(), "Docs"), "report.pdf");
        Files.writeString(new File(Lists.storage(), "notes.txt").toPath(), "notes");
        Files.writeString(new File(Lists.storage(), "photo.jpg").toPath(), "not a document");
        MainActivity main = Lists.main();
        Lists.tap(main, R.id.browseFile);
        RecyclerView list = main.findViewById(R.id.rcv_folder);

        // photo.jpg sits in storage but is absent from the expected rows.
        List<String> storage = List.of("Docs", "notes.txt");
        List<String> docs = List.of("Docs", "report.pdf");
        assertEquals(storage, Lists.names(list));
        Lists.row(list, "Docs").performClick();
        Lists.idle();
        assertEquals(docs, Lists.names(list));
        // The first row leads back up.
        Lists.row(list, "Docs").performClick();
        Lists.idle();
        assertEquals(storage, Lists.names(list));
        Lists.row(list, "Docs").performClick();
        Lists.idle();
        assertEquals(docs, Lists.names(list));

        Lists.row(list, "report.pdf").performClick();
        Lists.idle();
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(FASDocumentViewer.class.getName(), viewer.getComponent().getClassName());
        // The viewer is told through KEY_SCREEN that it was opened from Browse, and the recent
        // list records the file's full path under Docs.
        assertEquals(Constants.KEY_SCREEN_BROWSE, viewer.getStringExtra(Constants.KEY_SCREEN));
        assertEquals(List.of(new File(Lists.storage(), "Docs/report.pdf").getPath()), Lists.recents());

        // A refresh starts again from storage, and shows what is new there.
        Files.writeString(new File(Lists.storage(), "budget.xlsx").toPath(), "x");
        // The cast relies on the SwipeRefreshLayout being the list's direct parent. The refresh
        // runs while Docs is still the folder shown.
        Lists.pull((SwipeRefreshLayout) list.getParent());
        assertEquals(List.of("Docs", "budget.xlsx", "notes.txt"), Lists.names(list));
    }
}
