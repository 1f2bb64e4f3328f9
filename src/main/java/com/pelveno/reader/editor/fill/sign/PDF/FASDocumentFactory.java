/*
 * Factory methods that create documents and pages backed by the PDF implementations.
 */
package com.pelveno.reader.editor.fill.sign.PDF;

import com.pelveno.reader.editor.fill.sign.DataStorage.Document;
import com.pelveno.reader.editor.fill.sign.DataStorage.Page;

import java.io.IOException;

public class FASDocumentFactory {
    public static Document createDocument(String path) throws IOException {
        return new FASPDFDocument(path);
    }
    /**
     * The string is parsed as JSON text, not read as a file.
     */
    public static Document createDocumentFromJson(String path) throws IOException {
        return FASPDFDocument.fromJSon(path);
    }
    public static Page createPage(int numPage,Document document) {
        // Casts to FASPDFDocument, so other Document types throw; the page is not cached in the
        // document's page map.
        return new FASPDFPage(numPage,(FASPDFDocument)document);
    }
}
