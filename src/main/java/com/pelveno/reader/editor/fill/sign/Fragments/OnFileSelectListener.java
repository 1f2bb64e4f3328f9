/*
 * Callback interface passing a selected PdfEntityModel to its listener.
 */
package com.pelveno.reader.editor.fill.sign.Fragments;

import com.pelveno.reader.editor.fill.sign.Models.PdfEntityModel;

public interface OnFileSelectListener {
    void OnFileSelectListener(PdfEntityModel pdfModel);
}
