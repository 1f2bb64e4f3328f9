package com.pelveno.reader.editor.fill.sign.Document;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.SizeF;

import com.pelveno.reader.editor.fill.sign.DataStorage.Page;

/**
 * Renders a page into a new bitmap off the main thread. The bitmap keeps the page's aspect ratio
 * and fits the view size multiplied by the scale, e.g. an A4 page (595x842) in a 1080x1920 view
 * at scale 2 gives 2160x3057.
 */
public class FASRenderPageAsyncTask extends AsyncTask<Void, Void, Bitmap> {

    public interface OnPostExecuteListener {
        void onPostExecute(FASRenderPageAsyncTask task, Bitmap result);
    }

    private Context mCtx;
    private Page mPage;
    private SizeF mViewSize;
    private float mScale;
    private boolean mRenderElements;
    private boolean mIsPrinting;
    private OnPostExecuteListener mListener;
    private SizeF mBitmapSize = null;

    /**
     * renderElements and isPrinting are handed on to Page.renderPage.
     */
    public FASRenderPageAsyncTask(Context ctx, Page page, SizeF viewSize, float scale,
                                  boolean renderElements, boolean isPrinting, OnPostExecuteListener listener) {
        mCtx = ctx;
        mPage = page;
        mViewSize = viewSize;
        mScale = scale;
        mRenderElements = renderElements;
        mIsPrinting = isPrinting;
        mListener = listener;
    }

    public Page getPage() {
        return mPage;
    }

    public float getScale() {
        return mScale;
    }

    /**
     * Size of the rendered bitmap, null until a render succeeded.
     */
    public SizeF getBitmapSize() {
        return mBitmapSize;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        if (isCancelled()) {
            return null;
        }
        try {
            SizeF pageSize = mPage.getPageSize();
            float pageAspectRatio = pageSize.getWidth() / pageSize.getHeight();
            float viewAspectRatio = mViewSize.getWidth() / mViewSize.getHeight();
            float width;
            float height;
            // The page fills the view's width when it is relatively wider, else its height.
            if (pageAspectRatio >= viewAspectRatio) {
                width = mViewSize.getWidth() * mScale;
                height = width / pageAspectRatio;
            } else {
                height = mViewSize.getHeight() * mScale;
                width = height * pageAspectRatio;
            }
            Bitmap bitmap = Bitmap.createBitmap(Math.round(width), Math.round(height), Bitmap.Config.ARGB_8888);
            // Pages without a background of their own come out white.
            bitmap.eraseColor(Color.WHITE);
            mPage.renderPage(mCtx, bitmap, mRenderElements, mIsPrinting);
            mBitmapSize = new SizeF(bitmap.getWidth(), bitmap.getHeight());
            return bitmap;
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        if (mListener != null) {
            mListener.onPostExecute(this, result);
        }
    }

    /**
     * A cancelled task drops its bitmap and reports null to the same listener, so the listener
     * can still start a render it kept pending.
     */
    @Override
    protected void onCancelled(Bitmap result) {
        if (result != null) {
            result.recycle();
        }
        if (mListener != null) {
            mListener.onPostExecute(this, null);
        }
    }
}
