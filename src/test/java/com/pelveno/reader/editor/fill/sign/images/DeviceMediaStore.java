/*
 * A ContentProvider registered under the MediaStore authority by install, answering the resolver
 * calls the image screens make. Two parallel lists hold the rows: files and their date-added
 * values, where list index i is row id i + 1. save and insert append rows through add; query,
 * update, delete and openFile all resolve their URI to row indexes through rows. A deleted row
 * keeps its slot as null, so the ids of the other rows never shift.
 */
package com.pelveno.reader.editor.fill.sign.images;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The device's media store, which Robolectric lacks: the images saved on the device are listed under
 * MediaStore.Images (id, file, folder, date added), a new image (insertImage) becomes a JPEG file
 * in Pictures, and deleting its row deletes the file. {@link FrameworkGetBitmap} lets
 * MediaStore.Images.Media.getBitmap decode the image as the framework does (Robolectric's own
 * shadow hands back a blank 100x100 bitmap).
 */
public class DeviceMediaStore extends ContentProvider {
    /**
     * Same length as dates at every point; a null entry marks a deleted row.
     */
    private final List<File> files = new ArrayList<>();
    private final List<Long> dates = new ArrayList<>();

    /**
     * Creates the provider and registers it for the MediaStore authority, so resolver calls on
     * media URIs reach it; tests install it before saving photos.
     */
    public static DeviceMediaStore install() {
        return Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Saves the bitmap as an image file (JPEG, or PNG by its name) in the folder and lists it. */
    public File save(String folder, String name, Bitmap bitmap) throws IOException {
        // The folder is relative to external storage, e.g. "DCIM/Camera" and "red.jpg" give
        // DCIM/Camera/red.jpg there.
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only a name ending in ".png" (case-sensitive) gets PNG; every other name is written
            // as JPEG at quality 95.
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
        }
        add(file);
        return file;
    }

    private synchronized long add(File file) {
        files.add(file);
        // Seconds plus the new list size makes each date larger than the last, so images saved
        // within one second still order by age: three saves at second T get T+1, T+2, T+3.
        dates.add(System.currentTimeMillis() / 1000 + files.size());
        // The new size is the new row's id, its index plus one.
        return files.size();
    }

    private synchronized List<Integer> rows(Uri uri) {
        List<Integer> rows = new ArrayList<>();
        String last = uri.getLastPathSegment();
        for (int i = 0; i < files.size(); i++) {
            // A last segment of digits is an id and picks only index id - 1 (".../media/2" gives
            // index 1); any other segment, as on a collection URI, picks every live row.
            if (files.get(i) != null && (!last.matches("\\d+") || Long.parseLong(last) == i + 1)) {
                rows.add(i);
            }
        }
        return rows;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // A null projection gets the six columns this provider knows.
        if (projection == null) {
            projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED};
        }
        List<Integer> rows = rows(uri);
        // Only an order ending in DESC is honoured, as newest first by date; any other order
        // leaves insertion order, which is already oldest first.
        if (sortOrder != null && sortOrder.toUpperCase(Locale.ROOT).endsWith("DESC")) {
            rows.sort(Comparator.comparing((Integer i) -> dates.get(i)).reversed());
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int i : rows) {
            File file = files.get(i);
            Object[] row = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                switch (projection[c]) {
                    case MediaStore.Images.Media._ID: row[c] = i + 1; break;
                    case MediaStore.Images.Media.DATA: row[c] = file.getPath(); break;
                    case MediaStore.Images.Media.DISPLAY_NAME: row[c] = file.getName(); break;
                    // as MediaStore: the folder's path in lower case, hashed
                    case MediaStore.Images.Media.BUCKET_ID: row[c] = String.valueOf(file.getParent().toLowerCase(Locale.ROOT).hashCode()); break;
                    case MediaStore.Images.Media.BUCKET_DISPLAY_NAME: row[c] = file.getParentFile().getName(); break;
                    case MediaStore.Images.Media.DATE_ADDED: row[c] = dates.get(i); break;
                    // Columns this provider does not know are returned as null.
                    default: row[c] = null;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    /** A new image in Pictures, named by its display name (made unique as MediaStore does). */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Slashes become underscores so the name cannot lead out of Pictures.
        String name = values.getAsString(MediaStore.Images.Media.DISPLAY_NAME).replace('/', '_');
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name + ".jpg");
        // A taken name gets a number: if Scan.jpg exists the next is "Scan (1).jpg", then "Scan
        // (2).jpg".
        for (int n = 1; file.exists(); n++) {
            file = new File(dir, name + " (" + n + ").jpg");
        }
        try {
            // The file starts empty; its content comes through openFile. If creating it fails,
            // insert returns null and adds no row.
            file.createNewFile();
        } catch (IOException e) {
            return null;
        }
        // The returned URI is the given collection URI with the new row's id appended.
        return ContentUris.withAppendedId(uri, add(file));
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Nothing is stored; update only reports how many live rows the URI matches.
        return rows(uri).size();
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        List<Integer> rows = rows(uri);
        for (int i : rows) {
            // The file is removed from disk and its slot nulled, so queries skip it and the later
            // ids stay valid.
            files.get(i).delete();
            files.set(i, null);
        }
        return rows.size();
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<Integer> rows = rows(uri);
        // Exactly one live row must match; a collection URI with several rows, or a deleted or
        // unknown id, throws FileNotFoundException.
        if (rows.size() != 1) {
            throw new FileNotFoundException(uri.toString());
        }
        // The mode string such as "r" or "rw" is turned into the descriptor flags.
        return ParcelFileDescriptor.open(files.get(rows.get(0)), ParcelFileDescriptor.parseMode(mode));
    }

    /** MediaStore.Images.Media.getBitmap as the framework has it: the image decoded from its stream. */
    @Implements(MediaStore.Images.Media.class)
    public static class FrameworkGetBitmap {
        /**
         * Replaces Robolectric's shadow of getBitmap for tests that list this class in their
         * shadows.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
            // The reflector calls the framework's own static getBitmap, which reads the image
            // through the resolver and this provider's openFile.
            return reflector(MediaReflector.class).getBitmap(cr, url);
        }
    }

    @ForType(MediaStore.Images.Media.class)
    interface MediaReflector {
        @Static
        @Direct
        Bitmap getBitmap(ContentResolver cr, Uri url);
    }
}
