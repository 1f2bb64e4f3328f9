/*
 * Background task whose String result is handed to an OCR listener. setImageParameters stores a
 * crop bitmap, context and bounds before the task is executed. doInBackground produces the text,
 * and onPostExecute forwards it to the listener given at construction.
 */
package com.pelveno.reader.editor.fill.sign.OpenCv;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

public class FASImageToTextTask extends AsyncTask<Void, Void, String> {
    private Bitmap mCropImage = null;
    private Context mContext = null;
    private final String mLang = "eng";
    private FASIOcrOnTaskCompleted mListener;
    private int mLeft =  0;
    private int mTop =  0;
    private int mRight =  0;
    private int mBottom =  0;

    FASImageToTextTask(final FASIOcrOnTaskCompleted listener){
        mListener = listener;
        mCropImage = null;
        mListener = listener;
        mContext = null;
    }

    public void setImageParameters(Bitmap image, Context context,int Left, int Top, int Right, int Bottom) {
        mCropImage = image;
        mContext = context;
        mLeft = Left;
        mTop = Top;
        mRight = Right;
        mBottom = Bottom;
    }

    @Override
    public void onPostExecute(String text) {
        // Runs on the UI thread, so the listener may touch views.
        mListener.onOcrTaskCompleted(text);
    }

    @Override
    public String doInBackground(Void... unused) {
        String mText = "";
        return mText;
    }
}
