/*
 * Callback that receives a PdfEntityModel and its int position.
 */
package com.pelveno.reader.editor.fill.sign.Interface;

import com.pelveno.reader.editor.fill.sign.Models.PdfEntityModel;

public interface IClickItemAllPDF {
    void clickItem(PdfEntityModel model,int position);
}
