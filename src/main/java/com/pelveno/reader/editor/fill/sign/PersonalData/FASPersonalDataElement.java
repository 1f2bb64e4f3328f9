/*
 * Holds one personal-data entry: a type tag, a key that also serves as its label, a value of any
 * type, and a view id. The view id stays -1 until setViewId is called. Keys are matched by exact
 * equality in contains, and the section and manager classes use it for every lookup.
 */
package com.pelveno.reader.editor.fill.sign.PersonalData;

import java.io.Serializable;

public class FASPersonalDataElement implements Serializable {

    public static enum FASPersonalDataType {FASString, FASNumber, FASSignature, FASInitials,
    FASPhoneNumber, FASDate}

    private FASPersonalDataElement.FASPersonalDataType mElementType;
    private String mElementKey = null;
    private Object mElementValue = null;
    private int mViewId = -1;

    public FASPersonalDataElement(final FASPersonalDataElement.FASPersonalDataType dataType,
                                  final String dataKey, final Object dataValue) {
        mElementType = dataType;
        mElementKey = dataKey;
        mElementValue = dataValue;
    }

    public FASPersonalDataElement.FASPersonalDataType getElementType() {return mElementType;}

    public String getElementLabel() {return mElementKey;}

    public Object getElementValue() {return mElementValue;}

    public String getKey() {return mElementKey;}

    /**
     * A null argument gives false. An element built with a null key throws NullPointerException
     * here.
     */
    public boolean contains(final String keyValue) {
        return (mElementKey.equals(keyValue));
    }

    public int getViewId() {return mViewId;}

    public void setViewId(final int viewId) {mViewId = viewId;}

    public void setElementValue(Object value) {mElementValue = value;}
}
