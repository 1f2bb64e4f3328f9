/*
 * Keeps app-wide static state for the reader: flags, lists of found documents sorted by type, and
 * fixed strings. It also holds helpers for file names, network, keyboard and storage permission
 * checks, and one that copies a content uri into the cache directory. FilesUtils.loadFilePDF fills
 * the typed lists. updateList then edits entries in place and has each list fragment reload
 * through initData. clearListData empties the lists before a new scan.
 */
package com.pelveno.reader.editor.fill.sign.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;

import androidx.core.content.ContextCompat;

import com.ads.control.ads.wrapper.ApNativeAd;
import com.pelveno.reader.editor.fill.sign.Fragments.FileAllFragment;
import com.pelveno.reader.editor.fill.sign.Fragments.FileExcelFragment;
import com.pelveno.reader.editor.fill.sign.Fragments.FilePDFFragment;
import com.pelveno.reader.editor.fill.sign.Fragments.FileTxtFragment;
import com.pelveno.reader.editor.fill.sign.Fragments.FileWordFragment;
import com.pelveno.reader.editor.fill.sign.Models.PdfEntityModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Every member except getPermission is static, so this class is used without an instance and its
 * fields act as one shared store for all screens.
 */
public class Constants {

    public static String KEY_SCREEN = "KeyScreen";
    public static String KEY_SCREEN_BROWSE = "Browse Screen";
    public static String KEY_SCREEN_MAIN = "Main Screen";
    public static String packageName = "com.pelveno.reader.editor.fill.sign";
    public static String subject = "Feedback PDF Fill and Sign";
    public static String email = "contact@mail.example";
    public static String email2 = "feedback@mail.example";
    public static boolean isBackViewFile = false;
    public static Uri uriOtherApp;
    public static File fileOtherApp;
    public static Boolean checkLoadBrowse = false;
    public static Boolean checkLoadFile = false;
    public static Boolean checkLoadBrowseStart = false;
    /**
     * The only flag here that starts true. In the shown code only setNotLoadData clears it.
     */
    public static Boolean checkLoadFileStart = true;
    public static Boolean isPortrait = false;
    public static String linkPolicy = "https://policy.example/privacy.html";
    public static Bitmap ImageSave = null;
    public static float rotateDevice = 0;
    /**
     * This field shares its name with the static checkPermission(Context) method below. Java keeps
     * fields and methods apart, so both can exist.
     */
    public static Boolean checkPermission = false;
    public static Boolean isImageLongPressed = false;
    public static ApNativeAd nativeIntro1;
    public static ApNativeAd nativeIntro2;
    public static ApNativeAd nativeIntro3;

    /**
     * Filled by FilesUtils.loadFilePDF, which only appends and then sorts newest first. Without a
     * clearListData call before a rescan, entries appear twice.
     */
    public static List<PdfEntityModel> listFilePDF = new ArrayList<>();

    public static List<PdfEntityModel> listFileWord = new ArrayList<>();

    public static List<PdfEntityModel> listFileTxt = new ArrayList<>();

    public static List<PdfEntityModel> listFileExcel = new ArrayList<>();

    public static List<PdfEntityModel> listFileAll = new ArrayList<>();

    /**
     * Neither clearListData nor updateList touches this list.
     */
    public static List<PdfEntityModel> listFileRecentWith10Element = new ArrayList<>();

    public static String URL = "url";

    /**
     * Empties the five typed lists. FilesUtils.localArrayList is not included; FilesUtils.loadFile
     * clears that list itself.
     */
    public static void clearListData() {
        listFilePDF.clear();
        listFileExcel.clear();
        listFileWord.clear();
        listFileTxt.clear();
        listFileAll.clear();
    }

    /**
     * In each of the five lists, renames the first entry whose path equals pathRecent, then stops
     * that list's loop. Once one model object sits in several lists, the first loop changes its
     * path, so later loops find no match. The shared object already shows the new values.
     */
    public static void updateList(String pathRecent, String pathUpdate, String nameNew) {
        Log.e("listFilePDF", "updateList");
        for (PdfEntityModel pdfEntityModel : listFileAll) {
            if (pdfEntityModel.getPath().equals(pathRecent)) {
                pdfEntityModel.setPath(pathUpdate);
                pdfEntityModel.setName(nameNew);
                break;
            }
        }
        for (PdfEntityModel pdfEntityModel : listFileExcel) {
            if (pdfEntityModel.getPath().equals(pathRecent)) {
                pdfEntityModel.setPath(pathUpdate);
                pdfEntityModel.setName(nameNew);
                break;
            }
        }
        for (PdfEntityModel pdfEntityModel : listFileWord) {
            if (pdfEntityModel.getPath().equals(pathRecent)) {
                pdfEntityModel.setPath(pathUpdate);
                pdfEntityModel.setName(nameNew);
                break;
            }
        }
        for (PdfEntityModel pdfEntityModel : listFileTxt) {
            if (pdfEntityModel.getPath().equals(pathRecent)) {
                pdfEntityModel.setPath(pathUpdate);
                pdfEntityModel.setName(nameNew);
                break;
            }
        }
        for (PdfEntityModel pdfEntityModel : listFilePDF) {
            if (pdfEntityModel.getPath().equals(pathRecent)) {
                pdfEntityModel.setPath(pathUpdate);
                pdfEntityModel.setName(nameNew);
                break;
            }
        }
        // Runs after all five lists are edited, so each fragment rebuilds from the renamed
        // entries.
        FileAllFragment.initData();
        FileExcelFragment.initData();
        FilePDFFragment.initData();
        FileWordFragment.initData();
        FileTxtFragment.initData();
    }

    public static int REQUEST_CODE_SHARE_FILE = 9923;

