/*
 * One page of a FASPDFDocument. It reports the page size and renders the page into a bitmap
 * through the document's PdfRenderer, then optionally draws the page's elements over it. The size
 * is cached in a field that is saved to JSON. Both methods take the static document lock first and
 * then the document's monitor, in the same order.
 */
package com.pelveno.reader.editor.fill.sign.PDF;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.util.SizeF;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.pelveno.reader.editor.fill.sign.DataStorage.Page;
import com.pelveno.reader.editor.fill.sign.Util.FASLogger;
import com.pelveno.reader.editor.fill.sign.Util.ViewUtils;

public class FASPDFPage extends Page {
    @SerializedName("pageSize") @Since(1.0)
    private SizeF mPageSize = null;
    private static final transient SizeF DEF_PAGE_SIZE = new SizeF(595,842);
    public FASPDFPage(int nPage, FASPDFDocument pdfDocument) {
        super(nPage,pdfDocument);
    }

    @Override
    public SizeF getPageSize() {
        // The size is read from the renderer only once; if the renderer is missing or fails, the
        // error is printed and null is returned.
        if(mPageSize == null){
            try{
                synchronized (FASPDFDocument.getLockObject()) {
                    synchronized (getDocument()) {
                        try {
                            PdfRenderer.Page currentPage = ((FASPDFDocument) getDocument()).getRenderer().openPage(getNumber());
                            mPageSize = new SizeF(currentPage.getWidth(), currentPage.getHeight());
                            currentPage.close();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        return mPageSize;
    }

    @Override
    public void renderPage(Context context,Bitmap bitmap,boolean bRenderElements,boolean isPrinting){
        int nRenderMode = isPrinting ? PdfRenderer.Page.RENDER_MODE_FOR_PRINT : PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY;
        synchronized (FASPDFDocument.getLockObject()) {
            synchronized (getDocument()) {
                try {
                        PdfRenderer.Page currentPage = ((FASPDFDocument) getDocument()).getRenderer().openPage(getNumber());
                        // Rendering refreshes the cached size, so the element drawing below uses
                        // the page's current size.
                        mPageSize = new SizeF(currentPage.getWidth(), currentPage.getHeight());
                        // A null clip and a null transform make the page fill the whole bitmap, so
                        // a bitmap with a different aspect ratio stretches the page.
                        currentPage.render(bitmap, null, null, nRenderMode);
                        currentPage.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                FASLogger.log(context,"FAS","Exit renderPage " + getNumber() + " for " + getDocument().getUuid());
            }
        }
        // Elements are drawn outside the locks, so other pages can render meanwhile; mPageSize may
        // still be null if rendering failed.
        if(bRenderElements)
            ViewUtils.renderElements(context,getElements(),bitmap,mPageSize);
    }
}
