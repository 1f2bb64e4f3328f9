/*
 * Gives the app one access point to stored PDF records through the FileDao taken from MyDatabase.
 * Queries returning LiveData hand back the DAO's observable result, and the two count methods
 * return their result directly on the caller's thread. Every insert, delete and update is wrapped
 * in a Runnable and run on the AppExecutors disk I/O executor, so these methods return before the
 * database changes; to see the new data, observe a LiveData query instead of reading right after
 * the call.
 */
package com.pelveno.reader.editor.fill.sign.DataBase;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.pelveno.reader.editor.fill.sign.Models.PdfEntityModel;

import java.util.List;

public class PdfRepository {

    private static PdfRepository repository = null;
    private FileDao mFileDao;
    private MyDatabase mDatabase;
    private AppExecutors mExecutors = AppExecutors.getInstance();

    public PdfRepository(Context context) {
        // init database first!
        mDatabase = MyDatabase.getInstance(context);
        mFileDao = mDatabase.fileDao();
    }

    /**
     * Builds the shared instance on the first call; later calls return that instance and ignore
     * their context argument.
     */
    public static PdfRepository getInstance(Context context) {
        if (repository == null) repository = new PdfRepository(context);
        return repository;
    }

    public LiveData<List<PdfEntityModel>> getAllPdfBookMark() {
        return mFileDao.getAllPdfBookMark();
    }

    public LiveData<PdfEntityModel> getPdfFileById(String pdfId) {
        return mFileDao.getPDFFile(pdfId);
    }

    /**
     * Unlike the write methods, this count runs on the calling thread and returns its value
     * directly.
     */
    public int getCountPDFbyPath(String path) {
        return mFileDao.getCount(path);
    }

    /**
     * Same direct call as getCountPDFbyPath, but through the DAO's getCountHis query.
     */
    public int getCountHisPDFbyPath(String path) {
        return mFileDao.getCountHis(path);
    }

    public LiveData<PdfEntityModel> getPdfFileByPath(String path) {
        return mFileDao.getPDFFileByPath(path);
    }

    public LiveData<List<PdfEntityModel>> getRecentPDF(boolean isRecent) {
        return mFileDao.getRecentPDF(isRecent);
    }

    public LiveData<List<PdfEntityModel>> getFavoritePDF(boolean isFavorite) {
        return mFileDao.getFavoritePDF(isFavorite);
    }

    public void insertListPdfFile( final List<PdfEntityModel> list) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                mFileDao.insertAll(list);
            }
        });
    }
    public void insertPdfFile( final PdfEntityModel pdfEntityModel) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                mFileDao.insertPDFFile(pdfEntityModel);
            }
        });
    }
    public void deleteFileById(final String pdfId) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                mFileDao.deleteFile(pdfId);
            }
        });
    }

    public void deleteAll() {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                mFileDao.deleteAll();
            }
        });
    }

    public void updateBookMarkPDF(final String pdfId, final boolean isBookMark) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                mFileDao.updateBookMarkPDF(pdfId, isBookMark);
            }
        });
    }

    public void updatePath(final String oldPath, final String newPath, final String newName) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                mFileDao.updatePath(oldPath, newPath, newName);
            }
        });
    }

    /**
     * Keeps the favourite flag of a record that is already stored. On the disk thread it looks up
     * the stored row by passing the file's path to getPDFFileById, copies that row's favourite
     * value into the caller's model, then inserts the model. For example, stored true and incoming
     * false gives an insert with true; if no row is stored, the incoming value is kept.
     */
    public void insertOrUpdate(final PdfEntityModel file) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                PdfEntityModel currentFile = mFileDao.getPDFFileById(file.getPath());
                if (currentFile != null) {
                    file.setFavorite(currentFile.getFavorite());
                }
                mFileDao.insertPDFFile(file);
            }
        });
    }

}
