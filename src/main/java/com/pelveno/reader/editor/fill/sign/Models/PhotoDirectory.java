/*
 * Groups image entries under one directory, identified by id and name, with a cover path and a
 * date. Entries enter through setPhotos or addPhoto, and both admit only paths that fileIsExists
 * confirms on disk. getPhotoPaths then projects the kept entries to plain path strings. equals,
 * hashCode and compareTo key on id and name, so instances can be deduplicated in hash collections
 * and sorted by name.
 */
package com.pelveno.reader.editor.fill.sign.Models;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PhotoDirectory implements Comparable<PhotoDirectory> {

    private String coverPath;
    private long dateAdded;
    private String id;
    private String name;
    private List<ImageModel> photos = new ArrayList<>();

    /**
     * Equality needs both ids to be non-empty: two directories with empty or null ids are unequal
     * unless they are the same object, even when their names match.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof PhotoDirectory)) {
            return false;
        } else {
            PhotoDirectory directory = (PhotoDirectory) o;
            if (!TextUtils.isEmpty(this.id) && !TextUtils.isEmpty(directory.id)) {
                return TextUtils.equals(this.id, directory.id) ? TextUtils.equals(this.name, directory.name) : false;
            } else {
                return false;
            }
        }
    }

    public String toString() {
        return "PhotoDirectory{coverPath='" + this.coverPath + '\'' + ", dateAdded=" + this.dateAdded + ", id='" + this.id + '\'' + ", name='" + this.name + '\'' + ", photos=" + this.photos + '}';
    }

    /**
     * Example: id "a" with name "b" gives "a".hashCode()*31+"b".hashCode(). With an empty id the
     * hash falls back to the name alone, or 0 when both are empty.
     */
    public int hashCode() {
        if (!TextUtils.isEmpty(this.id)) {
            int result = this.id.hashCode();
            return TextUtils.isEmpty(this.name) ? result : result * 31 + this.name.hashCode();
        } else {
            return TextUtils.isEmpty(this.name) ? 0 : this.name.hashCode();
        }
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoverPath() {
        return this.coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public List<ImageModel> getPhotos() {
        return this.photos;
    }

    public void setPhotos(List<ImageModel> photos) {
        // A null list leaves the current photos unchanged. Otherwise the caller's list itself is
        // pruned and kept as the field, so the caller sees the removals too.
        if (photos != null) {
            int size = photos.size();
            int j = 0;

            // Drops missing files in place; j is the index of the next entry to check
            for (int i = 0; i < size; ++i) {
                ImageModel p = (ImageModel) photos.get(j);
                if (p != null && fileIsExists(p.getPath())) {
                    ++j;
                } else {
                    photos.remove(j);
                }
            }

            this.photos = photos;
        }
    }

    /**
     * Returns the paths in the same order as the photos list, as a new list.
     */
    public List<String> getPhotoPaths() {
        ArrayList paths = new ArrayList(this.photos.size());
        Iterator iterator = this.photos.iterator();

        while (iterator.hasNext()) {
            ImageModel photo = (ImageModel) iterator.next();
            paths.add(photo.getPath());
        }

        return paths;
    }

    /**
     * Silently skips paths that fail fileIsExists. The stored Uri is a file Uri built from the
     * same path, and the id argument is not stored.
     */
    public void addPhoto(int id, String path) {
        if (fileIsExists(path)) {
            this.photos.add(new ImageModel(path, Uri.fromFile(new File(path))));
        }
    }

    /**
     * A null name on either side raises an exception, which is caught and returned as 1, so such a
     * directory sorts after the other one.
     */
    public int compareTo(PhotoDirectory another) {

        try {
            return this.name.compareTo(another.getName());
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * Returns false for a null or whitespace-only path, for a file that does not exist, or if
     * checking throws. It returns true only when File.exists reports the path.
     */
    public static boolean fileIsExists(String strFile) {
        try {
            if (strFile != null && strFile.trim().length() > 0) {
                File f = new File(strFile);
                if (!f.exists()) {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }
}
