/*
 * Checks that a PDF opens from the file list and can be paged and zoomed. The file list fragment
 * runs inside a plain AppCompatActivity. Clicking a row only records an intent on the
 * application's shadow; the test takes that intent and starts the editor from it through
 * Editor.show. The order matters: Editor.device resets the app's singletons and folders before the
 * two-page PDF is written, so that file lands in this test's storage. Constants.listFilePDF is a
 * static list that every test in the process shares, so it is filled here and emptied again
 * afterwards.
 */
package com.pelveno.reader.editor.fill.sign.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelveno.reader.editor.fill.sign.Document.FASDocumentViewer;
import com.pelveno.reader.editor.fill.sign.Document.FASPageViewer;
import com.pelveno.reader.editor.fill.sign.Fragments.FilePDFFragment;
import com.pelveno.reader.editor.fill.sign.Models.PdfEntityModel;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/**
 * Job: open a PDF from the file list. The list's click copies the file into DocStore and starts
 * the editor, which shows the pages; a swipe turns the page and its number, a pinch zooms in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class OpenPdfTest {

    /**
     * The row added below stays in the static list after this test unless it is removed here, and
     * a later test's list would then show it.
     */
    @After
    public void forgetTheListedFile() {
        Constants.listFilePDF.clear();
    }

    @Test
    public void listClickOpensThePdfInTheEditorWithPagesToSwipeAndZoom() throws Exception {
        Application app = (Application) Editor.device();
        File twoPages = Editor.twoPagePdf();
        PdfEntityModel row = new PdfEntityModel();
        row.setPath(twoPages.getPath());
        row.setName(twoPages.getName());
        // Emptied first so that the list holds only this row. The fragment then shows two
        // children: this file and the bundled sample.
        Constants.listFilePDF.clear();
        Constants.listFilePDF.add(row);
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        // setTheme only takes effect before the content views are inflated, so it has to come
        // before setup.
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        // commitNow attaches the fragment at once, so its RecyclerView already exists for the
        // lookup on the next line.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, FilePDFFragment.newInstance()).commitNow();
        RecyclerView list = host.get().findViewById(R.id.rcv_list_pdf);
        // The rows can appear only after the looper runs. waitFor idles in 50 ms steps, up to 300
        // times, until both rows are laid out.
        Editor.waitFor(() -> list.getChildCount() == 2);

        // The bundled sample is the last row.
        list.getChildAt(1).performClick();
        // Under Robolectric nothing is actually launched. This call removes the recorded intent
        // from the queue, and the test starts the editor from it a few lines below.
        Intent intent = shadowOf(app).getNextStartedActivity();
        String uuid = intent.getStringExtra(FASDocumentViewer.DOCUMENT_UUID);
        // The copy is named after the UUID that the intent carries, so the test can find it in the
        // files folder. Comparing the bytes shows the copy is exact.
        assertArrayEquals(Files.readAllBytes(Editor.samplePdf().toPath()),
                Files.readAllBytes(app.getFileStreamPath(uuid + ".pdf").toPath()));
        FASDocumentViewer sample = Editor.show(intent);
        // The title is the asset name "example_FillAndSign.pdf" with its extension dropped.
        assertEquals("example_FillAndSign", ((TextView) sample.findViewById(R.id.nameFile)).getText().toString());
        assertEquals("1 / 1", ((TextView) sample.findViewById(R.id.pageNumberTxt)).getText().toString());
        FASPageViewer page = Editor.page(sample);
        Bitmap shown = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.imageview)).getDrawable()).getBitmap();
        // The title "Fill and Sign example" is drawn near the top of the A4 page (y 760 of 842).
        assertTrue(Editor.darkPixels(shown, new Rect(0, 0, shown.getWidth(), shown.getHeight() / 8)) > 100);

        // Row 0 is the two-page file added above.
        list.getChildAt(0).performClick();
        FASDocumentViewer viewer = Editor.show(shadowOf(app).getNextStartedActivity());
        assertEquals("1 / 2", ((TextView) viewer.findViewById(R.id.pageNumberTxt)).getText().toString());
        // A right-to-left swipe of 800 px at y 900, sent in ten moves about 50 ms apart.
        Editor.drag(viewer.findViewById(R.id.viewpager), 900, 900, 100, 900);
        // The pager settles on the page over the next frames.
        Editor.waitFor(() -> Editor.frame(viewer) && Editor.page(viewer).getPage().getNumber() == 1);
        // getNumber counts from 0, so page number 1 appears as "2 / 2".
        assertEquals("2 / 2", ((TextView) viewer.findViewById(R.id.pageNumberTxt)).getText().toString());

        FASPageViewer second = Editor.page(viewer);
        // The fingers spread from 600 to 1400 px apart, a ratio of about 2.3. The check below only
        // asks for a scale above 1.5.
        Editor.pinch(second, 540, 900, 600, 1400);
        assertTrue(second.getScaleFactor() > 1.5f);
        ImageView image = second.findViewById(R.id.imageview);
        // The page is drawn again for the zoom, at the view's size times the scale.
        Editor.waitFor(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() > 1.5f * image.getWidth());
        // A tolerance of 1 px covers rounding. For example, a 1080 px view at scale 2.0 should get
        // a bitmap 2160 px wide.
        assertEquals(Math.round(image.getWidth() * second.getScaleFactor()), ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth(), 1);
    }
}
