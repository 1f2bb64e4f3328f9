/*
 * Keeps the picks in the static ShowPhotoDevice.listImageNew, which this screen resets in onCreate
 * and which the grid and strip adapters read. Every change to that list is followed by
 * updateSelection, so the grid, the strip and the counter redraw together. The folder list is
 * built on one background thread by loadDirectories and addImage, then swapped into directories on
 * the UI thread, and the "All" folder is then shown in the grid. showFolder copies a folder's
 * ImageModel objects into images, so a picked model stays marked when the user switches folders.
 * showFolderList shows either the folder list or the grid, never both.
 */
package com.pelveno.reader.editor.fill.sign.Activitys;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.pelveno.reader.editor.fill.sign.Adapters.DirectoryListAdapter;
import com.pelveno.reader.editor.fill.sign.Adapters.GalleryAdapter;
import com.pelveno.reader.editor.fill.sign.Adapters.PhotoGridSelectAdapter;
import com.pelveno.reader.editor.fill.sign.BaseActivity;
import com.pelveno.reader.editor.fill.sign.Models.ImageModel;
import com.pelveno.reader.editor.fill.sign.Models.PhotoDirectory;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.SystemUtil;
import com.pelveno.reader.editor.fill.sign.databinding.ActivityShowPhotoDevice2Binding;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Photo picker. Shows the device's images by folder ("All" first), lets the user pick several
 * (numbered in the order picked, listed in the strip below), clear them, and apply. Apply with
 * nothing picked is refused. Otherwise the picked images (after any "listDataCamera" photos passed
 * in) go back as "listDataResult" with result code 4444 when the caller asked for a result, or
 * open SlideShowPhoto as "listData".
 */
