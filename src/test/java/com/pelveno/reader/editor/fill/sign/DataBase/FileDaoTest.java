/*
 * Exercises the file DAO against a fresh in-memory Room database built in setUp and closed in
 * tearDown, so each test starts with no rows. Rows come from the row helper and are inserted
 * directly. LiveData queries are read through value, which observes, drains the main looper and
 * then removes the observer. paths reduces results to ordered path lists, so the order of rows is
 * checked as well as their content.
 */
package com.pelveno.reader.editor.fill.sign.DataBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.room.Room;

import com.pelveno.reader.editor.fill.sign.Models.PdfEntityModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The DAO's bookmark and recent queries and updatePath, on an in-memory database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileDaoTest {
    private MyDatabase db;
    private FileDao dao;

    @Before
    public void setUp() {
        // allowMainThreadQueries lets the synchronous DAO calls run on the test thread. The inline
        // query executor runs LiveData query work at once, so draining the main looper in value is
        // enough to deliver a result.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MyDatabase.class)
                .allowMainThreadQueries()
                .setQueryExecutor(Runnable::run)
                .build();
        dao = db.fileDao();
    }

    @After
    public void tearDown() {
        // Closing the database after each test discards its in-memory rows, so no row carries over
        // into the next test.
        db.close();
    }

    /**
     * The name is the text after the last slash: "/d/old name.pdf" gives "old name.pdf". For a
     * path with no slash, lastIndexOf returns -1, so the whole path becomes the name.
     */
    private static PdfEntityModel row(String path, boolean favorite, boolean recent, long updateAt) {
        PdfEntityModel model = new PdfEntityModel();
        model.setPath(path);
        model.setName(path.substring(path.lastIndexOf('/') + 1));
        model.setFavorite(favorite);
        model.setRecent(recent);
        model.setUpdateAt(updateAt);
        return model;
    }

    /** The current value of a LiveData query (delivered through the main looper). */
    private static <T> T value(LiveData<T> liveData) {
        // A no-op observer is enough, because observeForever makes the LiveData active and that
        // starts its query.
        Observer<T> observer = t -> { };
        liveData.observeForever(observer);
        // Idling the main looper delivers the pending value; read before this, getValue could
        // still be null.
        shadowOf(Looper.getMainLooper()).idle();
        T value = liveData.getValue();
        // Removing the observer keeps observers from piling up on the LiveData across calls.
        liveData.removeObserver(observer);
        return value;
    }

    private static List<String> paths(List<PdfEntityModel> models) {
        List<String> paths = new ArrayList<>();
        for (PdfEntityModel model : models) {
            paths.add(model.getPath());
        }
        return paths;
    }

    @Test
    public void bookmarksAndRecentsAreTheFlaggedRows() {
        // The four rows cover the flag combinations: b is bookmarked only, old and new are recent
        // only, and a is both. Their updateAt values of 100, 200 and 300 fix the expected recent
        // order.
        dao.insertPDFFile(row("/d/b.pdf", true, false, 0));
        dao.insertPDFFile(row("/d/old.pdf", false, true, 100));
        dao.insertPDFFile(row("/d/a.pdf", true, true, 300));
        dao.insertPDFFile(row("/d/new.pdf", false, true, 200));

        // Only the bookmarked rows appear, and a comes before b even though b was inserted first.
        assertEquals(List.of("/d/a.pdf", "/d/b.pdf"), paths(value(dao.getAllPdfBookMark())));
        // Newest first.
        assertEquals(List.of("/d/a.pdf", "/d/new.pdf", "/d/old.pdf"), paths(value(dao.getRecentPDF(true))));

        // These five checks pin getCount to bookmarked rows and getCountHis to recent rows for a
        // path. An unknown path gives 0 rather than failing.
        assertEquals(1, dao.getCount("/d/b.pdf"));
        assertEquals(0, dao.getCount("/d/old.pdf"));
        assertEquals(0, dao.getCount("/d/missing.pdf"));
        assertEquals(1, dao.getCountHis("/d/old.pdf"));
        assertEquals(0, dao.getCountHis("/d/b.pdf"));
    }

    @Test
    public void updateBookMarkPdfSetsAndClearsTheFlag() {
        dao.insertPDFFile(row("/d/r.pdf", false, true, 1));

        dao.updateBookMarkPDF("/d/r.pdf", true);
        assertEquals(1, dao.getCount("/d/r.pdf"));
        assertEquals(List.of("/d/r.pdf"), paths(value(dao.getAllPdfBookMark())));

        dao.updateBookMarkPDF("/d/r.pdf", false);
        // Clearing the bookmark brings its count back to 0 without touching the recent flag.
        assertEquals(0, dao.getCount("/d/r.pdf"));
        // The recent row stays.
        assertEquals(1, dao.getCountHis("/d/r.pdf"));
    }

    @Test
    public void updatePathMovesTheRowKeepingItsFlags() {
        // A path containing a space checks that the old path is matched exactly as given.
        dao.insertPDFFile(row("/d/old name.pdf", true, true, 5));

        dao.updatePath("/d/old name.pdf", "/d/renamed.pdf", "renamed");

        // The old path no longer finds a row, so the row was moved, not copied; getPDFFileById
        // gives null for a path with no row.
        assertNull(dao.getPDFFileById("/d/old name.pdf"));
        PdfEntityModel moved = dao.getPDFFileById("/d/renamed.pdf");
        // The name comes from the third argument, not from the new path; the row helper would have
        // made "renamed.pdf".
        assertEquals("renamed", moved.getName());
        assertEquals(1, dao.getCount("/d/renamed.pdf"));
        assertEquals(1, dao.getCountHis("/d/renamed.pdf"));
    }
}
