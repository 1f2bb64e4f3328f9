/*
 * Helpers for the fill-and-sign editor: an error dialog, a "date, size" label for file lists,
 * rectangle clamping and builders that turn stored page elements into Android views. Each element
 * builder reads an element's rect and sizes and, when given a Matrix, maps them from page space
 * into view space before positioning the view. creteElementsViews dispatches on element type to
 * those builders, and renderElements uses it to lay out an offscreen RelativeLayout and draw every
 * element into a page bitmap. Signature and initials ink is kept normalized to a width of 1000 and
 * scaled by scaleInkList on the way in and out.
 */
package com.pelveno.reader.editor.fill.sign.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.text.format.DateUtils;
import android.util.SizeF;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelveno.reader.editor.fill.sign.DataStorage.Element;
import com.pelveno.reader.editor.fill.sign.DataStorage.ElementContent;
import com.pelveno.reader.editor.fill.sign.Document.AutoCompleteTextView;
import com.pelveno.reader.editor.fill.sign.Document.CombFieldView;
import com.pelveno.reader.editor.fill.sign.R;
import com.rendarix.SignatureUtils;
import com.rendarix.SignatureView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ViewUtils {

    /**
     * Builds, but does not show, a light-themed error dialog. When finishActivity is true, both
     * cancelling (back key or touching outside) and pressing OK finish the activity; otherwise
     * they only dismiss the dialog.
     */
    public static Dialog createErrorDialog(final Activity activity, final boolean finishActivity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle(R.string.error);
        builder.setMessage(R.string.file_open_error).setCancelable(true).setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (finishActivity) {
                    activity.finish();
                }

            }
        });
        builder.setPositiveButton(activity.getApplicationContext().getString(R.string.IDS_OK_STR), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (finishActivity) {
                    activity.finish();
                }
            }
        });

        AlertDialog noFileAtError = builder.create();
        noFileAtError.setCanceledOnTouchOutside(true);
        return noFileAtError;
    }

    /**
     * Produces a label such as "dd MMM yyyy, <size>". The day difference uses integer division, so
     * anything under 24 hours old, or dated in the future (negative difference), takes the
     * relative branch with minute resolution. Older dates use a fixed pattern in the default
     * locale.
     */
    public static String getFormattedDateAndSize(Context context, Date date, long fileSize) {
        long startTime = date.getTime();
        long endTime = new java.util.Date().getTime();
        long daydiff = (endTime - startTime) / DateUtils.DAY_IN_MILLIS;
        String modifiedStr;
        if (daydiff < 1) {
            modifiedStr = DateUtils.getRelativeTimeSpanString(startTime, endTime, DateUtils.MINUTE_IN_MILLIS,
                    DateUtils.FORMAT_ABBREV_RELATIVE | DateUtils.FORMAT_ABBREV_MONTH
                            | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR).toString();
        } else {
            SimpleDateFormat simpleFormat = new SimpleDateFormat("dd MMM yyyy");
            modifiedStr = simpleFormat.format(date);
        }

        return modifiedStr + ", " + FileUtils.humanReadableByteCount(fileSize);
    }

    /**
     * Moves innerRect so its top-left sits inside outerRect; only left and top are assigned. The
     * left-edge check wins over the right-edge check, so a rect overflowing both sides is aligned
     * to outer's left. Example: outer right 100, inner left 70, right 120, width 50, so left
     * becomes 50.
     */
    public static void constrainRectXY(RectF innerRect, RectF outerRect) {
        if (innerRect.left < outerRect.left) {
            innerRect.left = outerRect.left;
        } else if (innerRect.right > outerRect.right) {
            innerRect.left = outerRect.right - innerRect.width();
        }
        if (innerRect.top < outerRect.top) {
            innerRect.top = outerRect.top;
        } else if (innerRect.bottom > outerRect.bottom) {
            innerRect.top = outerRect.bottom - innerRect.height();
        }
    }

    public enum FASElementType {
        FASElementTypeText,
        FASElementTypeSignature,
        FASElementTypeInitials,
        FASElementTypeCheckmark,
        FASElementTypeCross,
        FASElementTypeDisc,
        FASElementTypeCombField
    }

    /**
     * Returns new lists with every coordinate multiplied by scale; the input is not modified.
     * Example: [[10, 20, 30, 40]] with scale 0.5 gives [[5, 10, 15, 20]]. A stroke with an odd
     * number of values throws IndexOutOfBoundsException when reading its last y.
     */
    public static ArrayList<ArrayList<Float>> scaleInkList(ArrayList<ArrayList<Float>> inkList, float scale) {
        int strokesCount = inkList.size();
        ArrayList<ArrayList<Float>> newArray = new ArrayList<>();
        for (int n = 0; n < strokesCount; ++n) {
            ArrayList<Float> curStrokeArray = inkList.get(n);
            ArrayList<Float> newStrokeArray = new ArrayList<>();
            newArray.add(n, newStrokeArray);
            // each stroke is a flat list of x, y pairs
            for (int i = 0; i < curStrokeArray.size(); i += 2) {
                Float x = curStrokeArray.get(i);
                Float y = curStrokeArray.get(i + 1);
                x = x * scale;
                y = y * scale;
                newStrokeArray.add(i, x);
                newStrokeArray.add(i + 1, y);
            }
        }
        return newArray;
    }

    /**
     * Builds one view per element without a matrix, so page coordinates are used directly. With a
     * null callback every view is added to parent; otherwise a view is added only when the
     * callback returns true, which lets the caller take over placement.
     */
    public static void creteElementsViews(Context context, ArrayList<Element> elements, ViewGroup parent, IOnElementViewCreated callback) {
        View elementView = null;
        for (int i = 0; i < elements.size(); ++i) {
            Element element = elements.get(i);
            switch (element.getType()) {
                case FASElementTypeText:
                    elementView = createTextView(context, element, null);
                    break;
                case FASElementTypeCombField:
                    elementView = createCombFieldView(context, element, null);
                    break;
                case FASElementTypeSignature:
                case FASElementTypeInitials:
                    elementView = createSignatureView(context, element, null);
                    break;
                case FASElementTypeCheckmark:
                case FASElementTypeCross:
                case FASElementTypeDisc:
                    elementView = createImageView(context, element, null);
                    break;
            }
            if (callback == null || callback.onElementViewCreated(element, parent, elementView)) {
                parent.addView(elementView);
            }
        }
    }

    /**
     * Builds an editable text field for a text element, prefilled with the content's string form.
     * Only the rect's left and top are used, for placement; width is bounded by min and max width,
     * and font size and padding are in pixels after optional matrix mapping, so mapRadius scales
     * them by the matrix's scale factor.
     */
    public static AutoCompleteTextView createTextView(Context context, Element element, Matrix matrix) {
        android.graphics.RectF rect = new RectF(element.getRect());
        float fontSize = element.getSize();
        float maxWidth = element.getMaxWidth();
        float minWidth = element.getMinWidth();
        float hPadding = element.getHorizontalPadding();
        float vPadding = element.getVerticalPadding();
        if (matrix != null) {
            matrix.mapRect(rect);
            fontSize = matrix.mapRadius(fontSize);
            maxWidth = matrix.mapRadius(maxWidth);
            minWidth = matrix.mapRadius(minWidth);
            hPadding = matrix.mapRadius(hPadding);
            vPadding = matrix.mapRadius(vPadding);
        }

        AutoCompleteTextView elementView = new AutoCompleteTextView(context);
        elementView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        if (element.getContent() != null) {
            elementView.setText(element.getContent().getData().toString());
        }

        elementView.setBackgroundColor(Color.TRANSPARENT);
        elementView.setTextColor(Color.BLACK);
        elementView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        elementView.setPaddingRelative(Math.round(hPadding), Math.round(vPadding), Math.round(hPadding), Math.round(vPadding));
        elementView.setX(rect.left);
        elementView.setY(rect.top);
        elementView.setMaxWidth(Math.round(maxWidth));
        elementView.setMinWidth(Math.round(minWidth));
        return elementView;
    }

    /**
     * Like createTextView but for comb fields: there is no padding or IME action, and letter
     * spacing is passed on as stored, without matrix mapping.
     */
    public static CombFieldView createCombFieldView(Context context, Element element, Matrix matrix) {
        android.graphics.RectF rect = new RectF(element.getRect());
        float fontSize = element.getSize();
        float maxWidth = element.getMaxWidth();
        float minWidth = element.getMinWidth();
        float letterSpace = element.getLetterSpace();
        if (matrix != null) {
            matrix.mapRect(rect);
            fontSize = matrix.mapRadius(fontSize);
            maxWidth = matrix.mapRadius(maxWidth);
            minWidth = matrix.mapRadius(minWidth);
        }

        CombFieldView elementView = new CombFieldView(context);

        if (element.getContent() != null) {
            elementView.setText(element.getContent().getData().toString());
        }

        elementView.setBackgroundColor(Color.TRANSPARENT);
        elementView.setTextColor(Color.BLACK);
        elementView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

        elementView.setX(rect.left);
        elementView.setY(rect.top);
        elementView.setMaxWidth(Math.round(maxWidth));
        elementView.setMinWidth(Math.round(minWidth));
        elementView.setLetterSpace(letterSpace);
        return elementView;
    }

    /**
     * Builds an image view showing a check, cross or filled dot, tinted black. Types outside those
     * three keep the checkmark drawable. Layout size is the glyph size plus padding on both sides,
     * truncated to int: size 20, hPadding 4, vPadding 2 gives 28 by 24.
     */
    public static ImageView createImageView(Context context, Element element, Matrix matrix) {
        android.graphics.RectF rect = new RectF(element.getRect());
        float size = element.getSize();
        float hPadding = element.getHorizontalPadding();
        float vPadding = element.getVerticalPadding();
        if (matrix != null) {
            matrix.mapRect(rect);
            size = matrix.mapRadius(size);
            hPadding = matrix.mapRadius(hPadding);
            vPadding = matrix.mapRadius(vPadding);
        }

        ImageView iv = new ImageView(context);

        iv.setX(rect.left);
        iv.setY(rect.top);

        int drawable_id = R.drawable.checkmark_draw;
        switch (element.getType()) {
            case FASElementTypeCheckmark:
                drawable_id = R.drawable.checkmark_draw;
                break;
            case FASElementTypeCross:
                drawable_id = R.drawable.crossmark_draw;
                break;
            case FASElementTypeDisc:
                drawable_id = R.drawable.filleddot_draw;
                break;
        }

        iv.setColorFilter(Color.BLACK);
        iv.setImageDrawable(context.getResources().getDrawable(drawable_id));

        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams((int) (hPadding * 2 + size), (int) (size + 2 * vPadding));
        iv.setLayoutParams(para);
        iv.setPaddingRelative(Math.round(hPadding), Math.round(vPadding), Math.round(hPadding), Math.round(vPadding));
        return iv;
    }

    /**
     * With no content, creates an empty free-hand view as tall as the rect and stores its ink,
     * scaled to the 1000-wide form, back into the element, so the element is changed as a side
     * effect. Example: a view 250 wide gives scale 4. With content, the stored ink is scaled to
     * the rect: a 300-wide rect gives 0.3. The result is positioned only when non-null.
     */
    public static SignatureView createSignatureView(Context context, Element element, Matrix matrix) {
        android.graphics.RectF rect = new RectF(element.getRect());
        float strokeWidth = element.getStrokeWidth();
        if (matrix != null) {
            matrix.mapRect(rect);
            strokeWidth = matrix.mapRadius(strokeWidth);
        }

        boolean isSignature = element.getType() == Element.FASElementType.FASElementTypeSignature;

        SignatureView sigView = null;
        // ink lists are stored normalized to a width of 1000
        if (element.getContent() == null) {
            sigView = SignatureUtils.createFreeHandView((int) rect.height(), isSignature, context);
            float scale = 1000f / sigView.getSignatureViewWidth();
            element.setContent(new ElementContent(scaleInkList(sigView.getInkList(), scale)));
        } else {
            ArrayList<ArrayList<Float>> inkList = (ArrayList<ArrayList<Float>>) element.getContent().getData();
            float scale = rect.width() / 1000f;
            inkList = scaleInkList(inkList, scale);
            sigView = SignatureUtils.createFreeHandView(inkList, (int) rect.width(), (int) rect.height(), strokeWidth, context, isSignature);
        }

        if (sigView != null) {
            sigView.setX(rect.left);
            sigView.setY(rect.top);
        }
        return sigView;
    }

    /**
     * Draws all elements onto bitmap at page resolution scaled to the bitmap. An empty list leaves
     * the bitmap untouched.
     */
    public static void renderElements(Context context, ArrayList<Element> elements, Bitmap bitmap, SizeF pageSizeAt1stRotation) {
        try {
            if (!elements.isEmpty()) {
                RelativeLayout layout = new RelativeLayout(context);
                // The layout is sized in page units of the first rotation so element rects, which
                // are in those units, land in place without a matrix.
                layout.setLayoutParams(new ViewGroup.LayoutParams(Math.round(pageSizeAt1stRotation.getWidth()), Math.round(pageSizeAt1stRotation.getHeight())));
                layout.setAlpha(0f);
                ViewUtils.creteElementsViews(context, elements, layout, null);
                // Measure and layout must run before draw, or the child views have no size and
                // nothing is drawn.
                layout.measure(Math.round(pageSizeAt1stRotation.getWidth()), Math.round(pageSizeAt1stRotation.getHeight()));
                layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());

                Canvas canvas = new Canvas(bitmap);
                // Example: a page 600 wide rendered into a 1200-pixel bitmap gives scale 2, so
                // each element is drawn at twice its page size.
                float scale = bitmap.getWidth() / pageSizeAt1stRotation.getWidth();
                canvas.scale(scale, scale);
                layout.draw(canvas);
            }
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Lets creteElementsViews callers inspect each new view; returning true tells it to add the
     * view to the parent.
     */
    public interface IOnElementViewCreated {
        boolean onElementViewCreated(Element element, ViewGroup parent, View view);
    }
}
