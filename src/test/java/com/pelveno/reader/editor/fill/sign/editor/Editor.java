package com.pelveno.reader.editor.fill.sign.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.SurfaceControl;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;

import androidx.core.content.FileProvider;

import com.android.internal.view.IDragAndDropPermissions;


import com.pelveno.reader.editor.fill.sign.DataStorage.DocStore;
import com.pelveno.reader.editor.fill.sign.DataStorage.Element.FASElementType;
import com.pelveno.reader.editor.fill.sign.Document.FASDocumentViewer;
import com.pelveno.reader.editor.fill.sign.Document.FASElementViewer;
import com.pelveno.reader.editor.fill.sign.Document.FASMagnifierView;
import com.pelveno.reader.editor.fill.sign.Document.FASPageViewer;
import com.pelveno.reader.editor.fill.sign.HostDevice;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Util.FASSignatureUtils;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;
import com.pelveno.reader.editor.fill.sign.Utils.FilesUtils;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.UUID;

/**
 * Test helper (not a test): PDFs to open, and the editor opened on one of them the way the app's
 * list fragments open a file (DocStore.createDocument, then an intent to FASDocumentViewer).
 */
final class Editor {
    private Editor() {
    }

    /** The app's bundled sample, copied out of the assets as the file list does. */
    static File samplePdf() throws Exception {
        return FilesUtils.getFileFromAsset(RuntimeEnvironment.getApplication(), "example_FillAndSign.pdf");
    }

