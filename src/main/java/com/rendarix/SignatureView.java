package com.rendarix;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.RegionIterator;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Ink view of a signature or initials. The ink list holds one flat list of x, y pairs per stroke,
 * in view coordinates, the shape SignatureUtils saves. Touches add strokes only while the view is
 * editable. A typed text is drawn in its typeface while the view holds no ink.
 */
public class SignatureView extends View {

    /**
     * Fraction of the view the typed text may take: most of the width, a part of the height.
     */
    private static final float TEXT_WIDTH_FRACTION = 0.9f;
    private static final float TEXT_HEIGHT_FRACTION = 0.6f;
    /**
     * Text outlines are sampled, and the glyphs filled with lines, every 1/100 of the text size, so
     * the lines still close up when the ink is shown larger than it was typed.
     */
    private static final float TEXT_INK_STEPS_PER_SIZE = 100f;

    private ArrayList<ArrayList<Float>> mInkList = new ArrayList<>();
    private ArrayList<Float> mCurrentStroke = null;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mStrokeWidth = 3f;
    private int mStrokeColor = Color.BLACK;
    private boolean mIsEditable = false;
    private boolean mIsSignature = true;
    private String mTextSignature = "";
    private Typeface mTypeface = Typeface.DEFAULT;
    /**
     * Size given in code, -1 for a view from a layout, which takes the size its parent gives it.
     */
    private int mLayoutWidth = -1;
    private int mLayoutHeight = -1;

