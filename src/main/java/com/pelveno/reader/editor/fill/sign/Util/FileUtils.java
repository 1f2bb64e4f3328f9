package com.pelveno.reader.editor.fill.sign.Util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.pelveno.reader.editor.fill.sign.Utils.Constants;
import com.pelveno.reader.editor.fill.sign.Utils.FilesUtils;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefUtils;
import com.rendarix.SignatureUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * File, stream and preference helpers of the fill and sign screens. Most of them hand on to the
 * helpers that already exist elsewhere in the app.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Reads the whole stream as text, in the same way the signature files are read.
     */
    public static String getStringFromStream(InputStream stream, Context context) throws IOException {
        return SignatureUtils.getStringFromStream(stream);
    }

    /**
     * Writes the text to the stream and closes it.
     */
    public static void writeToStream(OutputStream stream, String string, Context context) throws IOException {
        SignatureUtils.writeToStream(stream, string);
    }

    /**
     * Copies the stream into the file, replacing its content. Both streams are closed.
     */
    public static void copy(InputStream input, File output) throws IOException {
        FilesUtils.copy(input, output);
    }

    public static void saveAsJPG(Bitmap bitmap, String path, int quality) throws IOException {
        FileOutputStream outputStream = new FileOutputStream(path);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)) {
                throw new IOException("Could not encode the bitmap as JPEG: " + path);
            }
        } finally {
            outputStream.close();
        }
    }

    /**
     * Extension without the dot, from the type the content resolver reports for a content uri, or
     * from the path otherwise. Null or "" when it cannot be told.
     */
    public static String getExtension(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return BBFileUtils.getFileExtensionFromMimeType(context.getContentResolver().getType(uri));
        }
        return FilesUtils.getFileExtension(uri.getPath());
    }

    /**
     * Size in binary units with one decimal, e.g. 1536 gives "1.5 KB"; below 1024 it is "N B".
     */
    public static String humanReadableByteCount(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        int exp = (int) (Math.log(bytes) / Math.log(1024));
        char unit = "KMGTPE".charAt(exp - 1);
        return String.format(Locale.US, "%.1f %cB", bytes / Math.pow(1024, exp), unit);
    }

    public static boolean getBooleanPref(String key, Context context, boolean defValue) {
        SharePrefUtils.init(context);
        return SharePrefUtils.getBoolean(key, defValue);
    }

    public static void putBooleanPref(String key, boolean value, Context context) {
        SharePrefUtils.init(context);
        SharePrefUtils.putBoolean(key, value);
    }

    /**
     * A storage permission is needed only for a plain file path outside the app's own folders
     * while the app lacks storage access. No path, or a content uri, needs none.
     */
    public static boolean isStoragePermissionRequired(Context context, String fileURI) {
        if (fileURI == null) {
            return false;
        }
        Uri uri = Uri.parse(fileURI);
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return false;
        }
        String path = ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : fileURI;
        File appDataDir = new File(context.getApplicationInfo().dataDir);
        File appExternalDir = context.getExternalFilesDir(null);
        if (BBFileUtils.isFilePresentInsideDirectory(path, appDataDir)
                || (appExternalDir != null && BBFileUtils.isFilePresentInsideDirectory(path, appExternalDir.getParentFile()))) {
            return false;
        }
        return !Constants.checkPermission(context);
    }
}
