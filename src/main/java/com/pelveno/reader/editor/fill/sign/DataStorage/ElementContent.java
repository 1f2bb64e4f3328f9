package com.pelveno.reader.editor.fill.sign.DataStorage;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

/**
 * We use a simple object as a wrapper around the element content so it
 * can easily be serialized / deserialized with Json.
 *
 * However, when declaring the type and using the object, extract the type using the
 * ContentType generic.
 *
 * Ex:
 *      ElementContent<String> content = new ElementContent<String>("Hello");
 *      String data = content.getData();  // returns "Hello" String
 */
public class ElementContent<ContentType> {


    /**
     * Gson needs a named field to serialize the wrapped content.
     */
    @SerializedName("data")
    @Since(1.f)
    private ContentType mData;

    public ElementContent(ContentType data) {
        mData = data;
    }

    public ContentType getData() {
        return mData;
    }

    /**
     * Two wrappers compare by their wrapped data. other.equals(mData) calls back into this method
     * on the other wrapper, which ends in mData.equals(otherData). A null argument, or a null
     * wrapped value, gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj != null) {
            // if wrapped obj equals obj, return true
            return obj.equals(mData);
        } else {
            // test obj is null, we are not, return false
            return false;
        }
    }

}
