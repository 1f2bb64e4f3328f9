/*
 * Binds one Element of the page model to an on-screen view and keeps the two in step. The
 * constructor builds a view by element type, places it on the page view, adds the element to the
 * page model if it is not there yet, and installs the touch, long-click, focus and text listeners.
 * Signature, initials and comb field elements also get a RelativeLayout container holding the view
 * plus a resize ImageButton; showBorder moves the view into that container and attaches it, and
 * hideBorder moves it back. Positions go between PDF and view space through the page viewer's
 * mapping methods. The listeners share the mBorderShown, mLongPress and mHasDragStarted flags.
 */
package com.pelveno.reader.editor.fill.sign.Document;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelveno.reader.editor.fill.sign.DataStorage.Element;
import com.pelveno.reader.editor.fill.sign.DataStorage.ElementContent;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Util.FASLogger;
import com.pelveno.reader.editor.fill.sign.Util.FileUtils;
import com.pelveno.reader.editor.fill.sign.Util.ViewUtils;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefUtils;
import com.rendarix.SignatureView;

/*
 * Element viewer manager.
 *
 * This class manages the data (Element), the appearance (View) and the container
 * (RelativeLayout holding the view and its resize button) for a single element.
 */

public class FASElementViewer {
    /**
     * All fields must be assigned before createElement runs, because it reads mPageViewer and
     * misElementNotSetFromOpenCV. When that flag is false, text and comb field views are shifted
     * up by their own height in adjustElementPosition.
     */
    public FASElementViewer(Context context, FASPageViewer pageViewer, Element element, boolean isElementNotSetFromOpenCV) {
        mContext = context;
        mPageViewer = pageViewer;
        mElement = element;
        misElementNotSetFromOpenCV = isElementNotSetFromOpenCV;

        // NOTE: Creating the element has a side effect: it is also added to the page model.
        createElement(element);
    }

    public FASPageViewer getPageViewer() {
        return mPageViewer;
    }

    public Element getElement() {
        return mElement;
    }

    public View getElementView() { return mElementView; }

    public RelativeLayout getContainerView() {
        return mContainerView;
    }

    public ImageButton getImageButton() {
        return mImageButton;
    }

    /**
     * Order matters: createElementView builds mImageButton and mContainerView for comb fields,
     * which setResizeButtonImage and relayoutContainer then need, and the tag must be set before
     * isElementInModel compares against it.
     */
    private void createElement(Element element) {
        mElementView = createElementView(element);

        if (mElementView instanceof CombFieldView) {
            setResizeButtonImage();
            relayoutContainer();
        }
        // created, add to view
        mPageViewer.getPageView().addView(mElementView);
        mElementView.setTag(element);

        if (!isElementInModel()) {
            addElementInModel(element);
        }

        setListeners();
    }

    /**
     * Only acts while the view has a parent, so a second call after the view is detached does
     * nothing; the model element is found through the view's tag.
     */
    public void removeElement() {
        if (mElementView.getParent() != null) {
            mPageViewer.getPage().removeElement((Element)mElementView.getTag());
            mPageViewer.hideElementPropMenu();
            mPageViewer.getPageView().removeView(mElementView);
        }
    }

