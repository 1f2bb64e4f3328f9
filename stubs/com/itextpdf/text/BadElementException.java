// Stand-in for com.itextpdf.text.BadElementException of iText 5 (AGPL, not used); the work is done by OpenPDF (com.lowagie.text).
package com.itextpdf.text;

/** An element (here an image) could not be made. */
public class BadElementException extends DocumentException {

    public BadElementException(Exception ex) {
        super(ex);
    }
}
