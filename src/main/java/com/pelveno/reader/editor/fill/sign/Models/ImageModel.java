package com.pelveno.reader.editor.fill.sign.Models;

import android.net.Uri;

/**
 * One device image in the photo picker. isCheck is its selection state.
 */
public class ImageModel {
    public Uri uri;
    public boolean isCheck = false;
    private String path;

    public ImageModel(String path, Uri uri) {
        this.path = path;
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
