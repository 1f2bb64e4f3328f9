/*
 * Holds one item placed on a page: its type, rectangle, wrapped content and numeric size, width,
 * padding, stroke and letter-spacing values. Gson writes and reads it under the SerializedName
 * keys, and every field is marked @Since(1.0). Element keeps the default identity equals, so
 * Page's list lookups and removals match only the same instance.
 */
package com.pelveno.reader.editor.fill.sign.DataStorage;

import android.graphics.RectF;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

public class Element {

    // -----------------
    // ELEMENT TYPE ENUM
    // -----------------
    public enum FASElementType {
        /**
         * The default type. Page skips change notification only for this type, and only when its
         * content prints as an empty string.
         */
        FASElementTypeText,
        FASElementTypeSignature,
        FASElementTypeInitials,
        FASElementTypeCheckmark,
        FASElementTypeCross,
        FASElementTypeDisc,
        FASElementTypeCombField
    }

    // -----------------
    // MEMBER VARIABLES
    // -----------------
    @SerializedName("type")
    @Since(1.f)
    private FASElementType mType = FASElementType.FASElementTypeText;

    /**
     * Null until setRect is called. The RectF is stored by reference, so later changes to the
     * caller's object show up here.
     */
    @SerializedName("rect")
    @Since(1.f)
    private RectF mRect = null;
    /**
     * Page.addElement and removeElement read this for text elements, so a text element needs
     * non-null content with non-null data before either call.
     */
    @SerializedName("content")
    @Since(1.f)
    private ElementContent mContent = null;
    /**
     * Like the other numeric values, this defaults to 0. Page.updateElement treats 0 as "leave
     * unchanged", so only the setter can put it back to 0.
     */
    @SerializedName("font_size")
    @Since(1.f)
    private float mSize = 0.f;
    @SerializedName("max_width")
    @Since(1.f)
    private float mMaxWidth = 0.f;
    /**
     * Min width and both paddings have no parameter in Page.updateElement. Only their setters
     * change them, and those changes raise no document notification.
     */
    @SerializedName("min_width")
    @Since(1.f)
    private float mMinWidth = 0.f;
    @SerializedName("horizontal_padding")
    @Since(1.f)
    private float mHorizontalPadding = 0.f;
    @SerializedName("vertical_padding")
    @Since(1.f)
    private float mVerticalPadding = 0.f;
    @SerializedName("stroke_width")
    @Since(1.f)
    private float mStrokeWidth = 0.f;
    @SerializedName("letter_space")
    @Since(1.f)
    private float mLetterSpace = 0.f;

    // -----------------
    // CONSTRUCTORS
    // -----------------
    public Element(FASElementType type) {
        // The type is fixed here because there is no setter.
        mType = type;
    }

    public FASElementType getType() {
        return mType;
    }

    // -----------------
    // Properties
    // -----------------

    public void setRect(RectF rect) {
        mRect = rect;
    }

    public RectF getRect() {
        return mRect;
    }

    public void setContent(ElementContent content) {
        mContent = content;
    }

    public ElementContent getContent() {
        return mContent;
    }

    public void setSize(float size) {
        mSize = size;
    }

    public float getSize() {
        return mSize;
    }

    public void setMaxWidth(float maxWidth) { mMaxWidth = maxWidth; }

    public float getMaxWidth() { return mMaxWidth;}

    public void setMinWidth(float minWidth) { mMinWidth = minWidth;}

    public float getMinWidth() { return mMinWidth;}

    public void setHorizontalPadding (float horizontalPadding) { mHorizontalPadding = horizontalPadding; }

    public float getHorizontalPadding () { return mHorizontalPadding; }

    public void setVerticalPadding (float verticalPadding) { mVerticalPadding = verticalPadding; }

    public float getVerticalPadding() { return mVerticalPadding; }

    public void setStrokeWidth(float strokeWidth) { mStrokeWidth = strokeWidth;}

    public float getStrokeWidth() { return mStrokeWidth;}

    public void setLetterSpace(float letterSpace) { mLetterSpace = letterSpace;}

    public float getLetterSpace() { return mLetterSpace; }
}
