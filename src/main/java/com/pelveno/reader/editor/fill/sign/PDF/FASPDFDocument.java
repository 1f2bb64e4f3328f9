/*
 * Document model for an existing PDF file, read through Android's PdfRenderer. open checks the
 * file header, creates the renderer and records the page count. getPage then hands out lazily
 * created FASPDFPage objects, cached by index, which render through getRenderer. The page map and
 * page count are saved and restored as JSON with a shared Gson instance, while the renderer is
 * transient and must come from open. A single static lock serialises renderer work across all
 * documents and their pages.
 */
package com.pelveno.reader.editor.fill.sign.PDF;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.SizeF;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.pelveno.reader.editor.fill.sign.DataStorage.Document;
import com.pelveno.reader.editor.fill.sign.DataStorage.Page;
import com.pelveno.reader.editor.fill.sign.Util.FASTypeAdapterForSizeF;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

public class FASPDFDocument extends Document {
    @SerializedName("pages") @Since(1.0)
    private HashMap<Integer, FASPDFPage> mPages = null;
    @SerializedName("num_pages") @Since(1.0)
    private int mNumPages = -1;

    /**
     * Shared by all instances; FASPDFPage takes this lock before the document's own monitor.
     */
    private static final transient Object sLockObject = new Object();
    private transient PdfRenderer mRenderer = null;

    public FASPDFDocument(String filePath){
        super(filePath);
        mPages = new HashMap();
    }

    @Override
    public void open(String filePath) throws IOException {
        super.open(filePath);
        // The descriptor is read-only. On success the renderer keeps it; this method closes it
        // only on failure.
        ParcelFileDescriptor pReaderParcel =
                    ParcelFileDescriptor.open(new File(filePath), ParcelFileDescriptor.MODE_READ_ONLY);

        // A file that does not begin with the PDF header is rejected with an IOException before
        // any renderer exists.
        if(isValidPDF(pReaderParcel) == false){
            pReaderParcel.close();
            throw new IOException();
        }else {

            synchronized (sLockObject) {

                try {

                    mRenderer = new PdfRenderer(pReaderParcel);
                    mNumPages = mRenderer.getPageCount();

                }catch (Exception ex){
                    // Any renderer failure is reported as a plain IOException after the descriptor
                    // is released.
                    if(pReaderParcel != null)
                        pReaderParcel.close();
                    throw new IOException();
                }
            }

        }
    }
    @Override
    public void close()  {
        super.close();
        if(mRenderer != null) {
            mRenderer.close();
            // Nulling the field makes getRenderer return null once the document is closed.
            mRenderer = null;
        }
    }

    public static Object getLockObject(){
        return sLockObject;
    }
    @Override
    public Page getPage(int nPageNum) {
        // Valid indexes run from 0 to mNumPages - 1; with 3 pages, an index of 3 or -1 returns
        // null.
        if(nPageNum < mNumPages && nPageNum >= 0) {
            FASPDFPage pdfPage = mPages.get(nPageNum);
            if (pdfPage != null)
                return pdfPage;
            else {
                // The page is created on first request and cached, so later calls return the same
                // page object with its size and elements.
                pdfPage = new FASPDFPage(nPageNum, this);
                mPages.put(nPageNum, pdfPage);
                return pdfPage;
            }
        }
        return null;
    }

    public PdfRenderer getRenderer(){
        return mRenderer;
    }

    @Override
    public int getNumPages(){
        return mNumPages;
    }
    @Override
    public String toJson(){
        initGson();
        return sGson.toJson(this);
    }

    public static FASPDFDocument fromJSon(String json) throws IOException{
        initGson();
        // Gson skips transient fields, so the result has no renderer until open is called.
        return sGson.fromJson(json,FASPDFDocument.class);
    }

    private static transient Gson sGson = null;
    private static void initGson(){
        // Built once and reused. It registers the SizeF adapter and version 1.0, so only fields
        // marked @Since(1.0) or earlier take part.
        if(sGson == null){
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(SizeF.class, new FASTypeAdapterForSizeF());
            sGson = gsonBuilder.setVersion(1.0).create();
        }
    }
    // Checks the "%PDF" header; the stream is left open because it shares the descriptor
    private boolean isValidPDF(ParcelFileDescriptor pParcelFileDesc){
        FileInputStream fis = null;
        try{
            byte [] srcPDF = new byte[4];
            fis = new FileInputStream(pParcelFileDesc.getFileDescriptor());
            int nBytesRead = fis.read(srcPDF);
            // A read shorter than 4 bytes or an I/O error marks the file as invalid.
            if(nBytesRead == 4 && srcPDF[0] == '%' && srcPDF[1] == 'P' &&
                    srcPDF[2] == 'D' && srcPDF[3] == 'F')
                return true;
        }catch(IOException e){
        }
        return false;
    }

}
