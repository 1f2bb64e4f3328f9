/*
 * Checks signature ink and page rendering through real views under Robolectric. touch and
 * drawStroke build touch sequences and feed them to SignatureView. Ink is a list of strokes, each
 * a flat list of alternating x and y values; ink builds expected values and assertInside checks
 * them against a view's size. SignatureUtils saves ink and reads it back as a holder or as a view
 * fitted to a target size, with the boolean choosing the signature slot (true) or the initials
 * slot (false). The last test overrides a page's rendering to capture the bitmap size
 * FASRenderPageAsyncTask asks for.
 */
package com.pelveno.reader.editor.fill.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.util.SizeF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.pelveno.reader.editor.fill.sign.DataStorage.Page;
import com.pelveno.reader.editor.fill.sign.Document.FASRenderPageAsyncTask;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefUtils;
import com.rendarix.FreeHandActivity;
import com.rendarix.SignatureUtils;
import com.rendarix.SignatureView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Rules the fill and sign editor rests on. Signature ink: what is drawn is what is stored, a
 * stored drawing fits the view made from it, resizing scales it, typed text becomes ink, and the
 * drawing screen saves what the user made. Pages: a page is rendered fitted to the view at the
 * asked scale.
 */
@RunWith(RobolectricTestRunner.class)
public class FillAndSignEditorTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0. dispatchTouchEvent runs the view's
        // normal touch handling, and recycle returns the event to its pool.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Sends a down at the first pair, a move for each middle pair and an up at the last pair. For
     * 10,20, 50,60, 90,40, 120,80 that is down (10,20), moves (50,60) and (90,40), and up
     * (120,80).
     */
    private static void drawStroke(View view, float... xy) {
        touch(view, MotionEvent.ACTION_DOWN, xy[0], xy[1]);
        // The bound i + 3 < length stops before the last pair, which the up event carries, so that
        // point is not sent twice.
        for (int i = 2; i + 3 < xy.length; i += 2) {
            touch(view, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
        }
        touch(view, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
    }

    /**
     * Each stroke array becomes its own mutable list, so expected ink compares by list equality
     * with getInkList.
     */
    private static ArrayList<ArrayList<Float>> ink(Float[]... strokes) {
        ArrayList<ArrayList<Float>> ink = new ArrayList<>();
        for (Float[] stroke : strokes) {
            ink.add(new ArrayList<>(Arrays.asList(stroke)));
        }
        return ink;
    }

    /**
     * Walks each stroke in x,y pairs; the i + 1 bound skips a trailing unpaired value.
     */
    private static void assertInside(ArrayList<ArrayList<Float>> ink, float width, float height) {
        for (ArrayList<Float> stroke : ink) {
            for (int i = 0; i + 1 < stroke.size(); i += 2) {
                assertTrue("x " + stroke.get(i), stroke.get(i) >= 0 && stroke.get(i) <= width);
                assertTrue("y " + stroke.get(i + 1), stroke.get(i + 1) >= 0 && stroke.get(i + 1) <= height);
            }
        }
    }

    @Test
    public void drawnStrokeIsKeptAndSurvivesSaveAndReload() {
        SignatureView view = new SignatureView(context, 400, 200);
        // The layout call gives the view its size before any touches arrive.
        view.layout(0, 0, 400, 200);
        view.setEditable(true);

        drawStroke(view, 10, 20, 50, 60, 90, 40, 120, 80);

        ArrayList<ArrayList<Float>> expected = ink(new Float[]{10f, 20f, 50f, 60f, 90f, 40f, 120f, 80f});
        // All four touch points must appear in a single stroke, in order, with none added or
        // merged.
        assertEquals(expected, view.getInkList());
        // The box spans the minimum and maximum of the points: x from 10 to 120, y from 20 to 80.
        assertEquals(new RectF(10, 20, 120, 80), view.getBoundingBox());

        // true saves into the signature slot; the false check below confirms the initials slot
        // stays empty.
        SignatureUtils.saveSignature(context, view.getInkList(), view.getBoundingBox(), true);
        SignatureUtils.ViewHolder stored = SignatureUtils.readSignatureHolder(context, true);

        assertNotNull(stored);
        assertEquals(expected, stored.inkList);
        assertEquals(new RectF(10, 20, 120, 80), stored.boundingBox);
        // Only the signature was saved, not the initials.
        assertFalse(SignatureUtils.isFreeHandPresent(false, context));
    }

    @Test
    public void readOnlyViewRecordsNoTouches() {
        SignatureView view = new SignatureView(context, 400, 200);
        view.layout(0, 0, 400, 200);
        // With editing off, a complete stroke must leave the ink list empty.
        view.setEditable(false);

        drawStroke(view, 10, 20, 50, 60, 120, 80);

        assertTrue(view.getInkList().isEmpty());
    }

    @Test
    public void storedDrawingIsFittedInsideTheViewMadeFromIt() {
        // Two strokes inside an 800 by 300 box at (100, 50), larger than the 300 by 100 view built
        // from them.
        ArrayList<ArrayList<Float>> drawing = ink(new Float[]{100f, 50f, 900f, 350f}, new Float[]{500f, 200f, 600f, 100f});
        SignatureUtils.saveSignature(context, drawing, new RectF(100, 50, 900, 350), true);

        SignatureView view = SignatureUtils.createFreeHandView(300, 100, true, context);

        assertNotNull(view);
        assertEquals(300, view.getSignatureViewWidth());
        assertEquals(100, view.getSignatureViewHeight());
        ArrayList<ArrayList<Float>> shown = view.getInkList();
        assertEquals(2, shown.size());
        assertInside(shown, 300, 100);
        // The drawing keeps its proportions: 800 x 300 in the stored box.
        RectF box = view.getBoundingBox();
        // The stored box is 800 / 300 ≈ 2.67 wide per unit of height while the view is 3.0;
        // keeping 2.67 within 0.01 shows the drawing is not stretched to the view's shape.
        assertEquals(800f / 300f, box.width() / box.height(), 0.01f);
    }

    @Test
    public void resizingScalesTheInkWithTheWidth() {
        ArrayList<ArrayList<Float>> drawing = ink(new Float[]{20f, 10f, 180f, 90f});
        // Builds a 200 by 100 view straight from ink, without saving it first.
        SignatureView view = SignatureUtils.createFreeHandView(drawing, 200, 100, 3f, context, true);

        // Going from 200 to 300 wide is a factor of 1.5 on both axes: (20, 10) becomes (30, 15)
        // and (180, 90) becomes (270, 135).
        view.setLayoutParams(300, 150);

        assertEquals(300, view.getSignatureViewWidth());
        assertEquals(150, view.getSignatureViewHeight());
        assertEquals(300, view.getWidth());
        assertEquals(ink(new Float[]{30f, 15f, 270f, 135f}), view.getInkList());
    }

    @Test
    public void typedTextBecomesInkInsideTheView() {
        SignatureView view = new SignatureView(context, 600, 200);
        view.layout(0, 0, 600, 200);
        // Typed text is converted to strokes and read through getTextInkList, separately from
        // drawn ink.
        view.setTextSignature("Ann Lee");

        ArrayList<ArrayList<Float>> textInk = view.getTextInkList();

        assertFalse(textInk.isEmpty());
        assertInside(textInk, 600, 200);
    }

    @Test
    public void drawnInitialsAreSavedWithTheirColour() {
        // The "type" extra chooses the slot the activity saves into; as the later checks show,
        // "FASInitials" writes the initials slot.
        Intent intent = new Intent(context, FreeHandActivity.class).putExtra("type", "FASInitials");
        Activity activity = Robolectric.buildActivity(FreeHandActivity.class, intent).setup().get();
        // Idling runs work posted during setup before any button is clicked.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.btn_color_red).performClick();
        // Three points make a down, one move and an up, and the saved initials ink must match them
        // exactly.
        drawStroke(activity.findViewById(R.id.inkSignatureOverlayView), 5, 5, 40, 30, 80, 10);
        activity.findViewById(R.id.action_save).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertTrue(SignatureUtils.isFreeHandPresent(false, context));
        assertFalse(SignatureUtils.isFreeHandPresent(true, context));
        // Besides the ink, the colour chosen before drawing is stored as the initials colour.
        assertEquals(Color.RED, SharePrefUtils.getColorInitials(context));
        assertEquals(ink(new Float[]{5f, 5f, 40f, 30f, 80f, 10f}), SignatureUtils.readSignatureHolder(context, false).inkList);
    }

    @Test
    public void typedSignatureIsSavedAsInkAndItsTextKept() {
        Intent intent = new Intent(context, FreeHandActivity.class).putExtra("type", "FASSignature");
        Activity activity = Robolectric.buildActivity(FreeHandActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The keyboard button switches to typed input, and the text goes into the textSignature
        // field.
        activity.findViewById(R.id.action_useKeyboard).performClick();
        ((EditText) activity.findViewById(R.id.textSignature)).setText("Ann Lee");
        activity.findViewById(R.id.action_save).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        SignatureUtils.ViewHolder stored = SignatureUtils.readSignatureHolder(context, true);
        assertNotNull(stored);
        assertFalse(stored.inkList.isEmpty());
        // The typed text itself is kept as well as the ink made from it.
        assertEquals("Ann Lee", SharePrefUtils.getTextSignature(context));
    }

    @Test
    public void nothingDrawnSavesNothing() {
        Intent intent = new Intent(context, FreeHandActivity.class).putExtra("type", "FASSignature");
        Activity activity = Robolectric.buildActivity(FreeHandActivity.class, intent).setup().get();

        // Saving with no ink leaves the activity running and stores no signature.
        activity.findViewById(R.id.action_save).performClick();

        assertFalse(activity.isFinishing());
        assertFalse(SignatureUtils.isFreeHandPresent(true, context));
    }

    @Test
    public void pageIsRenderedFittedToTheViewTimesTheScale() {
        final SizeF[] renderedSize = new SizeF[1];
        // The anonymous page records the size of the bitmap it is asked to render into and reports
        // an A4 size of 595 by 842.
        Page page = new Page(0, null) {
            @Override
            public void renderPage(Context context, Bitmap bitmap, boolean annotations, boolean forms) {
                renderedSize[0] = new SizeF(bitmap.getWidth(), bitmap.getHeight());
            }

            @Override
            public SizeF getPageSize() {
                return new SizeF(595, 842);
            }
        };
        final Bitmap[] delivered = new Bitmap[1];
        // View size 1080 by 1920, scale 2, with annotations and forms both off.
        FASRenderPageAsyncTask task = new FASRenderPageAsyncTask(context, page, new SizeF(1080, 1920), 2f, false, false,
                new FASRenderPageAsyncTask.OnPostExecuteListener() {
                    @Override
                    public void onPostExecute(FASRenderPageAsyncTask task, Bitmap result) {
                        delivered[0] = result;
                    }
                });

        // Runnable::run does the background work on the calling thread; idling the main looper
        // then delivers onPostExecute.
        task.executeOnExecutor(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();

        // An A4 page (595 / 842 = 0.71) is relatively wider than the view (1080 / 1920 = 0.56), so
        // it takes the view's width: 1080 x 2 = 2160 wide and 2160 / 0.71 = 3057 high.
        assertEquals(new SizeF(2160, 3057), renderedSize[0]);
        assertNotNull(delivered[0]);
        assertEquals(2160, delivered[0].getWidth());
        assertEquals(3057, delivered[0].getHeight());
        // getBitmapSize matches the bitmap given to renderPage and to the listener.
        assertEquals(new SizeF(2160, 3057), task.getBitmapSize());
    }
}