    public SignatureView(Context context) {
        super(context);
        init();
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * A view of a fixed size in pixels.
     */
    public SignatureView(Context context, int width, int height) {
        super(context);
        init();
        mLayoutWidth = width;
        mLayoutHeight = height;
        super.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    private void init() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public int getSignatureViewWidth() {
        return mLayoutWidth;
    }

    public int getSignatureViewHeight() {
        return mLayoutHeight;
    }

    /**
     * Resizes the view and scales its ink by the change of width, so the drawing keeps filling it.
     * The view takes the new size at once: callers read getWidth() right after.
     */
    public void setLayoutParams(int width, int height) {
        int oldWidth = mLayoutWidth > 0 ? mLayoutWidth : getWidth();
        if (oldWidth > 0) {
            float scale = (float) width / oldWidth;
            mInkList = transform(mInkList, scale, scale, 0f, 0f);
        }
        mLayoutWidth = width;
        mLayoutHeight = height;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        setLayoutParams(params);
        layout(getLeft(), getTop(), getLeft() + width, getTop() + height);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mLayoutWidth >= 0 && mLayoutHeight >= 0) {
            setMeasuredDimension(resolveSize(mLayoutWidth, widthMeasureSpec), resolveSize(mLayoutHeight, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setStrokeWidth(float strokeWidth) {
        mStrokeWidth = strokeWidth;
        invalidate();
    }

    public float getStrokeWidth() {
        return mStrokeWidth;
    }

    public void setStrokeColor(int color) {
        mStrokeColor = color;
        invalidate();
    }

    public int getStrokeColor() {
        return mStrokeColor;
    }

    public void setEditable(boolean editable) {
        mIsEditable = editable;
    }

    public void setIsSignature(boolean isSignature) {
        mIsSignature = isSignature;
    }

    public void setTextSignature(String text) {
        mTextSignature = text;
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        mTypeface = typeface;
        invalidate();
    }

    public void initializeInkList(ArrayList<ArrayList<Float>> inkList) {
        mInkList = inkList;
        mCurrentStroke = null;
        invalidate();
    }

    public ArrayList<ArrayList<Float>> getInkList() {
        return mInkList;
    }

    /**
     * Replaces the ink with inkList mapped to view coordinates: x * scaleX - translateX and
     * y * scaleY - translateY. The given list is left as it is.
     */
    public void scaleAndTranslatePath(ArrayList<ArrayList<Float>> inkList, RectF boundingBox, float scaleX, float scaleY, float translateX, float translateY) {
        mInkList = transform(inkList, scaleX, scaleY, translateX, translateY);
        mCurrentStroke = null;
    }

    private static ArrayList<ArrayList<Float>> transform(ArrayList<ArrayList<Float>> inkList, float scaleX, float scaleY, float translateX, float translateY) {
        ArrayList<ArrayList<Float>> result = new ArrayList<>();
        for (ArrayList<Float> stroke : inkList) {
            ArrayList<Float> newStroke = new ArrayList<>();
            for (int i = 0; i + 1 < stroke.size(); i += 2) {
                newStroke.add(stroke.get(i) * scaleX - translateX);
                newStroke.add(stroke.get(i + 1) * scaleY - translateY);
            }
            result.add(newStroke);
        }
        return result;
    }

    /**
     * Smallest rectangle holding every ink point; empty when there is no ink.
     */
    public RectF getBoundingBox() {
        RectF box = null;
        for (ArrayList<Float> stroke : mInkList) {
            for (int i = 0; i + 1 < stroke.size(); i += 2) {
                float x = stroke.get(i);
                float y = stroke.get(i + 1);
                if (box == null) {
                    box = new RectF(x, y, x, y);
                } else {
                    box.union(x, y);
                }
            }
        }
        return box == null ? new RectF() : box;
    }

    /**
     * Removes the last stroke.
     */
    public void undo() {
        if (!mInkList.isEmpty()) {
            mInkList.remove(mInkList.size() - 1);
            mCurrentStroke = null;
            invalidate();
        }
    }

    public void clear() {
        mInkList = new ArrayList<>();
        mCurrentStroke = null;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mIsEditable) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mCurrentStroke = new ArrayList<>();
                mInkList.add(mCurrentStroke);
                addPoint(mCurrentStroke, event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCurrentStroke != null) {
                    // Points the system batched since the last event come first.
                    for (int h = 0; h < event.getHistorySize(); h++) {
                        addPoint(mCurrentStroke, event.getHistoricalX(h), event.getHistoricalY(h));
                    }
                    addPoint(mCurrentStroke, event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mCurrentStroke != null) {
                    addPoint(mCurrentStroke, event.getX(), event.getY());
                }
                mCurrentStroke = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                mCurrentStroke = null;
                break;
            default:
                return true;
        }
        invalidate();
        return true;
    }

    /**
     * A point equal to the last one of the stroke adds nothing.
     */
    private static void addPoint(ArrayList<Float> stroke, float x, float y) {
        int size = stroke.size();
        if (size >= 2 && stroke.get(size - 2) == x && stroke.get(size - 1) == y) {
            return;
        }
        stroke.add(x);
        stroke.add(y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setColor(mStrokeColor);
        if (mInkList.isEmpty()) {
            if (!TextUtils.isEmpty(mTextSignature)) {
                Paint textPaint = createTextPaint();
                canvas.drawText(mTextSignature, getTextX(textPaint), getTextBaseline(textPaint), textPaint);
            }
            return;
        }
        Path path = new Path();
        for (ArrayList<Float> stroke : mInkList) {
            if (stroke.size() < 2) {
                continue;
            }
            if (stroke.size() == 2) {
                // A tap: the round cap makes a dot of the stroke width.
                canvas.drawPoint(stroke.get(0), stroke.get(1), mPaint);
                continue;
            }
            path.reset();
            path.moveTo(stroke.get(0), stroke.get(1));
            for (int i = 2; i + 1 < stroke.size(); i += 2) {
                path.lineTo(stroke.get(i), stroke.get(i + 1));
            }
            canvas.drawPath(path, mPaint);
        }
    }

    /**
     * Fill paint for the typed text, sized so the text fits the view's text area.
     */
    private Paint createTextPaint() {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(mStrokeColor);
        textPaint.setTypeface(mTypeface);
        float maxHeight = getHeight() * TEXT_HEIGHT_FRACTION;
        float maxWidth = getWidth() * TEXT_WIDTH_FRACTION;
        textPaint.setTextSize(maxHeight);
        float textWidth = textPaint.measureText(mTextSignature);
        if (textWidth > maxWidth) {
            textPaint.setTextSize(maxHeight * maxWidth / textWidth);
        }
        return textPaint;
    }

    private float getTextX(Paint textPaint) {
        return (getWidth() - textPaint.measureText(mTextSignature)) / 2f;
    }

    private float getTextBaseline(Paint textPaint) {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        return getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
    }

    /**
     * The typed text as ink, where onDraw shows it: each glyph outline as a stroke, and the glyphs
     * filled with horizontal strokes, so that the ink drawn with the stroke width looks like the
     * text. Empty when there is no text or the view has no size yet.
     */
    public ArrayList<ArrayList<Float>> getTextInkList() {
        ArrayList<ArrayList<Float>> ink = new ArrayList<>();
        if (TextUtils.isEmpty(mTextSignature) || getWidth() <= 0 || getHeight() <= 0) {
            return ink;
        }
        Paint textPaint = createTextPaint();
        Path textPath = new Path();
        textPaint.getTextPath(mTextSignature, 0, mTextSignature.length(), getTextX(textPaint), getTextBaseline(textPaint), textPath);
        float step = textPaint.getTextSize() / TEXT_INK_STEPS_PER_SIZE;

        // Outlines, closed back to their first point.
        PathMeasure measure = new PathMeasure(textPath, true);
        float[] pos = new float[2];
        do {
            float length = measure.getLength();
            if (length > 0) {
                ArrayList<Float> stroke = new ArrayList<>();
                for (float d = 0; d < length; d += step) {
                    measure.getPosTan(d, pos, null);
                    addPoint(stroke, pos[0], pos[1]);
                }
                measure.getPosTan(length, pos, null);
                addPoint(stroke, pos[0], pos[1]);
                ink.add(stroke);
            }
        } while (measure.nextContour());

        // Fill: one horizontal stroke per glyph span on rows `step` apart. The region is made of
        // rectangles; each takes the rows that fall inside it.
        RectF bounds = new RectF();
        textPath.computeBounds(bounds, true);
        Region clip = new Region((int) Math.floor(bounds.left), (int) Math.floor(bounds.top),
                (int) Math.ceil(bounds.right), (int) Math.ceil(bounds.bottom));
        Region region = new Region();
        region.setPath(textPath, clip);
        RegionIterator iterator = new RegionIterator(region);
        Rect rect = new Rect();
        while (iterator.next(rect)) {
            float firstRow = bounds.top + (float) Math.ceil((rect.top - bounds.top) / step) * step;
            for (float y = firstRow; y < rect.bottom; y += step) {
                ArrayList<Float> stroke = new ArrayList<>();
                addPoint(stroke, rect.left, y);
                addPoint(stroke, rect.right, y);
                ink.add(stroke);
            }
        }
        return ink;
    }
}
