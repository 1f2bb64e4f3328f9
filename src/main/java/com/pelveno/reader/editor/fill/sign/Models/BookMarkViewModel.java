/*
 * Exposes the repository's bookmarked PDF list as LiveData for a screen to observe. The
 * constructor takes the PdfRepository singleton and replaces the placeholder MutableLiveData with
 * the repository's query result, so getPdfLiveData returns that query from the first call. The
 * nested factory is how a ViewModelProvider builds it with an Application.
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

public class BookMarkViewModel extends AndroidViewModel {
    private PdfRepository repository;
    private LiveData<List<PdfEntityModel>> pdfLiveData = new MutableLiveData<>();

    public BookMarkViewModel(Application application) {
        super(application);
        repository = PdfRepository.getInstance(application);
        pdfLiveData = repository.getAllPdfBookMark();
    }

    public LiveData<List<PdfEntityModel>> getPdfLiveData() {
        return pdfLiveData;
    }

    public static class FavoriteFactory extends ViewModelProvider.NewInstanceFactory {

        private Application application;

        public FavoriteFactory(Application application) {
            this.application = application;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // The requested class is never checked, so every call returns a new BookMarkViewModel
            // cast unchecked to T.
            return (T) new BookMarkViewModel(application);
        }
    }

}
