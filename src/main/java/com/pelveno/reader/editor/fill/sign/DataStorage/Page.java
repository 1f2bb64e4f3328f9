/*
 * Abstract model of one page: it owns a list of Element objects and a link to its parent Document,
 * and subclasses supply rendering into a Bitmap and the page size. Adding, removing or updating an
 * element here calls Document.setChanged. On an open document, that notifies the document's
 * observers at once; on a closed document it does nothing.
 */
package com.pelveno.reader.editor.fill.sign.DataStorage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.SizeF;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.util.ArrayList;

public abstract class Page {


    @SerializedName("number")
    @Since(1.f)
    private int mNumber = 0;
    @SerializedName("elements")
    @Since(1.f)
    private ArrayList<Element> mElements;
    @SerializedName("container_rect")
    @Since(1.f)
    private RectF mElementsContainerRect = null;
    /**
     * Apart from getDocument, this is used only to raise change notifications, so it must be
     * non-null before any change that notifies.
     */
    @SerializedName("document")
    @Since(1.f)
    private Document mDocument;

    // -----------------
    // CONSTRUCTORS
    // -----------------

    public Page(int number, Document doc)
    {
        mNumber = number;
        mDocument = doc;
        mElements = new ArrayList<Element>();
    }

    public abstract void renderPage(Context context, Bitmap bitmap, boolean annotations, boolean forms);

    public abstract SizeF getPageSize();


    // -----------------
    // GETTERS / SETTERS /
    // -----------------

    /**
     * Get the page number
     */
    public int getNumber() {
        return mNumber;
    }


    /**
     * Get number of elements on the page
     */
    public int getNumElements() {
        return mElements.size();
    }

    /**
     * Get an element on the page
     */
    public Element getElement(int index) {
        return mElements.get(index);
    }

    /**
     * Get an array of all elements
     */
    public ArrayList<Element> getElements() {
        // Returns the live list, not a copy, so edits made through it are not announced to
        // observers.
        return mElements;
    }

    /**
     * Get parent Document
     */
    public Document getDocument() {
        return mDocument;
    }

    // -----------------
    // MODIFY ELEMENTS
    // -----------------

    /**
     * Add a new element
     */
    public void addElement(Element elem) {
        mElements.add(elem);
        // Text with content "" adds silently, while "Hi" or any non-text type notifies.
        if(elem.getType() != Element.FASElementType.FASElementTypeText || !elem.getContent().getData().toString().isEmpty()) {
            // notify listeners
            mDocument.setChanged();
        }
    }

    /**
     * Remove an element
     */
    public void removeElement(Element elem) {
        // List.remove matches by identity here, and the notification below fires whether or not
        // the element was in the list.
        mElements.remove(elem);
        if(elem.getType() != Element.FASElementType.FASElementTypeText || !elem.getContent().getData().toString().isEmpty()) {
            // notify listeners
            mDocument.setChanged();
        }
    }

    /**
     * Does page have the element
     */
    public boolean hasElement(Element elem) {
        return mElements.contains(elem);
    }

    /**
     * Update existing element
     */
    public void updateElement(Element elem, RectF rect, ElementContent content, float size, float maxWidth, float strokeWidth, float letterSpace) {
        // track notification of model changes so we can notify listeners
        boolean shouldNotify = false;
        // set properties in model
        if (rect != null && !rect.equals(elem.getRect())) {
            elem.setRect(rect);
            shouldNotify = true;
        }
        // ElementContent.equals compares the wrapped data. Wrapping "Hi" against stored "Hi" gives
        // no change, while a null stored content always counts as a change.
        if (content != null && !content.equals(elem.getContent())) {
            elem.setContent(content);
            shouldNotify = true;
        }
        // A zero argument means "keep". For example, size 12 against a stored 10 sets 12 and
        // notifies once, while 0 leaves 10 in place.
        if (size != 0.f && size != elem.getSize()) {
            elem.setSize(size);
            shouldNotify = true;
        }
        if (maxWidth != 0.f && maxWidth != elem.getMaxWidth()) {
            elem.setMaxWidth(maxWidth);
            shouldNotify = true;
        }
        if (strokeWidth != 0.f && strokeWidth != elem.getStrokeWidth()) {
            elem.setStrokeWidth(strokeWidth);
            shouldNotify = true;
        }
        if (letterSpace != 0.f && letterSpace != elem.getLetterSpace()) {
            elem.setLetterSpace(letterSpace);
            shouldNotify = true;
        }
        // set changed and notify
        if (shouldNotify) {
            // notify listeners
            mDocument.setChanged();
        }
    }
}