public class ShowPhotoDevice2 extends BaseActivity {
    /** SlideShowPhoto matches picked photos by this result code. */
    private static final int RESULT_CODE_PHOTOS = 4444;
    /**
     * Compared against the lowercased text after the last dot of a file name. Only the storage
     * scan in collectImages uses this.
     */
    private static final List<String> IMAGE_EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "webp", "bmp");

    private ActivityShowPhotoDevice2Binding binding;
    /**
     * Filled once when loading finishes. The same list object is shared with directoryAdapter.
     */
    private final List<PhotoDirectory> directories = new ArrayList<>();
    /**
     * The grid's contents, shared with galleryAdapter. showFolder replaces them in place.
     */
    private final List<ImageModel> images = new ArrayList<>();
    /**
     * Uris handed in by the caller. apply puts them before the picked images. It is null when the
     * extra is absent.
     */
    private ArrayList<Uri> listDataCamera;
    private GalleryAdapter galleryAdapter;
    private PhotoGridSelectAdapter selectAdapter;
    private DirectoryListAdapter directoryAdapter;
    /**
     * A single worker thread for loadDirectories. It is shut down in onDestroy.
     */
    private final ExecutorService loader = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUtil.setLocale(this);
        binding = ActivityShowPhotoDevice2Binding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // A fresh list on each open. selectAdapter below is given this exact object, so later code
        // must change it in place and never reassign it, or the strip would stop following the
        // picks.
        ShowPhotoDevice.listImageNew = new ArrayList<>();
        if (getIntent().getExtras() != null) {
            // The extra must be an ArrayList of Uri, or this cast throws.
            listDataCamera = (ArrayList<Uri>) getIntent().getExtras().get("listDataCamera");
        }

        galleryAdapter = new GalleryAdapter(this, images, imageModel -> {
            // GalleryAdapter has already flipped isCheck.
            if (imageModel.isCheck) {
                ShowPhotoDevice.listImageNew.add(imageModel);
            } else {
                ShowPhotoDevice.listImageNew.remove(imageModel);
            }
            updateSelection();
        });
        binding.rcvImg.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rcvImg.setAdapter(galleryAdapter);

        // The strip shows the same list object as the picks, in the order they were picked.
        selectAdapter = new PhotoGridSelectAdapter(this, ShowPhotoDevice.listImageNew, imageModel -> {
            // A tap in the strip unpicks the image.
            imageModel.setCheck(false);
            ShowPhotoDevice.listImageNew.remove(imageModel);
            updateSelection();
        });
        binding.rcvImgSelect.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rcvImgSelect.setAdapter(selectAdapter);

        // Picking a folder fills the grid with its images and then switches back from the folder
        // list to the grid.
        directoryAdapter = new DirectoryListAdapter(Glide.with(this), directories, (list, name) -> {
            showFolder(list, name);
            showFolderList(false);
        });
        binding.rcvFolder.setLayoutManager(new LinearLayoutManager(this));
        binding.rcvFolder.setAdapter(directoryAdapter);
        // The screen opens on the grid, which stays empty until loading finishes.
        showFolderList(false);

        binding.btnBack.setOnClickListener(v -> onBackPressed());
        // Both the folder name and the media icon toggle between the folder list and the grid.
        binding.tvFolder.setOnClickListener(v -> showFolderList(binding.rcvFolder.getVisibility() != View.VISIBLE));
        binding.imageMedia.setOnClickListener(v -> showFolderList(binding.rcvFolder.getVisibility() != View.VISIBLE));
        binding.llClear.setOnClickListener(v -> clearSelection());
        binding.tvApply.setOnClickListener(v -> apply());
        // Shows the count for the empty selection, such as "0 selected", before any image has
        // loaded.
        updateSelection();

        loader.execute(() -> {
            List<PhotoDirectory> loaded = loadDirectories();
            runOnUiThread(() -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                directories.clear();
                directories.addAll(loaded);
                directoryAdapter.notifyDataSetChanged();
                // Index 0 always exists, because loadDirectories always adds "All", even with no
                // images. In that case the grid simply stays empty.
                PhotoDirectory all = loaded.get(0);
                showFolder(all.getPhotos(), all.getName());
            });
        });
    }

    @Override
    protected void onDestroy() {
        loader.shutdownNow();
        super.onDestroy();
    }

    private void showFolder(List<ImageModel> list, String name) {
        images.clear();
        images.addAll(list);
        galleryAdapter.notifyDataSetChanged();
        binding.tvFolder.setText(name);
    }

    private void showFolderList(boolean show) {
        binding.rcvFolder.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.rcvImg.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Redraws the numbers in the grid, the strip and the count after the picks changed.
     */
    private void updateSelection() {
        // The whole grid is redrawn because one change renumbers the other picks. For example,
        // with picks A, B and C numbered 1, 2 and 3, unpicking A makes B 1 and C 2.
        galleryAdapter.notifyDataSetChanged();
        selectAdapter.notifyDataSetChanged();
        binding.countItemSelect.setText(ShowPhotoDevice.listImageNew.size() + " " + getString(R.string.selected));
    }

    private void clearSelection() {
        // Unchecks every model before emptying the list, so the grid no longer marks any of them.
        for (ImageModel imageModel : ShowPhotoDevice.listImageNew) {
            imageModel.setCheck(false);
        }
        ShowPhotoDevice.listImageNew.clear();
        updateSelection();
    }

    private void apply() {
        if (ShowPhotoDevice.listImageNew.isEmpty()) {
            Toast.makeText(this, getString(R.string.select_image_first), Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: 2 camera Uris and 3 picks give 5 Uris, with the camera ones first, followed by
        // the picks in the order they were picked.
        ArrayList<Uri> listUri = new ArrayList<>();
        if (listDataCamera != null) {
            listUri.addAll(listDataCamera);
        }
        for (ImageModel imageModel : ShowPhotoDevice.listImageNew) {
            listUri.add(imageModel.uri);
        }
        // getCallingActivity is non-null only when this screen was started for a result.
        if (getCallingActivity() != null) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("listDataResult", listUri);
            setResult(RESULT_CODE_PHOTOS, intent);
        } else {
            Intent intent = new Intent(this, SlideShowPhoto.class);
            intent.putParcelableArrayListExtra("listData", listUri);
            startActivity(intent);
        }
        // The screen finishes in both branches, so the picker is not left under SlideShowPhoto.
        finish();
    }

    /**
     * The image folders, newest image first in each; "All" (every image) is first, the others
     * follow by name. Images come from MediaStore; if it gives none, external storage is scanned
     * instead. Each image has one ImageModel, shared by "All" and its folder, so a pick shows in
     * both.
     */
    private List<PhotoDirectory> loadDirectories() {
        // Runs on the loader thread. It only builds lists and does not touch views.
        PhotoDirectory all = new PhotoDirectory();
        all.setId("ALL");
        all.setName(getString(R.string.all));
        Map<String, PhotoDirectory> folders = new LinkedHashMap<>();
        // The column order here fixes the indexes 0 to 4 read from the cursor below.
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED};
        // Rows arrive newest first, so each folder and "All" end up newest first without a later
        // sort. The cursor may be null, and it is closed by try-with-resources.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    addImage(all, folders, cursor.getInt(0), cursor.getString(1),
                            cursor.getString(2), cursor.getString(3), cursor.getLong(4));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The scan runs only when MediaStore gave nothing or the query threw.
        if (all.getPhotos().isEmpty()) {
            List<File> files = new ArrayList<>();
            collectImages(Environment.getExternalStorageDirectory(), files);
            // Sorted by modification time, newest first, to match the DATE_ADDED DESC order of the
            // query.
            Collections.sort(files, (f1, f2) -> Long.compare(f2.lastModified(), f1.lastModified()));
            for (File file : files) {
                File parent = file.getParentFile();
                // A scanned image gets id 0 and its parent path as the folder id. Dividing
                // milliseconds by 1000 gives seconds, the unit DATE_ADDED uses, for example 5000
                // ms becomes 5.
                addImage(all, folders, 0, file.getPath(), parent.getPath(), parent.getName(), file.lastModified() / 1000);
            }
        }
        // A folder whose images were all skipped by addPhoto is left out.
        List<PhotoDirectory> result = new ArrayList<>();
        for (PhotoDirectory folder : folders.values()) {
            if (!folder.getPhotos().isEmpty()) {
                result.add(folder);
            }
        }
        // Sorted before "All" is inserted at index 0, so "All" stays first whatever the sort order
        // is.
        Collections.sort(result);
        if (!all.getPhotos().isEmpty()) {
            // In newest-first order, the cover of "All" is its newest image.
            all.setCoverPath(all.getPhotos().get(0).getPath());
        }
        result.add(0, all);
        return result;
    }

    private void addImage(PhotoDirectory all, Map<String, PhotoDirectory> folders, int id, String path,
                          String folderId, String folderName, long dateAdded) {
        // A folder is created on its first image. In newest-first order that image is the newest,
        // so its date becomes the folder's date.
        PhotoDirectory folder = folders.get(folderId);
        if (folder == null) {
            folder = new PhotoDirectory();
            folder.setId(folderId);
            folder.setName(folderName);
            folder.setDateAdded(dateAdded);
            folders.put(folderId, folder);
        }
        // The size before the call tells whether addPhoto kept the image.
        int before = folder.getPhotos().size();
        // addPhoto skips paths whose file no longer exists.
        folder.addPhoto(id, path);
        if (folder.getPhotos().size() > before) {
            if (before == 0) {
                folder.setCoverPath(path);
            }
            // Index before is the model that addPhoto just appended. "All" gets that same object,
            // not a new one.
            all.getPhotos().add(folder.getPhotos().get(before));
        }
    }

    /**
     * Image files under dir, skipping hidden files and folders.
     */
    private void collectImages(File dir, List<File> out) {
        // A null directory, or one that cannot be listed, yields null and is skipped.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Skips hidden entries, such as ".thumbnails", along with everything under them.
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                collectImages(child, out);
            } else {
                String name = child.getName();
                int dot = name.lastIndexOf('.');
                // Example: "IMG.JPG" gives "jpg" and is kept, while "a.jpg.bak" gives "bak" and is
                // skipped.
                if (dot > 0 && IMAGE_EXTENSIONS.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT))) {
                    out.add(child);
                }
            }
        }
    }
}
