package com.pelveno.reader.editor.fill.sign.DataStorage;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.util.Date;

/**
 * Per-document entry in DocStore's metadata map. Gson writes it under the JSON keys uuid,
 * last_view_date and title, and reads existing files back through those same keys.
 */
public class DocMetaData {


    // --- CONSTRUCTORS ---
    /**
     * Constructor
     */
    public DocMetaData(String uuid, String title, Date lastViewedDate) {
        mUuid = uuid;
        // May be null here, but DocStore.getSortedMetaData reads this date on every entry.
        mLastViewedDate = lastViewedDate;
        mTitle = title;
    }

    // --- PRIVATE MEMBERS ---
    @SerializedName("uuid")
    @Since(1.0)
    private String mUuid = "";

    @SerializedName("last_view_date")
    @Since(1.0)
    private Date mLastViewedDate = null;

    @SerializedName("title")
    @Since(1.0)
    private String mTitle = "";

    // --- GETTERS / SETTERS ---

    /**
     * Get document UUID
     */
    public String getUuid() {
        return mUuid;
    }

    /**
     * Set document UUID
     */
    public void setUuid( String uuid ) {
        mUuid = uuid;
    }

    /**
     * Get document title
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * Set document title
     */
    public void setTitle( String title ) {
        mTitle = title;
    }

    /**
     * Get date document was last viewed
     */
    public Date getLastViewedDate() {
        return mLastViewedDate;
    }

    /**
     * Set date document was last viewed
     */
    public void setLastViewedDate( Date date ) {
        mLastViewedDate = date;
    }
}
