/*
 * Callback through which an OCR or text-lookup result is handed back as an Object.
 */
package com.pelveno.reader.editor.fill.sign.OpenCv;

public interface FASIOcrOnTaskCompleted {
    void onOcrTaskCompleted(Object object);
}
