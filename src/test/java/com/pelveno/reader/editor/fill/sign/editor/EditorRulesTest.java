package com.pelveno.reader.editor.fill.sign.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pelveno.reader.editor.fill.sign.DataStorage.DocStore;
import com.pelveno.reader.editor.fill.sign.DataStorage.Element;
import com.pelveno.reader.editor.fill.sign.DataStorage.Element.FASElementType;
import com.pelveno.reader.editor.fill.sign.Document.FASPageViewer;
import com.pelveno.reader.editor.fill.sign.Document.FASSaveAsPDFAsyncTask;
import com.pelveno.reader.editor.fill.sign.R;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileInputStream;

/**
 * Rules the editor's jobs rest on: saved pages keep the size of the document's pages, and a
 * text field found on a ruled line takes its text size from the gap to the line above.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class EditorRulesTest {

    @Test
    public void pagesSavedWithoutBeingShownKeepTheirOwnSize() throws Exception {
        Context app = Editor.device();
        File source = Editor.twoPagePdf();
        DocStore.getInstance(app).createDocument("letter-and-a4", source.getName(), new FileInputStream(source));
        File saved = new File(app.getFilesDir(), "saved.pdf");

        assertTrue(new FASSaveAsPDFAsyncTask(app, "letter-and-a4", saved.getPath(), 2048, null).doInBackground());

        try (PDDocument pdf = Loader.loadPDF(saved)) {
            assertEquals(612, pdf.getPage(0).getMediaBox().getWidth(), 0.5f);
            assertEquals(792, pdf.getPage(0).getMediaBox().getHeight(), 0.5f);
            assertEquals(595, pdf.getPage(1).getMediaBox().getWidth(), 0.5f);
            assertEquals(841, pdf.getPage(1).getMediaBox().getHeight(), 0.5f);
        }
    }

    @Test
    public void aTextFieldBetweenTwoLinesTakesItsSizeFromTheGap() throws Exception {
        FASPageViewer page = Editor.page(Editor.open(Editor.twoPagePdf()));
        // Between the lines at 150 and 130 pt: 20 pt = 35.3 px apart. Snapped to the 6 px step
        // (36) and one step smaller: 30 px, above the 24 px minimum.
        assertEquals(FASElementType.FASElementTypeText, Editor.place(page, 700, 1361));
        Element text = page.getPage().getElement(0);
        float step = page.getResources().getDimension(R.dimen.element_step_size);
        assertEquals(5 * step, page.mapLengthToViewCoordinates(text.getSize()), 0.5f);
    }
}
