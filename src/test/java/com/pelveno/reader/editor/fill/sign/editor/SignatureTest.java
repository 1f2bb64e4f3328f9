/*
 * Drives the sign button's popup through a whole signature life cycle in one document viewer.
 * signMenu clicks the sign button, runs the main looper's pending work so the popup is showing,
 * asserts that it shows and returns its content view; each stage of the test reopens the menu
 * through it. Creating starts the drawing screen for a result, which the test builds itself, inks
 * with one stroke, saves, and feeds back into the viewer. The stored signature is then tapped into
 * the page, its resize handle dragged, and the stored copy deleted from the menu.
 */
package com.pelveno.reader.editor.fill.sign.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.pelveno.reader.editor.fill.sign.DataStorage.Element;
import com.pelveno.reader.editor.fill.sign.DataStorage.Element.FASElementType;
import com.pelveno.reader.editor.fill.sign.Document.FASDocumentViewer;
import com.pelveno.reader.editor.fill.sign.Document.FASElementViewer;
import com.pelveno.reader.editor.fill.sign.Document.FASPageViewer;
import com.pelveno.reader.editor.fill.sign.R;
import com.rendarix.FreeHandActivity;
import com.rendarix.SignatureUtils;
import com.rendarix.SignatureView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Job: the sign button's menu creates a signature in the drawing screen, adds it to the page,
 * where it is resized, and deletes the stored one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SignatureTest {

    private static View signMenu(FASDocumentViewer viewer) {
        viewer.findViewById(R.id.sign).performClick();
        // Without running the looper the click's posted work has not run yet and the popup would
        // not be showing.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    @Test
    public void aDrawnSignatureIsAddedToThePageResizedAndItsStoredCopyDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FASDocumentViewer viewer = Editor.open(Editor.samplePdf());
        FASPageViewer page = Editor.page(viewer);

        signMenu(viewer).findViewById(R.id.createSignature).performClick();
        // Advances the main looper's clock by 200 ms, so work posted with a delay up to then runs
        // before the started-for-result intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent draw = shadowOf(viewer).getNextStartedActivityForResult().intent;
        assertEquals(FreeHandActivity.class.getName(), draw.getComponent().getClassName());
        // Robolectric does not launch started activities by itself, so the drawing screen is built
        // from the very intent the viewer asked for.
        Activity freeHand = Robolectric.buildActivity(FreeHandActivity.class, draw).setup().get();
        View ink = freeHand.findViewById(R.id.inkSignatureOverlayView);
        // Down, move and up make one stroke through three points of the ink overlay, giving save
        // something to store.
        Editor.touch(ink, MotionEvent.ACTION_DOWN, 20, 40);
        Editor.touch(ink, MotionEvent.ACTION_MOVE, 120, 90);
        Editor.touch(ink, MotionEvent.ACTION_UP, 220, 30);
        freeHand.findViewById(R.id.action_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(freeHand).getResultCode());
        // The viewer receives the drawing screen's result as if the request had come back; the
        // original intent lets Robolectric match it to its request.
        shadowOf(viewer).receiveResult(draw, Activity.RESULT_OK, shadowOf(freeHand).getResultIntent());

        // The stored signature is shown in the menu; a tap on it adds it to the page.
        View menu = signMenu(viewer);
        // The fresh menu now holds a SignatureView for the stored signature; clicking it is what
        // adds the element.
        Editor.find(menu.findViewById(R.id.signature), SignatureView.class).performClick();
        assertEquals(1, page.getPage().getNumElements());
        Element signature = page.getPage().getElement(0);
        assertEquals(FASElementType.FASElementTypeSignature, signature.getType());
        // The element's content data is a list and must not be empty, so the saved stroke data
        // reached the page.
        assertFalse(((java.util.List<?>) signature.getContent().getData()).isEmpty());

        // Its resize handle drawn 40 px to the right makes it 20 px taller.
        FASElementViewer element = page.getLastFocusedElementViewer();
        // Lets delayed layout work of the new element run before its height is taken as the base.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        float height = signature.getRect().height();
        // All three events go to the element's handle button; the drag is 40 px along x and none
        // along y.
        Editor.touch(element.getImageButton(), MotionEvent.ACTION_DOWN, 0, 0);
        Editor.touch(element.getImageButton(), MotionEvent.ACTION_MOVE, 40, 0);
        Editor.touch(element.getImageButton(), MotionEvent.ACTION_UP, 40, 0);
        // The expected growth is given in screen px and mapped into PDF units with the page's own
        // mapping, so both sides compare in the same units, within 1.
        assertEquals(height + page.mapLengthToPDFCoordinates(20), signature.getRect().height(), 1f);

        signMenu(viewer).findViewById(R.id.deleteSignature).performClick();
        // After delete no freehand signature is reported as present for this app.
        assertFalse(SignatureUtils.isFreeHandPresent(true, app));
        // The menu that deletion leaves showing offers the create button again.
        assertEquals(View.VISIBLE, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.createSignature).getVisibility());
    }
}
