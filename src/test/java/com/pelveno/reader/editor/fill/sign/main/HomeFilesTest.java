/*
 * Robolectric tests for opening, selecting and deleting files from the Home lists, using the
 * MainScreen helpers. put creates a file at a path under storage, start launches MainActivity, and
 * row and click find and tap a row. A PDF row opens FASDocumentViewer with a DocStore document id,
 * while an office row opens OfficeViewerActivity with the file path. Each open is recorded as
 * recent, and checked rows are deleted through DeleteDialog.
 */
package com.pelveno.reader.editor.fill.sign.main;

import static com.pelveno.reader.editor.fill.sign.main.MainScreen.click;
import static com.pelveno.reader.editor.fill.sign.main.MainScreen.names;
import static com.pelveno.reader.editor.fill.sign.main.MainScreen.put;
import static com.pelveno.reader.editor.fill.sign.main.MainScreen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelveno.reader.editor.fill.sign.Activitys.MainActivity;
import com.pelveno.reader.editor.fill.sign.Activitys.OfficeViewerActivity;
import com.pelveno.reader.editor.fill.sign.DataStorage.DocStore;
import com.pelveno.reader.editor.fill.sign.Dialog.DeleteDialog;
import com.pelveno.reader.editor.fill.sign.Document.FASDocumentViewer;
import com.pelveno.reader.editor.fill.sign.Fragments.FileAllFragment;
import com.pelveno.reader.editor.fill.sign.Models.FileTimeModel;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/** Opening, selecting and deleting files from the Home lists. */
@RunWith(RobolectricTestRunner.class)
public class HomeFilesTest {
    /**
     * Runs after every test, also after a failed one, and finishes the main screen that the test
     * started.
     */
    @After
    public void tearDown() {
        MainScreen.finish();
    }

    @Test
    public void openingRowsStartsTheirViewerAndRecordsRecent() throws Exception {
        File pdf = put("Download/report.pdf");
        File doc = put("letter.docx");
        MainActivity activity = MainScreen.start();

        click(row(FileAllFragment.rcvList, "report"));
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(FASDocumentViewer.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives an id, not a path. Looking it up in DocStore must give a document
        // titled with the file's name without its extension.
        assertEquals("report", DocStore.getInstance(activity)
                .getMetadata(viewer.getStringExtra(FASDocumentViewer.DOCUMENT_UUID)).getTitle());
        click(row(FileAllFragment.rcvList, "letter"));
        Intent office = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfficeViewerActivity.class.getName(), office.getComponent().getClassName());
        assertEquals(doc.getPath(), office.getStringExtra(Constants.URL));

        // The recent paths are compared as a set, so only which files were recorded is checked,
        // not their order.
        HashSet<String> recent = new HashSet<>();
        for (FileTimeModel model : SharePrefUtils.getAllFileRecent(activity)) {
            recent.add(model.getFile().getPath());
        }
        assertEquals(new HashSet<>(Arrays.asList(pdf.getPath(), doc.getPath())), recent);
        // Two files were opened, so the Home recent counter reads "2 files".
        assertEquals("2 files", ((TextView) activity.findViewById(R.id.tv_count_recent)).getText().toString());
    }

    @Test
    public void checkedFilesAreDeletedFromDiskAndLists() throws Exception {
        File old = put("old.pdf");
        File draft = put("Documents/draft.docx");
        File keep = put("keep.txt");
        MainActivity activity = MainScreen.start();

        click(row(FileAllFragment.rcvList, "old").findViewById(R.id.checkbox));
        click(row(FileAllFragment.rcvList, "draft").findViewById(R.id.checkbox));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.selectedBar).getVisibility());
        // Checking two rows shows the selection bar with its count.
        assertEquals("2 selected", ((TextView) activity.findViewById(R.id.numberSelect)).getText().toString());
        click(activity.findViewById(R.id.btnDelete));
        DeleteDialog dialog = (DeleteDialog) ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_ok));

        assertFalse(old.exists());
        assertFalse(draft.exists());
        assertTrue(keep.exists());
        // After the delete, All files holds keep and then the four sample entries, which keep
        // their extensions. The counter reads "1 files": only keep is counted, not the samples.
        assertEquals(Arrays.asList("keep", "Sample File.pdf", "Sample File.xls", "Sample File.txt", "Sample File.doc"),
                names(FileAllFragment.allPdfAdapter));
        assertEquals("1 files", ((TextView) activity.findViewById(R.id.tv_count_all_file)).getText().toString());
        assertEquals("File deleted", ShadowToast.getTextOfLatestToast());
    }
}
