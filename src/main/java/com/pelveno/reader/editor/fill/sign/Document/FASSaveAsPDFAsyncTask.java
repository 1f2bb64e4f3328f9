/*
 * Builds a PDF from a stored document, one image page per source page, off the main thread. The
 * background step looks the document up by UUID in DocStore, renders each page into a bitmap
 * scaled to the requested resolution, and appends it to a PDF opened at the save path. It checks
 * for cancellation before and after each render. The listener receives true only when every page
 * was written, and false after an error or a cancel.
 */
package com.pelveno.reader.editor.fill.sign.Document;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.SizeF;

import com.pelveno.reader.editor.fill.sign.DataStorage.DocStore;
import com.pelveno.reader.editor.fill.sign.DataStorage.Document;
import com.pelveno.reader.editor.fill.sign.PDF.FASIPDFLibDoc;
import com.pelveno.reader.editor.fill.sign.PDF.FASPDFLibDocFactory;

public class FASSaveAsPDFAsyncTask extends AsyncTask<Void, Void, Boolean> {

    public interface OnPostExecuteListener {
        void onPostExecute(FASSaveAsPDFAsyncTask task, Boolean result);
    }

    private Context mCtx = null;
    private OnPostExecuteListener mListener = null;
    /**
     * The longest side of each rendered page, in pixels; the constructor always overwrites this
     * default.
     */
    private int mResolution = 2048;
    private String mSavePath = null;
    private String mUuid = null;

    public FASSaveAsPDFAsyncTask(final Context ctx, final String uuid, final String savePath,
                                 final int res, final OnPostExecuteListener listener) {

        mCtx = ctx;
        mUuid = uuid;
        mResolution = res;
        mSavePath = savePath;
        mListener = listener;
    }

    @Override
    public Boolean doInBackground(final Void... params) {

        // Looper.prepare throws if the thread already has a looper, so it runs only when none
        // exists, giving a Looper to code on this worker thread that needs one.
        if(Looper.myLooper() == null) {
            Looper.prepare();
        }

        boolean success = false;
        FASIPDFLibDoc pdf = null;
        boolean pdfClosed = false;

        try {

            final DocStore ds = DocStore.getInstance(mCtx);
            final Document document = ds.getDocument(mUuid);
            pdf = FASPDFLibDocFactory.createPDFLibDoc();

            pdf.open(mSavePath);

            final int l = document.getNumPages();
            int i = 0;
            for(; i < l; i++) {

                if(!isCancelled()) {

                    final SizeF pageSize = document.getPage(i).getPageSize();
                    final float pageWidth = pageSize.getWidth();
                    final float pageHeight = pageSize.getHeight();
                    final float renderWidth, renderHeight;

                    // The longer side gets mResolution and the other keeps the page's aspect
                    // ratio: a 612x792 page at 2048 renders 2048 high and 2048/792*612 ≈ 1582.5,
                    // rounded to 1583, wide. Square pages take the else branch.
                    if (pageHeight > pageWidth) {
                        renderHeight = mResolution;
                        renderWidth = ((float) mResolution / pageHeight) * pageWidth;
                    } else {
                        renderWidth = mResolution;
                        renderHeight = ((float) mResolution / pageWidth) * pageHeight;
                    }

                    final Bitmap pageBitmap = Bitmap.createBitmap(Math.round(renderWidth), Math.round(renderHeight), Bitmap.Config.ARGB_8888);
                    // The bitmap is opaque and pre-filled white, so the page is rendered onto a
                    // white background.
                    pageBitmap.setHasAlpha(false);
                    pageBitmap.eraseColor(Color.WHITE);
                    document.getPage(i).renderPage(mCtx, pageBitmap, true, true);

                    // A cancel that arrives during the render drops that page instead of adding
                    // it.
                    if(!isCancelled()) {
                        pdf.addPage(pageSize, pageBitmap);
                        pageBitmap.recycle();
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            }

            // The flag is set before close, so the finally block never closes again, even if this
            // close throws.
            pdfClosed = true;
            pdf.close();

            // Only a run that went through every page counts as a success
            if(i >= l) {
                success = true;
            }

        } catch (Exception | OutOfMemoryError e) {

            e.printStackTrace();

        } finally {

            if(pdf != null && !pdfClosed) {
                try {
                    pdf.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return success;
    }

    @Override
    public void onPostExecute(final Boolean success) {

        if(mListener != null) {
            mListener.onPostExecute(this, success);
        }
    }

    /**
     * After cancel(), AsyncTask calls this instead of onPostExecute, so the listener still hears
     * once, always with false.
     */
    @Override
    public void onCancelled(final Boolean result) {

        if(mListener != null) {
            mListener.onPostExecute(this, false);
        }
    }
}
