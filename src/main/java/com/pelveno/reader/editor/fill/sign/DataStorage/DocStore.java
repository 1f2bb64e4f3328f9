package com.pelveno.reader.editor.fill.sign.DataStorage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pelveno.reader.editor.fill.sign.PDF.FASDocumentFactory;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Util.FileUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

/**
 * Singleton store for documents kept in app private files. meta_data.json holds the
 * uuid-to-metadata map. Each document uses the files uuid.pdf, uuid.json and uuid.jpg. Loaded
 * documents are cached in memory while open.
 */
public class DocStore extends Observable implements Observer {

    // --- INTERFACES ---

    // observable notification types
    public enum NotificationType {
        THUMBNAIL_UPDATED
    }

    // custom data to pass with notifications
    public class NotificationData {
        public NotificationType type;
        public Object data;

        public NotificationData(NotificationType type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    // --- PRIVATE MEMBERS ---
    private static final String META_DATA_FILE = "meta_data.json";
    private static final String BACKUP = "_backup";
    private Context mCtx;
    private static DocStore sDocStore = null;
    private Gson mGson;
    private HashMap<String, DocMetaData> mMetaData = new HashMap<>();
    private HashMap<String, Document> mDocuments;

    // --- INITIALIZATION / LOADING ---
    private DocStore(Context context) {
        mCtx = context;
        // create gson with serialization version set to 1.0
        mGson = (new GsonBuilder()).setVersion(1.f).create();
        init();
    }

    public static DocStore getInstance(Context context) {
        // The application context is stored so the singleton outlives any activity. A null context
        // before the first creation returns null.
        if (sDocStore == null && context != null) {
            sDocStore = new DocStore(context.getApplicationContext());
        }
        return sDocStore;
    }

    private void init() {
        // load doc metadata
        loadMetaData();
        // initialize other members
        mDocuments = new HashMap<>();

    }


    /**
     * A missing file, a read failure or malformed JSON all leave an empty map. An empty file also
     * ends up empty, because Gson returns null for empty input.
     */
    private void loadMetaData() {
        // attempt to read in meta data json text
        String json_str = null;
        try {

            FileInputStream fis = mCtx.openFileInput(META_DATA_FILE);
            json_str = FileUtils.getStringFromStream(fis, mCtx.getApplicationContext());
            try {
                fis.close();
            } catch (Exception e) {
                // failed to close
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // if we have json, attempt to deserialize into meta data hashmap
        if (json_str != null) {
            try {
                mMetaData = mGson.fromJson(json_str, new TypeToken<HashMap<String, DocMetaData>>() {
                }.getType());
            } catch (
                    Exception ex) { // gson can throw all kinds of unchecked exceptions on failure
                ex.printStackTrace();
                mMetaData = null; // parse failed, null out meta data so a new instance is created below
            }
        }
        // if we have no meta data yet, create a new empty hashmap
        if (mMetaData == null) {
            mMetaData = new HashMap<>();
        }
    }


    // --- METADATA METHODS ---

    /**
     * Check if there are any metadata entries in the store
     */
    public boolean isEmpty() {
        // Only true when the map exists and has no entries.
        return (mMetaData != null && mMetaData.isEmpty());
    }

    /**
     * Get metadata for doc using uuid
     */
    public DocMetaData getMetadata(String uuid) {
        return mMetaData.get(uuid);
    }

    /**
     * Get metadata for the doc with title
     */
    public DocMetaData getMetadataFromTitle(String title) {
        if (title == null) {
            return null;
        }
        // Linear scan with an exact, case-sensitive match. If titles repeat, the first one in
        // HashMap iteration order wins.
        for (DocMetaData data : mMetaData.values()) {
            if (title.equals(data.getTitle())) {
                return data;
            }
        }
        return null;
    }

    /**
     * Gets the metadata of all stored documents, most recently viewed first
     */
    public DocMetaData[] getSortedMetaData() {
        // get array
        DocMetaData[] array = mMetaData.values().toArray(new DocMetaData[0]);
        // sort
        Arrays.sort(array, new Comparator<DocMetaData>() {
            @Override
            public int compare(DocMetaData o1, DocMetaData o2) {
                // Newest first. Every entry must have a non-null last viewed date, or the sort
                // throws.
                return o1.getLastViewedDate().before(o2.getLastViewedDate()) ? 1 : -1;
            }
        });
        return array;
    }

    /**
     * Write meta data hashmap to file
     */
    public synchronized void storeMetaData() {
        // Writes to meta_data.json_backup first, then renames it over the real file. A failed
        // write therefore leaves the previous file as it was. All errors are only printed.
        try {
            // get doc metadata file and write to it
            FileOutputStream fos = mCtx.openFileOutput(META_DATA_FILE + BACKUP, Context.MODE_PRIVATE);
            // write to json
            FileUtils.writeToStream(fos, mGson.toJson(mMetaData), mCtx.getApplicationContext());
            fos.close();
            // move backup to real file
            mCtx.getFileStreamPath(META_DATA_FILE + BACKUP).renameTo(mCtx.getFileStreamPath(META_DATA_FILE));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // --- DOCUMENT METHODS ---

    /**
     * Get document from hashmap or load from file
     */
    public Document getDocument(String uuid) throws IOException {
        // Cached documents are reused. Otherwise the document is built from uuid.json, or created
        // new when that file is absent.
        Document doc = mDocuments.get(uuid);
        if (doc == null) {
            doc = loadDocument(uuid);
            if (doc != null) {
                mDocuments.put(uuid, doc);
            }
        }
        // make sure doc is open
        if (doc != null && doc.isClosed()) {
            // open() replaces the document's observable, so observers must be added after it. This
            // store re-registers itself here.
            doc.open(mCtx.getFileStreamPath(doc.getUuid() + ".pdf").getAbsolutePath());
            doc.getObservable().addObserver(this);
        }
        return doc;
    }


    /**
     * Load document from file using uuid/ filename
     */
    private Document loadDocument(String uuid) throws IOException {

        // load doc from file if possible
        String json_str = null;
        try {

            // FileNotFoundException is an IOException. A document without saved JSON falls through
            // to a fresh document for this uuid.
            FileInputStream fis = mCtx.openFileInput(uuid + ".json");
            json_str = FileUtils.getStringFromStream(fis, mCtx.getApplicationContext());
            try {
                fis.close();
            } catch (IOException ex) {
                ex.printStackTrace();
                // exception closing
            }
        } catch (IOException ex) {
            /*
             * opening file failed
             * json is null, a new document will be created using the uuid
             */
        }

        if (json_str != null) {
            return FASDocumentFactory.createDocumentFromJson(json_str);
        } else {
            return FASDocumentFactory.createDocument(uuid);
        }
    }

    /**
     * Create a new document and copy in the file data to local storage
     */
    public Document createDocument(String uuid, String title, InputStream input) {

        // create meta data
        DocMetaData meta = new DocMetaData(uuid, title, new Date());

        // copy file data to private storage
        try {
            // Copies the input into uuid.pdf, overwriting any earlier file. Metadata is only added
            // to the in-memory map, and storeMetaData() must run to persist it. Returns null on
            // any copy or open failure, without adding metadata.
            FileUtils.copy(input, mCtx.getFileStreamPath(uuid + ".pdf"));
            Document doc = FASDocumentFactory.createDocument(uuid);
            try {

                doc.open(mCtx.getFileStreamPath(uuid + ".pdf").getAbsolutePath());
                doc.getObservable().addObserver(this);
                // add meta data for doc
                mMetaData.put(uuid, meta);
                mDocuments.put(uuid, doc);

                return doc;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Closes the stream it opens. Returns null when the uri cannot be opened.
     */
    public Document createDocument(String uuid, String title, Uri uri) {
        try {
            InputStream input = mCtx.getContentResolver().openInputStream(uri);
            Document doc = createDocument(uuid, title, input);
            try {
                input.close();
            } catch (IOException e) {
            }
            return doc;
        } catch (IOException e) {
            return null;
        }
    }


    /**
     * Removes the entry from memory, deletes the pdf, json and thumbnail files, and persists the
     * map. Files that are missing are ignored.
     */
    public void deleteDocument(String uuid) {
        // get meta data and remove document file data
        getMetadata(uuid);
        mMetaData.remove(uuid);
        mDocuments.remove(uuid);
        // delete files
        mCtx.getFileStreamPath(uuid + ".pdf").delete();
        mCtx.getFileStreamPath(uuid + ".json").delete();
        mCtx.getFileStreamPath(uuid + ".jpg").delete();
        storeMetaData();
    }

    public synchronized void renameDocument(String uuid, String title) throws IllegalArgumentException {

        // get metadata
        DocMetaData meta = getMetadata(uuid);
        // Fails when the uuid is unknown or when any entry already has this title, including this
        // document's own current title. The error is an IllegalArgumentException.
        if (meta != null && getMetadataFromTitle(title) == null) {
            meta.setTitle(title);
            storeMetaData();
        } else {
            throw new IllegalArgumentException("bad input to renameDocument");
        }
    }

    // --- NOTIFICATIONS ---
    @Override
    public void update(Observable observable, Object o) {
    }

    // --- THUMBNAIL ---
    /**
     * Generate a new thumbnail
     */
    public void updateThumbnail(String uuid) {
        // Every Exception and OutOfMemoryError is swallowed, so on failure no thumbnail is
        // written. A Looper is prepared only when the thread has none, because Looper.prepare
        // throws if it is called twice on one thread.
        try {

            // prepare if needed
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            // get doc
            Document doc = getDocument(uuid);
            if (doc != null) {
                // thumbnail size
                float maxWidth = mCtx.getResources().getDimensionPixelSize(R.dimen.thumbnail_width);
                float maxHeight = mCtx.getResources().getDimensionPixelSize(R.dimen.thumbnail_height);
                // scale for first page
                float a = (doc.getPage(0).getPageSize().getWidth() / doc.getPage(0).getPageSize().getHeight());
                float targetWidth, targetHeight;
                // Fits the first page into the box while keeping its aspect ratio. Example: a
                // 200x300 box has ratio 0.667; a 595x842 page has a of about 0.707, which is
                // wider, so width is 200 and height is about 283.
                if (a > (maxWidth / maxHeight)) {
                    targetWidth = maxWidth;
                    targetHeight = targetWidth / a;
                } else {
                    targetHeight = maxHeight;
                    targetWidth = targetHeight * a;
                }
                // create a bitmap to render into
                Bitmap bmp = Bitmap.createBitmap((int) targetWidth, (int) targetHeight, Bitmap.Config.ARGB_8888);
                // The bitmap has no alpha and is filled white, so blank page areas come out white
                // in the JPEG.
                bmp.setHasAlpha(false);
                bmp.eraseColor(Color.WHITE);
                doc.getPage(0).renderPage(mCtx, bmp, true, false);
                // write to file
                createThumbnailFromBitmap(uuid, bmp);
                // clean up
                bmp.recycle();
            }
        } catch (final Exception ex) {
        } catch (final OutOfMemoryError err) {
        }

    }

    /**
     * Create a new thumbnail from a bitmap
     */
    public void createThumbnailFromBitmap(String uuid, Bitmap bitmap) {
        try {
            // JPEG quality is 90. Write errors are ignored.
            FileUtils.saveAsJPG(bitmap, mCtx.getFileStreamPath(uuid + ".jpg").getAbsolutePath(), 90);
        } catch (IOException ex) {
        }
    }

    /**
     * Check if thumbnail exists
     */
    public boolean thumbnailExists(String uuid) {
        return mCtx.getFileStreamPath(uuid + ".jpg").exists();
    }

    /**
     * Generate a new thumbnail asynchronously
     */
    private void updateThumbnailAsync(final String uuid) {
        // onPostExecute runs on the main thread, so observers are notified there. The notification
        // is sent even when thumbnail generation failed.
        final DocStore self = this;
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... params) {
                self.updateThumbnail(uuid);
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                self.setChanged();
                self.notifyObservers(
                        new NotificationData(
                                NotificationType.THUMBNAIL_UPDATED,
                                uuid
                        )
                );
                self.clearChanged();
            }
        }.execute();
    }

    /**
     * Get size of pdf file
     */
    public long getDocSize(String uuid) {
        // Returns 0 when uuid.pdf does not exist.
        return mCtx.getFileStreamPath(uuid + ".pdf").length();
    }
}