    /**
     * Two pages of different sizes: a Letter page with a "Name:" line, a square check box, a
     * filled circle, a row of five boxes (a comb field) and two lines 20 points apart, then an A4
     * page with a line.
     */
    static File twoPagePdf() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "two_pages.pdf");
        try (PDDocument doc = new PDDocument()) {
            PDPage letter = new PDPage(PDRectangle.LETTER);
            doc.addPage(letter);
            try (PDPageContentStream s = new PDPageContentStream(doc, letter)) {
                s.beginText();
                s.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 14);
                s.newLineAtOffset(72, 700);
                s.showText("Name:");
                s.endText();
                s.setLineWidth(1.5f);
                s.moveTo(72, 696);
                s.lineTo(540, 696);
                s.stroke();
                s.addRect(300, 500, 24, 24);
                s.stroke();
                s.moveTo(320 + 14, 400);
                s.curveTo(334, 407.7f, 327.7f, 414, 320, 414);
                s.curveTo(312.3f, 414, 306, 407.7f, 306, 400);
                s.curveTo(306, 392.3f, 312.3f, 386, 320, 386);
                s.curveTo(327.7f, 386, 334, 392.3f, 334, 400);
                s.fill();
                for (int i = 0; i < 5; i++) {
                    s.addRect(300 + 30 * i, 250, 24, 24);
                }
                s.moveTo(72, 150);
                s.lineTo(540, 150);
                s.moveTo(72, 130);
                s.lineTo(540, 130);
                s.stroke();
            }
            PDPage a4 = new PDPage(PDRectangle.A4);
            doc.addPage(a4);
            try (PDPageContentStream s = new PDPageContentStream(doc, a4)) {
                s.moveTo(72, 600);
                s.lineTo(500, 600);
                s.stroke();
            }
            doc.save(file);
        }
        return file;
    }

    /**
     * A new device for each test: HostDevice drops the app's singletons; here also the open
     * signature menu and the file provider's folders of an earlier test, and the storage with its
     * Documents folder exists.
     */
    static Context device() {
        ReflectionHelpers.setStaticField(FASSignatureUtils.class, "sSignaturePopUpMenu", null);
        forgetSharedFolders();
        Context app = HostDevice.prepare();
        // As on a device, the public folders (Documents) lie inside the external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).mkdirs();
        return app;
    }

    /**
     * The file provider keeps the folders it shares (read once per process) in a static cache;
     * they belong to one test's storage.
     */
    static void forgetSharedFolders() {
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    /** Opens the file in the editor and waits until its first page is shown. */
    static FASDocumentViewer open(File pdf) throws Exception {
        device();
        Context app = RuntimeEnvironment.getApplication();
        String uuid = UUID.randomUUID().toString();
        DocStore.getInstance(app).createDocument(uuid, pdf.getName(), new FileInputStream(pdf));
        Intent intent = new Intent(app, FASDocumentViewer.class)
                .putExtra(FASDocumentViewer.DOCUMENT_UUID, uuid)
                .putExtra(Constants.KEY_SCREEN, Constants.KEY_SCREEN_MAIN);
        return show(intent);
    }

    /** Starts the editor from the intent and waits until its first page is shown. */
    static FASDocumentViewer show(Intent intent) throws InterruptedException {
        FASDocumentViewer viewer = Robolectric.buildActivity(FASDocumentViewer.class, intent).setup().get();
        waitFor(() -> page(viewer) != null && page(viewer).isPageRenderingComplete());
        return viewer;
    }

    /** The page viewer of the page shown. */
    static FASPageViewer page(FASDocumentViewer viewer) {
        View child = ((ViewGroup) viewer.findViewById(R.id.viewpager)).getFocusedChild();
        return child == null ? null : (FASPageViewer) ((ViewGroup) child).getChildAt(0);
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger put down and lifted at one point (a moment after any earlier tap). */
    static void tap(View view, float x, float y) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** Taps the page and returns the type of the element the editor places there. */
    static FASElementType place(FASPageViewer page, float x, float y) throws InterruptedException {
        int before = page.getPage().getNumElements();
        tap(page, x, y);
        waitFor(() -> page.getPage().getNumElements() > before);
        return page.getPage().getElement(page.getPage().getNumElements() - 1).getType();
    }

    /** A finger held at one point until the long press fires, then lifted. */
    static void longPress(View view, float x, float y) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** A finger dragged from one point to another in small steps, over about half a second. */
    static void drag(View view, float x1, float y1, float x2, float y2) {
        long down = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y1, 0);
        view.dispatchTouchEvent(event);
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 0);
            view.dispatchTouchEvent(event);
        }
        event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x2, y2, 0);
        view.dispatchTouchEvent(event);
    }

    /** Two fingers on a vertical line through x, moved apart from the given gap to another. */
    static void pinch(View view, float x, float y, float gapFrom, float gapTo) {
        long down = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = x;
        at[1].x = x;
        for (int i = 0; i <= 10; i++) {
            float gap = gapFrom + (gapTo - gapFrom) * i / 10;
            at[0].y = y - gap / 2;
            at[1].y = y + gap / 2;
            if (i == 0) {
                view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, props, at, 0, 0, 1, 1, 0, 0, 0, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, at, 0, 0, 1, 1, 0, 0, 0, 0));
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
                view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 2, props, at, 0, 0, 1, 1, 0, 0, 0, 0));
            }
        }
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, at, 0, 0, 1, 1, 0, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_UP, 1, props, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** How many pixels of the bitmap inside the rect are dark (ink, text, lines). */
    static int darkPixels(Bitmap bitmap, Rect rect) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return darkPixels(pixels, bitmap.getWidth(), rect);
    }

    /** The same for a page that PDFBox rendered. */
    static int darkPixels(BufferedImage image, Rect rect) {
        return darkPixels(image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth()), image.getWidth(), rect);
    }

    private static int darkPixels(int[] pixels, int width, Rect rect) {
        int count = 0;
        int height = pixels.length / width;
        for (int y = Math.max(0, rect.top); y < Math.min(height, rect.bottom); y++) {
            for (int x = Math.max(0, rect.left); x < Math.min(width, rect.right); x++) {
                int p = pixels[y * width + x];
                if (Color.alpha(p) > 128 && Color.red(p) + Color.green(p) + Color.blue(p) < 3 * 128) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Drags a placed element to a point of its page, as a finger does: the element starts the
     * drag from its touches, then the system sends the drag events to the window with the local
     * state of that drag (on the host the window has no surface, so the test hands that state to
     * the window itself). Returns whether a magnifier showed while the element moved.
     */
    static boolean dragElement(FASElementViewer element, float toX, float toY) throws Exception {
        View view = element.getElementView();
        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        touch(view, MotionEvent.ACTION_MOVE, 25, 25);
        Object grab = ReflectionHelpers.callConstructor(
                Class.forName(FASElementViewer.class.getName() + "$DragEventData"),
                ClassParameter.from(FASElementViewer.class, element), ClassParameter.from(FASElementViewer.class, element),
                ClassParameter.from(float.class, 5f), ClassParameter.from(float.class, 5f));
        ViewRootImpl window = view.getViewRootImpl();
        ReflectionHelpers.callInstanceMethod(window, "setLocalDragState", ClassParameter.from(Object.class, grab));
        int[] page = new int[2];
        element.getPageViewer().getPageView().getLocationInWindow(page);
        float fromX = page[0] + view.getX() + 5;
        float fromY = page[1] + view.getY() + 5;
        window.dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_STARTED, fromX, fromY));
        boolean magnifier = false;
        for (int i = 1; i <= 5; i++) {
            window.dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_LOCATION,
                    fromX + (page[0] + toX - fromX) * i / 5, fromY + (page[1] + toY - fromY) * i / 5));
            shadowOf(Looper.getMainLooper()).idle();
            magnifier |= find(element.getPageViewer(), FASMagnifierView.class) != null;
        }
        window.dispatchDragEvent(dragEvent(DragEvent.ACTION_DROP, page[0] + toX, page[1] + toY));
        window.dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_ENDED, page[0] + toX, page[1] + toY));
        shadowOf(Looper.getMainLooper()).idle();
        return magnifier;
    }

    private static DragEvent dragEvent(int action, float x, float y) {
        return ReflectionHelpers.callStaticMethod(DragEvent.class, "obtain",
                ClassParameter.from(int.class, action), ClassParameter.from(float.class, x),
                ClassParameter.from(float.class, y), ClassParameter.from(float.class, 0f),
                ClassParameter.from(float.class, 0f), ClassParameter.from(int.class, 0),
                ClassParameter.from(Object.class, null),
                ClassParameter.from(ClipDescription.class, new ClipDescription("pos", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN})),
                ClassParameter.from(ClipData.class, null), ClassParameter.from(SurfaceControl.class, null),
                ClassParameter.from(IDragAndDropPermissions.class, null), ClassParameter.from(boolean.class, false));
    }

    /** The first view of the class in the tree, or null. */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws the screen once, as the display does each frame (views animate their scroll then). */
    static boolean frame(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        return true;
    }

    interface Condition {
        boolean met();
    }

    /** Runs the main looper (and lets background tasks finish) until the condition holds. */
    static void waitFor(Condition condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
