/*
 * Tests the rules of the picker, the page editor (SlideShowPhoto) and the reorder screen over the
 * DeviceMediaStore. Before each test the host device is prepared, the store installed, and two
 * photos saved in DCIM/Camera: red at 400x300 and green at 300x400. The editor helper opens
 * SlideShowPhoto with the given URIs under "listData" and the number of pages Kit.editor should
 * expect. Screens started for a result are built by the test, and their results handed back with
 * receiveResult.
 */
package com.pelveno.reader.editor.fill.sign.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pelveno.reader.editor.fill.sign.Activitys.MainActivity;
import com.pelveno.reader.editor.fill.sign.Activitys.ShowListPhotoActivity;
import com.pelveno.reader.editor.fill.sign.Activitys.ShowPhotoDevice2;
import com.pelveno.reader.editor.fill.sign.Activitys.SlideShowPhoto;
import com.pelveno.reader.editor.fill.sign.Adapters.ListPhotoAdapter;
import com.pelveno.reader.editor.fill.sign.HostDevice;
import com.pelveno.reader.editor.fill.sign.Models.SlideItem;
import com.pelveno.reader.editor.fill.sign.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rules the images-to-PDF jobs rest on: what the picker refuses and hands on, which names the
 * PDF may take, how a photo's own turn (EXIF) reaches the PDF and the crop, what a failed crop
 * says, what reordering keeps, and that leaving unsaved pages asks first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = DeviceMediaStore.FrameworkGetBitmap.class)
public class ImagesRulesTest {
    private Application app;
    private DeviceMediaStore store;
    private Uri red, green;

    @Before
    public void photosOnTheDevice() throws Exception {
        // The device must be prepared before the store is installed and photos saved.
        app = HostDevice.prepare();
        store = DeviceMediaStore.install();
        red = Uri.fromFile(store.save("DCIM/Camera", "red.jpg", Kit.photo(400, 300, Color.RED)));
        green = Uri.fromFile(store.save("DCIM/Camera", "green.jpg", Kit.photo(300, 400, Color.GREEN)));
    }

    private static SlideShowPhoto editor(int pages, Uri... photos) {
        // The URIs go in as an ArrayList under "listData", the same extra the picker hands on.
        return Kit.editor(new Intent().putExtra("listData", new ArrayList<>(Arrays.asList(photos))), pages);
    }

    @Test
    public void pickerRefusesToApplyNothingAndPutsTheCamerasPhotosFirst() {
        ShowPhotoDevice2 picker = Kit.picker(new Intent(), null);
        RecyclerView grid = picker.findViewById(R.id.rcv_img);
        Kit.tap(grid, 0, R.id.relativeSelectImage);
        // A second tap on the same photo removes the pick again, leaving nothing selected.
        Kit.tap(grid, 0, R.id.relativeSelectImage);
        picker.findViewById(R.id.tvApply).performClick();
        assertEquals(app.getString(R.string.select_image_first), ShadowToast.getTextOfLatestToast());
        // A null next activity shows Apply started no screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(picker.isFinishing());

        // opened from the camera's gallery button: its photos lead
        ArrayList<Uri> taken = new ArrayList<>(Arrays.asList(green));
        // Photos passed under "listDataCamera" lead the list handed on, ahead of the one tapped in
        // the grid.
        picker = Kit.picker(new Intent().putExtra("listDataCamera", taken), null);
        Kit.tap(picker.findViewById(R.id.rcv_img), 1, R.id.relativeSelectImage);
        picker.findViewById(R.id.tvApply).performClick();
        assertEquals(Arrays.asList(green, red), shadowOf(app).getNextStartedActivity().getParcelableArrayListExtra("listData"));
    }

    @Test
    public void doneRefusesAMissingBadOrTakenName() throws Exception {
        File documents = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        documents.mkdirs();
        // An empty Taken.pdf in Documents makes the name "Taken" already taken.
        new File(documents, "Taken.pdf").createNewFile();
        SlideShowPhoto editor = editor(1, red);
        // Each case pairs a name with the toast it must raise: a blank name, a name with a slash,
        // and the taken name.
        String[][] cases = {{" ", app.getString(R.string.please_enter_name_file)},
                {"a/b", app.getString(R.string.file_name_err)}, {"Taken", app.getString(R.string.duplicate_name_file)}};
        for (String[] nameAndAnswer : cases) {
            ((EditText) editor.findViewById(R.id.edt_name)).setText(nameAndAnswer[0]);
            editor.findViewById(R.id.imgDone).performClick();
            assertEquals(nameAndAnswer[1], ShadowToast.getTextOfLatestToast());
        }
        // After all three refusals Documents still holds only the one file, so no PDF was written.
        assertEquals(Arrays.asList("Taken.pdf"), Arrays.asList(documents.list()));
        assertFalse(editor.isFinishing());
    }

