/*
 * Tests the images-to-PDF flow end to end on the DeviceMediaStore: picking photos, taking them
 * with the camera, editing pages, and writing the PDF. Before each test three photos are saved:
 * red at 400x300 and green at 300x400 in DCIM/Camera, and blue at 320x320 as PNG in Pictures/x.
 * Screens started for a result are built by the test and their results handed back with
 * receiveResult. After each test the CameraX process provider is shut down, so a camera opened in
 * one test does not carry into the next.
 */
package com.pelveno.reader.editor.fill.sign.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Size;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.camera.core.CameraState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pelveno.reader.editor.fill.sign.Activitys.CameraXCustomActivity;
import com.pelveno.reader.editor.fill.sign.Activitys.ShowListPhotoActivity;
import com.pelveno.reader.editor.fill.sign.Activitys.ShowPhotoDevice2;
import com.pelveno.reader.editor.fill.sign.Activitys.SlideShowPhoto;
import com.pelveno.reader.editor.fill.sign.Adapters.ListPhotoAdapter;
import com.pelveno.reader.editor.fill.sign.DataBase.PdfRepository;
import com.pelveno.reader.editor.fill.sign.DataStorage.DocStore;
import com.pelveno.reader.editor.fill.sign.Document.FASDocumentViewer;
import com.pelveno.reader.editor.fill.sign.HostDevice;
import com.pelveno.reader.editor.fill.sign.Models.SlideItem;
import com.pelveno.reader.editor.fill.sign.R;
import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The images-to-PDF jobs, from the photos on the device to the PDF opened in the editor: pick
 * them, take them with the camera, edit the pages, create the PDF.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = DeviceMediaStore.FrameworkGetBitmap.class)
public class ImagesToPdfTest {
    private Application app;
    private Uri red, green, blue;

    @Before
    public void photosOnTheDevice() throws Exception {
        app = HostDevice.prepare();
        DeviceMediaStore store = DeviceMediaStore.install();
        red = Uri.fromFile(store.save("DCIM/Camera", "red.jpg", Kit.photo(400, 300, Color.RED)));
        green = Uri.fromFile(store.save("DCIM/Camera", "green.jpg", Kit.photo(300, 400, Color.GREEN)));
        blue = Uri.fromFile(store.save("Pictures/x", "blue.png", Kit.photo(320, 320, Color.BLUE)));
    }

    @After
    public void closeTheCamera() throws Exception {
        // ProcessCameraProvider is a process-wide instance; shutting it down frees any bound
        // camera.
        ProcessCameraProvider.shutdown().get();
    }

