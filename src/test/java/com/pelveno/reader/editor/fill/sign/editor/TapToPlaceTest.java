/*
 * Checks tap-to-place on the first page of a two-page PDF opened in the document viewer.
 * Editor.place taps a screen spot and returns the type of element the editor put there; typed
 * fields get their text through the element view the page last focused. A long press instead shows
 * mark buttons, and choosing one adds the element after the click. The second test places a text
 * field and measures, through markBelowPageTop, its distance from the top of the drawn page image
 * while the element toolbar is hidden and shown again.
 */
package com.pelveno.reader.editor.fill.sign.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelveno.reader.editor.fill.sign.DataStorage.Element.FASElementType;
import com.pelveno.reader.editor.fill.sign.Document.FASDocumentViewer;
import com.pelveno.reader.editor.fill.sign.Document.FASElementViewer;
import com.pelveno.reader.editor.fill.sign.Document.FASPageViewer;
import com.pelveno.reader.editor.fill.sign.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job: a tap on the page makes OpenCV look at the spot, and the editor places what it finds
 * there; a long press offers check, cross and dot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class TapToPlaceTest {

    @Test
    public void aTapPlacesWhatTheSpotHoldsAndALongPressOffersMarks() throws Exception {
        FASDocumentViewer viewer = Editor.open(Editor.twoPagePdf());
        FASPageViewer page = Editor.page(viewer);
        // Spots of the Letter page (1.7647 px a point, page top at 210.75 px).
        assertEquals(FASElementType.FASElementTypeCross, Editor.place(page, 550, 705));
        assertEquals(FASElementType.FASElementTypeDisc, Editor.place(page, 565, 902));
        assertEquals(FASElementType.FASElementTypeCombField, Editor.place(page, 656, 1146));
        ((EditText) page.getLastFocusedElementViewer().getElementView()).setText("12345");
        assertEquals(FASElementType.FASElementTypeText, Editor.place(page, 400, 354));
        ((EditText) page.getLastFocusedElementViewer().getElementView()).setText("Ann");

        // The long press shows only the mark buttons: cross is visible while the text and comb
        // buttons are gone.
        Editor.longPress(page, 800, 1514);
        assertEquals(View.VISIBLE, page.findViewById(R.id.crossButton).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.textButton).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.combButton).getVisibility());
        int before = page.getPage().getNumElements();
        page.findViewById(R.id.dotButton).performClick();
        // The dot is added after the click returns, so the test waits until the page holds more
        // elements than before.
        Editor.waitFor(() -> page.getPage().getNumElements() > before);
        // The new element is the one at the old count's index, the first past the previous ones.
        assertEquals(FASElementType.FASElementTypeDisc, page.getPage().getElement(before).getType());
        // Once a mark is chosen, the mark buttons are removed from the page, not just hidden.
        assertNull(page.findViewById(R.id.dotButton));
    }

    @Test
    public void aPlacedFieldKeepsItsSpotOnThePageWhenTheToolbarOpensAndCloses() throws Exception {
        FASDocumentViewer viewer = Editor.open(Editor.twoPagePdf());
        FASPageViewer page = Editor.page(viewer);
        Editor.place(page, 400, 354);
        FASElementViewer mark = page.getLastFocusedElementViewer();
        float open = markBelowPageTop(page, mark);
        page.hideElementPropMenu();
        // Hiding the toolbar must not move the field on the page; half a pixel of rounding is
        // allowed.
        assertEquals(open, markBelowPageTop(page, mark), 0.5f);
        page.showElementPropMenu(mark);
        assertEquals(open, markBelowPageTop(page, mark), 0.5f);
    }

    /** How far the placed element lies below the top of the page image, on the screen. */
    private static float markBelowPageTop(FASPageViewer page, FASElementViewer mark) {
        // Runs pending layout so the screen positions and matrix read below are current.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView image = page.findViewById(R.id.imageview);
        float[] matrix = new float[9];
        image.getImageMatrix().getValues(matrix);
        int[] imageAt = new int[2];
        image.getLocationOnScreen(imageAt);
        int[] markAt = new int[2];
        mark.getElementView().getLocationOnScreen(markAt);
        // Screen y of the element minus screen y of the image view minus the matrix's vertical
        // shift gives the distance from the drawn page's top; for example, view at 300, shift
        // 210.75 and element at 900 give 389.25.
        return markAt[1] - imageAt[1] - matrix[Matrix.MTRANS_Y];
    }
}
