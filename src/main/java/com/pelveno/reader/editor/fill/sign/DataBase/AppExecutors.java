package com.pelveno.reader.editor.fill.sign.DataBase;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Shared executors. diskIO runs database writes one at a time, in the order they were queued.
 */
public class AppExecutors {
    private static volatile AppExecutors instance;
    private final Executor diskIO;

    private AppExecutors(Executor diskIO) {
        this.diskIO = diskIO;
    }

    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (AppExecutors.class) {
                if (instance == null) {
                    instance = new AppExecutors(Executors.newSingleThreadExecutor());
                }
            }
        }
        return instance;
    }

    public Executor diskIO() {
        return diskIO;
    }
}
