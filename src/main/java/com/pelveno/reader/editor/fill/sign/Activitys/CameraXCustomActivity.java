/*
 * Shows a back-camera CameraX preview, saves each captured photo as a JPEG in app-private storage,
 * and collects the file URIs of this session in listUri while showing a 512-pixel-wide thumbnail
 * of the latest shot and a running count. The starting count and an optional last slide item come
 * from intent extras. initCamera gets the camera provider asynchronously and startCameraX binds
 * preview and ImageCapture, so imageCapture is only set once that callback has run. Tapping the
 * thumbnail hands listUri to SlideShowPhoto, either by launching it or by returning it as a
 * result, depending on BY_MAIN. Going back with unsaved photos shows a confirmation dialog first.
 */
package com.pelveno.reader.editor.fill.sign.Activitys;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.ads.control.billing.AppPurchase;
import com.bumptech.glide.Glide;
import com.facebook.bolts.ExecutorException;
import com.google.common.util.concurrent.ListenableFuture;
import com.pelveno.reader.editor.fill.sign.BaseActivity;
import com.pelveno.reader.editor.fill.sign.Models.SlideItem;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefRemote;
import com.pelveno.reader.editor.fill.sign.Utils.SystemUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A single onClick, switching on the view id, handles every button registered in onCreate.
 */
public class CameraXCustomActivity extends BaseActivity implements View.OnClickListener {

    ImageView btn_capture, imgView, imgViewPhotoDevice, btn_capture_false, btn_home, btn_flash, btnPerineum;
    PreviewView mPreviewView;
    ProcessCameraProvider cameraProvider;
    TextView tvCountImage;
    /**
     * Starts from the COUNT_ITEM extra and grows by one only when a capture is saved; tvCountImage
     * mirrors it.
     */
    int countImage;
    /**
     * Taken from the URI_ITEM_LAST extra and used only to draw the first thumbnail; its URI is
     * never added to listUri.
     */
    SlideItem slideItem;
    /**
     * When true, results are passed on by starting SlideShowPhoto; when false, they go back to the
     * caller through setResult.
     */
    Boolean fromByMain = false;

    /**
     * Aliases of the CameraX flash modes; they are compile-time constants, so the switch in
     * onClick can use them as case labels.
     */
    interface ConstantsFlash {
        int FLASH_AUTO = ImageCapture.FLASH_MODE_AUTO;
        int FLASH_ON = ImageCapture.FLASH_MODE_ON;
        int FLASH_OFF = ImageCapture.FLASH_MODE_OFF;
    }

    /**
     * Starts at OFF and is read when ImageCapture is built, so a choice made before the camera is
     * ready still applies.
     */
    private int statusFlash = ConstantsFlash.FLASH_OFF;
    private Dialog dialog;
    /**
     * Holds file URIs of photos saved in this session only; a non-empty list makes back show the
     * confirmation dialog.
     */
    private ArrayList<Uri> listUri = new ArrayList<>();
    /**
     * True from the capture tap until onImageSaved or onError. While it is set, a second tap does
     * not start another capture.
     */
    private boolean checkCLickCapture = false;
    private ImageCapture imageCapture;
    private int SurfaceInt = 0;
    private Executor executor = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUtil.setLocale(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_camera_x_custom);
        btn_capture = findViewById(R.id.btn_capture);
        mPreviewView = findViewById(R.id.previewView);
        imgView = findViewById(R.id.imgView);
        tvCountImage = findViewById(R.id.tvCountImage);
        imgViewPhotoDevice = findViewById(R.id.imgViewPhotoDevice);
        btn_capture_false = findViewById(R.id.btn_capture_false);
        btn_home = findViewById(R.id.btn_home);
        btn_flash = findViewById(R.id.btn_flash);
        btnPerineum = findViewById(R.id.btnPerineum);
        // btnPerineum is hidden once a purchase is reported. onResume repeats the check, so the
        // button also goes away after returning from Sub1Activity or Sub2Activity.
        if (AppPurchase.getInstance().isPurchased(this)) {
            btnPerineum.setVisibility(View.GONE);
        }
        // If the extras are missing, the count defaults to 0, slideItem to null and fromByMain to
        // false.
        countImage = getIntent().getIntExtra("COUNT_ITEM", 0);
        slideItem = getIntent().getParcelableExtra("URI_ITEM_LAST");
        fromByMain = getIntent().getBooleanExtra("BY_MAIN", false);
        if (slideItem != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(slideItem.getRotate());
            if (slideItem.getUri().getPath() != null) {
                Bitmap bitmap = BitmapFactory.decodeFile(slideItem.getUri().getPath());
                // Scales to a width of 512 and keeps the aspect ratio, e.g. 4000x3000 gives 3000 *
                // (512.0 / 4000) = 384, so 512x384.
                int scaledHeight = (int) (bitmap.getHeight() * (512.0 / bitmap.getWidth()));
                Bitmap bitmapScale = Bitmap.createScaledBitmap(bitmap, 512, scaledHeight, true);
                // Rotation is applied to the small scaled bitmap; a 90-degree rotation turns
                // 512x384 into 384x512.
                Bitmap bitmapRotate = Bitmap.createBitmap(bitmapScale, 0, 0, bitmapScale.getWidth(), bitmapScale.getHeight(), matrix, true);
                // Color value 1 draws the thumbnail in grayscale through a zero-saturation filter
                // on the ImageView, leaving the bitmap unchanged; any other value clears the
                // filter.
                if (slideItem.getColor() == 1) {
                    ColorMatrix colorMatrix = new ColorMatrix();
                    colorMatrix.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
                    imgView.setColorFilter(filter);
                } else {
                    imgView.clearColorFilter();
                }
                Glide.with(this)
                        .asBitmap()
                        .load(bitmapRotate)
                        .into(imgView);
            }

        }
        tvCountImage.setText(String.valueOf(countImage));
        // Asynchronous: imageCapture stays null until the provider future completes and
        // startCameraX runs.
        initCamera();
        btn_capture.setOnClickListener(this);
        imgView.setOnClickListener(this);
        imgViewPhotoDevice.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        btn_flash.setOnClickListener(this);
        btnPerineum.setOnClickListener(this);
        if (AppPurchase.getInstance().isPurchased(this)) {
            btnPerineum.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (AppPurchase.getInstance().isPurchased(this)) {
            btnPerineum.setVisibility(View.GONE);
        }
    }

