package com.pelveno.reader.editor.fill.sign.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.widget.EditText;

import com.pelveno.reader.editor.fill.sign.DataStorage.Element;
import com.pelveno.reader.editor.fill.sign.DataStorage.Element.FASElementType;
import com.pelveno.reader.editor.fill.sign.Document.FASDocumentViewer;
import com.pelveno.reader.editor.fill.sign.Document.FASMagnifierView;
import com.pelveno.reader.editor.fill.sign.Document.FASPageViewer;
import com.pelveno.reader.editor.fill.sign.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job: edit a placed element with its menu and by dragging: type into a text field, make it
 * bigger and smaller, move it, convert it to a check mark, move that (with the magnifier) and
 * delete it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class EditElementTest {

    @Test
    public void aPlacedTextFieldIsTypedResizedMovedConvertedAndDeleted() throws Exception {
        FASDocumentViewer viewer = Editor.open(Editor.samplePdf());
        FASPageViewer page = Editor.page(viewer);
        // Above the "Name:" line of the sample.
        Editor.place(page, 400, 385);
        Element text = page.getPage().getElement(0);
        ((EditText) page.getLastFocusedElementViewer().getElementView()).setText("Ann Lee");

        float size = text.getSize();
        float step = page.mapLengthToPDFCoordinates(viewer.getResources().getDimension(R.dimen.element_step_size));
        page.findViewById(R.id.incButton).performClick();
        page.findViewById(R.id.incButton).performClick();
        assertEquals(size + 2 * step, text.getSize(), 0.01f);
        page.findViewById(R.id.decButton).performClick();
        assertEquals(size + step, text.getSize(), 0.01f);

        // Held 5 px inside its corner and dropped with that corner at (395, 435), over the
        // "Date:" line; the typed text is kept in the page model.
        assertFalse(Editor.dragElement(page.getLastFocusedElementViewer(), 400, 440));
        assertEquals(1, page.getPage().getNumElements());
        assertEquals("Ann Lee", text.getContent().getData());
        RectF dropped = page.mapRectToPDFCoordinates(new RectF(395, 435, 395, 435));
        assertEquals(dropped.left, text.getRect().left, 1f);
        assertEquals(dropped.top, text.getRect().top, 1f);

        // The menu shown after the drop converts it into a check mark in its place.
        page.findViewById(R.id.checkButton).performClick();
        Element check = page.getPage().getElement(0);
        assertEquals(FASElementType.FASElementTypeCheckmark, check.getType());
        assertEquals(text.getRect().left, check.getRect().left, 1f);

        // A small element is dragged with a magnifier that goes away on the drop.
        Editor.tap(page.getPageView().getChildAt(1), 10, 10);
        assertTrue(Editor.dragElement(page.getLastFocusedElementViewer(), 700, 900));
        assertNull(Editor.find(page, FASMagnifierView.class));
        page.findViewById(R.id.delButton).performClick();
        assertEquals(0, page.getPage().getNumElements());
    }
}
