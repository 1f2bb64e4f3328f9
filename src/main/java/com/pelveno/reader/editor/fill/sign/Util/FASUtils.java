/*
 * Static helpers for screens in this package: they set up an action bar, show or hide the soft
 * keyboard, and write and read PNG thumbnails by file name in the external storage root. They also
 * close an overflow popup tracked in two static fields and build a share-failure alert. The
 * thumbnail helpers use the same path rule, so a name saved by one can be read back by the other.
 * Their failures are printed or ignored, not thrown.
 */
package com.pelveno.reader.editor.fill.sign.Util;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import com.pelveno.reader.editor.fill.sign.R;

import java.io.File;
import java.io.FileOutputStream;

public class FASUtils {

    public static View mOverFlowLayout;
    private static PopupWindow sOverFlowPopupMenu = null;

    public static void initializeActionBarTitle(ActionBar bar, String name, Drawable drawable,
                                                boolean showBackButton, Context ctx) {
        bar.setTitle(name);
        // A non-null drawable only turns logo display on; the logo shown is always
        // R.drawable.title.
        if (drawable != null) {
            bar.setDisplayUseLogoEnabled(true);
            bar.setLogo(R.drawable.title);
        }
        bar.setDisplayShowTitleEnabled(true);
        bar.setHomeButtonEnabled(true);
        if (showBackButton) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setHomeAsUpIndicator(R.drawable.actionbarup);
        }
        bar.setElevation(4);
    }


    public static void showKeyboard(final View et, Context context) {
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The request is posted to the view's message queue so it runs after the view's pending
        // work on the UI thread, not during the current call.
        et.post(new Runnable() {
            @Override
            public void run() {
                imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    public static void hideKeyboard(View view, Context ctx) {
        try {
            InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Hides only when the input method is active. Any exception, such as a null view, is
            // swallowed, so calling this is harmless when no keyboard is up.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception ex) {
        }
    }

    private static void saveThumbnail(Bitmap bmp, String filename) {
        try {
            FileOutputStream stream = new FileOutputStream(
                    new File(Environment.getExternalStorageDirectory(), filename));
            // PNG is lossless, so the quality value 90 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, stream);
            stream.flush();
            stream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Bitmap getThumbnail(String filename) {
        try {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + filename;
            // decodeFile returns null when the file is missing or cannot be decoded, so callers
            // get null in that case as well as on an exception.
            Bitmap bmp = BitmapFactory.decodeFile(path);
            return bmp;
        } catch (Exception ex) {

        }
        return null;
    }

    public static void dismissOverflowMenu(ViewGroup parentView) {
        // The layout reference is cleared only when the popup was showing.
        if (sOverFlowPopupMenu != null && sOverFlowPopupMenu.isShowing()) {
            sOverFlowPopupMenu.dismiss();
            mOverFlowLayout = null;
        }
    }

    public static void hideTrainingViewIfVisible(Activity activity) {
    }

    public static AlertDialog createFileShareAlertDialog(Activity activity){
        AlertDialog.Builder builder;
        // The dialog uses the device default light theme. Its only button just dismisses it, so
        // showing it is left to the caller.
        builder = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle(activity.getApplicationContext().getString(R.string.error));
        builder.setMessage(activity.getApplicationContext().getString(R.string.share_fail));
        builder.setPositiveButton(activity.getApplicationContext().getString(R.string.IDS_OK_STR),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        return builder.create();
    }
}
