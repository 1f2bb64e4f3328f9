// Stand-in for com.itextpdf.text.Document of iText 5 (AGPL, not used); it is OpenPDF's com.lowagie.text.Document.
package com.itextpdf.text;

import com.lowagie.text.Rectangle;

/** A PDF document being written: open it, add images page by page, close it. */
public class Document extends com.lowagie.text.Document {

    public Document(Rectangle pageSize, float marginLeft, float marginRight, float marginTop, float marginBottom) {
        super(pageSize, marginLeft, marginRight, marginTop, marginBottom);
    }

    public boolean add(Image image) throws DocumentException {
        try {
            return add(image.getImage());
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }
}
