package com.pelveno.reader.editor.fill.sign.Models;

import java.io.File;

/**
 * A recent file with the time it was last opened, as kept in the recent-files preferences.
 */
public class FileTimeModel {
    private File file;
    private long time;
    private String path;

    public FileTimeModel(File file, long time, String path) {
        this.file = file;
        this.time = time;
        this.path = path;
    }

    public File getFile() {
        return file;
    }

    public long getTime() {
        return time;
    }
}
