/*
 * Monospaced autocomplete field that, while flagged as focused through onFocusChange, draws a
 * vertical line in the element focus colour after each typed character. Because every glyph has
 * the same width, one measured width places every separator.
 */
package com.pelveno.reader.editor.fill.sign.Document;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.pelveno.reader.editor.fill.sign.R;

public class CombFieldView extends AutoCompleteTextView {

    private  Paint mPaint = null;
    private boolean mDrawSeparatorLine = false;
    private float mLetterSpacing = 0;

    public CombFieldView(Context context){
        super(context);
        // Paint for the separator lines, with a 2 px stroke in the same monospace face as the
        // text.
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setColor(context.getResources().getColor(R.color.element_focus_color));
        mPaint.setStrokeWidth(2);

        // Only right padding is set, so separator positions computed from x = 0 start at the left
        // edge.
        setPadding(0, 0, (int)context.getResources().getDimension(R.dimen.comb_field_right_padding), 0);
        setLetterSpacing(mLetterSpacing);
        setTypeface(Typeface.MONOSPACE);
        mPaint.setTypeface(Typeface.MONOSPACE);

        invalidate();

        bringToFront();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mDrawSeparatorLine) {
            int textLength = getText().toString().length();
            // calculate single character size
            float singleCharSize = getPaint().measureText("0");
            // Lines sit at multiples of the width of "0": 4 characters with a width of 20 give
            // lines at 20, 40, 60 and 80.
            float xPostion = 0;
            for(int i = 0; i < textLength; i++) {
                xPostion += singleCharSize;
                canvas.drawLine(xPostion, 0, xPostion, getHeight(), mPaint);
            }
        }
    }

    /**
     * The value is cached so getLetterSpace can return it.
     */
    public void setLetterSpace(float letterSpace){
        mLetterSpacing = letterSpace;
        setLetterSpacing(letterSpace);
        invalidate();
    }

    public float getLetterSpace(){
        return mLetterSpacing;
    }

    public void onFocusChange(boolean gainFocus){
        // Only the flag changes here; the lines appear or vanish at the next draw.
        mDrawSeparatorLine = gainFocus? true : false;

    }
}