    private void initCamera() {
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(this);
        // The listener runs on the main executor, so binding to the lifecycle happens on the main
        // thread.
        future.addListener(() -> {
            try {
                cameraProvider = future.get();
                startCameraX(cameraProvider);
            } catch (ExecutorException | InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
        }, getExecutor());
    }

    private void capturePhoto() {
        // Set before takePicture so a repeated tap during the save is ignored by onClick.
        checkCLickCapture = true;
        // A random UUID name in getFilesDir keeps each capture in its own file, so no capture
        // overwrites an earlier one.
        String fileName = new StringBuilder(UUID.randomUUID().toString()).append(".jpg").toString();
        File fileNew = new File(getFilesDir(), fileName);
        // This file URI's path is used later to decode the image and to read its EXIF orientation.
        Uri imgUri = Uri.fromFile(fileNew);
        ImageCapture.OutputFileOptions options = new ImageCapture.OutputFileOptions.Builder(fileNew).build();
        // Callbacks run on the main executor, so they can update views directly.
        imageCapture.takePicture(options, getExecutor(), new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                btn_capture.setVisibility(View.VISIBLE);
                btn_capture_false.setVisibility(View.GONE);
                checkCLickCapture = false;
                countImage++;
                tvCountImage.setText(String.valueOf(countImage));
                Bitmap bitmap = BitmapFactory.decodeFile(imgUri.getPath());
                // Same 512-wide scaling as the initial thumbnail.
                int scaledHeight = (int) (bitmap.getHeight() * (512.0 / bitmap.getWidth()));
                Bitmap bitmapScale = Bitmap.createScaledBitmap(bitmap, 512, scaledHeight, true);
                // ROTATE IMAGE

                Matrix matrix = new Matrix();
                try {
                    // If the EXIF data can't be read, the matrix stays identity and the thumbnail
                    // is shown unrotated.
                    matrix.postRotate(getRotateByUri(imgUri));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Bitmap bitmapRotate = Bitmap.createBitmap(bitmapScale, 0, 0, bitmapScale.getWidth(), bitmapScale.getHeight(), matrix, true);
                // Only the thumbnail is rotated; this code doesn't rewrite the saved file, so the
                // URI points to the image as CameraX wrote it.
                listUri.add(imgUri);
                Glide.with(CameraXCustomActivity.this)
                        .asBitmap()
                        .load(bitmapRotate)
                        .into(imgView);

            }

            @Override
            public void onError(@NonNull ImageCaptureException exception) {
                // Restores the capture button and clears the guard without changing the count or
                // listUri.
                btn_capture.setVisibility(View.VISIBLE);
                btn_capture_false.setVisibility(View.GONE);
                checkCLickCapture = false;
                Toast.makeText(CameraXCustomActivity.this, getString(R.string.error), Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void startCameraX(ProcessCameraProvider cameraProvider) {
        // Unbinds earlier use cases so that binding again doesn't add a second set to the same
        // lifecycle.
        cameraProvider.unbindAll();
        CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();
        /**
         * DEFINE PREVIEW VIEW
         */
        Preview preview = new Preview.Builder().build();
        preview.setSurfaceProvider(mPreviewView.getSurfaceProvider());
        // Flash mode comes from statusFlash and the target rotation is fixed at ROTATION_0, so
        // orientation is recovered later from EXIF.
        imageCapture = new ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).setFlashMode(statusFlash).setTargetRotation(Surface.ROTATION_0).build();
        // Bound to this activity's lifecycle, so the camera opens and closes as the activity
        // starts and stops.
        cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture);

    }

    private Executor getExecutor() {
        return ContextCompat.getMainExecutor(this);
    }

    @Override
    public void onBackPressed() {
        // Photos taken in this session lead to the dialog. With none, Constants.setNotLoadData
        // runs and the activity closes.
        if (listUri.size() > 0) {
            showDialogBack();
        } else {
            Constants.setNotLoadData();
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPerineum:
                // A remote-config flag picks which of the two Sub activities opens.
                if (SharePrefRemote.get_config(this, SharePrefRemote.screen_sub_1)) {
                    startActivity(new Intent(this, Sub1Activity.class));
                } else {
                    startActivity(new Intent(this, Sub2Activity.class));
                }
                break;
            case R.id.btn_capture:
                // The buttons swap right away; the guard then lets only one capture run at a time.
                btn_capture.setVisibility(View.GONE);
                btn_capture_false.setVisibility(View.VISIBLE);
                if (!checkCLickCapture)
                    capturePhoto();
                checkCLickCapture = true;
                break;
            case R.id.btn_flash:
                // Each tap moves the mode in a cycle: OFF to ON, ON to AUTO, AUTO to OFF. The icon
                // and toast show the new mode.
                switch (statusFlash) {
                    case ConstantsFlash.FLASH_AUTO:
                        btn_flash.setImageResource(R.drawable.slide_flash_off);
                        statusFlash = ConstantsFlash.FLASH_OFF;
                        Toast.makeText(this, getString(R.string.flash_off), Toast.LENGTH_SHORT).show();
                        break;
                    case ConstantsFlash.FLASH_ON:
                        btn_flash.setImageResource(R.drawable.slide_flash_auto);
                        statusFlash = ConstantsFlash.FLASH_AUTO;
                        Toast.makeText(this, getString(R.string.flash_automatic), Toast.LENGTH_SHORT).show();
                        break;
                    case ConstantsFlash.FLASH_OFF:
                        btn_flash.setImageResource(R.drawable.slide_flash_on);
                        statusFlash = ConstantsFlash.FLASH_ON;
                        Toast.makeText(this, getString(R.string.flash_on), Toast.LENGTH_SHORT).show();
                        break;
                }
                // Applied to the bound ImageCapture so the next capture uses it.
                imageCapture.setFlashMode(statusFlash);
                break;
            case R.id.btn_home:
                onBackPressed();
                break;
            case R.id.imgView:
                Intent intentSlide = new Intent(CameraXCustomActivity.this, SlideShowPhoto.class);
                // The same list goes to SlideShowPhoto either way; with fromByMain false it is
                // returned with result code 1001. The activity finishes in both cases.
                intentSlide.putExtra("listDataCamera", listUri);
                if (fromByMain) {
                    startActivity(intentSlide);
                } else {
                    setResult(1001, intentSlide);
                }
                finish();
                break;
            case R.id.imgViewPhotoDevice:
                Intent intent = new Intent(this, ShowPhotoDevice2.class);
                intent.putExtra("listDataCamera", listUri);
                // FORWARD_RESULT makes any result set by ShowPhotoDevice2 go to this activity's
                // caller instead of to this activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                // The activity stays open only when MainActivity.clickButtonAddCamera is true.
                if (!MainActivity.clickButtonAddCamera) {
                    finish();
                }
                break;
        }
    }

    /**
     * The dialog offers three choices: review the photos, leave without reviewing, or cancel and
     * stay.
     */
    private void showDialogBack() {
        dialog = new Dialog(this);
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_back_activity_camera, null, false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(viewDialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is 80% of the screen, e.g. 1080 px gives 864 px; the height wraps the content.
        int widthDialog = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
        int heightDialog = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setLayout(widthDialog, heightDialog);
        RelativeLayout tv_back = viewDialog.findViewById(R.id.tv_back);
        RelativeLayout tv_cancel = viewDialog.findViewById(R.id.tv_cancel);
        TextView btn_review = viewDialog.findViewById(R.id.btn_review);
        btn_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CameraXCustomActivity.this, SlideShowPhoto.class);
                intent.putExtra("listDataCamera", listUri);
                if (fromByMain) {
                    startActivity(intent);
                } else {
                    // This path returns RESULT_OK, while the thumbnail tap returns 1001.
                    setResult(RESULT_OK, intent);
                }
                dialog.dismiss();
                finish();
            }
        });
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Leaving drops listUri without passing it on. When not opened from main,
                // MainActivity is started before this activity finishes.
                if (!fromByMain) {
                    Intent intent = new Intent(CameraXCustomActivity.this, MainActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Maps the EXIF orientation of a file to clockwise degrees, e.g. ORIENTATION_ROTATE_90 gives
     * 90. Mirrored, transposed, undefined and normal orientations all give 0.
     */
    private float getRotateByUri(Uri uri) throws IOException {
        ExifInterface exif = new ExifInterface(uri.getPath());
        int rotationAngle = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        switch (rotationAngle) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                break;
        }
        return 0;
    }

}
