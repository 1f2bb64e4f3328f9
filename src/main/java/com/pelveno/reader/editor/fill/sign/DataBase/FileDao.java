/*
 * A Room data-access interface over the pdf_files table, where every lookup, update and delete is
 * keyed by the path column. The favorite and recent flags mark bookmarks and history. Queries that
 * return LiveData re-emit when the table changes, while those that return values directly run
 * synchronously on the calling thread.
 */
package com.pelveno.reader.editor.fill.sign.DataBase;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pelveno.reader.editor.fill.sign.Models.PdfEntityModel;

import java.util.List;

@Dao
public interface FileDao {
    @Query("SELECT * FROM pdf_files WHERE favorite = 1 ORDER BY name")
    LiveData<List<PdfEntityModel>> getAllPdfBookMark();

    /**
     * REPLACE removes the conflicting row and inserts the new one, so re-inserting a file
     * overwrites its stored favorite and recent flags with the new object's values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPDFFile(PdfEntityModel file);
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<PdfEntityModel> files);
    @Query("DELETE FROM pdf_files")
    void deleteAll();
    @Query("DELETE FROM pdf_files WHERE path = :path")
    void deleteFile(String path);

    @Query("SELECT * FROM pdf_files WHERE path = :path")
    LiveData<PdfEntityModel> getPDFFile(String path);

    /**
     * The id argument is matched against path.
     */
    @Query("SELECT * FROM pdf_files WHERE path = :id")
    PdfEntityModel getPDFFileById(String id);
    @Query("SELECT * FROM pdf_files WHERE path = :path")
    LiveData<PdfEntityModel> getPDFFileByPath(String path);

    @Query("SELECT * FROM pdf_files WHERE favorite = :isFavorite ORDER BY name")
    LiveData<List<PdfEntityModel>> getFavoritePDF(boolean isFavorite);

    /**
     * Passing false lists rows that are not recent, with the most recently updated first.
     */
    @Query("SELECT * FROM pdf_files WHERE recent = :lastOpened ORDER BY updateAt DESC")
    LiveData<List<PdfEntityModel>> getRecentPDF(boolean lastOpened);

    /**
     * An unknown path updates no rows.
     */
    @Query("UPDATE pdf_files SET favorite = :setFavorite WHERE path = :path")
    void updateBookMarkPDF(String path, boolean setFavorite);

    /**
     * A non-zero result means the path is stored with its bookmark flag set.
     */
    @Query("SELECT COUNT(*) FROM pdf_files WHERE path = :path AND favorite = 1")
    int getCount(String path);
    @Query("SELECT COUNT(*) FROM pdf_files WHERE path = :path AND recent = 1")
    int getCountHis(String path);

    /**
     * This changes path and name in one call, keeping them from falling out of step.
     */
    @Query("UPDATE pdf_files SET path = :newPath, name = :newName WHERE path = :oldPath")
    void updatePath(String oldPath, String newPath, String newName);

}
