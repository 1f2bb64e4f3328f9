/*
 * Wraps PdfRepository calls for a single PDF record: looking it up by path, inserting or updating
 * it, and setting its bookmark. The record is held in a LiveData field that loadPDF replaces
 * outright rather than feeding. Callers must therefore call loadPDF before getPdfFile: an observer
 * attached earlier stays on the initial empty MediatorLiveData and never sees the loaded record.
 */
package com.pelveno.reader.editor.fill.sign.Models;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.pelveno.reader.editor.fill.sign.DataBase.PdfRepository;

/**
 * Create data PdfFile
 */
public class PDFViewModel extends AndroidViewModel {
    private PdfRepository repository;
    private LiveData<PdfEntityModel> pdf = new MediatorLiveData<>();

    public PDFViewModel(Application application) {
        super(application);
        repository = PdfRepository.getInstance(application);
    }

    public void loadPDF(String  path) {
        pdf = repository.getPdfFileByPath(path);
    }

    public LiveData<PdfEntityModel> getPdfFile() {
        return pdf;
    }

    public void saveOrUpdateFile(PdfEntityModel file) {
        repository.insertOrUpdate(file);
    }

    public void saveFile(PdfEntityModel pdfPath) {
        repository.insertPdfFile(pdfPath);
    }

    public void updateBookMarkPDF(String path){
        // Always passes true, so from this class a bookmark can only be set, never cleared.
        repository.updateBookMarkPDF(path,true);

    }

    public static class PDFFactory extends ViewModelProvider.NewInstanceFactory {
        private Application application;

        public PDFFactory(Application application) {
            this.application = application;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Ignores modelClass and always returns a new PDFViewModel cast unchecked to T.
            return (T) new PDFViewModel(application);
        }
    }
}
