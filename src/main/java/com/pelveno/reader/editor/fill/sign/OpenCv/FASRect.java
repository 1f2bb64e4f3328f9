/*
 * Mutable double-precision rectangle, given as an origin plus width and height, that carries an
 * optional element type and is passed through the OpenCV detection callbacks.
 */
package com.pelveno.reader.editor.fill.sign.OpenCv;

import com.pelveno.reader.editor.fill.sign.DataStorage.Element;

public class FASRect {
    private double mOriginX = 0;
    private double mOriginY = 0;
    private double mHeight  = 0;
    private double mWidth   = 0;
    /**
     * Null until setElementType is called; neither constructor sets it.
     */
    private Element.FASElementType mElementType = null;

    /**
     * Arguments come in the order x, y, width, height.
     */
    public FASRect(double x,double y,double width,double height){
        mOriginX = x;
        mOriginY = y;
        mWidth   = width;
        mHeight  = height;
    }

    /**
     * Same as new FASRect(0, 0, 0, 0), with no element type.
     */
    public FASRect(){
        mOriginX = 0;
        mOriginY = 0;
        mWidth   = 0;
        mHeight  = 0;
    }

    public double getOriginX() {
        return mOriginX;
    }

    public void setOriginX(double mOriginX) {
        this.mOriginX = mOriginX;
    }

    public double getOriginY() {
        return mOriginY;
    }

    public void setOriginY(double mOriginY) {
        this.mOriginY = mOriginY;
    }

    public double getHeight() {
        return mHeight;
    }

    public void setHeight(double mHeight) {
        this.mHeight = mHeight;
    }

    public double getWidth() {
        return mWidth;
    }

    public void setWidth(double mWidth) {
        this.mWidth = mWidth;
    }

    public Element.FASElementType getElementType() {
        return mElementType;
    }

    public void setElementType(Element.FASElementType mElementType) {
        this.mElementType = mElementType;
    }


}
