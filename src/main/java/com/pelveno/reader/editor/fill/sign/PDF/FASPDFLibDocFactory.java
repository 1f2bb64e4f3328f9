/*
 * Selects the PDFjet-based writer as the FASIPDFLibDoc implementation.
 */
package com.pelveno.reader.editor.fill.sign.PDF;

public class FASPDFLibDocFactory {
    public static FASIPDFLibDoc createPDFLibDoc(){
        return new FASPDFjetDoc();
    }
}
