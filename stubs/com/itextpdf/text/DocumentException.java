// Stand-in for com.itextpdf.text.DocumentException of iText 5 (AGPL, not used); the work is done by OpenPDF (com.lowagie.text).
package com.itextpdf.text;

/** A PDF document could not be built. */
public class DocumentException extends Exception {

    public DocumentException(Exception ex) {
        super(ex);
    }
}
