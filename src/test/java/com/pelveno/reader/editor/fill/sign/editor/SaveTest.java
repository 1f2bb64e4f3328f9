/*
 * Checks the save flow end to end. A text field is placed on the first page of the two-page PDF
 * and given text, and a second element is placed. Back then raises BackDialog, its OK leads to the
 * naming dialog, and the typed name decides the file written to the public Documents folder. The
 * test waits for the save to start the result screen, then checks the PDF's pages and ink, its
 * history record, and the result screen's preview, share and home buttons. FileProvider's static
 * folder cache is cleared afterwards because the share step fills it for this test's storage.
 */
package com.pelveno.reader.editor.fill.sign.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelveno.reader.editor.fill.sign.Activitys.MainActivity;
import com.pelveno.reader.editor.fill.sign.Activitys.SavePdfActivity;
import com.pelveno.reader.editor.fill.sign.DataBase.PdfRepository;
import com.pelveno.reader.editor.fill.sign.Dialog.BackDialog;
import com.pelveno.reader.editor.fill.sign.Document.FASDocumentViewer;
import com.pelveno.reader.editor.fill.sign.Document.FASPageViewer;
import com.pelveno.reader.editor.fill.sign.R;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

/**
 * Job: leaving with unsaved changes asks to save; saving asks a name, writes a PDF of the pages
 * with the placed elements, records it and shows it with share and home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SaveTest {

    @After
    public void leaveNoSharedFolders() {
        // The share step fills FileProvider's static cache with this test's folders. Clearing it
        // keeps those folders from leaking into the next test.
        Editor.forgetSharedFolders();
    }

    @Test
    public void backAsksToSaveAndTheSavedPdfHoldsThePagesAndWhatWasPlaced() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // open calls Editor.device, which also creates the Documents folder the save writes to.
        FASDocumentViewer viewer = Editor.open(Editor.twoPagePdf());
        FASPageViewer page = Editor.page(viewer);
        // place waits until the page has one more element. The last focused element viewer is then
        // the new text field, so the text goes into it before the next tap.
        Editor.place(page, 400, 340);
        ((EditText) page.getLastFocusedElementViewer().getElementView()).setText("Ann Lee");
        // A second element, placed at another spot; its type is not checked.
        Editor.place(page, 550, 691);
        // The text field's rect, in page points from the top, is used later to look for ink in the
        // saved page.
        RectF text = page.getPage().getElement(0).getRect();

        viewer.findViewById(R.id.btnBack).performClick();
        // Running the looper lets the dialog show before ShadowDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BackDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Dialog naming = ShadowDialog.getLatestDialog();
        EditText name = naming.findViewById(R.id.edt_new_name);
        // The suggested name is the file name without ".pdf" plus "_edit_" and a suffix.
        assertTrue(name.getText().toString().startsWith("two_pages_edit_"));
        name.setText("signed");
        naming.findViewById(R.id.tv_ok).performClick();
        // The save runs in the background. peek, rather than get, leaves the intent queued for the
        // check further down.
        Editor.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "signed.pdf");
        try (PDDocument pdf = Loader.loadPDF(saved)) {
            assertEquals(2, pdf.getNumberOfPages());
            // renderImage at its default scale draws one pixel per point, so the field's point
            // rect can index this image directly.
            BufferedImage first = new PDFRenderer(pdf).renderImage(0);
            // Where the text field was placed (page points from the top) there is ink now.
            assertTrue(Editor.darkPixels(first, new Rect((int) text.left, (int) text.top, (int) text.right + 40, (int) text.bottom)) > 30);
        }
        // The history record may be written only after the result screen has started, so the test
        // waits for it separately.
        Editor.waitFor(() -> PdfRepository.getInstance(app).getCountHisPDFbyPath(saved.getPath()) == 1);
        assertEquals(1, PdfRepository.getInstance(app).getCountHisPDFbyPath(saved.getPath()));

        Intent show = shadowOf(app).getNextStartedActivity();
        assertEquals(SavePdfActivity.class.getName(), show.getComponent().getClassName());
        Activity result = Robolectric.buildActivity(SavePdfActivity.class, show).setup().get();
        // 612 is the Letter page width in points, so the preview is one pixel per point.
        assertEquals(612, ((BitmapDrawable) ((ImageView) result.findViewById(R.id.img_save)).getDrawable()).getBitmap().getWidth());
        result.findViewById(R.id.ic_more).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // The button starts a chooser, and the send intent is carried in its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("signed.pdf"));
        result.findViewById(R.id.btnHome).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
