package com.pelveno.reader.editor.fill.sign.DataStorage;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.io.IOException;
import java.util.Observable;

/**
 * Base for stored documents. Only uuid is serialized. The observable is transient, so it is
 * neither written nor read by Gson.
 */
public abstract class Document {

    @SerializedName("uuid")
    @Since(1.f)
    private String mUuid = "";

    // -----------------
    // CONSTRUCTORS
    // -----------------

    public Document(String uuid) {
        mUuid = uuid;
        mObservable = new FASObservable();
    }

    public abstract Page getPage(int number);

    public abstract int getNumPages();

    public abstract String toJson();

    // -----------------
    // FILE
    // -----------------
    /**
     * Reopens the document with a fresh observable
     */
    public void open(String docPath) throws IOException {
        // Any observers registered before this call are lost. Callers must add theirs again after
        // open().
        mObservable = new FASObservable();
    }

    /**
     * Closes the document and drops its observers, but we still retain all the
     *  other data abt the doc
     */
    public void close() {
        if(mObservable != null) {
            mObservable.deleteObservers();
            mObservable = null;
        }
    }

    /**
     * Check if document is closed
     */
    public boolean isClosed() {
        // A document counts as closed exactly when it has no observable.
        return (mObservable == null);
    }

    @Override
    public void finalize() throws Throwable {
        close();
        super.finalize();
    }


    // -----------------
    // GETTERS / SETTERS / MODIFIERS
    // -----------------

    /**
     * Get document uuid
     */
    public String getUuid() {
        return mUuid;
    }

    /**
     * Return observable on this document
     */
    public Observable getObservable() {
        // Null while the document is closed.
        return mObservable;
    }

    /**
     * Notify listeners that document has changed
     */
    public void setChanged() {
        if(mObservable != null) {
            mObservable.setChanged();
        }
    }

    // -----------------
    // Private classes / variables / methods
    // -----------------
    transient FASObservable mObservable = null;

    public class FASObservable extends Observable {
        @Override
        public void setChanged() {
            // Notifies right away with the document as the argument. Every Document.setChanged()
            // therefore reaches observers synchronously on the calling thread.
            super.setChanged();
            notifyObservers(Document.this);
        }
    }
}
