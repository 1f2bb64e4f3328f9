/*
 * Finds document files on shared storage in two ways. One is a recursive directory walk that fills
 * a reused static list and the typed lists in Constants. The other is a MediaStore query that
 * returns PDFs with size and date. It also asks the media scanner to index PDFs in a few fixed
 * folders, and has helpers for names, extensions, renaming, and copying assets. loadFile clears
 * the static list before walking, but the Constants lists are only appended to, so they need
 * Constants.clearListData first.
 */
package com.pelveno.reader.editor.fill.sign.Utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.pelveno.reader.editor.fill.sign.Models.PdfEntityModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

public class FilesUtils {
    /**
     * Three fixed folders, the storage root and its Downloads and Documents directories.
     * checkFolderSystem passes them to scanAllFile.
     */
    private static String[] arrFolderSystem = {
            new File("/storage/emulated/0").getPath(),
            new File("/storage/emulated/0").getPath() + "/" + Environment.DIRECTORY_DOWNLOADS,
            new File("/storage/emulated/0").getPath() + "/" + Environment.DIRECTORY_DOCUMENTS,

    };

    /**
     * Looks only at the direct children of path, with no recursion, and hands each ".pdf" file to
     * scanFile. A missing or unreadable folder makes listFiles return null. The loop then throws,
     * the catch takes it, and nothing is scanned.
     */
    public static void scanAllFile(Context context, String path) {
        File dir = new File(path);
        try {
            for (File temp : dir.listFiles()) {
                // Requiring a dot guards getFileExt, whose substring would throw for a name
                // without one. The ".pdf" test is case-sensitive, so "A.PDF" is skipped.
                if (temp.isFile() && temp.getName().indexOf('.') >= 0) {
                    String extension = getFileExt(temp.getPath());
                    if (extension.equals(".pdf")) {
                        scanFile(context, temp.getPath());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void checkFolderSystem(Context context) {
        for (String path : arrFolderSystem) {
            scanAllFile(context, path);
        }
    }

    /**
     * Reads DISPLAY_NAME from the first row and drops its last four characters, so "report.pdf"
     * gives "report". Any failure gives "". That includes a null cursor, whose close call in the
     * else branch throws, and names shorter than four characters.
     */
    public static String getFileName(Context context, Uri uri) {
        try {
            String name = "";
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
                cursor.close();
            } else {
                cursor.close();
            }
            return name.substring(0, name.length() - 4);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the text from the last dot to the end, dot included, so "a.b.pdf" gives ".pdf". With
     * no dot the substring starts at -1 and throws, so callers check for a dot first.
     */
    public static String getFileExt(String fileName) {
        return fileName.substring(fileName.lastIndexOf('.'), fileName.length());
    }

    /**
     * Builds the target in the same folder as newName + en, so en carries its own dot, such as
     * ".pdf". The original file is returned unchanged when the target exists or renameTo fails, so
     * callers compare the result with from to see whether it moved.
     */
    public static File rename(Context context, File from, String newName, String en) {
        File to = new File(from.getParent() + "/" + newName + en);
        if (to.exists())
            return from;

        if (from.renameTo(to))
            return to;
        else
            return from;
    }

    public static void scanFile(Context context, String path) {

        // The completion callback is empty, so callers never learn whether the scan succeeded.
        if (Build.VERSION.SDK_INT >= 19) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        }
    }

    /**
     * Reused by every walk. loadFile clears it, but a direct call to loadFilePDF adds to what is
     * already there.
     */
    public static ArrayList<PdfEntityModel> localArrayList = new ArrayList<PdfEntityModel>();

    /**
     * Walks depth-first, recursing into every entry that is not a regular file. Each recursive
     * call appends to the same lists and sorts them on its way out, and the top-level sort leaves
     * everything newest first. The return value is the static list itself.
     */
    public static ArrayList<PdfEntityModel> loadFilePDF(File paramFile) {
        if (paramFile != null && paramFile.listFiles() != null) {
            File[] arrayOfFile;
            if ((arrayOfFile = paramFile.listFiles()) != null) {
                int j = arrayOfFile.length;
                for (int i = 0; ; i++) {

                    if (i >= j) {
                        break;
                    }
                    // The parameter is reused to hold the current entry. The recursion uses its
                    // own copy, so this loop's later entries are not affected.
                    paramFile = arrayOfFile[i];

                    if (!paramFile.isFile()) {
                        loadFilePDF(paramFile);
                    } else {
                        if (paramFile.getName().endsWith(".pdf") || paramFile.getName().endsWith(".doc")
                                || paramFile.getName().endsWith(".docx") || paramFile.getName().endsWith(".xlsx") || paramFile.getName().endsWith(".xls")
                                || paramFile.getName().endsWith(".txt")) {
                            PdfEntityModel filesModel = new PdfEntityModel();
                            filesModel.setPath(paramFile.getPath());
                            final String name = filesModel.getPath().substring(filesModel.getPath().lastIndexOf("/") + 1);
                            // ".xlsx" and ".docx" lose five characters and the other types four,
                            // so "plan.xlsx" becomes "plan" and "memo.txt" becomes "memo". All
                            // extension tests are case-sensitive.
                            if (paramFile.getName().endsWith(".xlsx") || paramFile.getName().endsWith(".docx")) {
                                filesModel.setName(name.substring(0, name.length() - 5));//remove file extension
                            } else {
                                filesModel.setName(name.substring(0, name.length() - 4));//remove file extension
                            }
                            filesModel.setSize(paramFile.length());
                            filesModel.setDate(paramFile.lastModified());
                            // The same model object goes into the shared list and into one typed
                            // list. Edits made through Constants.updateList therefore show in
                            // both.
                            localArrayList.add(filesModel);
                            if (paramFile.getName().endsWith(".pdf")) {
                                Constants.listFilePDF.add(filesModel);
                            } else if (paramFile.getName().endsWith(".doc") || paramFile.getName().endsWith(".docx")) {
                                Constants.listFileWord.add(filesModel);
                            } else if (paramFile.getName().endsWith(".xlsx") || paramFile.getName().endsWith(".xls")) {
                                Constants.listFileExcel.add(filesModel);
                            } else if (paramFile.getName().endsWith(".txt")) {
                                Constants.listFileTxt.add(filesModel);
                            }
                        }
                    }
                }


            }
        }

        // newest first
        try {
            // Comparing t1 before t gives descending lastModified order. For example, dates 100
            // and 200 sort as 200 then 100.
            Collections.sort(Constants.listFilePDF, (t, t1) -> {
                return Long.compare(t1.getDate(), t.getDate());
            });
            Collections.sort(Constants.listFileWord, (t, t1) -> {
                return Long.compare(t1.getDate(), t.getDate());
            });
            Collections.sort(Constants.listFileExcel, (t, t1) -> {
                return Long.compare(t1.getDate(), t.getDate());
            });
            Collections.sort(Constants.listFileTxt, (t, t1) -> {
                return Long.compare(t1.getDate(), t.getDate());
            });
            Collections.sort(localArrayList, (t, t1) -> {
                return Long.compare(t1.getDate(), t.getDate());
            });
        } catch (Exception ignored) { }

        return localArrayList;
    }

    /**
     * Runs a full MediaStore query on every call. It returns the first PDF whose name, without
     * extension, equals name exactly, or null if none does.
     */
    public static PdfEntityModel getPdfByName(Context context, String name) {
        ArrayList<PdfEntityModel> arr = getPdfFileList(context);
        for (PdfEntityModel pdfEntityModel :
                arr) {
            if (pdfEntityModel.getName() != null) {
                if (pdfEntityModel.getName().equals(name)) {
                    return pdfEntityModel;
                }
            }

        }
        return null;
    }

    public static ArrayList<PdfEntityModel> loadFile() {
        localArrayList.clear();
        return loadFilePDF(Environment.getExternalStorageDirectory());
    }

    public static ArrayList<PdfEntityModel> getPdfFileList(Context context) {
        ArrayList<PdfEntityModel> files = new ArrayList<>();
        if (context == null) {
            return files;
        }
        // Column order matters: queryFilesFromDevice reads the path at index 0 and the size at
        // index 1. SQLite LIKE ignores ASCII case, so ".PDF" paths match as well.
        files = queryFilesFromDevice(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.MediaColumns.DATA, MediaStore.Audio.Media.SIZE, MediaStore.Files.FileColumns.MIME_TYPE},
                MediaStore.Files.FileColumns.DATA + " LIKE '%.pdf'",
                context
        );
        return files;
    }

    /**
     * Builds one model per row, taking the name from the last path segment minus four characters
     * and the date from the file on disk. A null cursor gives an empty list.
     */
    public static ArrayList<PdfEntityModel> queryFilesFromDevice(Uri uri, String[] filterColumn, String filterCondition, Context context) {
        ArrayList<PdfEntityModel> files = new ArrayList<>();
        Cursor cursor = null;
        PdfEntityModel file;

        ContentResolver contentResolver = context.getContentResolver();

        cursor = contentResolver.query(
                uri,
                filterColumn,
                filterCondition,
                null,
                null
        );

        if (cursor != null) {
            while (cursor.moveToNext()) {
                file = new PdfEntityModel();
                file.setPath(cursor.getString(0));
                String name = file.getPath().substring(file.getPath().lastIndexOf("/") + 1);
                file.setName(name.substring(0, name.length() - 4));//remove file extension
                file.setSize(cursor.getLong(1));

                File file1 = new File(file.getPath());

                file.setDate(file1.lastModified());
                // Rows whose path is no longer an existing regular file are dropped.
                if (file1.isFile()) {
                    files.add(file);
                }
            }
            cursor.close();
        }
        return files;
    }

    /**
     * Copies the asset into the app's files directory under the same relative path, creating
     * parent folders for nested paths. It overwrites any earlier copy on each call.
     */
    public static File getFileFromAsset(Context context, String filePath) throws IOException {
        File f = new File(context.getFilesDir() + "/" + filePath);
        if (filePath.contains("/"))
            f.getParentFile().mkdirs();

        copy(context.getAssets().open(filePath), f);
        return f;
    }

    /**
     * The nested finally blocks close the output stream even when closing the input throws. The
     * input is closed even when the output could not be opened.
     */
    public static void copy(InputStream inputStream, File output) throws IOException {
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(output);
            int read = 0;
            byte[] bytes = new byte[1024];
            while ((read = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, read);
            }
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } finally {
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        }

    }

    /**
     * Returns the text after the last dot, without the dot, so "a/b.tar.gz" gives "gz". Null,
     * empty and dotless paths give "". Because split drops trailing empty parts, "notes." gives
     * "notes".
     */
    public static String getFileExtension(String path) {
        if (path == null || path.isEmpty())
            return "";
        if (!path.contains("."))
            return "";
        return path.split("\\.")[path.split("\\.").length - 1];
    }
}
