/*
 * Builds a PDF of bitmap pages with Android's PdfDocument and writes it to a file. open must come
 * first; it creates the in-memory document and remembers the path. Each addPage appends one page,
 * and close writes everything to the path and releases the document.
 */
package com.pelveno.reader.editor.fill.sign.PDF;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.util.SizeF;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FASNativePDFDoc implements FASIPDFLibDoc {
    private PdfDocument mPDF = null;
    /**
     * Page numbers start at 1 and rise by one for each added page.
     */
    private int mCurPageNum = 1;
    private String mPath = null;

    public boolean open(String path) {
        mPDF = new PdfDocument();
        mPath = path;
        return true;
    }

    public boolean addPage(SizeF size, Bitmap bitmap){
        int pageWidth  = Math.round(size.getWidth());
        int pageHeight = Math.round(size.getHeight());

        PdfDocument.PageInfo mPageInfo =
                new PdfDocument.PageInfo.Builder(pageWidth,
                        pageHeight, mCurPageNum++).create();

        PdfDocument.Page page = mPDF.startPage(mPageInfo);
        Canvas canvas = page.getCanvas();
        // Scale from bitmap pixels to page units; drawing at 1/scale fits the bitmap width to the
        // page. Example: a 1190-pixel-wide bitmap on a 595-wide page gives scale 2 and draws at
        // 0.5, and its height shrinks by the same factor.
        float scale   =  (float)bitmap.getWidth()/size.getWidth();
        canvas.scale(1/scale,1/scale);
        canvas.drawBitmap(bitmap,new Matrix(),null);
        mPDF.finishPage(page);

        return true;
    }

    public boolean addPage(SizeF size, Uri uri, Context context){
        // Uri pages are not handled here; the call always reports failure.
        return false;
    }

    @Override
    public void close() {
        try (FileOutputStream fileOutputStream = new FileOutputStream(mPath);
             BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream)) {
            mPDF.writeTo(bos);
            bos.flush();
            bos.close();
        }catch(IOException e){}

        mPDF.close();
    }
}
