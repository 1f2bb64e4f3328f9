package com.pelveno.reader.editor.fill.sign.DataBase;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.pelveno.reader.editor.fill.sign.Models.PdfEntityModel;

/**
 * The app's Room database of document rows. One instance per process. The list adapters ask for
 * bookmark and history counts while binding, so queries on the main thread are allowed.
 */
@Database(entities = {PdfEntityModel.class}, version = 1, exportSchema = false)
public abstract class MyDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "pdf_database";
    private static volatile MyDatabase instance;

    public abstract FileDao fileDao();

    public static MyDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (MyDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), MyDatabase.class, DATABASE_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