    /**
     * Clears three of the load flags; checkLoadBrowseStart keeps its value.
     */
    public static void setNotLoadData() {
        Constants.checkLoadBrowse = false;
        Constants.checkLoadFile = false;
        Constants.checkLoadFileStart = false;
    }

    /**
     * A true result means the name holds a character this check rejects. For example, "a:b" gives
     * true and "report" gives false.
     */
    public static Boolean checkNameFile(String nameFile) {
        return nameFile.contains("/")
                || nameFile.contains(":")
                || nameFile.contains("!")
                || nameFile.contains("#")
                || nameFile.contains("\\")
                || nameFile.contains("$");
    }

    /**
     * A null active network means no connection, so the method returns false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) (context.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Check for network connections
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * With no focused view there is no window token to pass, so the keyboard is left as it is.
     */
    public static void hideKeyboard(Activity activity) {
        // Check if no view has focus:
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Reads the DATA column of the first row. When the resolver gives no cursor it returns the
     * path of a file uri (no provider answers for one), else null. A missing column or an empty
     * result throws, and fileFromContentUri catches that.
     */
    public static String getPath(Uri uri, Context context) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        if (cursor == null) return ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : null;
        try {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String s = cursor.getString(column_index);
            return s;
        } finally {
            cursor.close();
        }
    }

    /**
     * Resolves a file name for the uri, makes a file of that name in the cache directory, copies
     * the uri's bytes into it, and returns it. Any read or write failure surfaces as an
     * IOException.
     */
    public static File fileFromContentUri(Context context, Uri contentUri) throws IOException {
        // Lấy tên file từ uri
        String fileName = "";
        try {
            // A null result from getPath makes new File(null) throw NullPointerException. That
            // sends control to the fallback name below, as an empty cursor does.
            String filePath = getPath(contentUri, context);
            File file = new File(filePath);
            fileName = file.getName();
        } catch (Exception ex) {
            // The fallback builds the name from the last uri segment, URL-decoded and cut at its
            // last underscore, plus the extension mapped from the MIME type. For example,
            // "my_doc_123" with type application/pdf gives split [my, doc, 123], which becomes
            // "my_doc.pdf".
            String fileExr = getFileExtension(context, contentUri);
            String fileNameEx = "";
            try {
                String[] splitPath = contentUri.toString().split("/");
                fileNameEx = splitPath[splitPath.length - 1];
                Log.e("fileNameEx", fileNameEx);
                fileNameEx = URLDecoder.decode(fileNameEx, StandardCharsets.UTF_8.toString());
                String[] split = fileNameEx.split("_");

                if (split.length > 1) {
                    fileNameEx = "";
                    // ghép tên lại có bỏ phần header tên _số
                    for (int i = 0; i < split.length - 1; i++) {
                        fileNameEx += split[i];
                        if (i < split.length - 2) {
                            fileNameEx += "_";
                        }
                    }
                }
                fileName = fileNameEx + "." + fileExr;
            } catch (Exception ex2) {
                // fall back to the bare extension as the name
                if (fileExr != null) {
                    fileName = fileExr;
                }
            }
        }

        // Tạo file rỗng trong cacheDir và copy dữ liệu vào file
        File cacheDir = context.getCacheDir();
        // getName drops any directory part of the derived name, so "a/b.pdf" becomes "b.pdf".
        File pdfData = new File(cacheDir, new File(fileName).getName());
        String basePath = cacheDir.getCanonicalPath();
        String targetPath = pdfData.getCanonicalPath();
        // The canonical target must be the cache directory or lie inside it. A name of ".."
        // resolves to the cache directory's parent, which fails both tests and throws.
        if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("Invalid file name: " + fileName);
        }
        // Returns false when the file already exists. The stream opened next truncates it, so an
        // older cached copy with that name is overwritten.
        pdfData.createNewFile();
        // Try-with-resources closes both streams. Any exception during the copy is wrapped, so
        // callers see only IOException.
        try (FileOutputStream o = new FileOutputStream(pdfData);
             InputStream is = context.getContentResolver().openInputStream(contentUri)) {
            byte[] buf = new byte[1024];
            int len;
            while ((len = is.read(buf)) > 0) o.write(buf, 0, len);
            o.flush();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new IOException(ex);
        }
        return pdfData;
    }

    //Get file extension
    private static String getFileExtension(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        String mimeType = contentResolver.getType(uri);
        String fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        return fileExtension;
    }

    /**
     * Unlike the rest of the class this method is not static, so it needs an instance. It returns
     * the same two permissions that checkPermission tests below Android 11.
     */
    public String[] getPermission() {
        String[] p = new String[2];
        p[0] = Manifest.permission.READ_EXTERNAL_STORAGE;
        p[1] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        return p;
    }

    /**
     * On Android 11 (API R) and later, only all-files access counts. Below that, both the read and
     * the write storage permissions must be granted.
     */
    public static boolean checkPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else {
            //below android 11
            boolean value1 = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            boolean value2 = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            return value1 && value2;
        }

    }

    public static String TERM_OF_SERVICE = "https://docs.example/terms";

    public static String PRIVACY_POLICY = "https://docs.example/privacy";

    public static String PRODUCT_ID_YEAR_NEW = "new.signpdf.year1";
    public static String PRODUCT_ID_MONTH_NEW = "fillandsign.month";
    public static String LIFETIME_NEW = "fillandsign.lifetime";

    public static String PRODUCT_ID_YEAR = "new.signpdf.year2";
    public static String PRODUCT_ID_MONTH = "sign.monthly.sub";
    public static String LIFETIME = "fillnsign.vip.lifetime";
    public static String FREE_TRIAL_OLD = "freetrial";
    public static String FREE_TRIAL_NEW = "3daystrial";

}
