/*
 * Holds the Application and the shared PdfRepository instance, and supplies a factory that builds
 * the model from an Application. The shown code adds no methods beyond construction, so both
 * references are only assigned in the constructor.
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

public class PdfAllViewModel extends AndroidViewModel {
    private PdfRepository repository;
    private Application application;
    private LiveData<List<PdfEntityModel>> pdfLiveData = new MutableLiveData<>();

    public PdfAllViewModel(Application application) {
        super(application);
        this.application = application;
        repository = PdfRepository.getInstance(application);
    }


    public static class DocumentsFactory extends ViewModelProvider.NewInstanceFactory {
        private Application application;

        public DocumentsFactory(Application application) {
            this.application = application;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Every request, whatever class it names, yields a new PdfAllViewModel cast unchecked
            // to T.
            return (T) new PdfAllViewModel(application);
        }
    }
}