    /**
     * Text and comb field views are repositioned unless the element came with the flag set, and
     * signature and initials views rewrite the element's rect and stroke width from the view they
     * produced. Checkmark, cross and disc get a plain ImageView, and any other type returns null.
     */
    private View createElementView(Element element) {
        switch (element.getType()){
            case FASElementTypeText: {
                AutoCompleteTextView textView = ViewUtils.createTextView(mContext, element, mPageViewer.getToViewCoordinatesMatrix());
                if (!misElementNotSetFromOpenCV) {
                    adjustElementPosition(textView, element);
                }
                disableTextSelectionMenu(textView);
                return textView;
            }
            case FASElementTypeCombField: {
                CombFieldView combField = ViewUtils.createCombFieldView(mContext, element, mPageViewer.getToViewCoordinatesMatrix());
                if (!misElementNotSetFromOpenCV) {
                    adjustElementPosition(combField, element);
                }
                disableTextSelectionMenu(combField);
                createResizeButton(combField);

                return combField;
            }
            case FASElementTypeSignature:
            case FASElementTypeInitials: {
                SignatureView signImage = ViewUtils.createSignatureView(mContext, element, mPageViewer.getToViewCoordinatesMatrix());
                // Only the right edge changes: right = left + signature view width mapped to PDF
                // length. For example, with left 50 and a view width that maps to 150, right
                // becomes 200, while top and bottom keep their values.
                element.setRect(new RectF(element.getRect().left, element.getRect().top, element.getRect().left + mPageViewer.mapLengthToPDFCoordinates(signImage.getSignatureViewWidth()), element.getRect().bottom));
                element.setStrokeWidth(mPageViewer.mapLengthToPDFCoordinates(signImage.getStrokeWidth()));
                signImage.setFocusable(true);
                signImage.setFocusableInTouchMode(true);
                signImage.setClickable(true);
                signImage.setLongClickable(true);
                createResizeButton(signImage);
                return signImage;
            }
            case FASElementTypeCheckmark:
            case FASElementTypeCross:
            case FASElementTypeDisc: {
                ImageView imageView = ViewUtils.createImageView(mContext, element, mPageViewer.getToViewCoordinatesMatrix());
                imageView.setFocusable(true);
                imageView.setFocusableInTouchMode(true);
                imageView.setClickable(true);
                imageView.setLongClickable(true);
                return imageView;
            }
        }

        return null;
    }

    /**
     * Lays the view out at the origin so its height is known before it is attached. It then moves
     * the element's view-space rect up by that height and down by the padding, places the view
     * there and stores the rect back in PDF space. For example, a top of 500, a height of 40 and a
     * padding of 8 give a top of 468.
     */
    private void adjustElementPosition(
            AutoCompleteTextView view,
            Element element) {
        // set view size and position
        view.measure(Math.round(LayoutParams.WRAP_CONTENT), Math
                .round(LayoutParams.WRAP_CONTENT));
        view.layout(0, 0, view.getMeasuredWidth(), view
                .getMeasuredHeight());

        // getHeight is valid here only because layout was just called with the measured size.
        float offsetY = view.getHeight();
        RectF textFieldViewRect = new RectF(element.getRect());
        // The rect is used after this call without reassignment, so the mapping changes it in
        // place.
        mPageViewer.mapRectToViewCoordinates(textFieldViewRect);
        float verticalPadding = mContext.getResources().getDimension(R.dimen.element_vertical_padding);
        textFieldViewRect.top = textFieldViewRect.top - offsetY + verticalPadding;
        textFieldViewRect.bottom = textFieldViewRect.bottom - offsetY + verticalPadding;

        view.setX(textFieldViewRect.left);
        view.setY(textFieldViewRect.top);

        element.setRect(mPageViewer.mapRectToPDFCoordinates(textFieldViewRect));
    }

