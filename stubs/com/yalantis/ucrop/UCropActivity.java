// Stand-in for com.yalantis.ucrop.UCropActivity, the crop screen of uCrop (the served 2.2.0 is built on the old support library).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A plain crop screen, built in code: the image, turned as its EXIF orientation says, with a crop
 * rectangle (the whole image until the user drags a corner or moves it), "Cancel" and "Done".
 * Done writes the image cut to the rectangle as JPEG to the output (a file Uri) and returns RESULT_OK with that Uri; a read or write failure
 * returns UCrop.RESULT_ERROR with the error. The rectangle is always free-form.
 */
public class UCropActivity extends Activity {
    private Uri outputUri;
    private Bitmap bitmap;
    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri inputUri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        outputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (InputStream in = getContentResolver().openInputStream(inputUri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            finishWithError(e);
            return;
        }
        if (bitmap == null) {
            finishWithError(new IOException("Cannot decode " + inputUri));
            return;
        }
        // as uCrop, the image is shown and cropped turned (and mirrored) as its EXIF orientation says
        try (InputStream in = getContentResolver().openInputStream(inputUri)) {
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Matrix matrix = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_TRANSPOSE) {
                matrix.preRotate(90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180 || orientation == ExifInterface.ORIENTATION_FLIP_VERTICAL) {
                matrix.preRotate(180);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270 || orientation == ExifInterface.ORIENTATION_TRANSVERSE) {
                matrix.preRotate(270);
            }
            if (orientation == ExifInterface.ORIENTATION_FLIP_HORIZONTAL || orientation == ExifInterface.ORIENTATION_FLIP_VERTICAL
                    || orientation == ExifInterface.ORIENTATION_TRANSPOSE || orientation == ExifInterface.ORIENTATION_TRANSVERSE) {
                matrix.postScale(-1, 1);
            }
            if (!matrix.isIdentity()) {
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        } catch (IOException | RuntimeException e) {
            finishWithError(e);
            return;
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.BLACK);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);

        TextView title = new TextView(this);
        // Of the options, only the toolbar title is read in this stub. The circle dimmed layer,
        // free-style switch and logo colour are ignored, whereas uCrop draws a circular dim layer
        // when asked and lets the user drag the frame only when free-style crop is on.
        title.setText(intent.getStringExtra(UCrop.Options.EXTRA_UCROP_TITLE_TEXT_TOOLBAR));
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        title.setPadding(pad, pad, pad, pad);
        layout.addView(title);

        cropView = new CropView(this, bitmap);
        layout.addView(cropView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(v -> cropAndSave());
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(done, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        layout.addView(buttons);
        setContentView(layout);
    }

    private void cropAndSave() {
        Rect r = cropView.getCropRect();
        Bitmap cropped = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
        // as uCrop, the output is a file Uri written at its path
        try (OutputStream out = new FileOutputStream(outputUri.getPath())) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException | RuntimeException e) {
            finishWithError(e);
            return;
        }
        // In this stub the result holds only the output Uri, while uCrop also puts the crop's
        // aspect ratio, its width and height, and its offsets in the result.
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, outputUri));
        finish();
    }

    private void finishWithError(Throwable error) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        finish();
    }

    /** Shows the bitmap fitted to the view and the crop rectangle, kept in bitmap pixels. */
    static class CropView extends View {
        private final Bitmap bitmap;
        private final RectF crop;
        private final float minSize;
        private final float handle;
        private final Paint dim = new Paint();
        private final Paint border = new Paint();
        private final RectF shown = new RectF();
        private float scale = 1f;
        // which edges a drag moves: left, top, right, bottom (all four: the whole rectangle)
        private boolean dragL, dragT, dragR, dragB;
        private float lastX, lastY;

        CropView(Context context, Bitmap bitmap) {
            super(context);
            this.bitmap = bitmap;
            crop = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            minSize = Math.min(16, Math.min(bitmap.getWidth(), bitmap.getHeight()));
            float density = context.getResources().getDisplayMetrics().density;
            handle = 24 * density;
            dim.setColor(0x99000000);
            border.setColor(Color.WHITE);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(2 * density);
        }

        Rect getCropRect() {
            Rect r = new Rect();
            crop.round(r);
            r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            return r;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            float sw = bitmap.getWidth() * scale;
            float sh = bitmap.getHeight() * scale;
            shown.set((w - sw) / 2, (h - sh) / 2, (w + sw) / 2, (h + sh) / 2);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(bitmap, null, shown, null);
            float l = shown.left + crop.left * scale;
            float t = shown.top + crop.top * scale;
            float r = shown.left + crop.right * scale;
            float b = shown.top + crop.bottom * scale;
            canvas.drawRect(shown.left, shown.top, shown.right, t, dim);
            canvas.drawRect(shown.left, b, shown.right, shown.bottom, dim);
            canvas.drawRect(shown.left, t, l, b, dim);
            canvas.drawRect(r, t, shown.right, b, dim);
            canvas.drawRect(l, t, r, b, border);
        }

        /**
         * This stub handles only dragging the crop frame. uCrop also lets the user zoom and rotate
         * the image with gestures.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    float l = shown.left + crop.left * scale;
                    float t = shown.top + crop.top * scale;
                    float r = shown.left + crop.right * scale;
                    float b = shown.top + crop.bottom * scale;
                    boolean nearL = Math.abs(x - l) < handle, nearR = Math.abs(x - r) < handle;
                    boolean nearT = Math.abs(y - t) < handle, nearB = Math.abs(y - b) < handle;
                    if ((nearL || nearR) && (nearT || nearB)) {
                        // a corner: the nearer of each pair
                        dragL = nearL && (!nearR || Math.abs(x - l) <= Math.abs(x - r));
                        dragR = nearR && !dragL;
                        dragT = nearT && (!nearB || Math.abs(y - t) <= Math.abs(y - b));
                        dragB = nearB && !dragT;
                    } else if (x > l && x < r && y > t && y < b) {
                        dragL = dragT = dragR = dragB = true;
                    } else {
                        return false;
                    }
                    lastX = x;
                    lastY = y;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    move((x - lastX) / scale, (y - lastY) / scale);
                    lastX = x;
                    lastY = y;
                    invalidate();
                    return true;
                default:
                    return true;
            }
        }

        private void move(float dx, float dy) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            if (dragL && dragT && dragR && dragB) {
                dx = Math.max(-crop.left, Math.min(w - crop.right, dx));
                dy = Math.max(-crop.top, Math.min(h - crop.bottom, dy));
                crop.offset(dx, dy);
                return;
            }
            if (dragL) crop.left = Math.max(0, Math.min(crop.right - minSize, crop.left + dx));
            if (dragR) crop.right = Math.min(w, Math.max(crop.left + minSize, crop.right + dx));
            if (dragT) crop.top = Math.max(0, Math.min(crop.bottom - minSize, crop.top + dy));
            if (dragB) crop.bottom = Math.min(h, Math.max(crop.top + minSize, crop.bottom + dy));
        }
    }
}
