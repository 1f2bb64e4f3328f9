package com.pelveno.reader.editor.fill.sign.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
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
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * The PDF reader, started with the extras DocumentAllFragment gives. PDFView's pdfium natives are
 * Android-only: here its document load fails (UnsatisfiedLinkError, logged by PDFView), so no page
 * is drawn and the loading spinner stays; the rest of the screen works.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowPdfTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        Screens.reset();
        app = HostDevice.prepare();
    }

    private ShowPdfActivity open(File pdf) throws InterruptedException {
        PdfEntityModel model = new PdfEntityModel();
        model.setPath(pdf.getPath());
        model.setName(pdf.getName().replace(".pdf", ""));
        Intent intent = new Intent(app, ShowPdfActivity.class).setAction(Intent.ACTION_VIEW)
                .putExtra("SEND_FILE_PDF", model.getFile())
                .putExtra("SEND_MODEL_PDF", model)
                .putExtra(Constants.KEY_SCREEN, Constants.KEY_SCREEN_MAIN);
        ShowPdfActivity reader = Robolectric.buildActivity(ShowPdfActivity.class, intent).setup().get();
        Screens.settle();
        return reader;
    }

    @Test
    public void showsTheFileTogglesItsBookmarkAndOpensFillAndSign() throws Exception {
        File pdf = new File(Environment.getExternalStorageDirectory(), "form.pdf");
        try (InputStream in = app.getAssets().open("example_FillAndSign.pdf")) {
            Files.copy(in, pdf.toPath());
        }
        ShowPdfActivity reader = open(pdf);
        assertEquals("form.pdf", ((TextView) reader.findViewById(R.id.nameFile)).getText().toString());
        PDFView pdfView = reader.findViewById(R.id.pdfView);
        assertEquals(0, pdfView.getPageCount());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.load_file_pdf).getVisibility());
        assertEquals(View.GONE, reader.findViewById(R.id.viewRight).getVisibility());

        PdfRepository repository = PdfRepository.getInstance(app);
        reader.findViewById(R.id.btnf).performClick();
        assertEquals(app.getString(R.string.add_bookmark_success), ShadowToast.getTextOfLatestToast());
        Screens.await(() -> repository.getCountPDFbyPath(pdf.getPath()) == 1);
        assertEquals(1, repository.getCountPDFbyPath(pdf.getPath()));
        reader.findViewById(R.id.btnf).performClick();
        assertEquals(app.getString(R.string.remove_bookmark_success), ShadowToast.getTextOfLatestToast());
        Screens.await(() -> repository.getCountPDFbyPath(pdf.getPath()) == 0);
        assertEquals(0, repository.getCountPDFbyPath(pdf.getPath()));

        reader.findViewById(R.id.imgFillSign).performClick();
        Intent editor = shadowOf(app).getNextStartedActivity();
        assertEquals(FASDocumentViewer.class.getName(), editor.getComponent().getClassName());
        String uuid = editor.getStringExtra(FASDocumentViewer.DOCUMENT_UUID);
        assertEquals("form.pdf", DocStore.getInstance(app).getMetadata(uuid).getTitle());
    }

    @Test
    public void aShortFirstPageIsPagedSideways() throws Exception {
        File pdf = new File(Environment.getExternalStorageDirectory(), "slides.pdf");
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage(new PDRectangle(720, 405)));
            document.save(pdf);
        }
        ShowPdfActivity reader = open(pdf);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.viewRight).getVisibility());
        assertFalse(((PDFView) reader.findViewById(R.id.pdfView)).isSwipeVertical());
        assertTrue(reader.findViewById(R.id.btnf).isShown());
    }
}
