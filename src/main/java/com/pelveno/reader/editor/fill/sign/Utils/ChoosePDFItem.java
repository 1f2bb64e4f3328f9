package com.pelveno.reader.editor.fill.sign.Utils;

import java.io.File;

/**
 * One row of the Browse list: DIR is the "up" row (its name is the current directory path),
 * PARENT a sub-folder, DOC a document file. file is set by the caller for DOC rows; select is the
 * row's check state.
 */
public class ChoosePDFItem {
    public enum Type {
        DIR, PARENT, DOC
    }

    public Type type;
    public String name;
    public String path;
    public File file;
    public boolean select = false;

    public ChoosePDFItem(Type type, String name, String path) {
        this.type = type;
        this.name = name;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }
}
