/*
 * Overlay view that shades either one rectangle in translucent blue or nothing. drawRect stores
 * the rectangle and requests a redraw, Clear hides it, and onDraw paints only when the view is not
 * cleared.
 */
package com.pelveno.reader.editor.fill.sign.OpenCv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class FASRectView extends View {
    private boolean mClear = true;
    private RectF mRect = null;
    public FASRectView(Context context) {
        super(context);
    }

    public FASRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(mClear == false) {
            Paint fillPaint = new Paint();
            fillPaint.setColor(Color.BLUE);
            fillPaint.setStyle(Paint.Style.FILL);
            // setAlpha must follow setColor, because setting an opaque colour resets alpha; 50 out
            // of 255 leaves the shape mostly see-through.
            fillPaint.setAlpha(50);
            canvas.drawRect(mRect,fillPaint);
        }
    }

    public void drawRect(RectF rect){
        // The RectF is kept by reference, so later changes the caller makes to it show up on the
        // next draw.
        mRect = rect;
        mClear = false;
        invalidate();
    }

    public void Clear(){
        mClear = true;
        invalidate();
    }
}
