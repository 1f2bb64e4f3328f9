/*
 * Converts SizeF values to and from a JSON object with mHeight and mWidth number fields, and a
 * null SizeF to and from JSON null. Reading accepts the fields in any order and skips unknown
 * keys. A missing field becomes 0, so {"mWidth":5} reads as a 5 by 0 size.
 */
package com.pelveno.reader.editor.fill.sign.Util;

import android.util.SizeF;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adapter for writing and reading objects of type SizeF in Json format.
 */
public class FASTypeAdapterForSizeF extends TypeAdapter<SizeF> {
    /**
     * Keys used both when writing and when matching names on reading, so a change here breaks
     * reading JSON written earlier.
     */
    private static final String HEIGHT = "mHeight";
    private static final String WIDTH = "mWidth";

    @Override
    public void write(JsonWriter out, SizeF value) throws IOException {
        if (value != null) {
            out.beginObject().name(HEIGHT).value(value.getHeight())
                    .name(WIDTH).value(value.getWidth())
                    .endObject();
        } else {
            out.nullValue();
        }
    }

    @Override
    public SizeF read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) { // On the input json the object is not set
            in.nextNull();
            return null;
        }
        in.beginObject(); //Entered into sizeF object parse

        float height = 0, width = 0;

        while (in.hasNext()) {
            switch (in.nextName()) {
                case HEIGHT: {
                    height = (float) in.nextDouble();
                    break;
                }
                case WIDTH: {
                    width = (float) in.nextDouble();
                    break;
                }
                default:
                    // Unknown fields are consumed so the reader stays positioned for the next
                    // name.
                    in.skipValue();
            }
        }
        in.endObject(); //Exit from sizeF object

        // SizeF takes width first, although height is written first.
        return new SizeF(width, height);
    }
}
