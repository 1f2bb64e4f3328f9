/*
 * Custom view that draws a single circle on its canvas. setProp sets the paint and setCirclePrams
 * sets the geometry; each calls invalidate so the next onDraw shows the change. Until
 * setCirclePrams is called, the circle has radius 1 at the view's origin with a default paint.
 */
package com.pelveno.reader.editor.fill.sign.Util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class FASCircleView extends View {
	private Context mContext = null;
	private float mCx = 0.0f;
	private float mCy = 0.0f;
	private float mRadius = 1.0f;
	private Paint mPaint = new Paint();
	
	public FASCircleView(Context context) {
		super(context);
		mContext = context;
	}
	
	public FASCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public FASCircleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}
	
	public FASCircleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		mContext = context;
	}
	
	/**
	 * Alpha is applied after the color, so it replaces the color's own alpha: color 0xFFFF0000
	 * with alpha 128 draws half-transparent red. Stroke width is always 5 pixels and only matters
	 * for stroke styles.
	 */
	public void setProp(int color, int alpha, Paint.Style style) {
		mPaint.setColor(color);
		mPaint.setAlpha(alpha);
		mPaint.setStyle(style);
		mPaint.setStrokeWidth(5.0f);
		invalidate();
	}

	/**
	 * Center and radius are in the view's own pixel coordinates, measured from its top-left
	 * corner.
	 */
	public void setCirclePrams(float cx, float cy, float radius) {
		mCx = cx;
		mCy = cy;
		mRadius = radius;
		invalidate();
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawCircle(mCx, mCy, mRadius, mPaint);
	}
	
}