    @Test
    public void photoTurnedByItsExifComesOutInThePdfAsTheEditorShowsIt() throws Exception {
        Uri[] photos = new Uri[3];
        int[] exif = {ExifInterface.ORIENTATION_ROTATE_270, ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_ROTATE_90};
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < 3; i++) {
            File file = store.save("DCIM/Camera", "turned" + i + ".jpg", Kit.photo(400, 300, colours[i]));
            ExifInterface tags = new ExifInterface(file.getPath());
            // saveAttributes writes the orientation tag into the saved JPEG.
            tags.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(exif[i]));
            tags.saveAttributes();
            photos[i] = Uri.fromFile(file);
        }
        SlideShowPhoto editor = editor(3, photos);
        // the editor shows each photo turned clockwise by its EXIF; the second is turned once more
        ((ViewPager2) editor.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        editor.findViewById(R.id.rotate).performClick();
        List<Float> turns = new ArrayList<>();
        for (SlideItem page : Kit.slides(editor)) {
            turns.add(page.getRotate());
        }
        // Worked example: the EXIF tags give 270, 180 and 90, and the extra turn adds 90 to the
        // second page only, so 180 becomes 270.
        assertEquals(Arrays.asList(270f, 270f, 90f), turns);
        ((EditText) editor.findViewById(R.id.edt_name)).setText("Turned");
        editor.findViewById(R.id.imgDone).performClick();
        // The PDF is written in the background; the started next screen marks that it is done.
        Kit.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Turned.pdf");
        // Three A4 pages (595x842 points) in order; the two pages turned 270 read alike, and the
        // page turned 90 reads the other way.
        assertEquals(Arrays.asList("595x842 red left", "595x842 green left", "595x842 blue right"), Kit.pdfPages(pdf));
    }

    @Test
    public void cropKeepsATurnedPhotoAsShownAndReportsAFailedCrop() throws Exception {
        File file = store.save("DCIM/Camera", "turned.jpg", Kit.photo(400, 300, Color.BLUE));
        ExifInterface tags = new ExifInterface(file.getPath());
        tags.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        tags.saveAttributes();
        SlideShowPhoto editor = editor(2, Uri.fromFile(file), red);
        // Crops the current page, the first, whose photo carries an EXIF turn of 90.
        Kit.crop(editor);
        SlideItem page = Kit.slides(editor).get(0);
        Bitmap cropped = BitmapFactory.decodeFile(page.getUri().getPath());
        // upright now, so no turn is left: blue on the right, as the editor showed it
        assertEquals(Arrays.asList(300, 400, 0f), Arrays.asList(cropped.getWidth(), cropped.getHeight(), page.getRotate()));
        // The two samples lie right and left of the middle (x = 150) of the 300 px wide crop.
        assertTrue(Color.blue(cropped.getPixel(250, 200)) > 200 && Color.blue(cropped.getPixel(50, 200)) < 60);

        // the second page's photo is gone: the crop screen fails and the editor says so
        new File(red.getPath()).delete();
        ((ViewPager2) editor.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        Kit.crop(editor);
        // With the second page's photo gone the crop fails, the editor toasts the error, and the
        // page keeps its old URI.
        assertEquals(app.getString(R.string.crop_image_error), ShadowToast.getTextOfLatestToast());
        assertEquals(red, Kit.slides(editor).get(1).getUri());
    }

    @Test
    public void reorderingKeepsEachPagesTurnAndGrey() {
        SlideShowPhoto editor = editor(2, red, green);
        // Turns the current page, the first (red), by 90.
        editor.findViewById(R.id.rotate).performClick();
        // Greys the second page (green).
        Kit.blackAndWhite(editor, 1, false);
        editor.findViewById(R.id.reorder).performClick();
        ShadowActivity.IntentForResult reorder = shadowOf(editor).getNextStartedActivityForResult();
        ShowListPhotoActivity list = Robolectric.buildActivity(ShowListPhotoActivity.class, reorder.intent).setup().get();
        RecyclerView photos = list.findViewById(R.id.rcl_list_photo);
        Kit.waitFor(() -> photos.getAdapter() != null);
        ((ListPhotoAdapter) photos.getAdapter()).onItemMove(0, 1);
        // After moving row 0 to 1, the row now first shows position "1".
        assertEquals("1", ((TextView) Kit.row(photos, 0).findViewById(R.id.pos_photo)).getText().toString());
        list.findViewById(R.id.imgDone).performClick();
        // The editor receives the reorder screen's result as if it had come back from its request.
        shadowOf(editor).receiveResult(reorder.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        List<SlideItem> pages = Kit.slides(editor);
        assertEquals(Arrays.asList(green, red), Arrays.asList(pages.get(0).getUri(), pages.get(1).getUri()));
        // Rotations are floats and colours ints, hence the mixed list: the pages carry their own
        // turn and grey to their new places.
        assertEquals(Arrays.asList(0f, 1, 90f, 0), Arrays.asList(pages.get(0).getRotate(), pages.get(0).getColor(), pages.get(1).getRotate(), pages.get(1).getColor()));
    }

    @Test
    public void leavingUnsavedPagesOrOrderAsksFirst() {
        SlideShowPhoto editor = editor(1, red);
        editor.findViewById(R.id.imgBack).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // Cancel closes the question and leaves the editor open.
        ask.findViewById(R.id.tv_cancel).performClick();
        assertFalse(ask.isShowing() || editor.isFinishing());
        editor.onBackPressed();
        // Leaving without saving finishes the editor and returns to the main screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_notSave).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // the reorder screen: back asks, and cancel leaves the order as it was
        SlideShowPhoto second = editor(2, red, green);
        second.findViewById(R.id.reorder).performClick();
        ShowListPhotoActivity list = Robolectric.buildActivity(ShowListPhotoActivity.class,
                shadowOf(second).getNextStartedActivityForResult().intent).setup().get();
        list.onBackPressed();
        // Cancel in the reorder screen's question closes that screen with RESULT_CANCELED, so the
        // editor keeps its order.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(list.isFinishing());
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(list).getResultCode());

        // with every page deleted there is nothing to lose: back leaves at once
        second.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        // Each delete is confirmed in its dialog and runs in the background, so the test waits for
        // the loading view to hide before the next one.
        Kit.waitFor(() -> second.findViewById(R.id.viewLoad).getVisibility() == View.GONE);
        second.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        // With both pages gone the empty view shows, and back needs no question.
        Kit.waitFor(() -> second.findViewById(R.id.linearNoFile).getVisibility() == View.VISIBLE);
        second.findViewById(R.id.imgBack).performClick();
        assertTrue(second.isFinishing());
    }
}
