/*
 * Magnifier showing an enlarged snapshot of the page together with the dragged object. It is
 * clipped to an oval window, topped with an overlay image, and added to the given page view on
 * construction. setScale sets the page and magnifier zoom; setPosition puts the window above the
 * touch point and scrolls its content so the touch point sits in the window's centre. setPosition
 * uses the scales stored by setScale, so setScale should be called first.
 */
package com.pelveno.reader.editor.fill.sign.Document;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Outline;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Util.FASCircleView;

public class FASMagnifierView extends FrameLayout {

    private FrameLayout mPageView = null;
    private ImageView mDragObject = null;
    private FASCircleView mCircleView = null;
    private ImageView mForegroundOverlay = null;

    /**
     * Size of the oval window and of the overlay; this is distinct from the view's own size, which
     * is the background size.
     */
    private int mClipWidth = 0;
    private int mClipHeight = 0;

    /**
     * mScaleFactor is the page scale and mMagnifierScale the extra zoom on top of it, which
     * defaults to 1.5.
     */
    private float mScaleFactor = 1;
    private float mMagnifierScale = 1.5f;

    public FASMagnifierView(Context context, ViewGroup fasPageView, Bitmap background, Size backgroundSize,
                                 Bitmap downBitmap, Size dragObjectSize, Size magnifierSize){
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPageView = (FrameLayout)inflater.inflate(R.layout.fas_magnifier_layout, null);

        mDragObject = mPageView.findViewById(R.id.dragObject);
        setAlpha(1);

        setBackgroundColor(Color.WHITE);
        ImageView backgroundView = mPageView.findViewById(R.id.background);
        backgroundView.setImageBitmap(background);
        mDragObject.setImageBitmap(downBitmap);

        // The view's own size comes from backgroundSize, and the clip window's size from
        // magnifierSize.
        setSize(backgroundSize.getWidth(), backgroundSize.getHeight(), magnifierSize.getWidth(), magnifierSize.getHeight());
        setDragObjectSize(dragObjectSize.getWidth(), dragObjectSize.getHeight());

        mForegroundOverlay = new ImageView(context);
        mForegroundOverlay.setImageDrawable(getResources().getDrawable(R.drawable.magnifier));
        mForegroundOverlay.setLayoutParams(new FrameLayout.LayoutParams(mClipWidth, mClipHeight));

        addView(mPageView);
        addView(mForegroundOverlay);

        // The view adds itself to the page view, so callers must not add it again.
        fasPageView.addView(this);
    }

    public void setScale(float pageScaleFactor, float magnifierScale){
        // A pivot at the origin makes scaling grow right and down, so a content point (x, y) lands
        // at (x, y) times the combined scale.
        mPageView.setPivotX(0);
        mPageView.setPivotY(0);
        mPageView.setScaleX(pageScaleFactor * magnifierScale);
        mPageView.setScaleY(pageScaleFactor * magnifierScale);
        mScaleFactor = pageScaleFactor;
        mMagnifierScale = magnifierScale;
    }

    public void setPosition(float eventX, float eventY, float offsetX, float offsetY){
        // Example: event (100, 200), page scale 2, 120×120 window and a drag object 40 high give x
        // = 200 and y = 400, so the window's left is 140 and its top is 400 − 120 − 40 = 240.
        float x = eventX * mScaleFactor;
        float y = eventY * mScaleFactor;

        setX(x - mClipWidth / 2);
        setY(y - mClipHeight - mDragObject.getHeight() * mScaleFactor / 2);
        setDragPosition(eventX, eventY, offsetX, offsetY);
    }
    /** move magnifier window and dragobject according to event position */
    private void setDragPosition(float eventX, float eventY, float offsetX, float offsetY) {
        // Continuing that example with zoom 1.5: scroll is 200 × 1.5 − 60 = 240 in x and 400 × 1.5
        // − 60 = 540 in y, which centres the touch point in the window.
        float eventDocumentX = eventX * mScaleFactor;
        float eventDocumentY = eventY * mScaleFactor;

        scrollTo(Math.round(eventDocumentX * mMagnifierScale - mClipWidth / 2),
                Math.round(eventDocumentY * mMagnifierScale - mClipHeight / 2));

        // The drag object lives inside mPageView in unscaled page coordinates, so the content's
        // scale carries it along; the offset is the grab point within the object.
        mDragObject.setX(eventX - offsetX);
        mDragObject.setY(eventY - offsetY);

        // The overlay gets the same coordinates as the scroll, so it stays over the visible window
        // while the content moves beneath it.
        mForegroundOverlay.setX(eventDocumentX * mMagnifierScale - mClipWidth / 2);
        mForegroundOverlay.setY(eventDocumentY * mMagnifierScale - mClipHeight / 2);
    }

    private void setSize(int width, int height, final int clipWidth, final int clipHeight) {
        setLayoutParams(new FrameLayout.LayoutParams(width, height));
        mClipWidth = clipWidth;
        mClipHeight = clipHeight;

        // The outline is an oval of the clip size at the top-left, and setClipToOutline hides
        // everything outside it.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0,0, clipWidth, clipHeight);
            }
        });
        setClipToOutline(true);
    }

    private void setDragObjectSize(int width, int height) {
        mDragObject.setLayoutParams(new FrameLayout.LayoutParams(width, height));
    }

}
