// Stand-in for com.itextpdf.text.pdf.PdfWriter of iText 5 (AGPL, not used); it hands on to OpenPDF's com.lowagie.text.pdf.PdfWriter.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;

import java.io.OutputStream;

/** Writes a Document as PDF to a stream. */
public class PdfWriter {
    private final com.lowagie.text.pdf.PdfWriter writer;

    private PdfWriter(com.lowagie.text.pdf.PdfWriter writer) {
        this.writer = writer;
    }

    public static PdfWriter getInstance(Document document, OutputStream os) throws DocumentException {
        try {
            return new PdfWriter(com.lowagie.text.pdf.PdfWriter.getInstance(document, os));
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }
}