    /**
     * Returning false from onCreateActionMode stops the selection action mode from starting, so no
     * cut, copy or paste bar appears.
     */
    private void disableTextSelectionMenu(android.widget.AutoCompleteTextView textView) {
        // disable the context menu for text selection
        textView.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }
            @Override
            public void onDestroyActionMode(ActionMode actionMode) {
            }
            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }
            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                return false;
            }
        });

        // Long-click stays enabled so the long-click listener can still select the element for
        // dragging, while text selection is switched off.
        textView.setLongClickable(true);
        textView.setTextIsSelectable(false);
    }

    private void addElementInModel(Element element) {
        mPageViewer.getPage().addElement(element);
    }

    /**
     * Compares by reference with the view's tag, so an equal but distinct Element object counts as
     * absent.
     */
    private boolean isElementInModel() {
        for (int i = 0; i < mPageViewer.getPage().getNumElements(); ++i) {
            if (mPageViewer.getPage().getElement(i) == mElementView.getTag()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cross, checkmark and disc are always small, because && binds tighter than ||. The other
     * listed types are small only when both scaled sides fit within the finger dimensions; for
     * example, a width of 30 at scale 2 gives 60, which is compared with finger_width.
     */
    public boolean isSmallElement() {
        return (getElement().getType() == Element.FASElementType.FASElementTypeCross ||
                getElement().getType() == Element.FASElementType.FASElementTypeCheckmark ||
                getElement().getType() == Element.FASElementType.FASElementTypeDisc ||
                (getElement().getType() == Element.FASElementType.FASElementTypeSignature ||
                getElement().getType() == Element.FASElementType.FASElementTypeInitials ||
                getElement().getType() == Element.FASElementType.FASElementTypeCombField ||
                getElement().getType() == Element.FASElementType.FASElementTypeText) &&
                (getElementView().getWidth() * mPageViewer.getScaleFactor() <= mContext.getResources().getDimension(R.dimen.finger_width) &&
                getElementView().getHeight() * mPageViewer.getScaleFactor() <= mContext.getResources().getDimension(R.dimen.finger_height)));
    }

    /**
     * Touch and focus listeners replace any earlier ones, but calling this again adds a second
     * TextWatcher. The text watcher applies to comb fields too, since CombFieldView is used as an
     * AutoCompleteTextView.
     */
    public void setListeners() {
        setTouchListener();
        setFocusListener();

        if (mElementView instanceof AutoCompleteTextView) {
            setTextChangeListener();
        }
    }

    private void setTouchListener() {
        mElementView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Requesting focus runs the focus listener, which shows the property menu.
                // mLongPress raises the drag threshold for the rest of this gesture.
                v.requestFocus();
                mLongPress = true;
                return true;
            }
        });

        mElementView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                FASLogger.log(mContext, "action", String.valueOf(action));
                // Masking drops the pointer index bits so multi-touch actions map to their base
                // action; the log still records the raw value.
                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // Each gesture starts clean, so a long press or drag from an earlier
                        // gesture does not carry over.
                        mHasDragStarted = false;
                        mLongPress = false;
                        mLastMotionX = event.getX();
                        mLastMotionY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        mHasDragStarted = false;
                        // Whichever view currently sits on the page for this element is made
                        // visible again: the container for signature and comb field views,
                        // otherwise the view itself.
                        mPageViewer.setElementAlreadyPresentOnTap(true);
                        if (v instanceof SignatureView || v instanceof CombFieldView) {
                            mContainerView.setVisibility(View.VISIBLE);
                        }
                        else {
                            v.setVisibility(View.VISIBLE);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // At most one drag starts per gesture; later moves fall through to return
                        // false.
                        if (mHasDragStarted) {
                            break;
                        }

                        // Distances are measured from the down point in view-local pixels and
                        // truncated. For example, a move from 10 to 14.7 gives 4, which exceeds 3
                        // without a long press but not 12 after one.
                        int deltaX = Math.abs((int)(event.getX() - mLastMotionX));
                        int deltaY = Math.abs((int)(event.getY() - mLastMotionY));

                        int threshold = MOTION_THRESHOLD;

                        if (mLongPress) {
                            threshold = MOTION_THRESHOLD_LONG_PRESS;
                        }

                        // A drag needs the pointer not to be left of or above the view, and the
                        // element to be selected with its border shown.
                        if (event.getX() >= 0 && event.getY() >= 0 &&
                                mBorderShown && (deltaX > threshold || deltaY > threshold)) {
                            float x = event.getX();
                            float y = event.getY();

                            // Small elements are grabbed at their centre, so a 40 by 20 view uses
                            // (20, 10) no matter where the finger is.
                            if (isSmallElement()) {
                                x = getElementView().getWidth() / 2;
                                y = getElementView().getHeight() / 2;
                            }

                            // The clip text carries the rounded grab point as "x y", and
                            // DragEventData passes the viewer and the unrounded point as local
                            // state.
                            ClipData data =
                                    ClipData.newPlainText("pos", String.format("%d %d", Math.round(x), Math.round(y)));
                            CustomDragShadowBuilder shadowBuilder =
                                    new CustomDragShadowBuilder(v, Math.round(x), Math.round(y));
                            v.startDrag(
                                    data, shadowBuilder, new DragEventData(FASElementViewer.this, x, y), 0);
                            mHasDragStarted = true;
                        }

                        return true;
                }
                // Returning false for down, up and moves after a drag has started lets the view's
                // own touch handling run, which is what detects the long click.
                return false;
            }
        });
    }

    /**
     * Gaining focus shows the menu and the keyboard, and losing it saves text. showBorder clears
     * this listener before moving the view into the container, and hideBorder installs it again,
     * so focus changes during the move do not run these handlers.
     */
    private void setFocusListener() {
        mElementView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                FASLogger.log(mContext, "onFocusChange", Boolean.toString(hasFocus));
                if (hasFocus) {
                    assignFocus();
                    return;
                }

                removeFocus();
            }
        });
    }

    /**
     * The property menu is shown for every type, but the keyboard only for text views. The cast
     * requires mContext to be an Activity.
     */
    public void assignFocus() {
        mPageViewer.showElementPropMenu(FASElementViewer.this);
        if (mElementView instanceof AutoCompleteTextView) {
            InputMethodManager imm = (InputMethodManager) ((Activity)mContext).getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mElementView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Non-text views need nothing here. For text views the text is saved before the keyboard is
     * hidden.
     */
    public void removeFocus() {
        if (mElementView instanceof AutoCompleteTextView) {
            // commit the text operation
            saveTextField();
            // dismiss the keyboard
            InputMethodManager imm = (InputMethodManager) ((Activity)mContext).getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((AutoCompleteTextView)mElementView).getWindowToken(), 0);
        }
    }

    /**
     * A comb field inside the container sits at (0, 0), so its page position comes from the
     * container. An empty field returns early, leaving the model's earlier content and rect
     * unchanged.
     */
    private void saveTextField() {
        AutoCompleteTextView textView = (AutoCompleteTextView) mElementView;
        float x = mElementView.getX();
        float y = mElementView.getY();
        if (mElementView instanceof CombFieldView) {
            x = mContainerView.getX();
            y = mContainerView.getY();
        }

        if (textView.getText().length() == 0) {
            // no text
            return;
        }
        ElementContent<String> newElementContent = new ElementContent<String>(
                textView.getText().toString());
        // Right and bottom are truncated to int; for example, x = 10.6 and width 100 give a right
        // edge of 110.
        RectF newElementRect = new RectF(
                x,
                y,
                (int) (textView.getWidth() + x),
                (int) (textView.getHeight() + y));
        // The text size is in pixels and is converted to a PDF length when passed to
        // updateElement.
        float newPointSize = textView.getTextSize();
        // The update is recorded only when the "chk_suggest_word" preference is on (default true),
        // the element is still on the page and the trimmed text differs from the stored content.
        // This must come before updateElement, because the comparison reads the old content.
        if (FileUtils.getBooleanPref("chk_suggest_word", mPageViewer.getContext(), true) &&
                mPageViewer.getPage().hasElement((Element) mElementView.getTag()) &&
                !textView.getText().toString().trim().equals(((Element) mElementView.getTag()).getContent().toString().trim()) ) {
            mPageViewer.getDocumentViewer().recordTextUpdate(this);
        }
        mPageViewer.mapRectToPDFCoordinates(newElementRect);
        mPageViewer.getPage().updateElement(
                (Element) mElementView.getTag(),
                newElementRect,
                newElementContent,
                mPageViewer.mapLengthToPDFCoordinates(newPointSize),
                0,
                0,
                0);
    }

    /**
     * Any edit reopens the property menu for this viewer if it is hidden. Comb fields also save
     * and re-size their container on each change, so the container follows the text width.
     */
    private void setTextChangeListener() {
        ((AutoCompleteTextView)mElementView).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (!mPageViewer.isElementPropMenuVisible(FASElementViewer.this)) {
                    mPageViewer.showElementPropMenu(FASElementViewer.this);
                }

                if (mElementView instanceof CombFieldView) {
                    saveTextField();
                    relayoutContainer();
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * The container width is the view width plus half the button's measured height. For example, a
     * 200 px view and a 48 px button give 224. The height equals the view height. mContainerView
     * must already exist, which createResizeButton ensures for comb fields.
     */
    public void relayoutContainer() {
        mElementView.measure(Math.round(LayoutParams.WRAP_CONTENT), Math
                .round(LayoutParams.WRAP_CONTENT));
        mElementView.layout(0, 0, mElementView.getMeasuredWidth(), mElementView.getMeasuredHeight());
        mImageButton.measure(Math.round(LayoutParams.WRAP_CONTENT), Math
                .round(LayoutParams.WRAP_CONTENT));
        mImageButton.layout(0, 0, mImageButton.getMeasuredWidth(), mImageButton.getMeasuredHeight());
        int finalWidth = mElementView.getMeasuredWidth() + mImageButton.getMeasuredHeight()/2;
        int finalHeight = mElementView.getMeasuredHeight();

        FASLogger.log(mContext, "LineCount", Integer.toString(((AutoCompleteTextView)mElementView).getLineCount()));

        // Hide the resize button once the text wraps onto several lines.
        if (((AutoCompleteTextView)mElementView).getLineCount() > 1) {
            mImageButton.setVisibility(ImageButton.INVISIBLE);
        }
        else {
            mImageButton.setVisibility(ImageButton.VISIBLE);
        }

        mContainerView.setLayoutParams(new RelativeLayout.LayoutParams(finalWidth, finalHeight));
    }

    // Picks the resize button image matching the current text size.
    public void setResizeButtonImage() {
        // getTextSize and getDimension both return pixels, so the comparison uses one unit. For
        // example, with a default of 20 and a step of 2, a size of 19 picks small, 25 medium and
        // 30 large.
        float pointSize = ((AutoCompleteTextView)mElementView).getTextSize();

        float initialSize = mContext.getResources().getDimension(R.dimen.element_default_size);

        float stepSize = mContext.getResources().getDimension(R.dimen.element_step_size);

        if (pointSize < initialSize) {
            mImageButton.setImageResource(R.drawable.resizecombsmall);
        } else if (pointSize < initialSize + stepSize*5){
            mImageButton.setImageResource(R.drawable.resizecombmedium);
        } else {
            mImageButton.setImageResource(R.drawable.resizecomblarge);
        }
    }

    /**
     * The button is measured immediately so showBorder and relayoutContainer can read its measured
     * size before any parent lays it out. The container is made non-focusable so focus stays on
     * the element view.
     */
    private void createResizeButton(View signature) {

        mImageButton = new ImageButton(mContext);
        if (signature instanceof CombFieldView) {
            mImageButton.setImageResource(R.drawable.resizecombsmall);
        } else {
            mImageButton.setImageResource(R.drawable.resize);
        }
        mImageButton.setBackgroundColor(Color.TRANSPARENT);
        mImageButton.setPadding(0, 0, 0, 0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        mImageButton.setLayoutParams(params);
        mImageButton.measure(Math.round(LayoutParams.WRAP_CONTENT), Math
                .round(LayoutParams.WRAP_CONTENT));
        mImageButton.layout(0, 0, mImageButton.getMeasuredWidth(), mImageButton
                .getMeasuredHeight());

        mContainerView = new RelativeLayout(mContext);
        mContainerView.setFocusable(false);
        mContainerView.setFocusableInTouchMode(false);

        // Down stores the raw X and flags a resize on the page viewer, up or cancel clears the
        // flag, and move applies a step only while the flag is set.
        mImageButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                FASLogger.log(mContext, "action", Float.toString(event.getAction()));
                FASLogger.log(mContext, "x", Float.toString(event.getRawX()));
                FASLogger.log(mContext, "y", Float.toString(event.getRawY()));
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mResizeInitialPos = event.getRawX();
                        mPageViewer.setResizeInOperation(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mPageViewer.setResizeInOperation(false);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mPageViewer.getResizeInOperation()) {
                            // How far have I moved?
                            float displacement = (event.getRawX() - mResizeInitialPos)/2.0f;

                            if (mElementView instanceof SignatureView){
                                // Steps smaller than the step size, or ones that would push the
                                // height outside the min and max, are consumed without resetting
                                // mResizeInitialPos, so displacement keeps building. For example,
                                // with a step of 10, a 15 px drag gives 7.5 and is ignored, and a
                                // 24 px drag gives 12 and is applied.
                                if (!((displacement <= -mContext.getResources().getDimension(R.dimen.sign_field_step_size)) ||
                                        (displacement >= mContext.getResources().getDimension(R.dimen.sign_field_step_size))) ||
                                        !(mElementView.getHeight() + displacement >= mContext.getResources().getDimension(R.dimen.sign_field_min_height) &&
                                        mElementView.getHeight() + displacement <= mContext.getResources().getDimension(R.dimen.sign_field_max_height))) {

                                    return true;
                                }

                                mResizeInitialPos = event.getRawX();

                                // The width follows the current aspect ratio. For example, a 300
                                // by 100 view with a displacement of 12 gives width 36 and height
                                // 12.
                                int width = (int) (mElementView.getWidth() * displacement / mElementView.getHeight());
                                int height = (int) displacement;

                                mPageViewer.modifyElementSignatureSize(
                                        (Element) mElementView.getTag(),
                                        mElementView, mContainerView, width, height);
                            } else if (mElementView instanceof CombFieldView) {
                                // Comb spacing moves far more slowly: a 400 px raw drag gives 400
                                // / 2 / 200 = 1 unit of letter space. The same step and range
                                // check is then applied to the letter space.
                                displacement = displacement / 200f;

                                if (!((displacement <= -mContext.getResources().getDimension(R.dimen.comb_field_space_step_size)) ||
                                        (displacement >= mContext.getResources().getDimension(R.dimen.comb_field_space_step_size))) ||
                                        !(((CombFieldView) mElementView).getLetterSpace() + displacement >= mContext.getResources().getDimension(R.dimen.comb_field_min_space) &&
                                        ((CombFieldView) mElementView).getLetterSpace() + displacement <= mContext.getResources().getDimension(R.dimen.comb_field_max_space))) {

                                    return true;
                                }

                                mResizeInitialPos = event.getRawX();

                                mPageViewer.modifyElementCombFieldSize(
                                        FASElementViewer.this, (((CombFieldView) mElementView).getLetterSpace() + displacement));
                            }
                        }
                        break;
                    default:
                        // Other actions are consumed without change.
                        return true;
                }
                return true;
            }
        });
    }

    /**
     * For signature and comb views whose container is not attached, the view moves from the page
     * into the container. The container takes the view's position, the view goes to (0, 0), and
     * the container is sized to the view plus half the button's width. The outline and
     * mBorderShown apply to every type, and mBorderShown is what allows dragging.
     */
    public void showBorder() {
        changeColor(true);

        if (mElementView instanceof SignatureView || mElementView instanceof CombFieldView) {
            if (mContainerView.getParent() == null) {
                if (mElementView.getParent() == mPageViewer.getPageView()) {
                    mElementView.setOnFocusChangeListener(null);
                    mPageViewer.getPageView().removeView(mElementView);
                    mContainerView.addView(mElementView);

                }
                mContainerView.addView(mImageButton);
                mContainerView.setX(mElementView.getX());
                mContainerView.setY(mElementView.getY());
                mElementView.setX(0);
                mElementView.setY(0);
                int finalWidth = 0;
                int finalHeight = 0;
                if (mElementView instanceof SignatureView) {
                    finalWidth = ((SignatureView) mElementView).getSignatureViewWidth() + mImageButton.getMeasuredWidth()/2;
                    finalHeight = ((SignatureView) mElementView).getSignatureViewHeight();
                } else {
                    mElementView.measure(Math.round(LayoutParams.WRAP_CONTENT), Math
                            .round(LayoutParams.WRAP_CONTENT));
                    mElementView.layout(0, 0, mElementView.getMeasuredWidth(), mElementView.getMeasuredHeight());
                    finalWidth = mElementView.getWidth() + mImageButton.getMeasuredWidth()/2;
                    finalHeight = mElementView.getHeight();
                    // The focus listener was cleared above, so this focus does not run
                    // assignFocus.
                    mElementView.requestFocus();
                }
                mContainerView.setLayoutParams(new RelativeLayout.LayoutParams(finalWidth, finalHeight));
                mPageViewer.getPageView().addView(mContainerView);
            }
        }

        GradientDrawable outline = new GradientDrawable();
        outline.setStroke(2, mContext.getResources().getColor(R.color.element_focus_color));
        mElementView.setBackground(outline);
        mBorderShown = true;

    }

    /**
     * Reverses showBorder: the view takes back the container's position, returns to the page and
     * gets its focus listener again. A comb field then saves its text and hides the keyboard,
     * because no focus listener ran while it was in the container.
     */
    public void hideBorder() {
        changeColor(false);
        if (mElementView instanceof SignatureView || mElementView instanceof CombFieldView) {
            if (mContainerView.getParent() == mPageViewer.getPageView()) {
                mElementView.setX(mContainerView.getX());
                mElementView.setY(mContainerView.getY());
                mPageViewer.getPageView().removeView(mContainerView);
                mContainerView.removeView(mImageButton);
                if (mElementView.getParent() == mContainerView) {
                    mContainerView.removeView(mElementView);
                    mPageViewer.getPageView().addView(mElementView);
                    setFocusListener();
                }
                if (mElementView instanceof CombFieldView) {
                    removeFocus();
                }
            }
        }
        mElementView.setBackground(null);
        mBorderShown = false;
    }

    /**
     * Text views use the highlight colour or black, and comb fields are also told the state.
     * Signature views ignore highlight and reload their text and stroke colour from shared
     * preferences for signature or initials. Image views get a colour filter.
     */
    public void changeColor(boolean highlight)
    {
        int color = Color.BLACK;
        if (highlight)
        {
            color = mContext.getResources().getColor(R.color.element_focus_color);
        }

        if (mElementView instanceof AutoCompleteTextView) {
            ((AutoCompleteTextView)mElementView).setTextColor(color);
            if (mElementView instanceof CombFieldView) {
                ((CombFieldView)mElementView).onFocusChange(highlight);
            }
        } else if (mElementView instanceof SignatureView) {
            switch (mElement.getType()) {
                case FASElementTypeSignature:
                    ((SignatureView)mElementView).setTextSignature(SharePrefUtils.getTextSignature(mContext));
                    ((SignatureView)mElementView).setStrokeColor(SharePrefUtils.getColorSignature(mContext));
                    break;
                case FASElementTypeInitials:
                    ((SignatureView)mElementView).setTextSignature(SharePrefUtils.getTextInitials(mContext));
                    ((SignatureView)mElementView).setStrokeColor(SharePrefUtils.getColorInitials(mContext));
                    break;
                default:
                    break;
            }
        } else if (mElementView instanceof ImageView) {
            ((ImageView)mElementView).setColorFilter(color);
        }
    }

    public boolean isBorderShown() {
        return mBorderShown;
    }

    private Context mContext = null;
    private FASPageViewer mPageViewer = null;
    private Element mElement = null;
    /**
     * Holds the constructor flag; when it is false, text and comb field views are repositioned in
     * adjustElementPosition.
     */
    private boolean misElementNotSetFromOpenCV = false;
    /**
     * Set only by showBorder and hideBorder, and read by the touch listener to allow dragging.
     */
    private boolean mBorderShown = false;

    /**
     * Created only for signature, initials and comb field views and null for the other types, so
     * every use is guarded by an instanceof check on mElementView.
     */
    private RelativeLayout mContainerView = null;
    private View mElementView = null;
    private ImageButton mImageButton = null;
    /**
     * Raw X at the resize touch-down or the last applied step, which displacement is measured
     * from.
     */
    private float mResizeInitialPos = 0.0f;

    // Drag Element
    private boolean mHasDragStarted = false;
    /**
     * View-local down point of the current gesture, which the move deltas are measured from.
     */
    private float mLastMotionX = 0.0f;
    private float mLastMotionY = 0.0f;
    /**
     * Pixel distances; the larger one applies after a long press.
     */
    private static int MOTION_THRESHOLD = 3;
    private static int MOTION_THRESHOLD_LONG_PRESS = 12;
    /**
     * Set by the long-click listener and cleared on each down event.
     */
    private boolean mLongPress = false;
    
    /**
     * Local state of the drag, holding the viewer and the unscaled view-local grab point.
     */
    class DragEventData {
        public FASElementViewer viewer;
        public float x;
        public float y;

        public DragEventData(FASElementViewer v, float x, float y) {
            viewer = v;
            this.x = x;
            this.y = y;
        }
    }
    
    // Class to change the drop point.
    class CustomDragShadowBuilder extends View.DragShadowBuilder {
        /**
         * x and y are the grab point in unscaled view coordinates.
         */
        public CustomDragShadowBuilder(View v, int x, int y) {
          super(v);
          mX = x;
          mY = y;
        }
        
        @Override
        public void onProvideShadowMetrics(Point shadowSize, Point shadowCenter) {
            // The page is drawn scaled, so the size and centre set by super are replaced with
            // scaled ones. For example, a 100 by 40 view at scale 1.5 gives a 150 by 60 shadow,
            // and a grab point of (20, 10) becomes (30, 15).
            super.onProvideShadowMetrics(shadowSize, shadowCenter);
            shadowCenter.set(
                    (int)(mX * mPageViewer.getScaleFactor()),
                    (int)(mY * mPageViewer.getScaleFactor()));
            shadowSize.set(
                    (int)(getView().getWidth() * mPageViewer.getScaleFactor()),
                    (int)(getView().getHeight() * mPageViewer.getScaleFactor()));
        }

        @Override
        public void onDrawShadow(Canvas canvas) {
        }

        /**
         * Grab point passed to the constructor.
         */
        int mX;
        int mY;
    }
}
