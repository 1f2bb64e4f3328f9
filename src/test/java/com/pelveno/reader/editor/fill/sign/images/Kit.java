package com.pelveno.reader.editor.fill.sign.images;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pelveno.reader.editor.fill.sign.Activitys.ShowPhotoDevice2;
import com.pelveno.reader.editor.fill.sign.Activitys.SlideShowPhoto;
import com.pelveno.reader.editor.fill.sign.Adapters.SliderShowPhotoAdapter;
import com.pelveno.reader.editor.fill.sign.Models.SlideItem;
import com.pelveno.reader.editor.fill.sign.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the image tests share: photos to save, the app's picker, page editor and crop screen driven
 * as a user would, waiting for the app's background work, reading a PDF's pages.
 */
final class Kit {
    private Kit() {
    }

    /** A photo whose top half has the colour and whose bottom half is black, so its turn can be seen. */
    static Bitmap photo(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        for (int y = 0; y < height / 2; y++) {
            for (int x = 0; x < width; x++) {
                bitmap.setPixel(x, y, color);
            }
        }
        return bitmap;
    }

    /** The photo picker opened with the intent, its photos loaded; opened for a result when a caller is given. */
    static ShowPhotoDevice2 picker(Intent intent, Activity caller) {
        ActivityController<ShowPhotoDevice2> controller = Robolectric.buildActivity(ShowPhotoDevice2.class, intent);
        if (caller != null) {
            shadowOf(controller.get()).setCallingActivity(caller.getComponentName());
        }
        ShowPhotoDevice2 picker = controller.setup().get();
        RecyclerView grid = picker.findViewById(R.id.rcv_img);
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        return picker;
    }

    /** The page editor opened with the intent, once its pages are loaded. */
    static SlideShowPhoto editor(Intent intent, int pages) {
        SlideShowPhoto editor = Robolectric.buildActivity(SlideShowPhoto.class, intent).setup().get();
        ViewPager2 pager = editor.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter().getItemCount() == pages);
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /** The editor's pages, in order. */
    static List<SlideItem> slides(SlideShowPhoto editor) {
        return ((SliderShowPhotoAdapter) ((ViewPager2) editor.findViewById(R.id.viewpager)).getAdapter()).getListSlideItem();
    }

    /** Shows the editor's page at the index and picks the colour tool's black-and-white choice, for all pages when asked. */
    static void blackAndWhite(SlideShowPhoto editor, int index, boolean allPages) {
        ((ViewPager2) editor.findViewById(R.id.viewpager)).setCurrentItem(index, false);
        editor.findViewById(R.id.color).performClick();
        waitFor(() -> editor.findViewById(R.id.proColorTwo).getVisibility() == View.GONE);
        ((SwitchCompat) editor.findViewById(R.id.switchColorAll)).setChecked(allPages);
        editor.findViewById(R.id.imgColor2).performClick();
        waitFor(() -> editor.findViewById(R.id.viewLoad).getVisibility() == View.GONE);
    }

    /** Crops the page shown in the crop screen (as it opens: the whole photo) and hands its answer back. */
    static UCropActivity crop(SlideShowPhoto editor) {
        editor.findViewById(R.id.crop).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        ArrayList<View> done = new ArrayList<>();
        cropper.getWindow().getDecorView().findViewsWithText(done, "Done", View.FIND_VIEWS_WITH_TEXT);
        if (!cropper.isFinishing()) {
            done.get(0).performClick();
        }
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        return cropper;
    }

    /** Taps the view with the id in the list's row at the position (the row itself for id 0). */
    static void tap(RecyclerView list, int position, int id) {
        View row = row(list, position);
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    /** The list's row at the position, once the list has been laid out. */
    static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the main looper while the app's background threads work, until the condition holds (30 s at most). */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("the app did not finish its work in 30 s");
        }
    }

    /**
     * Each page of the PDF as "size colour side": the page size in points, the colour of the photo's coloured
     * half (red, green, blue or grey) and the side of the photo it is on (up, right, down, left).
     */
    static List<String> pdfPages(File pdf) throws IOException {
        List<String> pages = new ArrayList<>();
        try (PDDocument document = Loader.loadPDF(pdf)) {
            PDFRenderer renderer = new PDFRenderer(document);
            for (int i = 0; i < document.getNumberOfPages(); i++) {
                BufferedImage image = renderer.renderImage(i, 0.25f);
                long cx = 0, cy = 0, cn = 0, bx = 0, by = 0, bn = 0, r = 0, g = 0, b = 0;
                for (int y = 0; y < image.getHeight(); y++) {
                    for (int x = 0; x < image.getWidth(); x++) {
                        int rgb = image.getRGB(x, y);
                        int pr = (rgb >> 16) & 0xff, pg = (rgb >> 8) & 0xff, pb = rgb & 0xff;
                        if (pr + pg + pb < 90) {
                            bx += x;
                            by += y;
                            bn++;
                        } else if (pr + pg + pb < 690) {
                            cx += x;
                            cy += y;
                            cn++;
                            r += pr;
                            g += pg;
                            b += pb;
                        }
                    }
                }
                double dx = (double) cx / cn - (double) bx / bn, dy = (double) cy / cn - (double) by / bn;
                String side = Math.abs(dy) > Math.abs(dx) ? (dy < 0 ? "up" : "down") : (dx > 0 ? "right" : "left");
                String colour = Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b)) < cn * 30 ? "grey"
                        : r > g && r > b ? "red" : g > b ? "green" : "blue";
                float width = document.getPage(i).getMediaBox().getWidth();
                float height = document.getPage(i).getMediaBox().getHeight();
                pages.add(Math.round(width) + "x" + Math.round(height) + " " + colour + " " + side);
            }
        }
        return pages;
    }
}
