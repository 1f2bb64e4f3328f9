package com.pelveno.reader.editor.fill.sign.Activitys;

import com.pelveno.reader.editor.fill.sign.Models.ImageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the images picked in the photo picker (ShowPhotoDevice2), in the order they were picked.
 * GalleryAdapter numbers each picked image by its place in this list. The picker starts it empty
 * each time it opens.
 */
public class ShowPhotoDevice {
    public static List<ImageModel> listImageNew = new ArrayList<>();
}
