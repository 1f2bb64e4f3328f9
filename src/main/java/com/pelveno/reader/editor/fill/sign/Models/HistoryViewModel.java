/*
 * Exposes the repository's recent-PDF list as LiveData for a screen to observe. The constructor
 * takes the PdfRepository singleton and swaps the placeholder MutableLiveData for the result of
 * getRecentPDF(true), which getPdfLiveData then returns. The nested factory lets a
 * ViewModelProvider build it with an Application.
 */
package com.pelveno.reader.editor.fill.sign.Models;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.pelveno.reader.editor.fill.sign.DataBase.PdfRepository;

import java.util.List;

public class HistoryViewModel extends AndroidViewModel {
    private PdfRepository repository;
    private LiveData<List<PdfEntityModel>> pdfLiveData = new MutableLiveData<>();

    public HistoryViewModel(Application application) {
        super(application);
        repository = PdfRepository.getInstance(application);
        // The true argument is fixed here; what the flag selects is decided inside the repository.
        pdfLiveData = repository.getRecentPDF(true);
    }

    public LiveData<List<PdfEntityModel>> getPdfLiveData() {
        return pdfLiveData;
    }

    public static class RecentFactory extends ViewModelProvider.NewInstanceFactory {

        private Application application;

        public RecentFactory(Application application) {
            this.application = application;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Ignores modelClass and always builds a HistoryViewModel, cast unchecked to T.
            return (T) new HistoryViewModel(application);
        }
    }

}
