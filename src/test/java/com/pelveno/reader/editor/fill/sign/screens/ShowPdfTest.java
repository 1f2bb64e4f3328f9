/*
 * Builds PDFs with PDFBox in external storage, opens each in ShowPdfActivity through open(), and
 * checks what the reader shows. Rendering is checked by drawing PDFView into a bitmap and counting
 * pixels of one colour, so a page is known to be on screen only when its coloured box is. The
 * first test also covers the page counter, bookmark toggling through PdfRepository, and the
 * hand-off to FASDocumentViewer with a document in DocStore. The other tests cover a non-PDF file
 * and wide first pages.
 */
package com.pelveno.reader.editor.fill.sign.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.pelveno.reader.editor.fill.sign.Activitys.ShowPdfActivity;
import com.pelveno.reader.editor.fill.sign.DataBase.PdfRepository;
import com.pelveno.reader.editor.fill.sign.DataStorage.DocStore;
import com.pelveno.reader.editor.fill.sign.Document.FASDocumentViewer;
import com.pelveno.reader.editor.fill.sign.HostDevice;
import com.pelveno.reader.editor.fill.sign.Models.PdfEntityModel;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * The PDF reader, started with the extras DocumentAllFragment gives. PDFView's pdfium work is done
 * by PDFBox here (ShadowPdfiumCore), so the pages are drawn as on a device.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowPdfTest {
    /**
     * Kept from HostDevice.prepare; gives the intent context, expected strings, the repository and
     * DocStore.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        Screens.reset();
        app = HostDevice.prepare();
    }

    /**
     * Builds the model from the file: path as is, and name with ".pdf" removed wherever it occurs,
     * so "form.pdf" becomes "form". It then settles so loading has started before any assertion.
     */
    private ShowPdfActivity open(File pdf) throws InterruptedException {
        PdfEntityModel model = new PdfEntityModel();
        model.setPath(pdf.getPath());
        model.setName(pdf.getName().replace(".pdf", ""));
        // The extras are marked as coming from the main screen.
        Intent intent = new Intent(app, ShowPdfActivity.class).setAction(Intent.ACTION_VIEW)
                .putExtra("SEND_FILE_PDF", model.getFile())
                .putExtra("SEND_MODEL_PDF", model)
                .putExtra(Constants.KEY_SCREEN, Constants.KEY_SCREEN_MAIN);
        ShowPdfActivity reader = Robolectric.buildActivity(ShowPdfActivity.class, intent).setup().get();
        Screens.settle();
        return reader;
    }

    /** Pixels of the colour rgb in what the view draws. */
    private static int pixels(View view, int rgb) {
        // A bitmap the view's size; Bitmap.createBitmap throws when the width or height is 0, so
        // the view must already be laid out.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        int[] pixels = new int[shot.getWidth() * shot.getHeight()];
        shot.getPixels(pixels, 0, shot.getWidth(), 0, 0, shot.getWidth(), shot.getHeight());
        // Alpha is masked off and only exact RGB matches count: 0xFFFF0000 & 0xFFFFFF equals
        // 0xFF0000, while blended edge pixels do not match.
        return (int) Arrays.stream(pixels).filter(p -> (p & 0xFFFFFF) == rgb).count();
    }

    @Test
    public void showsTheFileTogglesItsBookmarkAndOpensFillAndSign() throws Exception {
        // three A4 pages, each with a box of its own colour
        File pdf = new File(Environment.getExternalStorageDirectory(), "form.pdf");
        // try-with-resources closes the document once saved.
        try (PDDocument document = new PDDocument()) {
            for (Color colour : new Color[]{Color.RED, Color.GREEN, Color.BLUE}) {
                PDPage page = new PDPage(PDRectangle.A4);
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.setNonStrokingColor(colour);
                    // A 400 x 400 point box on a 595 x 842 point A4 page covers 160000 / 500990,
                    // about 32 % of the page, so a drawn page gives many pixels of its colour.
                    content.addRect(100, 200, 400, 400);
                    content.fill();
                }
            }
            // Saved before open(), since the reader reads the file from disk.
            document.save(pdf);
        }
        ShowPdfActivity reader = open(pdf);
        assertEquals("form.pdf", ((TextView) reader.findViewById(R.id.nameFile)).getText().toString());
        PDFView pdfView = reader.findViewById(R.id.pdfView);
        // Waits until more than 10000 red pixels are drawn, which only happens once page 1's box
        // is rendered.
        Screens.await(() -> pixels(pdfView, 0xFF0000) > 10000);
        assertEquals(3, pdfView.getPageCount());
        // The counter shows the current page over the total, starting at 1.
        assertEquals("1 / 3", ((TextView) reader.findViewById(R.id.number_pages)).getText().toString());
        assertEquals(View.GONE, reader.findViewById(R.id.load_file_pdf).getVisibility());
        assertTrue(pixels(pdfView, 0xFF0000) > 10000);
        // A portrait first page leaves viewRight hidden, unlike the wide pages of the last test.
        assertEquals(View.GONE, reader.findViewById(R.id.viewRight).getVisibility());

        // jumpTo counts from 0, so 2 is the third, blue page.
        pdfView.jumpTo(2);
        Screens.await(() -> pixels(pdfView, 0x0000FF) > 10000);
        assertEquals("3 / 3", ((TextView) reader.findViewById(R.id.number_pages)).getText().toString());
        assertTrue(pixels(pdfView, 0x0000FF) > 10000);
        // No red pixel is left, so page 1 is fully out of view.
        assertEquals(0, pixels(pdfView, 0xFF0000));

        PdfRepository repository = PdfRepository.getInstance(app);
        // The toast appears at once, but the database write is not finished yet, so the count is
        // awaited before it is asserted.
        reader.findViewById(R.id.btnf).performClick();
        assertEquals(app.getString(R.string.add_bookmark_success), ShadowToast.getTextOfLatestToast());
        Screens.await(() -> repository.getCountPDFbyPath(pdf.getPath()) == 1);
        assertEquals(1, repository.getCountPDFbyPath(pdf.getPath()));
        // A second tap on the same button removes the bookmark again.
        reader.findViewById(R.id.btnf).performClick();
        assertEquals(app.getString(R.string.remove_bookmark_success), ShadowToast.getTextOfLatestToast());
        Screens.await(() -> repository.getCountPDFbyPath(pdf.getPath()) == 0);
        assertEquals(0, repository.getCountPDFbyPath(pdf.getPath()));

        // The editor gets a DocStore uuid; the stored document keeps the file name with its
        // extension as its title.
        reader.findViewById(R.id.imgFillSign).performClick();
        Intent editor = shadowOf(app).getNextStartedActivity();
        assertEquals(FASDocumentViewer.class.getName(), editor.getComponent().getClassName());
        String uuid = editor.getStringExtra(FASDocumentViewer.DOCUMENT_UUID);
        assertEquals("form.pdf", DocStore.getInstance(app).getMetadata(uuid).getTitle());
    }

    @Test
    public void aFileThatIsNotAPdfEndsInTheLoadError() throws Exception {
        // Text bytes under a .pdf name, so only the content is wrong.
        File notPdf = new File(Environment.getExternalStorageDirectory(), "notes.pdf");
        Files.write(notPdf.toPath(), "just some notes".getBytes());
        ShowPdfActivity reader = open(notPdf);
        // Waits for PDFView's first log entry, which must be the load error with an IOException.
        Screens.await(() -> !ShadowLog.getLogsForTag("PDFView").isEmpty());
        LogItem error = ShadowLog.getLogsForTag("PDFView").get(0);
        assertEquals("load pdf error", error.msg);
        assertTrue(error.throwable instanceof IOException);
        assertEquals(0, ((PDFView) reader.findViewById(R.id.pdfView)).getPageCount());
        // The loading view stays visible on failure, whereas a successful load hides it.
        assertEquals(View.VISIBLE, reader.findViewById(R.id.load_file_pdf).getVisibility());
    }

    @Test
    public void aWideFirstPageIsPagedSideways() throws Exception {
        // slides, and an A4 page turned to landscape (842 x 595 points)
        for (PDRectangle size : new PDRectangle[]{new PDRectangle(720, 405), new PDRectangle(842, 595)}) {
            // Both sizes reuse one file name; each save overwrites the previous file before a new
            // reader opens it.
            File pdf = new File(Environment.getExternalStorageDirectory(), "wide.pdf");
            try (PDDocument document = new PDDocument()) {
                document.addPage(new PDPage(size));
                document.save(pdf);
            }
            // 720 x 405 and 842 x 595 are both wider than tall, and each makes the reader page
            // sideways with viewRight shown.
            ShowPdfActivity reader = open(pdf);
            assertEquals(View.VISIBLE, reader.findViewById(R.id.viewRight).getVisibility());
            assertFalse(((PDFView) reader.findViewById(R.id.pdfView)).isSwipeVertical());
            // The bookmark button stays shown in this layout.
            assertTrue(reader.findViewById(R.id.btnf).isShown());
        }
    }
}
