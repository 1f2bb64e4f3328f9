package com.pelveno.reader.editor.fill.sign.DataBase;

import androidx.lifecycle.LiveData;

import com.pelveno.reader.editor.fill.sign.Models.PdfEntityModel;

import java.util.List;

public interface FileDao {
    LiveData<List<PdfEntityModel>> getAllPdfBookMark();

    void insertPDFFile(PdfEntityModel file);
    void insertAll(List<PdfEntityModel> files);
    void deleteAll();
    void deleteFile(String path);

    LiveData<PdfEntityModel> getPDFFile(String path);

    PdfEntityModel getPDFFileById(String id);
    LiveData<PdfEntityModel> getPDFFileByPath(String path);

    LiveData<List<PdfEntityModel>> getFavoritePDF(boolean isFavorite);

    LiveData<List<PdfEntityModel>> getRecentPDF(boolean lastOpened);

    void updateBookMarkPDF(String path, boolean setFavorite);

    /**
     * Counts return a plain int, not LiveData, so callers get a one-off value with no updates.
     */
    int getCount(String path);
    int getCountHis(String path);

    /**
     * This changes path and URI in one call, keeping them from falling out of step.
     */
    void updatePath(String oldPath, String newPath, String newUri);

}