    /** The badge of each photo in the grid: its place in the picks, or "-". */
    private static List<String> badges(RecyclerView grid) {
        List<String> badges = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View row = Kit.row(grid, i);
            // A row shows its pick number only while its check box is visible; any other row
            // counts as unpicked.
            badges.add(row.findViewById(R.id.relativeCheckBox).getVisibility() == View.VISIBLE
                    ? ((TextView) row.findViewById(R.id.tvSelect)).getText().toString() : "-");
        }
        return badges;
    }

    @Test
    public void pickPhotosFromTheFoldersInOrderThenApplyOpensThePageEditor() {
        ShowPhotoDevice2 picker = Kit.picker(new Intent(), null);
        RecyclerView grid = picker.findViewById(R.id.rcv_img);
        RecyclerView folders = picker.findViewById(R.id.rcv_folder);
        TextView folder = picker.findViewById(R.id.tv_folder);
        // "All" (newest first: blue, green, red), then the folders by name
        assertEquals(3, grid.getAdapter().getItemCount());
        folder.performClick();
        assertEquals(View.VISIBLE, folders.getVisibility());
        // Folder row 1 is Camera, after "All" at row 0.
        Kit.tap(folders, 1, 0);
        assertEquals("Camera", folder.getText().toString());
        assertEquals(2, grid.getAdapter().getItemCount());
        Kit.tap(grid, 1, R.id.relativeSelectImage);
        folder.performClick();
        Kit.tap(folders, 0, 0);
        Kit.tap(grid, 0, R.id.relativeSelectImage);
        Kit.tap(grid, 1, R.id.relativeSelectImage);
        // Worked trace: in Camera, newest first, green then red, so row 1 is red, pick 1; back in
        // "All" (blue, green, red), blue becomes pick 2 and green pick 3.
        assertEquals(Arrays.asList("2", "3", "1"), badges(grid));
        assertEquals("3 selected", ((TextView) picker.findViewById(R.id.countItemSelect)).getText().toString());

        // Clear drops every pick, so the next taps start again at 1.
        picker.findViewById(R.id.llClear).performClick();
        assertEquals(Arrays.asList("-", "-", "-"), badges(grid));
        Kit.tap(grid, 2, R.id.relativeSelectImage);
        Kit.tap(grid, 0, R.id.relativeSelectImage);
        picker.findViewById(R.id.tvApply).performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SlideShowPhoto.class.getName(), next.getComponent().getClassName());
        // The list handed on follows tap order, red then blue, not grid order.
        assertEquals(Arrays.asList(red, blue), next.getParcelableArrayListExtra("listData"));
        assertTrue(picker.isFinishing());
        // The editor opened from that intent starts on its first of two pages.
        assertEquals("Page 1 of 2", ((TextView) Kit.editor(next, 2).findViewById(R.id.tvPage)).getText().toString());
    }

    @Test
    public void takePhotoAsksForTheCameraThenOpensItWithPreviewFlashAndShutter() throws Exception {
        ArrayList<Uri> photos = new ArrayList<>(Arrays.asList(red));
        SlideShowPhoto editor = Kit.editor(new Intent().putExtra("listData", photos), 1);
        editor.findViewById(R.id.addPage).performClick();
        editor.findViewById(R.id.takePhoto).performClick();
        // Take photo first asks for the camera permission, and only its granted answer starts the
        // camera screen.
        ShadowActivity.PermissionsRequest asked = shadowOf(editor).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(asked.requestedPermissions));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The editor is called with the grant by hand, since Robolectric does not answer
        // permission requests itself.
        editor.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult camera = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(CameraXCustomActivity.class.getName(), camera.intent.getComponent().getClassName());
        // The camera screen is started for a result under the editor's REQUEST_IMAGE_CAMERA code.
        assertEquals(SlideShowPhoto.REQUEST_IMAGE_CAMERA, camera.requestCode);

        // the device's back camera
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        // CameraX checks these characteristics before it accepts the camera: lens facing, sensor
        // orientation, hardware level, capabilities and the sizes it can stream.
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(back).set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadowOf(back).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        shadowOf(back).set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, new int[]{CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
        shadowOf(back).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x21 /* JPEG */, new Size(640, 480)).addOutputSize(0x23 /* YUV */, new Size(640, 480))
                .addOutputSize(new Size(640, 480)).build());
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", back);
        // A provider shut down now is rebuilt by the next getInstance, which then finds camera 0.
        ProcessCameraProvider.shutdown().get();

        CameraXCustomActivity screen = Robolectric.buildActivity(CameraXCustomActivity.class, camera.intent).setup().get();
        ProcessCameraProvider cameras = ProcessCameraProvider.getInstance(app).get();
        // The state value can be null before the camera reports one, so it is checked before its
        // type.
        Kit.waitFor(() -> cameras.getAvailableCameraInfos().get(0).getCameraState().getValue() != null
                && cameras.getAvailableCameraInfos().get(0).getCameraState().getValue().getType() == CameraState.Type.OPEN);
        assertEquals("1", ((TextView) screen.findViewById(R.id.tvCountImage)).getText().toString());
        screen.findViewById(R.id.btn_flash).performClick();
        // The flash button toasts the mode it switches to.
        assertEquals(app.getString(R.string.flash_on), ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.btn_capture).performClick();
        // the capture is asked of the camera; the host's camera gives no frames, so it never ends
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_capture_false).getVisibility());

        // the thumbnail hands this session's photos back to the page editor
        screen.findViewById(R.id.imgView).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(SlideShowPhoto.REQUEST_IMAGE_CAMERA, shadowOf(screen).getResultCode());
        // The result code is REQUEST_IMAGE_CAMERA itself, and with no capture finished the list of
        // session photos is empty.
        assertEquals(new ArrayList<Uri>(), shadowOf(screen).getResultIntent().getParcelableArrayListExtra("listDataCamera"));
    }

    @Test
    public void pageEditorTurnsGreysCropsDeletesAddsAndReordersPages() {
        SlideShowPhoto editor = Kit.editor(new Intent().putExtra("listData", new ArrayList<>(Arrays.asList(red, green, blue))), 3);
        ViewPager2 pager = editor.findViewById(R.id.viewpager);
        pager.setCurrentItem(1, false);
        // Pages count from 1 on screen, so item 1 reads as page 2.
        assertEquals("Page 2 of 3", ((TextView) editor.findViewById(R.id.tvPage)).getText().toString());
        editor.findViewById(R.id.rotate).performClick();
        assertEquals(90f, Kit.slides(editor).get(1).getRotate(), 0);
        Kit.blackAndWhite(editor, 1, false);
        // With false only the given page turns grey: colour 1 for page 1, 0 for the rest.
        assertEquals(Arrays.asList(0, 1, 0), colours(editor));
        Kit.blackAndWhite(editor, 0, true);
        // With true the result is every page grey.
        assertEquals(Arrays.asList(1, 1, 1), colours(editor));

        // crop the second page in the crop screen
        pager.setCurrentItem(1, false);
        // Kit.crop hands back the crop screen; UCrop.getOutput reads the output URI from its
        // result, and that file replaces the page's photo.
        Uri cropped = UCrop.getOutput(shadowOf(Kit.crop(editor)).getResultIntent());
        assertEquals(cropped, Kit.slides(editor).get(1).getUri());
        assertTrue(new File(cropped.getPath()).length() > 0);

        // delete it
        editor.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        // Waits for both the shorter list and the hidden loading view, since delete finishes in
        // the background.
        Kit.waitFor(() -> Kit.slides(editor).size() == 2 && editor.findViewById(R.id.viewLoad).getVisibility() == View.GONE);
        assertEquals(Arrays.asList(red, blue), uris(editor));

        // add a page from the gallery: the picker answers this screen
        editor.findViewById(R.id.selectPhoto).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        ShowPhotoDevice2 picker = Kit.picker(pick.intent, editor);
        Kit.tap(picker.findViewById(R.id.rcv_img), 1, R.id.relativeSelectImage);
        picker.findViewById(R.id.tvApply).performClick();
        // Opened for a result from the editor, the picker answers with code 4444, which the editor
        // accepts when it comes back.
        assertEquals(4444, shadowOf(picker).getResultCode());
        shadowOf(editor).receiveResult(pick.intent, 4444, shadowOf(picker).getResultIntent());
        Kit.waitFor(() -> Kit.slides(editor).size() == 3);
        // Row 1 of "All" is green; the added page goes after the existing pages.
        assertEquals(Arrays.asList(red, blue, green), uris(editor));

        // drag the last page onto the second in the reorder screen
        editor.findViewById(R.id.reorder).performClick();
        ShadowActivity.IntentForResult reorder = shadowOf(editor).getNextStartedActivityForResult();
        ShowListPhotoActivity list = Robolectric.buildActivity(ShowListPhotoActivity.class, reorder.intent).setup().get();
        RecyclerView photos = list.findViewById(R.id.rcl_list_photo);
        Kit.waitFor(() -> photos.getAdapter() != null);
        ((ListPhotoAdapter) photos.getAdapter()).onItemMove(2, 1);
        list.findViewById(R.id.imgDone).performClick();
        shadowOf(editor).receiveResult(reorder.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals(Arrays.asList(red, green, blue), uris(editor));
    }

    private static List<Integer> colours(SlideShowPhoto editor) {
        List<Integer> colours = new ArrayList<>();
        for (SlideItem page : Kit.slides(editor)) {
            colours.add(page.getColor());
        }
        return colours;
    }

    private static List<Uri> uris(SlideShowPhoto editor) {
        List<Uri> uris = new ArrayList<>();
        for (SlideItem page : Kit.slides(editor)) {
            uris.add(page.getUri());
        }
        return uris;
    }

    @Test
    public void doneWritesOneA4PagePerPhotoInOrderRecordsItAndOpensItInTheEditor() throws Exception {
        ShowPhotoDevice2 picker = Kit.picker(new Intent(), null);
        RecyclerView grid = picker.findViewById(R.id.rcv_img);
        // Tap order over "All" (blue, green, red) makes the picks blue, red, green.
        for (int position : new int[]{0, 2, 1}) {
            Kit.tap(grid, position, R.id.relativeSelectImage);
        }
        picker.findViewById(R.id.tvApply).performClick();
        SlideShowPhoto editor = Kit.editor(shadowOf(app).getNextStartedActivity(), 3);
        ((ViewPager2) editor.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        // Turns page 2 (red) by 90.
        editor.findViewById(R.id.rotate).performClick();
        // Greys page 3 (green) only.
        Kit.blackAndWhite(editor, 2, false);
        EditText name = editor.findViewById(R.id.edt_name);
        editor.findViewById(R.id.img_openEditName).performClick();
        editor.findViewById(R.id.img_closeEditName).performClick();
        // Opening and closing the name editor leaves the field enabled and empty.
        assertTrue(name.isEnabled() && name.getText().length() == 0);
        name.setText("Receipts");
        editor.findViewById(R.id.imgDone).performClick();

        Kit.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(FASDocumentViewer.class.getName(), viewer.getComponent().getClassName());
        assertTrue(editor.isFinishing());
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Receipts.pdf");
        // One A4 page per photo in pick order, each with the turn and grey set in the editor.
        assertEquals(Arrays.asList("595x842 blue up", "595x842 red right", "595x842 grey up"), Kit.pdfPages(pdf));
        // The viewer's document UUID must already have metadata stored for it.
        assertNotNull(DocStore.getInstance(app).getMetadata(viewer.getStringExtra(FASDocumentViewer.DOCUMENT_UUID)));
        // The history row for the PDF path is written later, so the test waits until exactly one
        // exists.
        Kit.waitFor(() -> PdfRepository.getInstance(app).getCountHisPDFbyPath(pdf.getPath()) == 1);
    }
}
