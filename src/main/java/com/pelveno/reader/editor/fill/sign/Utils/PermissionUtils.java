/*
 * Checks and requests storage access at runtime through the AndroidX compat helpers.
 */
package com.pelveno.reader.editor.fill.sign.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {
    /**
     * Request code passed with the permission request, so an activity can match the result
     * callback to this request.
     */
    public static int MY_PERMISSIONS_REQUEST = 10001;

    private static String[] listPermission = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE
    };

    /**
     * Returns true when either read or write storage is granted, so one grant is enough and the
     * other may still be denied.
     */
    public static boolean checkPermission(Context context) {
        boolean readStorage = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || readStorage;
    }

    /**
     * Asks for every entry in listPermission, including MANAGE_EXTERNAL_STORAGE, only when
     * checkPermission reports neither read nor write granted.
     */
    public static void requestPermission(Activity activity) {
        if (!checkPermission(activity)) {
            ActivityCompat.requestPermissions(activity, listPermission, MY_PERMISSIONS_REQUEST);
        }
    }
}
