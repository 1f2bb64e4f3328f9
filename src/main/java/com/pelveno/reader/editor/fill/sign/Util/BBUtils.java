package com.pelveno.reader.editor.fill.sign.Util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Static helpers for stream copying, double comparison, version lookup, status bar height, hashed
 * device ID and orientation locking. The class cannot be instantiated.
 */
public final class BBUtils {

    public static final double EPSILON_FOR_DOUBLE_COMPARISON = 0.001;
    public static final int STREAM_FETCH_BUFFER_SIZE = 8 * 1024;

    private static String sVersionName;

    private BBUtils() {
        // Prevents instantiation
    }

    /**
     * Copies the contents of an inputStream into a file, specified by path.
     * @param inputStream Stream to be read from.
     * @param pathToCopyTo Absolute path (along with name) of file to be copied.
     * @return true if inputStream is copied into path, false otherwise.
     */
    public static boolean copyInputStream(InputStream inputStream, String pathToCopyTo) {
        // A null path or stream returns false before any file is opened, so nothing is created on
        // disk.
        if (null == pathToCopyTo || null == inputStream) {
            return false;
        }
        FileOutputStream fileOutputStream = null;
        try {
            // Creates the target or truncates an existing file at the same path.
            fileOutputStream = new FileOutputStream(pathToCopyTo);
            // Fetching and writing document in chunks
            byte[] buf = new byte[STREAM_FETCH_BUFFER_SIZE];
            // Each read asks for at most 8191 of the 8192 buffer bytes, and only bytesRead bytes
            // are written, so the final slot never reaches the file.
            int bytesRead = inputStream.read(buf, 0, STREAM_FETCH_BUFFER_SIZE - 1);
            buf[STREAM_FETCH_BUFFER_SIZE - 1] = 0;
            // A read returning 0 writes nothing and loops again. Only -1 ends the copy.
            while (-1 != bytesRead) {
                fileOutputStream.write(buf, 0, bytesRead);
                bytesRead = inputStream.read(buf, 0, STREAM_FETCH_BUFFER_SIZE - 1);
            }
            // The finally block still runs after this return, so the output stream is closed on
            // every path.
            return true;
        } catch (IOException | IndexOutOfBoundsException e) {
            return false;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        } finally {
            if (null != fileOutputStream) { // Close the output Stream only if it was valid one
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies the contents of an inputStream into a file, specified by path.
     * Removes the file if the copy operation fails.
     * @param inputStream Stream to be read from.
     * @param pathToCopyTo Absolute path (along with name) of file to be copied.
     * @return true if inputStream is copied into path, false otherwise.
     */
    public static boolean copyInputStreamDeleteOnFail(InputStream inputStream, String pathToCopyTo) {
        if (null == pathToCopyTo) {
            return false;
        }
        // The copy may have created a partial or empty file before failing. A null stream also
        // returns false, so a file already at the path is removed even though nothing was written.
        boolean success = BBUtils.copyInputStream(inputStream, pathToCopyTo);
        if (!success) {
            // Delete the file if it returned a negative result
            File htmlFile = new File(pathToCopyTo);
            // The isFile check keeps a directory at this path from being deleted.
            if (htmlFile.exists() && htmlFile.isFile()) {
                htmlFile.delete();
            }
        }
        return success;
    }

    /**
     * Performs a standard epsilon comparison of the double values given.
     * Comparison is not perfect, however it is good enough for virtually all cases we will need.
     * @param dbl1
     * @param dbl2
     * @return true if the double values given can be thought as equal.
     */
    public static boolean compareDoubleValues(double dbl1, double dbl2) {
        // Strict less-than, so values exactly 0.001 apart count as different. For example, 1.0 and
        // 1.0005 are equal, but 1.0 and 1.002 are not.
        return (Math.abs(dbl1 - dbl2) < EPSILON_FOR_DOUBLE_COMPARISON);
    }

    /**
     * Returns versionName of the running app.
     * @param context Not null.
     * @return versionName of the running app, or null if it could not be accessed.
     */
    public static String getVersionName(Context context) {
        // Cached in a static after the first non-empty result. A missing or empty value is looked
        // up again on each call, and a null context without a cache yields null.
        if (null == sVersionName || sVersionName.isEmpty()) {
            if (null != context) {
                PackageInfo packageInfo;
                try {
                    packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    // A null versionName leaves the cache unset, so the next call retries.
                    if (null != packageInfo.versionName) {
                        sVersionName = packageInfo.versionName;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // Unable To access Version Code
                    // Do nothing
                }
            }
        }
        return sVersionName;
    }

    /**
     * Calculates the height of status bar
     **/
    public static int getStatusBarHeight(Activity activity) {
        if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) { // in fullscreen mode, status bar is invisible, thus height is 0
            return 0;
        } else {
            int statusBarHeight = 0;
            // An identifier of 0 means the platform dimen was not found, and the height stays 0.
            int resourceId = activity.getResources()
                    .getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
            }
            return statusBarHeight;
        }
    }

    /**
     * Gets a hash representation of the Android ID provided by the OS.
     * @return A hex representation of the SHA-256 hash of the Android ID provided by the OS.
     *         Returns null if unable to retrieve the Android ID from OS or unable to compute the hash for any reason.
     */
    public static String getHashOfAndroidID(Context context) {
        // When the OS gives no ID, null is returned without hashing.
        String unhashedAndroidID = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (unhashedAndroidID == null) {
            return null;
        }
        try {
            return hash(unhashedAndroidID);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the SHA-256 digest as 64 lowercase hex digits, two for each byte in order.
     */
    private static String hash(String input) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(input.getBytes(), 0, input.length());
        byte[] b = digest.digest();
        StringBuffer hexString = new StringBuffer();
        for (byte aB : b) {
            hexString.append(String.format("%02x", 0xFF & aB));
        }
        return hexString.toString();
    }

    /**
     * Forces portrait orientation on given activity.
     * @param activity Not null, onCreate must have been called on the activity.
     */
    public static void forcePortraitOrientation(Activity activity) {
        // USER_PORTRAIT exists only from API 18. Earlier versions use SENSOR_PORTRAIT, which also
        // allows either portrait direction.
        int requiredOrientation = (Build.VERSION.SDK_INT >= 18) ?
                ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        activity.setRequestedOrientation(requiredOrientation);
    }

    /**
     * Forces landscape orientation on given activity.
     * @param activity Not null, onCreate must have been called on the activity.
     */
    public static void forceLandscapeOrientation(Activity activity) {
        // USER_LANDSCAPE exists only from API 18. Earlier versions use SENSOR_LANDSCAPE.
        int requiredOrientation = (Build.VERSION.SDK_INT >= 18) ?
                ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        activity.setRequestedOrientation(requiredOrientation);
    }
}
