/*
 * Shows one document page as a zoomable bitmap with editable annotation elements on top of it, and
 * turns taps into new elements by running an image-detection task on the area under the finger.
 * Setup runs in a fixed order: layout or size changes start an initial render. Its callback stores
 * the page size, computes the letterboxed content rect and the view-to-PDF matrices, builds
 * viewers for the page's saved elements, and only then attaches the touch and drag listeners. A
 * tap goes through onTap to createTextElement, which crops the shown bitmap and starts a
 * FASOpenCVFactoryTask; the result returns through onOpenCVTaskCompleted and, for box detection,
 * two more passes that choose between a comb field, a single annotation and a text field. Pinch
 * zoom scales the page view from its top-left corner, shifts the scroll so the focus stays under
 * the fingers and re-renders the bitmap, while menus, drags and size buttons write their changes
 * to the Page model in PDF coordinates.
 */
package com.pelveno.reader.editor.fill.sign.Document;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.util.Size;
import android.util.SizeF;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.RelativeLayout;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;

import com.pelveno.reader.editor.fill.sign.Activitys.MainActivity;
import com.pelveno.reader.editor.fill.sign.DataStorage.DocStore;
import com.pelveno.reader.editor.fill.sign.DataStorage.Element;
import com.pelveno.reader.editor.fill.sign.DataStorage.Element.FASElementType;
import com.pelveno.reader.editor.fill.sign.DataStorage.ElementContent;
import com.pelveno.reader.editor.fill.sign.DataStorage.Page;
import com.pelveno.reader.editor.fill.sign.OpenCv.FASIOcrOnTaskCompleted;
import com.pelveno.reader.editor.fill.sign.OpenCv.FASIOpenCvOnTaskCompleted;
import com.pelveno.reader.editor.fill.sign.OpenCv.FASOpenCVFactoryTask;
import com.pelveno.reader.editor.fill.sign.OpenCv.FASRect;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Util.FASLogger;
import com.pelveno.reader.editor.fill.sign.Util.FASSignatureUtils;
import com.pelveno.reader.editor.fill.sign.Util.ViewUtils;
import com.rendarix.SignatureUtils;
import com.rendarix.SignatureView;

import java.util.Observable;
import java.util.Observer;

import org.opencv.core.Point;

import static com.pelveno.reader.editor.fill.sign.DataStorage.Element.FASElementType.FASElementTypeCheckmark;
import static com.pelveno.reader.editor.fill.sign.DataStorage.Element.FASElementType.FASElementTypeCombField;
import static com.pelveno.reader.editor.fill.sign.DataStorage.Element.FASElementType.FASElementTypeCross;
import static com.pelveno.reader.editor.fill.sign.DataStorage.Element.FASElementType.FASElementTypeDisc;
import static com.pelveno.reader.editor.fill.sign.DataStorage.Element.FASElementType.FASElementTypeInitials;
import static com.pelveno.reader.editor.fill.sign.DataStorage.Element.FASElementType.FASElementTypeSignature;
import static com.pelveno.reader.editor.fill.sign.DataStorage.Element.FASElementType.FASElementTypeText;

/**
 * Holds shared mutable state for the whole page: zoom, scroll, keyboard pan, focused element, open
 * menus and the current detection region. The UI thread's gesture, drag, menu and task callbacks
 * all read and write these fields, so changing one handler usually means checking the others that
 * use the same field.
 */
public class FASPageViewer extends FrameLayout implements Observer, FASIOcrOnTaskCompleted, FASIOpenCvOnTaskCompleted {

    /**
     * Zoom of the drag magnifier relative to the page's own zoom, passed to
     * FASMagnifierView.setScale together with mScaleFactor.
     */
    private static final float MAGNIFIER_SCALE = 1.5f;
    /**
     * Upper bound for mScaleFactor in scale(); the lower bound is 1, where the page fits the view
     * and onInterceptTouchEvent stops intercepting.
     */
    private static final int MAX_SCALE_FACTOR = 3;
    /**
     * onScroll and onFling ignore gestures that arrive less than this many milliseconds after
     * scaleEnd stamped mLastZoomTime, so fingers lifting from a pinch do not also pan or fling the
     * page.
     */
    private static final int ALLOW_GESTURE_AFTER_ZOOM_MILLIS = 200;
    private static final int DRAG_SHADOW_OPACITY = 180;
    private static final int FIX_HEIGHT_DELAY = 700;
    /**
     * In onSizeChanged a height change of at least this many pixels with an unchanged width is
     * treated as the soft keyboard appearing or disappearing; smaller changes are ignored.
     */
    private static final int MIN_KEYBOARD_HEIGHT = 200;
    /**
     * Static, so one value is shared by every page viewer: it is true from showElementPropMenu
     * until hideElementPropMenu runs on any viewer.
     */
    public static boolean isShowPopup;
    /**
     * Box kept by detection pass one; passes two and three compare their boxes with its origin and
     * width to decide whether neighbouring boxes form a comb field.
     */
    FASRect firstCheckBox;
    /**
     * Box found in pass two, in the region shifted left of pass one's region.
     */
    FASRect secondCheckBox;
    /**
     * Box found in pass three, in the region shifted right of pass one's region.
     */
    FASRect thirdCheckBox;
    // Scale in use for bitmap:
    private float mBitmapScale;
    private Context mContext;
    private ImageView mDragShadowView;
    /**
     * Set by checkExistingViewElement or setElementAlreadyPresentOnTap and cleared on each single
     * tap; when true, buttons that replace an element reuse that element's size instead of the
     * default size.
     */
    private boolean mElementAlreadyPresentOnTap;
    private View mElementCreationMenu;
    private View mElementPropMenu;
    private boolean mFixedScrollViewHeight;
    // Focus point of the scale gesture, in content view coordinates:
    private PointF mFocus;
    private LayoutInflater mInflater;
    // Bitmap rendered to be shown on screen at current mScaleFactor:
    private Bitmap mImage;
    /**
     * Lazy copy of mImage scaled to the content rect's size, built by getImageShown and used as
     * the input bitmap for every detection task.
     */
    private Bitmap mImageShown;
    private GestureDetector mGestureDetector;
    /**
     * Down position saved when interception is evaluated, for the touch-slop test on later moves.
     */
    private float mInterceptedDownX;
    private float mInterceptedDownY;
    /**
     * Makes onScroll drop exactly one scroll callback after interception begins.
     */
    private boolean mIsFirstScrollAfterIntercept;
    private boolean mIsInterceptedScrolling;
    /**
     * Pixel height of the keyboard plus the suggestion bar, measured in onSizeChanged;
     * getMaxScrollY adds it while mKeyboardShown is set so content under the keyboard can still be
     * scrolled into view.
     */
    private int mKeyboardHeight;
    private boolean mKeyboardShown;
    /**
     * A value of -1 in both coordinates means no usable drag position; handleDragEnd returns
     * without changing anything in that case.
     */
    private float mLastDragPointX;
    private float mLastDragPointY;
    /**
     * Element whose border and menu are shown, or null; hideElementPropMenu clears it, and taps,
     * scaling and keyboard panning act on it.
     */
    private FASElementViewer mLastFocusedElementViewer;
    private FASDocumentViewer mFASDocumentViewer;
    /**
     * elapsedRealtime of the last scaleEnd, compared by the gesture listener against
     * ALLOW_GESTURE_AFTER_ZOOM_MILLIS.
     */
    private long mLastZoomTime;
    /**
     * Top-left, in unscaled view coordinates, of the square region last handed to detection;
     * results are relative to this corner, so mLeft plus a result origin gives a view position.
     */
    private float mLeft;
    /**
     * Type picked in the long-press menu; a long-press detection result is forced to this type. It
     * starts as cross.
     */
    private FASElementType mLongPressFASElementType;
    private FASMagnifierView mMagnifierView;
    /**
     * Scroll limit in scaled pixels, set in scale() as view size times (scale minus 1): a 1000 px
     * wide view at scale 1.5 can scroll 500 px.
     */
    private int mMaxScrollX;
    private int mMaxScrollY;
    /**
     * True while a detection task runs; onTap and the long-press path then start nothing, so only
     * one task at a time works on mLeft and mTop.
     */
    private boolean mOpenCvInUse;
    /**
     * Origin of the last detection result inside the region at mLeft, mTop.
     */
    private float mOriginX;
    private float mOriginY;
    /**
     * Unscaled distance the page was scrolled up to keep a focused element above the keyboard; it
     * is scaled by the current zoom and subtracted again when the keyboard hides.
     */
    private int mPanY;
    /**
     * Re-render task for zoom changes, separate from mInitialRenderingTask.
     */
    private FASRenderPageAsyncTask mRenderPageTask;
    private RelativeLayout mPageView;
    /**
     * Set when a re-render is requested while mRenderPageTask is still running; that task's
     * callback then clears it and calls updateImageFoScale again.
     */
    private boolean mRenderPageTaskPending;
    /**
     * Set once the initial render's callback has run, whether or not its bitmap was applied.
     */
    private boolean mRenderingComplete;
    /**
     * While true, onInterceptTouchEvent returns false so every touch reaches the child being
     * resized.
     */
    private boolean mResizeInOperation;
    // Scale Gesture Detectors data:
    private float mScaleFactor;
    private ScaleGestureDetector mScaleGestureDetector;
    /**
     * Fling animator; computeScroll reads its position on each frame and applies it through
     * applyScroll.
     */
    private OverScroller mScroller;
    /**
     * Scroll offset captured in scaleBegin; every scale() step of a gesture starts from it rather
     * than from the current scroll.
     */
    private PointF mScroll;
    private RelativeLayout mScrollView;
    private RelativeLayout relAddView;
    /**
     * Zoom at scaleBegin; scale() computes the focus shift from the ratio of the current zoom to
     * this value.
     */
    private float mStartScaleFactor;
    // Synchronized object (used for support of synchronized blocks):
    private final Object mSynchronizedObject = new Object();
    private float mTop;
    /**
     * Scaled touch slop from ViewConfiguration, refreshed on each intercepted ACTION_DOWN.
     */
    private float mTouchSlop;
    /**
     * Unscaled tap position saved before detection starts; result handlers place fallback text
     * elements and long-press squares here.
     */
    private float mTouchX;
    private float mTouchY;
    private Page mPage;
    /**
     * Identity until the first render's callback builds the real view-to-PDF matrix.
     */
    private Matrix mToPDFCoordinatesMatrix;
    /**
     * Null until computeCoordinateConversionMatrices runs after the first render, so any mapping
     * to view coordinates needs that render to have completed.
     */
    private Matrix mToViewCoordinatesMatrix;

    private ImageView mImageView;
    private Size mMagnifierSize;
    private ScaleGestureListener mScaleGestureListener;
    /**
     * Size of the first rendered bitmap; computeImageContentRect takes the page aspect ratio from
     * it.
     */
    SizeF mInitialImageSize;
    /**
     * Initial render task; initRenderingAsync starts a new one only when none exists or the last
     * one has finished.
     */
    FASRenderPageAsyncTask mInitialRenderingTask;
    /**
     * Side length, in unscaled view pixels, of the square region cropped for detection.
     */
    private static float sOpenCvRectSize = 100;
    private FASOpenCVFactoryTask mOpenCVFactoryTask;
    private Activity activity;
    /**
     * Part of the image view the page occupies after letterboxing; null until the first render,
     * which is why touch listeners are attached only after it is set.
     */
    private RectF mImageContentRect;
    /**
     * Progress indicator shown from construction until the first render is applied.
     */
    private LinearLayout mProgressView;

    /**
     * Only prepares state and views. Rendering waits for a measured image view, and touch and drag
     * listeners wait for the first render, so the page cannot be edited before it is visible.
     */
    public FASPageViewer(Context context, Page page, Activity activity) {
        super(context);
        this.mContext = context;
        this.mPage = page;
        this.activity = activity;
        // Starts at 0.5 while mScaleFactor starts at 1, so the first updateImageFoScale call does
        // not take its early return and renders at scale 1; afterwards it holds the scale of the
        // bitmap actually shown.
        this.mBitmapScale = 0.5f;
        this.mContext = context;
        this.mDragShadowView = null;
        this.mElementAlreadyPresentOnTap = false;
        this.mElementCreationMenu = null;
        this.mElementPropMenu = null;
        this.mFixedScrollViewHeight = false;
        // Gesture focus in scaled scroll pixels, set in scaleBegin as focus plus scroll offset.
        this.mFocus = new PointF(0, 0);
        this.mImage = null;
        mImageContentRect = null;
        this.mImageShown = null;
        mInitialImageSize = null;
        mInitialRenderingTask = null;
        this.mInterceptedDownX = 0;
        this.mInterceptedDownY = 0;
        this.mIsFirstScrollAfterIntercept = false;
        this.mIsInterceptedScrolling = false;
        this.mKeyboardHeight = 0;
        this.mKeyboardShown = false;
        this.mLastDragPointX = -1;
        this.mLastDragPointY = -1;
        this.mLastFocusedElementViewer = null;
        this.mFASDocumentViewer = null;
        this.mLastZoomTime = 0;
        this.mLeft = 0;
        this.mLongPressFASElementType = FASElementTypeCross;
        this.mMagnifierSize = null;
        this.mMagnifierView = null;
        this.mMaxScrollX = 0;
        this.mMaxScrollY = 0;
        this.mOpenCVFactoryTask = null;
        this.mOpenCvInUse = false;
        this.mOriginX = 0;
        this.mOriginY = 0;
        this.mPanY = 0;
        this.mRenderPageTask = null;
        this.mRenderPageTaskPending = false;
        this.mRenderingComplete = false;
        this.mResizeInOperation = false;
        // Current zoom, kept between 1 and MAX_SCALE_FACTOR by scale(); 1 means the page fits the
        // view.
        this.mScaleFactor = 1.0f;
        this.mScroll = new PointF(0, 0);
        this.mScrollView = null;
        this.relAddView = null;
        this.mScroller = null;
        this.mStartScaleFactor = 1.0f;
        this.mToPDFCoordinatesMatrix = new Matrix();
        this.mToViewCoordinatesMatrix = null;
        this.mTop = 0;
        this.mTouchSlop = 0;
        this.mTouchX = 0;
        this.mTouchY = 0;
        firstCheckBox = null;
        secondCheckBox = null;
        thirdCheckBox = null;
        // The page_viewer layout supplies the scroll container, the page view that holds element
        // views, the image view and relAddView, which hosts the properties menu outside the scaled
        // page.
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root_rl = mInflater.inflate(R.layout.page_viewer, null, false);
        addView(root_rl);
        mScrollView = root_rl.findViewById(R.id.scrollview);
        relAddView = root_rl.findViewById(R.id.relAddView);
        mPageView = root_rl.findViewById(R.id.pageview);
        mImageView = root_rl.findViewById(R.id.imageview);
        setHorizontalScrollBarEnabled(true);
        setVerticalScrollBarEnabled(true);
        setScrollbarFadingEnabled(true);
        // Fling animator created here and driven from computeScroll.
        this.mScroller = new OverScroller(getContext());
        mProgressView = findViewById(R.id.linlaProgress);
        mProgressView.setVisibility(VISIBLE);
        // Finish initialization:
        this.mScaleGestureListener = new ScaleGestureListener();
        // Both detectors are fed from the touch listener set in attachListeners.
        this.mScaleGestureDetector = new ScaleGestureDetector(this.mContext, this.mScaleGestureListener);
        this.mGestureDetector = new GestureDetector(this.mContext, new GestureListener());
        this.mGestureDetector.setIsLongpressEnabled(true);

        // On Android P and later the viewer takes focus here, and removeFocus hands focus to the
        // image view instead of clearing it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            requestFocus();
        }
    }

    /**
     * Recycles both bitmaps when the object is collected; mImage may already have been replaced
     * and recycled by setImageBitmap before that.
     */
    @Override
    public void finalize() throws Throwable {
        if (this.mImageShown != null) {
            this.mImageShown.recycle();
        }
        if (this.mImage != null) {
            this.mImage.recycle();
        }
        super.finalize();
    }

    /**
     * Called from the initial render callback once the content rect and matrices exist, since both
     * listeners convert between page and view coordinates.
     */
    private void attachListeners() {
        this.setOnTouchListener(new OnTouchListener() {
            // Because of the short-circuit or, the scale detector only receives an event that the
            // gesture detector did not report as consumed.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dispatch touch events to gesture detector, and pinch zooms to scale gesture detector:
                boolean eventProcessed = FASPageViewer.this.mGestureDetector.onTouchEvent(event) || FASPageViewer.this.mScaleGestureDetector
                        .onTouchEvent(event);
                // Done:
                return eventProcessed;
            }
        });
        // The drag listener sits on the page view, so drag coordinates are in its unscaled space;
        // every action returns true so the listener keeps receiving the rest of the drag.
        this.mPageView.setOnDragListener(new OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                switch (event.getAction()) {
                    // Start and enter reset the last point to -1, so a drag that ends without a
                    // later location or drop commits nothing in handleDragEnd.
                    case DragEvent.ACTION_DRAG_STARTED: {
                        FASPageViewer.this.mLastDragPointX = -1;
                        FASPageViewer.this.mLastDragPointY = -1;
                        return true;
                    }
                    case DragEvent.ACTION_DRAG_ENTERED: {
                        FASPageViewer.this.mLastDragPointX = -1;
                        FASPageViewer.this.mLastDragPointY = -1;
                        return true;
                    }
                    case DragEvent.ACTION_DRAG_LOCATION: {
                        FASPageViewer.this.handleDragMove(event);
                        return true;
                    }
                    // The drop position is stored here because handleDragEnd reads mLastDragPointX
                    // and mLastDragPointY rather than the coordinates of the end event.
                    case DragEvent.ACTION_DROP: {
                        FASPageViewer.this.mLastDragPointX = event.getX();
                        FASPageViewer.this.mLastDragPointY = event.getY();
                        return true;
                    }
                    case DragEvent.ACTION_DRAG_ENDED: {
                        FASPageViewer.this.handleDragEnd(event);
                        return true;
                    }
                    case DragEvent.ACTION_DRAG_EXITED: {
                        return true;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Only a zoomed page intercepts touches from its children, so at scale 1 taps and drags reach
     * element views directly, and a touch on the focused element is always left to it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);
        // If resize is in operation, don't intercept events sent to children:

        if (FASPageViewer.this.mResizeInOperation) {
            // Done:
            return false;
        }
        // If not document enlarged, return false:
        if (FASPageViewer.this.mScaleFactor == 1) {
            // Done:
            return false;
        }
        // Else, handle events:
        if (FASPageViewer.this.mLastFocusedElementViewer != null) {
            // If a currently selected element view is hit, return false to let it receive the event,
            // else anyway continue with the event:

            // Get element view hit rect:
            Rect hitRect = new Rect();
            // Signature and comb fields are wrapped in a container whose hit rect covers the whole
            // field, so that rect is tested for them. The touch is converted to unscaled page
            // coordinates first: x 300 with scrollX 200 at scale 2 gives (300 + 200) / 2 = 250.
            if (FASPageViewer.this.mLastFocusedElementViewer.getElementView() instanceof SignatureView || FASPageViewer.this.mLastFocusedElementViewer
                    .getElementView() instanceof CombFieldView) {
                FASPageViewer.this.mLastFocusedElementViewer.getContainerView().getHitRect(hitRect);
            } else {
                FASPageViewer.this.mLastFocusedElementViewer.getElementView().getHitRect(hitRect);
            }
            // Return false (we accept the event) if the element view hit rect contains the touch
            // coordinates in the coordinate system of the scroll view:

            if (hitRect.contains((int) ((ev.getX() + FASPageViewer.this.mScrollView.getScrollX()) / FASPageViewer.this.mScaleFactor), (int) ((ev.getY() + FASPageViewer
                    .this.mScrollView.getScrollY()) / FASPageViewer.this.mScaleFactor))) {
                // Done:
                return false;
            }
        }
        // Handle action:

        switch (action) {
            // Sets the intercept flag and saves the down point and slop, but the down itself still
            // goes to the children so they can start their own gestures.
            case MotionEvent.ACTION_DOWN: {
                // Mark that we are intercepting subsequent events:
                FASPageViewer.this.mIsInterceptedScrolling = true;

                // Save tap coordinates:
                FASPageViewer.this.mInterceptedDownX = ev.getX();
                FASPageViewer.this.mInterceptedDownY = ev.getY();
                // Save touch slop:
                FASPageViewer.this.mTouchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
                // Done:
                // Return false to let the event go through:
                return false;
            }
            // With the flag set, moves are taken over by this view; without it, only a move beyond
            // the slop on either axis starts interception and marks the next scroll callback to be
            // skipped.
            case MotionEvent.ACTION_MOVE: {
                // If already intercepting events, return true:
                if (FASPageViewer.this.mIsInterceptedScrolling) {
                    // Done:
                    // Return true to intercept further events:
                    return true;
                }
                // Else, check if swipe threshold was exceeded:
                if (Math.abs(ev.getX() - FASPageViewer.this.mInterceptedDownX) > FASPageViewer.this.mTouchSlop || Math.abs(ev.getY() - FASPageViewer.this.mInterceptedDownY) > FASPageViewer.this.mTouchSlop) {
                    // Start intercepting events:
                    FASLogger.log(this.getContext(), "Intercept", "Started intercepting touch events");
                    FASPageViewer.this.mIsInterceptedScrolling = true;
                    FASPageViewer.this.mIsFirstScrollAfterIntercept = true;
                    // Done:
                    // Return true to intercept further events:
                    return true;
                }
                // Done:
                // Return false to let other events go through:
                return false;
            }
            // Up and cancel also set the flag but let the event through to the children.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Mark that we are intercepting subsequent events:
                FASPageViewer.this.mIsInterceptedScrolling = true;
                // Done:
                // Return false to let the event go through:
                return false;
            }
            default: {
                // Done:
                // Return false to let other events go through:
                return false;
            }
        }
    }

    /**
     * Hides the dragged element while its shadow is shown; signature and comb fields hide their
     * container too, since handleDragEnd shows that container again at the drop position.
     */
    private void hideDragElement(FASElementViewer elementViewer) {
        // Hide original element:
        removeFocus();
        elementViewer.showBorder();
        if (elementViewer.getElementView() instanceof SignatureView || elementViewer.getElementView() instanceof CombFieldView) {
            elementViewer.getContainerView().setVisibility(View.INVISIBLE);
        }
        elementViewer.getElementView().setVisibility(View.INVISIBLE);
    }

    /**
     * Called on every drag location. dragData.x and dragData.y are the finger's offset inside the
     * element, so the element's top-left is the drag point minus that offset.
     */
    private void handleDragMove(DragEvent event) {
        try {
            // Get drag data:
            FASElementViewer.DragEventData dragData = (FASElementViewer.DragEventData) event.getLocalState();
            FASElementViewer elementViewer = dragData.viewer;
            View elementView = elementViewer.getElementView();
            // Save last point:
            this.mLastDragPointX = event.getX();
            this.mLastDragPointY = event.getY();
            //
            if (this.mDragShadowView == null || this.mMagnifierView == null) {

                hideDragElement(elementViewer);
                // Get element:
                elementViewer.getElement();
                // Init shadow view:
                this.initDragShadow(elementView);
                // Only small elements get a magnifier, since the finger would otherwise cover them
                // while dragging.
                boolean longPressOnTextElem = elementViewer.isSmallElement();
                // Init the magnifier view (if the element is small):
                if (this.mMagnifierView == null && longPressOnTextElem) {
                    // The border is hidden and the colour switched while the magnifier snapshot is
                    // drawn, then the border is shown again; an empty text view skips this and
                    // keeps its border in the snapshot.
                    boolean borderWasVisible = false;
                    if (elementViewer.isBorderShown() && (!(elementView instanceof AutoCompleteTextView) ||
                            ((AutoCompleteTextView) elementView).getText().toString().trim().length() > 0)) {
                        elementViewer.hideBorder();
                        elementViewer.changeColor(true);
                        borderWasVisible = true;
                    }
                    this.initMagnifier(elementView, MAGNIFIER_SCALE);
                    if (borderWasVisible) {
                        elementViewer.showBorder();
                    }
                }
            }
            // Keep element view entirely inside image content rect:
            // Compute element view rect that would result from the current point:
            RectF elementRect = new RectF(this.mLastDragPointX - dragData.x, this.mLastDragPointY - dragData.y,
                    this.mLastDragPointX + elementView.getWidth() - dragData.x, this.mLastDragPointY + elementView.getHeight() - dragData.y);
            // Constrain element rect:
            ViewUtils.constrainRectXY(elementRect, FASPageViewer.this.getImageContentRect());
            // Update point:
            this.mLastDragPointX = elementRect.left + dragData.x;
            // The point is rebuilt from the constrained rect's corner plus the finger offset: with
            // offset (10, 20) and a constrained corner at (140, 180) it becomes (150, 200), so
            // shadow and magnifier follow the constrained position rather than the raw finger.
            this.mLastDragPointY = elementRect.top + dragData.y;
            // Update drag shadow view:
            this.updateDragShadow(this.mLastDragPointX, this.mLastDragPointY, dragData.x, dragData.y);
            // Update magnifier view:
            this.updateMagnifier(this.mLastDragPointX, this.mLastDragPointY, dragData.x, dragData.y);
        } catch (Exception exception) {
            // Any exception during a move is printed and only that move is skipped; the drag
            // itself continues.
            exception.printStackTrace();
        }
    }

    /**
     * Commits a drag: clamps the element inside the content rect, shows the original view there,
     * writes the new rect in PDF coordinates, opens the properties menu and removes shadow and
     * magnifier.
     */
    private void handleDragEnd(DragEvent event) {
        // If no point, return:

        if (this.mLastDragPointX == -1 && this.mLastDragPointY == -1) {
            return;
        }
        // Get drag data:
        FASElementViewer.DragEventData dragData = (FASElementViewer.DragEventData) event.getLocalState();
        FASElementViewer elementViewer = dragData.viewer;
        View elementView = elementViewer.getElementView();
        // Determine whether element view entirely lies inside the document content area:
        float elementX = this.mLastDragPointX - dragData.x;
        float elementY = this.mLastDragPointY - dragData.y;
        int elementViewWidth = elementView.getWidth();
        int elementViewHeight = elementView.getHeight();
        // Signature and comb fields are sized and moved through their container rather than the
        // inner view.
        if (elementView instanceof SignatureView || elementView instanceof CombFieldView) {
            elementViewWidth = elementViewer.getContainerView().getWidth();
            elementViewHeight = elementViewer.getContainerView().getHeight();
        }
        RectF elementViewRect = new RectF(elementX, elementY, elementX + elementViewWidth, elementY + elementViewHeight);
        RectF contentRect = FASPageViewer.this.getImageContentRect();
        // Clamping works per axis: with content left 20 and right 520, a 100-wide element dropped
        // at x 480 moves to 420, and one dropped at x 5 moves to 20.
        if (!contentRect.contains(elementViewRect)) {
            // Adjust element position to make sure it lies inside the document content area:

            if (elementX < contentRect.left) {
                elementX = contentRect.left;
            } else if (elementX > contentRect.right - elementViewWidth) {
                elementX = contentRect.right - elementViewWidth;
            }
            if (elementY < contentRect.top) {
                elementY = contentRect.top;
            } else if (elementY > contentRect.bottom - elementViewHeight) {
                elementY = contentRect.bottom - elementViewHeight;
            }
        }
        // Position original element view & show it:
        if (elementView instanceof SignatureView || elementView instanceof CombFieldView) {
            RelativeLayout containerRL = elementViewer.getContainerView();
            containerRL.setX(elementX);
            containerRL.setY(elementY);
            containerRL.setVisibility(VISIBLE);
        } else {
            elementView.setX(elementX);
            elementView.setY(elementY);
        }
        // Text views get a max width from their new x to the content's right edge, so typed text
        // cannot grow past the page; the PDF value goes to updateElement as its fifth argument,
        // and other views pass 0 there.
        elementView.setVisibility(View.VISIBLE);
        //

        float newMaxWidth = 0;
        // Update model size:
        // If autocompletetxt view, set max allowable width:
        if (elementView instanceof AutoCompleteTextView) {
            // Compute max width:
            newMaxWidth = this.getImageContentRect().right - elementX;
            // For a comb field the max width also excludes half of its resize button: content
            // right 520 and x 300 give 220, and a 40-wide button leaves 200.
            if (elementView instanceof CombFieldView)
                newMaxWidth = newMaxWidth - (elementViewer.getImageButton().getMeasuredWidth() / 2);
            ((AutoCompleteTextView) elementView).setMaxWidth(Math.round(newMaxWidth));
            // Update view:
            newMaxWidth = this.mapLengthToPDFCoordinates(newMaxWidth);
            // Comb fields relayout their container after the max width changes.
            if (elementView instanceof CombFieldView) {
                elementViewer.relayoutContainer();
            }
        }
        //
        RectF elementRect = new RectF((int) elementX, (int) elementY, (int) (elementX + elementView.getWidth()),
                (int) (elementY + elementView.getHeight()));
        // The model rect uses truncated coordinates and the element view's own size, mapped in
        // place to PDF units before it is stored.
        this.mapRectToPDFCoordinates(elementRect);
        this.mPage.updateElement((Element) elementView.getTag(), elementRect, null, 0, newMaxWidth, 0, 0);
        // After a drop the element's properties menu opens, then the magnifier and the shadow are
        // removed from their parents.
        this.showElementPropMenu(elementViewer);

        this.releaseMagnifier();
        this.releaseDragShadow();
    }

    /**
     * Returns a bitmap whose pixels line up with view coordinates minus the content rect's corner,
     * which is why callers crop detection regions at r.getOriginX() minus contentRect.left; a
     * bitmap rendered at zoom 2 is scaled back down to content size.
     */
    private Bitmap getImageShown() {
        // Try:
        try {
            // If a scaled image is already present, retrn it:
            if (this.mImageShown != null) {
                // Done:
                return this.mImageShown;
            }

            RectF imageContentRect = FASPageViewer.this.getImageContentRect();
            float contentWidth = (imageContentRect.right - imageContentRect.left);
            float contentHeight = (imageContentRect.bottom - imageContentRect.top);

            // Else, if a rendered image is present, then generate a scaled bitmap from it:
            if (this.mImage != null) {
                // Without a rendered image this stays null, and any failure, including running out
                // of memory, also returns null; callers then start no detection.
                this.mImageShown = Bitmap.createScaledBitmap(this.mImage, (int) contentWidth,
                        (int) contentHeight, false);
            }
            // Done, return scaled bitmap (null if not possible):
            return this.mImageShown;
        }
        // Catch exceptions:
        catch (Exception | OutOfMemoryError exception) {
            // No scaled version present.

            // Return null:
            return null;
        }
    }

    public Page getPage() {
        return this.mPage;
    }

    public RelativeLayout getPageView() {
        return this.mPageView;
    }

    /**
     * Starts the first render once the layout changed and the image view has a width;
     * initRenderingAsync itself guards against starting twice.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (changed) {
            if (this.mImageView.getWidth() > 0) {
                this.initRenderingAsync();
            }
        }
    }

    /**
     * Takes ownership of the given bitmap and recycles the previous one, so no other code may keep
     * drawing the old mImage.
     */
    private void setImageBitmap(Bitmap image) {
        // If a bitmap is already present, recycle it:
        if (this.mImage != null) {
            this.mImage.recycle();
        }
        // Store new bitmap:
        this.mImage = image;
        this.mImageView.setImageBitmap(image);
    }

    /**
     * Builds a viewer for each model element with scaleLocation true; this relies on the
     * conversion matrices, so it runs only from the first render's callback.
     */
    private void renderElements() {
        // Render all FAS Elements:
        for (int ii = 0; ii < this.mPage.getNumElements(); ++ii) {
            Element element = this.mPage.getElement(ii);
            this.addElement(element, true);
        }
    }

    /**
     * Returns the FASElementViewer built for this page viewer and element.
     */
    private FASElementViewer addElement(Element element, boolean scaleLocation) {
        // Create FAS element view:
        FASElementViewer elementViewer = new FASElementViewer(this.mContext, this, element, scaleLocation);
        // Return viewer:
        return elementViewer;
    }

    /**
     * Size changes also come from the soft keyboard; those are handled below once a bitmap exists.
     */
    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Start rendering once the image view has a size:
        if (this.mImageView.getWidth() > 0) {
            this.initRenderingAsync();
        }

        // If the keyboard was shown or hidden, keep the focused element visible:
        if (this.mImage != null && oldWidth == width) {
            // Example: a height change from 1800 to 1000 with equal width gives a difference of
            // 800, which passes the 200 threshold, so the keyboard height becomes 800 plus the
            // suggestion bar.
            int hDiff = oldHeight - height;
            if (Math.abs(hDiff) >= MIN_KEYBOARD_HEIGHT) {
                this.mKeyboardHeight = Math.abs(hDiff) + (int) this.getResources().getDimension(R.dimen.suggestion_bar_height);
                // Reduced available height:

                if (height < oldHeight) {
                    // If an element is selected, move document view to keep element visible:
                    if (this.mLastFocusedElementViewer != null && !this.mKeyboardShown) {
                        // Get visible rect:
                        this.mKeyboardShown = true;
                        // The flag is set even when no pan turns out to be needed, which also
                        // raises getMaxScrollY by the keyboard height.
                        RectF visibleRect = this.getVisibleRect();
                        // Adjust for keyboard height:
                        visibleRect.bottom -= (float) this.mKeyboardHeight / this.mScaleFactor;
                        // Get focused element view:
                        View elementView = this.mLastFocusedElementViewer.getElementView();
                        // Comb fields are measured through their container.
                        if (this.mLastFocusedElementViewer.getElementView() instanceof CombFieldView) {
                            elementView = this.mLastFocusedElementViewer.getContainerView();
                        }
                        // If any part of element view is out of visible rect, adjust view position:
                        float offset = (elementView.getY() + elementView.getHeight()) - visibleRect.bottom;
                        // The offset is how far the element's bottom lies below the visible bottom
                        // in unscaled units: a bottom of 900 against a visible bottom of 700 gives
                        // 200, stored in mPanY and scrolled by 200 times mScaleFactor.
                        if (offset > 0) {
                            this.mPanY = Math.round(offset);
                            this.applyScroll(this.mScrollView.getScrollX(),
                                    this.mScrollView.getScrollY() + Math.round((float) this.mPanY * this.mScaleFactor));
                        }
                    }
                }
                // Else, increased available height:
                else if (height > oldHeight) {
                    // If document view was moved, move back to original position:
                    if (this.mKeyboardShown) {
                        // Reverses the earlier pan by the same unscaled amount at the current
                        // zoom, then clears it.
                        this.mKeyboardShown = false;
                        this.applyScroll(this.mScrollView.getScrollX(), this.mScrollView.getScrollY() -
                                Math.round((float) this.mPanY * this.mScaleFactor));
                        this.mPanY = 0;
                    }
                }
            }
        }
        // Done:
    }

    /**
     * Called from onLayout and onSizeChanged. It first refreshes the bitmap for the current zoom,
     * then starts the initial render only if there is no image yet, the image view has a width and
     * no initial task is still in flight.
     */
    private void initRenderingAsync() {
        // Update the scaled bitmap for the current scale factor:
        this.updateImageFoScale();
        // If an image is already present, return:
        if (this.mImage != null) {
            // Done:
            return;
        } else if (this.mImageView.getWidth() <= 0) {
            return;
        }
        if (this.mInitialRenderingTask == null || this.mInitialRenderingTask.getStatus() == AsyncTask.Status.FINISHED) {
            // Render and show first page:
            this.mInitialRenderingTask = new FASRenderPageAsyncTask(this.mContext, this.mPage,
                    new SizeF(this.mImageView.getWidth(), this.mImageView.getHeight()),
                    1.f, false, false, new FASRenderPageAsyncTask.OnPostExecuteListener() {
                @Override
                public void onPostExecute(FASRenderPageAsyncTask task, Bitmap result) {
                    // The result is applied only if the page is still unzoomed and the task
                    // rendered this viewer's page; otherwise its bitmap is recycled. Completion is
                    // flagged in both cases.
                    if (result != null && mScaleFactor == 1.f && task.getPage() == FASPageViewer.this.mPage) {
                        Context context = FASPageViewer.this.mContext;

                        // Update initial rendering size:
                        FASPageViewer.this.mInitialImageSize = task.getBitmapSize();
                        // Content rect and matrices must exist before renderElements and
                        // attachListeners, since both map between view and PDF coordinates.
                        computeImageContentRect();
                        computeCoordinateConversionMatrices();

                        // For the first page only, the document thumbnail is created if the store
                        // does not have one yet.
                        if (FASPageViewer.this.mPage.getNumber() == 0) {
                            DocStore docStore = DocStore.getInstance(mContext);
                            String documentUuid = getDocumentViewer().getDocument().getUuid();
                            // Update document thumbnail:
                            if (!docStore.thumbnailExists(documentUuid)) {
                                docStore.updateThumbnail(documentUuid);
                            }

                        }

                        // Set rendered image into view:
                        FASPageViewer.this.setImageBitmap(result);
                        // Render elements:
                        FASPageViewer.this.renderElements();
                        // Hide progress view:

                        mProgressView.setVisibility(GONE);

                        // Listeners are attached here, so touches and drags before the first
                        // render do nothing.
                        attachListeners();
                    }
                    // Else:
                    else {
                        // Our rendering was not applied. Recycle rendered bitmap, if any:

                        if (result != null) {
                            result.recycle();
                        }
                    }
                    mRenderingComplete = true;
                }
            });
            this.mInitialRenderingTask.execute();
        }

    }

    /**
     * True once the initial render callback has run.
     */
    public boolean isPageRenderingComplete() {
        return mRenderingComplete;
    }

    /**
     * Requests cancellation of the initial render without interrupting it if it is already
     * running.
     */
    public void cancelRendering() {
        if (mInitialRenderingTask != null) {
            mInitialRenderingTask.cancel(false);
        }
    }

    /**
     * Input position and sizes are unscaled view pixels; the element is stored in PDF units.
     * scaleLocation true marks a touch-placed element, false one placed from a detection result.
     */
    public void createElement(FASElementType type, float x, float y, float width, float height,
                              float textSize, ElementContent<?> content, boolean scaleLocation) {
        // Create element object:
        Element element = new Element(type);
        element.setContent(content);
        // Set view rect:
        RectF elementRect = new RectF(x, y, x + width, y + height);
        // Maps in place, so elementRect now holds PDF coordinates.
        this.mapRectToPDFCoordinates(elementRect);
        // Text and comb fields then get a text size and a max width reaching the content's right
        // edge: x 300 with right 1080 allows 780 view pixels, converted to PDF units. Check, cross
        // and disc get padding instead.
        element.setRect(elementRect);
        //
        //
        // If an editable tag, set max width:
        if (type == FASElementTypeText || type == FASElementTypeCombField) {
            // Set element text size:
            element.setSize(this.mapLengthToPDFCoordinates(textSize));
            // Get the view x-y coordinates of the right boundary of the document content area.
            // Set this as max width:
            element.setMaxWidth(this.mapLengthToPDFCoordinates(this.getImageContentRect().right - x));
            // Set min width:
            element.setMinWidth(this.mapLengthToPDFCoordinates(this.getResources().getDimension(R.dimen.element_min_width)));
            // Element horizontal padding
            element.setHorizontalPadding(mapLengthToPDFCoordinates(this.getResources().getDimension(R.dimen.element_horizontal_padding)));
            // Element vertical padding
            element.setVerticalPadding(mapLengthToPDFCoordinates(this.getResources().getDimension(R.dimen.element_vertical_padding)));
            // Letter space of comb filed
            if (type == FASElementType.FASElementTypeCombField) {
                // The letter space is stored as the raw dimension value, without conversion to PDF
                // units.
                element.setLetterSpace(this.getResources().getDimension(R.dimen.comb_field_default_space));
            }
        }
        // Else, if an element with padding, set padding:
        else if (type == FASElementTypeCross || type == FASElementTypeDisc || type == FASElementTypeCheckmark) {
            // Set horizontal & vertical padding:
            element.setHorizontalPadding(mapLengthToPDFCoordinates(this.getResources()
                    .getDimension(R.dimen.annotation_horizontal_padding)));
            element.setVerticalPadding(mapLengthToPDFCoordinates(this.getResources().getDimension(R.dimen.annotation_vertical_padding)));
            // If computer generated:
            if (!scaleLocation) {
                // Only square annotations are made:

                int dominionElemMinSize = (int) getResources().getDimension(R.dimen.element_step_size);
                // Detected boxes are snapped to a square on the step grid. With a step of 8, width
                // 30 and height 22 round to 32 and 24; the side becomes the largest of 32, 24 and
                // the minimum size, and the rect grows left and up by half the growth plus the
                // padding.
                float elementRectWidth = width;
                float elementRectHeight = height;
                float HorizontalPadding = getResources().getDimension(R.dimen.annotation_horizontal_padding);
                float VerticalPadding = getResources().getDimension(R.dimen.annotation_vertical_padding);

                // Compute width & height as multiples of element step size:
                float newWidth = Math.round(elementRectWidth / (float) dominionElemMinSize) * dominionElemMinSize;
                float newHeight = Math.round(elementRectHeight / (float) dominionElemMinSize) * dominionElemMinSize;
                // Enforce element size limits:

                newWidth = Math.max(newWidth, Math.max(newHeight, (float) (int) this.getResources().getDimension(R.dimen.element_min_size)));
                // Width and height are set equal so the annotation is always square.
                newHeight = newWidth;
                // Compute points to rect:
                float left = (x - ((newWidth - elementRectWidth) / 2.f) - HorizontalPadding);
                float top = (y - ((newHeight - elementRectHeight) / 2.f) - VerticalPadding);
                float right = (x + newWidth);
                float bottom = (y + newHeight);
                // The snapped rect replaces the one set above, is mapped to PDF again, and the
                // element size becomes the snapped side in PDF units.
                elementRect.set(left, top, right, bottom); // we override check rect

                this.mapRectToPDFCoordinates(elementRect);
                // Set element rect again:
                element.setRect(elementRect);
                // Set element width:
                element.setSize(this.mapLengthToPDFCoordinates(newWidth));

            } else // access by touch
            {
                // Touch-placed annotations keep an existing element's size when one was hit,
                // otherwise they use the document viewer's current image size.
                if (mElementAlreadyPresentOnTap) {
                    // Set element size:
                    // NOTE: Element size is expressed in PDF coordinates here!
                    element.setSize(this.mapLengthToPDFCoordinates(Math.max(width, height)));
                } else {
                    // Set element size:
                    // NOTE: Element size is expressed in PDF coordinates here!

                    element.setSize(this.mapLengthToPDFCoordinates(getDocumentViewer().getElementImageSize()));
                }
            }
        }
        // Create viewer:
        FASElementViewer viewer = this.addElement(element, scaleLocation);
        //

        if (type == FASElementType.FASElementTypeCombField) {
            // After the viewer exists, the comb field's max width is reduced by half its resize
            // button and written to both view and model: 400 with a 40-wide button becomes 380.
            CombFieldView cv = (CombFieldView) viewer.getElementView();
            int width2 = cv.getMaxWidth();
            width2 = width2 - (viewer.getImageButton().getMeasuredWidth() / 2);
            cv.setMaxWidth(width2);
            element.setMaxWidth(mapLengthToPDFCoordinates(width2));

        }
        // Set focus (and hence open keyboard) if its type is for text:

        if (type == FASElementTypeText || type == FASElementTypeCombField || type == FASElementTypeSignature || type == FASElementTypeInitials) {
            // Focus goes only to text, comb, signature and initials elements, which opens the
            // keyboard for typed fields.
            viewer.getElementView().requestFocus();
        }
    }

    /**
     * Fits the page inside the image view without distortion. Example: a 600 by 800 page (ratio
     * 0.75) in a 1080 by 1920 view (ratio 0.5625) is relatively wider, so it spans 1080 wide, is
     * 1440 high and starts 240 from the top.
     */
    private void computeImageContentRect() {
        // Compute page aspect ratio (not scaled to screen size):
        float imageAspectRatio = this.mInitialImageSize.getWidth() / this.mInitialImageSize.getHeight();
        // Compute screen aspect ratio:
        float screenAspectRatio = (float) this.mImageView.getWidth() / (float) this.mImageView.getHeight();
        // Determine whether page aspect ratio is larger or smaller than the screen one:
        float contentWidth;
        float contentHeight;
        float contentLeft;
        float contentTop;
        // The page is wider than the screen (relatively):
        if (imageAspectRatio >= screenAspectRatio) {
            // Image Width is the same as scroll view width:
            contentWidth = this.mImageView.getWidth();
            // Compute image height:
            contentHeight = contentWidth / imageAspectRatio;
            contentLeft = 0;
            contentTop = (this.mImageView.getHeight() - contentHeight) / 2.0f;
        }
        // Else, the page is taller than the screen (relatively):
        else {
            // Image height is the same as scroll view height:
            contentHeight = this.mImageView.getHeight();
            // Compute image width:
            contentWidth = imageAspectRatio * contentHeight;
            contentLeft = (this.mImageView.getWidth() - contentWidth) / 2.0f;
            contentTop = 0;
        }
        // Set image content rect:
        mImageContentRect = new RectF(contentLeft, contentTop, contentLeft + contentWidth, contentTop + contentHeight);
    }


    /**
     * Null before the first render completes.
     */
    public RectF getImageContentRect() {
        return mImageContentRect;
    }

    /**
     * Visible viewport in unscaled page coordinates: scrollX 400, view width 1000 and scale 2 give
     * left 200 and right 700.
     */
    public RectF getVisibleRect() {
        return new RectF(this.mScrollView.getScrollX() / this.mScaleFactor, this.mScrollView.getScrollY() / this.mScaleFactor,
                (this.mScrollView.getScrollX() + this.mPageView.getWidth()) / this.mScaleFactor,
                (this.mScrollView.getScrollY() + this.mPageView.getHeight()) / this.mScaleFactor);
    }

    public float getScaleFactor() {
        return mScaleFactor;
    }

    /**
     * Compares the detected candidate with each check, cross or disc already on the page. The
     * candidate is mLeft, mTop plus the result origin and size; if the overlap covers at least 35%
     * of its area, that child gets focus, mElementAlreadyPresentOnTap is set and true is returned.
     */
    private boolean checkExistingViewElement(FASRect result) {
        // Compute overlap area with annotation elements in view.
        RectF contentRect = FASPageViewer.this.getImageContentRect();

        boolean isElementThere = false;
        for (int position = 0; position < (mPageView.getChildCount()); position++) {
            View currChild = mPageView.getChildAt(position);
            Element currentElem = (Element) currChild.getTag();
            if (currentElem != null &&
                    (currentElem.getType() == FASElementTypeCheckmark || currentElem.getType() == FASElementTypeCross || currentElem.getType() == FASElementTypeDisc)) {
                // Model rects are in PDF units, so they are mapped back to view units before the
                // overlap test.
                RectF a = new RectF(currentElem.getRect());
                mapRectToViewCoordinates(a);
                RectF b = new RectF((float) (mLeft + result.getOriginX()), (float) (mTop + result.getOriginY()), (float) (mLeft + result.getOriginX() + result.getWidth()), (float) (mTop + result.getOriginY() + result.getHeight()));
                RectF b1 = new RectF(b);
                // RectF.intersect replaces b with the overlap when the rects meet, while b1 keeps
                // the full candidate for the ratio. Example: a 20 by 20 candidate (400)
                // overlapping 10 by 15 (150) matches, since 150 is at least 140.
                if (b.intersect(a)) {
                    float clippedRectArea = getArea(b);
                    if (clippedRectArea >= (getArea(b1) * .35)) {
                        isElementThere = true;
                        mElementAlreadyPresentOnTap = true;
                        currChild.requestFocus();
                        break;
                    }
                }
                isElementThere = false;
            }
        }
        return isElementThere;
    }

    /**
     * Area from absolute edge differences, so an inverted rect still yields a positive area.
     */
    private float getArea(RectF rect) {
        return Math.abs(rect.right - rect.left) * Math.abs(rect.bottom - rect.top);
    }

    /**
     * Handles the first detection pass. mOpenCvInUse is cleared first so a new tap can start a
     * task once this returns.
     */
    @Override
    public void onOpenCVTaskCompleted(FASRect result, boolean isText, boolean isLongPress, boolean isPass2) {
        // The whole handler runs while holding mSynchronizedObject.
        synchronized (mSynchronizedObject) {
            mOpenCvInUse = false;
            // A text search that found nothing runs detection once more at the tap point, with the
            // region's corner on the point and isText false.
            if (result.getElementType() == null && isText) {
                createTextElement(mTouchX, mTouchY, false, isLongPress);
                return;
            }
            // Nothing is created where a check, cross or disc already covers most of the
            // candidate.
            if (checkExistingViewElement(result)) {
                return;
            }
            mOriginX = (float) result.getOriginX();
            mOriginY = (float) result.getOriginY();

            // For a long press the menu choice wins: if detection found nothing, text or a comb
            // field, a square of the document's element image size (half of it for a disc) is
            // placed with its corner at the tap point.
            if (isLongPress) {
                if (result.getElementType() == null || result.getElementType() == FASElementType.FASElementTypeText || result.getElementType() == FASElementType.FASElementTypeCombField) {
                    if (mLongPressFASElementType == FASElementType.FASElementTypeDisc) {
                        result.setWidth(getDocumentViewer().getElementImageSize() / 2);
                        result.setHeight(getDocumentViewer().getElementImageSize() / 2);
                    } else {
                        result.setWidth(getDocumentViewer().getElementImageSize());
                        result.setHeight(getDocumentViewer().getElementImageSize());
                    }
                    mLeft = mTouchX;
                    mTop = mTouchY;
                    mOriginX = 0;
                    mOriginY = 0;
                }
                result.setElementType(mLongPressFASElementType);
            }


            // No detected type: a default-sized text element at the tap point.
            if (result.getElementType() == null) {
                createElement(FASElementType.FASElementTypeText, mTouchX, mTouchY, (int) getResources().getDimension(R.dimen.element_default_size),
                        (int) getResources().getDimension(R.dimen.element_default_size), getDocumentViewer().getElementTextSize(), new ElementContent<>(""), true);
            } else {

                // Annotation types drop the current focus and menus before the new element is
                // created.
                if (result.getElementType() == FASElementType.FASElementTypeCheckmark || result.getElementType() == FASElementType.FASElementTypeCross || result.getElementType() == FASElementType.FASElementTypeDisc) {
                    removeFocus();
                }
                // A disc becomes a square twice the detected width, centred on the result origin:
                // region corner (100, 200), origin (40, 10) and width 12 give x 128, y 198 and
                // side 24.
                if (result.getElementType() == FASElementType.FASElementTypeDisc) {
                    createElement(result.getElementType(), (float) (mLeft + mOriginX - result.getWidth()), (float) (mTop + mOriginY - result.getWidth()), (float) (result.getWidth() * 2), (float) (result.getWidth() * 2), 0, null, false);
                } else {
                    if (result.getElementType() == FASElementType.FASElementTypeText) {
                        float step = getResources().getDimension(R.dimen.element_step_size);
                        // Text size is the detected height rounded to a multiple of the step,
                        // minus one step. Example: step 4, height 23 gives round(5.75)*4 = 24,
                        // then 20. Above the max it is clamped to the max, and at 0 or below it
                        // falls back to the document text size. Values under the min are raised
                        // to the min.
                        float elementTextSize = (Math.round(result.getHeight() / step) * step);
                        // Compute new text size (ir a multiple of the user defined minimum text size step):
                        elementTextSize -= step;
                        float elementMinTextSize = getResources().getDimension(R.dimen.element_min_size);
                        float elementMaxTextSize = getResources().getDimension(R.dimen.element_max_size);
                        if (elementTextSize > elementMaxTextSize) {
                            elementTextSize = elementMaxTextSize;
                        } else if (elementTextSize <= 0) {
                            elementTextSize = getDocumentViewer().getElementTextSize();
                        } else if (elementTextSize < elementMinTextSize) {
                            elementTextSize = elementMinTextSize;
                        }
                        // The text field is placed at the detected corner with the default width
                        // and the computed text size as both its height and its text size.
                        createElement(result.getElementType(), mLeft + mOriginX, (float) (mTop + mOriginY),
                                (int) getResources().getDimension(R.dimen.element_default_size), elementTextSize,
                                elementTextSize, new ElementContent<>(""), false);
                    } else if (isPass2) {

                        // A check or cross found with isPass2 set is kept as firstCheckBox in view
                        // coordinates, and the search moves left before anything is created.
                        firstCheckBox = new FASRect();
                        firstCheckBox.setElementType(result.getElementType());
                        firstCheckBox.setHeight(result.getHeight());
                        firstCheckBox.setWidth(result.getWidth());
                        firstCheckBox.setOriginX(mLeft + mOriginX);
                        firstCheckBox.setOriginY(mTop + mOriginY);
                        // The new region is centred on pass one's left edge at the same top: with
                        // pass one at (300, 400), pass two covers x 250 to 350 from y 400;
                        // negative origins are clamped to 0.
                        FASRect r = rectFromPointCenter(new Point(mLeft, (float) (mTop + sOpenCvRectSize / 2)));

                        if (r.getOriginX() < 0) {
                            r.setOriginX(0);
                        }
                        if (r.getOriginY() < 0) {
                            r.setOriginY(0);
                        }
                        mLeft = (float) r.getOriginX();
                        mTop = (float) r.getOriginY();
                        mOpenCVFactoryTask = new FASOpenCVFactoryTask(this, false, isLongPress, 2);
                        RectF contentRect = FASPageViewer.this.getImageContentRect();
                        Bitmap bitmap = FASPageViewer.this.getImageShown();
                        if (bitmap != null) {
                            mOpenCvInUse = true;
                            // Crop offsets are relative to the content rect because
                            // getImageShown's pixels start at its corner; the document's
                            // last-action tick is forwarded to the task.
                            mOpenCVFactoryTask.setImageParameters(bitmap, (int) (r.getOriginX() - contentRect.left), (int) (r.getOriginY() - contentRect.top), (int) Math.abs(r.getWidth()), (int) Math.abs(r.getHeight()), ((FASDocumentViewer) mContext).isLastActionTick() ? true : false, true);
                            mOpenCVFactoryTask.execute();
                        }
                    }

                }
            }
        }
    }

    /**
     * Second pass: checks whether a box found left of the first one makes the pair a row of comb
     * cells.
     */
    @Override
    public void onOpenCVTaskCompletedCombFieldDetectionPass2(FASRect result, boolean isText, boolean isLongPress) {
        mOriginX = (float) result.getOriginX();
        mOriginY = (float) result.getOriginY();
        mOpenCvInUse = false;

        if (result != null && (result.getElementType() == FASElementType.FASElementTypeCheckmark || result.getElementType() == FASElementType.FASElementTypeCross)) {
            secondCheckBox = new FASRect();
            secondCheckBox.setElementType(result.getElementType());
            secondCheckBox.setHeight(result.getHeight());
            secondCheckBox.setWidth(result.getWidth());
            secondCheckBox.setOriginX(mLeft + mOriginX);
            secondCheckBox.setOriginY(mTop + mOriginY);
            // Neighbours here means pass two's right edge lies within 26 of the first box's left
            // edge and their tops within 26: a box at x 272 with width 26 next to a first box at x
            // 300 gives 2.
            double xDiff = Math.abs(secondCheckBox.getOriginX() + secondCheckBox.getWidth() - firstCheckBox.getOriginX());
            double yDiff = Math.abs(secondCheckBox.getOriginY() - firstCheckBox.getOriginY());

            if (xDiff <= 26 && yDiff <= 26) {
                // Cell size rounds the larger of this box's shorter side and the first box's width
                // to the step, minus one step: with step 4 and 26-wide boxes, round(6.5) times 4
                // is 28, then 24. A size equal to the minimum is raised by one step.
                float step = getResources().getDimension(R.dimen.element_step_size);
                double maxWidthHeight = Math.max(Math.min(result.getWidth(), result.getHeight()), firstCheckBox.getWidth());
                float letterSpaceSize = (Math.round(maxWidthHeight / step) * step);
                // Compute new text size (ir a multiple of the user defined minimum text size step):
                letterSpaceSize -= step;
                float elementMinTextSize = getResources().getDimension(R.dimen.element_min_size);
                float elementMaxTextSize = getResources().getDimension(R.dimen.element_max_size);
                if (letterSpaceSize > elementMaxTextSize) {
                    letterSpaceSize = elementMaxTextSize;
                } else if (letterSpaceSize <= 0) {
                    letterSpaceSize = getDocumentViewer().getElementTextSize();
                } else if (letterSpaceSize == elementMinTextSize) {
                    letterSpaceSize += step;
                }
                // The comb field starts at this box's corner, one cell size below its top, with
                // the cell size as height and text size.
                createElement(FASElementTypeCombField, mLeft + mOriginX, (float) (mTop + mOriginY + letterSpaceSize),
                        (int) getResources().getDimension(R.dimen.element_default_size), letterSpaceSize,
                        letterSpaceSize, new ElementContent<>(""), false);
                return;
            }

        }

        // No neighbour on the left: pass three searches a region centred 150 right of pass two's
        // corner, which lands 50 right of pass one's region unless clamping moved it; pass two at
        // 250 gives a region from x 350.
        FASRect r = rectFromPointCenter(new Point(mLeft + 3 * sOpenCvRectSize / 2, (float) (mTop + sOpenCvRectSize / 2)));

        if (r.getOriginX() < 0) {
            r.setOriginX(0);
        }
        if (r.getOriginY() < 0) {
            r.setOriginY(0);
        }
        mLeft = (float) r.getOriginX();
        mTop = (float) r.getOriginY();
        mOpenCVFactoryTask = new FASOpenCVFactoryTask(this, false, isLongPress, 3);
        RectF contentRect = FASPageViewer.this.getImageContentRect();
        Bitmap bitmap = FASPageViewer.this.getImageShown();
        if (bitmap != null) {
            mOpenCvInUse = true;
            mOpenCVFactoryTask.setImageParameters(bitmap, (int) (r.getOriginX() - contentRect.left), (int) (r.getOriginY() - contentRect.top), (int) Math.abs(r.getWidth()), (int) Math.abs(r.getHeight()), ((FASDocumentViewer) mContext).isLastActionTick() ? true : false, true);
            mOpenCVFactoryTask.execute();
        }
        return;

    }


    /**
     * Third pass: looks for a box right of the first; failing that, it falls back to what pass one
     * found.
     */
    @Override
    public void onOpenCVTaskCompletedCombFieldDetectionPass3(FASRect result, boolean isText, boolean isLongPress) {
        mOpenCvInUse = false;
        mOriginX = (float) result.getOriginX();
        mOriginY = (float) result.getOriginY();
        if (result != null && (result.getElementType() == FASElementType.FASElementTypeCheckmark || result.getElementType() == FASElementType.FASElementTypeCross)) {
            thirdCheckBox = new FASRect();
            thirdCheckBox.setElementType(result.getElementType());
            thirdCheckBox.setHeight(result.getHeight());
            thirdCheckBox.setWidth(result.getWidth());
            thirdCheckBox.setOriginX(mLeft + mOriginX);
            thirdCheckBox.setOriginY(mTop + mOriginY);
            // Here the first box's right edge is compared with the third box's left edge, and the
            // tops with each other, each within 26.
            double xDiff = Math.abs(firstCheckBox.getOriginX() + firstCheckBox.getWidth() - thirdCheckBox.getOriginX());
            double yDiff = Math.abs(firstCheckBox.getOriginY() - thirdCheckBox.getOriginY());

            if (xDiff <= 26 && yDiff <= 26) {
                float step = getResources().getDimension(R.dimen.element_step_size);
                double maxWidthHeight = Math.max(Math.min(result.getWidth(), result.getHeight()), firstCheckBox.getWidth());
                float letterSpaceSize = (Math.round(maxWidthHeight / step) * step);
                // Compute new text size (ir a multiple of the user defined minimum text size step):
                letterSpaceSize -= step;
                float elementMinTextSize = getResources().getDimension(R.dimen.element_min_size);
                float elementMaxTextSize = getResources().getDimension(R.dimen.element_max_size);
                // Unlike pass two, a cell size below the minimum is raised to it here, and a size
                // exactly at the minimum is raised one step further.
                if (letterSpaceSize > elementMaxTextSize) {
                    letterSpaceSize = elementMaxTextSize;
                } else if (letterSpaceSize <= 0) {
                    letterSpaceSize = getDocumentViewer().getElementTextSize();
                } else if (letterSpaceSize < elementMinTextSize) {
                    letterSpaceSize = elementMinTextSize;
                } else if (letterSpaceSize == elementMinTextSize) {
                    letterSpaceSize += step;
                }
                // The comb field starts at the first box's corner, one cell size below its top.
                if (firstCheckBox.getElementType() == FASElementType.FASElementTypeCheckmark || firstCheckBox.getElementType() == FASElementType.FASElementTypeCross) {
                    createElement(FASElementTypeCombField, (float) firstCheckBox.getOriginX(), (float) (firstCheckBox.getOriginY() + letterSpaceSize),
                            (int) getResources().getDimension(R.dimen.element_default_size), letterSpaceSize,
                            letterSpaceSize, new ElementContent<>(""), false);
                    return;

                }

                createElement(FASElementTypeCombField, (float) firstCheckBox.getOriginX(), (float) (firstCheckBox.getOriginY() + letterSpaceSize),
                        (int) getResources().getDimension(R.dimen.element_default_size), letterSpaceSize,
                        letterSpaceSize, new ElementContent<>(""), false);
                return;
            }

        }

        // Without a neighbour, pass one's box decides: no type gives a default text element at the
        // tap point, text gives a sized text field at the box, and any other type an annotation
        // with the box's rect.
        if (firstCheckBox.getElementType() == null) {
            createElement(FASElementType.FASElementTypeText, mTouchX, mTouchY, (int) getResources().getDimension(R.dimen.element_default_size),
                    (int) getResources().getDimension(R.dimen.element_default_size), getDocumentViewer().getElementTextSize(), new ElementContent<>(""), true);
        } else {
            if (firstCheckBox.getElementType() == FASElementType.FASElementTypeText) {
                float step = getResources().getDimension(R.dimen.element_step_size);
                // The text size comes from this pass's result height, with the same rounding and
                // limits as in pass one.
                float elementTextSize = (Math.round(result.getHeight() / step) * step);
                // Compute new text size (ir a multiple of the user defined minimum text size step):
                elementTextSize -= step;
                float elementMinTextSize = getResources().getDimension(R.dimen.element_min_size);
                float elementMaxTextSize = getResources().getDimension(R.dimen.element_max_size);
                if (elementTextSize > elementMaxTextSize) {
                    elementTextSize = elementMaxTextSize;
                } else if (elementTextSize <= 0) {
                    elementTextSize = getDocumentViewer().getElementTextSize();
                } else if (elementTextSize < elementMinTextSize) {
                    elementTextSize = elementMinTextSize;
                }
                createElement(FASElementType.FASElementTypeText, (float) firstCheckBox.getOriginX(), (float) (firstCheckBox.getOriginY()),
                        (int) getResources().getDimension(R.dimen.element_default_size), elementTextSize,
                        elementTextSize, new ElementContent<>(""), false);
            } else {
                createElement(firstCheckBox.getElementType(), (float) firstCheckBox.getOriginX(), (float) firstCheckBox.getOriginY(),
                        (float) firstCheckBox.getWidth(), (float) firstCheckBox.getHeight(), 0, null, false);
            }

        }
        return;


    }

    /**
     * Region with its top-left corner on the point: (120, 80) covers x 120 to 220 and y 80 to 180.
     */
    public FASRect rectFromPointEdge(Point point) {

        FASRect ret = new FASRect(point.x, point.y, sOpenCvRectSize, sOpenCvRectSize);
        return ret;
    }

    /**
     * Region centred on the point: (120, 80) covers x 70 to 170 and y 30 to 130; near the edges
     * the origin can be negative, so callers clamp it.
     */
    public FASRect rectFromPointCenter(Point point) {

        FASRect ret = new FASRect(point.x - sOpenCvRectSize / 2, point.y - sOpenCvRectSize / 2, sOpenCvRectSize, sOpenCvRectSize);
        return ret;
    }

    //
    private void onLongPressOpenCv(float argX, float argY) {

        // Runs detection for a long-press menu choice only if a minimum-size box at the press
        // point fits in the content rect and no task is running; the region is centred on the
        // point and searched for text.
        RectF contentRect = FASPageViewer.this.getImageContentRect();
        // Create rect from the width & height of the template view
        // located at the tap touched area:
        // Increase the touch area by the text padding:
        RectF r = new RectF(argX, argY, (argX + this.getResources().getDimension(R.dimen.element_min_width) + (2 * this.getResources().getDimension(R.dimen.element_horizontal_padding))), (argY + this.getResources().getDimension(R.dimen.element_min_width) + (2 * this.getResources().getDimension(R.dimen.element_vertical_padding))));
        // Verify whether the rect is within the document content area:
        if (contentRect.contains(r) && !mOpenCvInUse) {
            mTouchX = argX;
            mTouchY = argY;
            createTextElement(argX, argY, true, true);
            return;
        }
    }

    /**
     * Long-press menu offering check, cross and dot; the choice is applied by onLongPressOpenCv at
     * the pressed point, and the menu is positioned through setMenuPositionLongClick.
     */
    public void showElementCreationMenuOnLongPress(final float argX, final float argY) {
        // Hide any already visible menu:
        FASPageViewer.this.hideElementPropMenu();
        FASDocumentViewer.showTvHelp();
        FASPageViewer.this.hideElementCreationMenu();

        // Inflate creation menu:
        View menuView = FASPageViewer.this.mInflater.inflate(R.layout.element_menu_text_layout, null, false);
        // Add menu view to content view:
        FASPageViewer.this.mScrollView.addView(menuView);
        // Store menu reference:
        FASPageViewer.this.mElementCreationMenu = menuView;
        // Add behaviour to buttons:

        ImageButton b = menuView.findViewById(R.id.checkButton);
        // Check sets the document's last-action tick and cross clears it, while dot leaves it as
        // it was; the tick is then forwarded to the detection task.
        b.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                FASPageViewer.this.getDocumentViewer().setLastActionTick(true);
                mLongPressFASElementType = FASElementType.FASElementTypeCheckmark;
                //
                onLongPressOpenCv(argX, argY);
                //
                FASPageViewer.this.hideElementCreationMenu();
            }
        });

        b = menuView.findViewById(R.id.crossButton);
        b.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                FASPageViewer.this.getDocumentViewer().setLastActionTick(false);
                mLongPressFASElementType = FASElementType.FASElementTypeCross;
                //
                onLongPressOpenCv(argX, argY);
                //
                FASPageViewer.this.hideElementCreationMenu();
            }
        });

        b = menuView.findViewById(R.id.dotButton);
        b.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                mLongPressFASElementType = FASElementType.FASElementTypeDisc;
                //
                onLongPressOpenCv(argX, argY);
                //
                FASPageViewer.this.hideElementCreationMenu();
            }
        });

        // The text and comb buttons are looked up through this viewer after the menu was added,
        // and hidden, so a long press only offers symbols.
        View imageButton = this.findViewById(R.id.textButton);
        imageButton.setVisibility(GONE);
        View combFieldButton = this.findViewById(R.id.combButton);
        combFieldButton.setVisibility(GONE);

        // Set the position of the menu:
        this.setMenuPositionLongClick(argX, argY, menuView, true);
    }

    /**
     * Menu for converting the focused element to another type. Each button removes the element and
     * creates the replacement at the old position, using the container's position for comb fields.
     */
    public void showElementCreationMenu(final FASElementViewer elementViewer) {

        // Hide any already visible menu:
        this.hideElementPropMenu();
        this.hideElementCreationMenu();
        // Show border around element view:
        elementViewer.showBorder();
        // Remember element viewer:
        this.mLastFocusedElementViewer = elementViewer;
        // Inflate creation menu:
        View menuView = this.mInflater.inflate(R.layout.element_menu_text_layout, null, false);
        // Add menu view to content view:
        this.mScrollView.addView(menuView);
        // Store menu reference:
        this.mElementCreationMenu = menuView;
        // Add behaviour to check button:
        ImageButton button = menuView.findViewById(R.id.checkButton);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                float x = elementViewer.getElementView().getX();
                float y = elementViewer.getElementView().getY();
                if (elementViewer.getElementView() instanceof CombFieldView) {
                    x = elementViewer.getContainerView().getX();
                    y = elementViewer.getContainerView().getY();
                }


                // Get default annotation size:
                float elementSize;
                // If the element was already present at tap coordinates, use its size, else default size:

                if (FASPageViewer.this.mElementAlreadyPresentOnTap) {
                    // The old size is kept only when an element was hit on the tap; otherwise the
                    // default size is used.
                    elementSize = FASPageViewer.this.mapLengthToViewCoordinates(elementViewer.getElement().getSize());
                } else {
                    elementSize = (int) FASPageViewer.this.getResources().getDimension(R.dimen.element_default_size);
                }

                // Remove current element:
                elementViewer.removeElement();
                FASPageViewer.this.getDocumentViewer().setLastActionTick(true);
                // Create replacement element:
                FASPageViewer.this.createElement(FASElementTypeCheckmark, x, y, elementSize, elementSize, 0, null, true);
                // Hide menu:
                FASPageViewer.this.hideElementCreationMenu();
                // Done:

            }
        });
        button = menuView.findViewById(R.id.crossButton);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                float x = elementViewer.getElementView().getX();
                float y = elementViewer.getElementView().getY();

                if (elementViewer.getElementView() instanceof CombFieldView) {
                    x = elementViewer.getContainerView().getX();
                    y = elementViewer.getContainerView().getY();
                }


                // Get default annotation size:
                float elementSize;
                // If the element was already present at tap coordinates, use its size, else default size:
                if (FASPageViewer.this.mElementAlreadyPresentOnTap) {
                    elementSize = FASPageViewer.this.mapLengthToViewCoordinates(elementViewer.getElement().getSize());
                } else {
                    elementSize = (int) FASPageViewer.this.getResources().getDimension(R.dimen.element_default_size);
                }

                // Remove current element:
                elementViewer.removeElement();
                FASPageViewer.this.getDocumentViewer().setLastActionTick(false);
                // Create replacement element:
                FASPageViewer.this.createElement(FASElementTypeCross, x, y, elementSize, elementSize, 0, null, true);
                // Hide menu:
                FASPageViewer.this.hideElementCreationMenu();
                // Done:

            }
        });
        button = menuView.findViewById(R.id.dotButton);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                float x = elementViewer.getElementView().getX();
                float y = elementViewer.getElementView().getY();
                if (elementViewer.getElementView() instanceof CombFieldView) {
                    x = elementViewer.getContainerView().getX();
                    y = elementViewer.getContainerView().getY();
                }

                // Get default annotation size:
                float elementSize;
                // If the element was already present at tap coordinates, use its size, else default size:

                if (FASPageViewer.this.mElementAlreadyPresentOnTap) {
                    elementSize = FASPageViewer.this.mapLengthToViewCoordinates(elementViewer.getElement().getSize());
                } else {
                    elementSize = (int) FASPageViewer.this.getResources().getDimension(R.dimen.element_default_size);
                }


                // Remove current element:
                elementViewer.removeElement();
                // Create replacement element:
                FASPageViewer.this.createElement(FASElementType.FASElementTypeDisc, x, y, elementSize, elementSize, 0, null, true);
                // Hide menu:
                FASPageViewer.this.hideElementCreationMenu();
                // Done:

            }
        });
        // Text conversion carries over the typed text and text size from a comb field; from other
        // types it starts empty at the document's text size.
        button = menuView.findViewById(R.id.textButton);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save element location:

                float x = elementViewer.getElementView().getX();
                float y = elementViewer.getElementView().getY();
                float elementTextSize = getDocumentViewer().getElementTextSize();
                String text = "";
                if (elementViewer.getElementView() instanceof CombFieldView) {
                    text = ((AutoCompleteTextView) elementViewer.getElementView()).getText().toString();
                    x = elementViewer.getContainerView().getX();
                    y = elementViewer.getContainerView().getY();
                    elementTextSize = ((AutoCompleteTextView) elementViewer.getElementView()).getTextSize();

                }

                // Create content:
                ElementContent<?> content = new ElementContent<Object>(text);
                // Remove current element:
                elementViewer.removeElement();
                // Create replacement element:
                FASPageViewer.this.createElement(FASElementTypeText, x, y, (int) FASPageViewer.this.getResources().getDimension(R.dimen.element_default_size),
                        (int) getResources().getDimension(R.dimen.element_default_size), elementTextSize, content, true);
                // Hide menu:
                FASPageViewer.this.hideElementCreationMenu();
                // Done:

            }
        });

        // Comb conversion reads the old view's x and y after removal, and copies its text and text
        // size when it was a text view.
        button = menuView.findViewById(R.id.combButton);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save element location:

                float elementTextSize = getDocumentViewer().getElementTextSize();
                String text = "";
                if (elementViewer.getElementView() instanceof AutoCompleteTextView) {
                    text = ((AutoCompleteTextView) elementViewer.getElementView()).getText().toString();
                    elementTextSize = ((AutoCompleteTextView) elementViewer.getElementView()).getTextSize();

                }

                // Create content:
                ElementContent<?> content = new ElementContent<Object>(text);
                // Remove current element:
                elementViewer.removeElement();
                // Create replacement element:
                FASPageViewer.this.createElement(FASElementType.FASElementTypeCombField, elementViewer.getElementView().getX(),
                        elementViewer.getElementView().getY(), (int) FASPageViewer.this.getResources().getDimension(R.dimen.element_default_size),
                        (int) getResources().getDimension(R.dimen.element_default_size), elementTextSize, content, true);
                // Hide menu:
                FASPageViewer.this.hideElementCreationMenu();
                // Done:

            }
        });

        // The button for the element's current type is hidden, since converting to the same type
        // would do nothing useful.
        switch (elementViewer.getElement().getType()) {

            case FASElementTypeCheckmark: {
                menuView.findViewById(R.id.checkButton).setVisibility(View.GONE);
                break;
            }

            case FASElementTypeCross: {
                menuView.findViewById(R.id.crossButton).setVisibility(View.GONE);
                break;
            }
            case FASElementTypeDisc: {
                menuView.findViewById(R.id.dotButton).setVisibility(View.GONE);
                break;
            }
            case FASElementTypeText: {
                menuView.findViewById(R.id.textButton).setVisibility(View.GONE);
                break;
            }
            case FASElementTypeCombField: {
                menuView.findViewById(R.id.combButton).setVisibility(View.GONE);
                break;
            }
        }

        if (elementViewer.getElementView() instanceof CombFieldView) {
            setMenuPosition(elementViewer.getContainerView(), menuView);
        } else {
            // Set the position of the menu:
            this.setMenuPosition(elementViewer.getElementView(), menuView);
        }
        // Done:

    }

    public void hideElementCreationMenu() {
        if (this.mElementCreationMenu != null) {
            this.mScrollView.removeView(this.mElementCreationMenu);
            this.mElementCreationMenu = null;
        }
    }

    /**
     * True only while the properties menu is open for this particular element.
     */
    public boolean isElementPropMenuVisible(FASElementViewer elementViewer) {
        return this.mLastFocusedElementViewer == elementViewer && this.mElementPropMenu != null;
    }

    /**
     * Removes the menu from both possible parents, since removing a view that is not a child has
     * no effect, and clears the focused element so later taps treat the page as unfocused.
     */
    public void hideElementPropMenu() {

        FASDocumentViewer.showTvHelp();


        isShowPopup = false;

        // If menu is present, remove it:
        if (this.mElementPropMenu != null) {
            this.mScrollView.removeView(this.mElementPropMenu);
            this.relAddView.removeView(this.mElementPropMenu);
            this.mElementPropMenu = null;
        }
        // If an element is still focused, hide element border:
        if (this.mLastFocusedElementViewer != null) {
            this.mLastFocusedElementViewer.hideBorder();
            this.mLastFocusedElementViewer = null;
        }
    }

    /**
     * Order: element focus first, then this viewer's own focus, then both menus, whose hiding also
     * clears mLastFocusedElementViewer.
     */
    public void removeFocus() {
        // If an element is focused, remove focus:
        if (this.mLastFocusedElementViewer != null) {
            this.mLastFocusedElementViewer.removeFocus();
        }
        // Remove own focus:
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            clearFocus();
        }
        // Hide menu, if visible:
        this.hideElementPropMenu();
        this.hideElementCreationMenu();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.mImageView.requestFocus();
        }
        // Done:
    }

    /**
     * Computes a menu position in scaled scroll pixels: element coordinates times zoom, raised by
     * menu_offset_y, then moved back inside the visible part of the page content.
     */
    private void setMenuPosition(float x, float y, View menuView, boolean alignToLeft) {
        // Get menu width & height:

        menuView.measure(0, 0);
        // Compute coordinates of menu to position it centered on element:
        float menuX = x * this.mScaleFactor;
        if (alignToLeft) {
            menuX -= (float) (menuView.getMeasuredWidth() / 2);
        }
        float menuY = (y * this.mScaleFactor) - (int) this.getResources().getDimension(R.dimen.menu_offset_y);
        RectF menuRect = new RectF(menuX, menuY, menuX + menuView.getMeasuredWidth(),
                menuY + menuView.getMeasuredHeight());
        // Get content rect visible on screen:
        RectF contentRect = this.getVisibleRect();
        contentRect.intersect(this.getImageContentRect());
        // If menu rect is not entirely inside the content rect, reposition it:

        if (!contentRect.contains(menuRect)) {
            // If menu rect exceeds content rect at the right, use the right side:
            if (menuX > contentRect.right * this.mScaleFactor - menuView.getMeasuredWidth()) {
                menuX = contentRect.right * this.mScaleFactor - menuView.getMeasuredWidth();
            }
            // Else, if it's at the left, and document is scaled, move it to the document left edge:
            else if (menuX < contentRect.left * this.mScaleFactor && alignToLeft) {
                menuX = contentRect.left * this.mScaleFactor;
            }
            // Move menu rect down if it is outside the top content boundary:
            if (menuY < contentRect.top * this.mScaleFactor) {
                // Place it to the top left corner of the element viewer, as for sure there is
                // space to the left to show it (displayed buttons are 3):
                if (alignToLeft) {
                    menuY = y * this.mScaleFactor + (int) this.getResources().getDimension(R.dimen.menu_offset_x);

                } else {
                    // If it's at the right, place it immediately to the left of the view:
                    if (menuX > contentRect.left * this.mScaleFactor + menuView.getMeasuredWidth() + (int) this.getResources().getDimension(R.dimen.menu_offset_x)) {
                        menuX = x * this.mScaleFactor - menuView.getMeasuredWidth() - (int) this.getResources().getDimension(R.dimen.menu_offset_x);
                        menuY = y * this.mScaleFactor;
                    }

                }
            }
        }

    }

    /**
     * Same calculation as setMenuPosition, ending with the menu's x and y being set. Example at
     * zoom 2: press at (200, 300), a menu 240 wide and an offset of 60 give x 400 minus 120, so
     * 280, and y 600 minus 60, so 540.
     */
    private void setMenuPositionLongClick(float x, float y, View menuView, boolean alignToLeft) {

        // Get menu width & height:

        menuView.measure(0, 0);
        // Compute coordinates of menu to position it centered on element:
        float menuX = x * this.mScaleFactor;
        if (alignToLeft) {
            menuX -= (float) (menuView.getMeasuredWidth() / 2);
        }
        float menuY = (y * this.mScaleFactor) - (int) this.getResources().getDimension(R.dimen.menu_offset_y);
        RectF menuRect = new RectF(menuX, menuY, menuX + menuView.getMeasuredWidth(),
                menuY + menuView.getMeasuredHeight());
        // Get content rect visible on screen:
        RectF contentRect = this.getVisibleRect();

        // The visible and content rects are unscaled, so their edges are multiplied by the zoom
        // before comparison with the menu rect.
        contentRect.intersect(this.getImageContentRect());
        // If menu rect is not entirely inside the content rect, reposition it:

        if (!contentRect.contains(menuRect)) {
            // If menu rect exceeds content rect at the right, use the right side:
            if (menuX > contentRect.right * this.mScaleFactor - menuView.getMeasuredWidth()) {
                // On right overflow the menu's right edge is placed on the visible content's right
                // edge.
                menuX = contentRect.right * this.mScaleFactor - menuView.getMeasuredWidth();
            }
            // Else, if it's at the left, and document is scaled, move it to the document left edge:
            else if (menuX < contentRect.left * this.mScaleFactor && alignToLeft) {
                menuX = contentRect.left * this.mScaleFactor;
            }
            // Move menu rect down if it is outside the top content boundary:

            if (menuY < contentRect.top * this.mScaleFactor) {
                // Place it to the top left corner of the element viewer, as for sure there is
                // space to the left to show it (displayed buttons are 3):
                if (alignToLeft) {
                    // Above the visible top, a left-aligned menu moves below the point by
                    // menu_offset_x.
                    menuY = y * this.mScaleFactor + (int) this.getResources().getDimension(R.dimen.menu_offset_x);
                } else {
                    // If it's at the right, place it immediately to the left of the view:
                    if (menuX > contentRect.left * this.mScaleFactor + menuView.getMeasuredWidth() + (int) this.getResources().getDimension(R.dimen.menu_offset_x)) {
                        menuX = x * this.mScaleFactor - menuView.getMeasuredWidth() - (int) this.getResources().getDimension(R.dimen.menu_offset_x);
                        menuY = y * this.mScaleFactor;
                    }

                }
            }
        }
        // Done:


        menuView.setX(menuX);
        menuView.setY(menuY);
    }

    /**
     * Uses the element's unscaled x and y, without left alignment.
     */
    private void setMenuPosition(View elementView, View menuView) {
        // Set the position of the menu:

        this.setMenuPosition(elementView.getX(), elementView.getY(), menuView, false);
    }

    /**
     * Dims the minus button at or below the minimum size and the plus button at or above the
     * maximum; between them both are fully opaque.
     */
    private void setButtonOpacity(ImageButton minusButton, ImageButton plusButton, int size) {


        if (size <= (int) this.getResources().getDimension(R.dimen.element_min_size)) {
            minusButton.setAlpha((float) 0.7);
        } else if (size >= (int) this.getResources().getDimension(R.dimen.element_max_size)) {
            plusButton.setAlpha((float) 0.7);
        } else {
            plusButton.setAlpha((float) 1.0);
            minusButton.setAlpha((float) 1.0);
        }
    }

    /**
     * Opens the properties menu for an element: size buttons, delete and type conversion.
     */
    public void showElementPropMenu(final FASElementViewer elementViewer) {


        // Setting mKeyboardShown raises the vertical scroll limit by mKeyboardHeight.
        mKeyboardShown = true;

        // Also marks the document as needing a save.
        MainActivity.checkSave = true;
        // Hide any already visible menu:
        FASPageViewer.this.hideElementPropMenu();
        FASPageViewer.this.hideElementCreationMenu();
        isShowPopup = true;


        FASDocumentViewer.hideTvHelp();

        // Show border around element view:
        elementViewer.showBorder();
        // Remember element viewer:
        this.mLastFocusedElementViewer = elementViewer;
        // Inflate properties menu:
        View menuView = this.mInflater.inflate(R.layout.element_prop_menu_layout, null, false);
        menuView.setTag(elementViewer);
        // The menu spans the full width of relAddView, which lies outside the scaled page view.
        menuView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT));
        // Add menu view to content view:
        relAddView.addView(menuView);
        // Store menu reference:
        FASPageViewer.this.mElementPropMenu = menuView;
        // Add behaviour to buttons:
        ImageButton inc = menuView.findViewById(R.id.incButton);
        ImageButton dec = menuView.findViewById(R.id.decButton);
        ImageButton b = menuView.findViewById(R.id.checkButton);
        //

        ImageButton bCross = menuView.findViewById(R.id.crossButton);
        ImageButton bDot = menuView.findViewById(R.id.dotButton);
        ImageButton bText = menuView.findViewById(R.id.textButton);
        ImageButton bComb = menuView.findViewById(R.id.combButton);

        // Button states start from the element's size converted to view pixels.
        this.setButtonOpacity(dec, inc, Math.round(this.mapLengthToViewCoordinates(((Element) elementViewer.getElementView().getTag()).getSize())));
        // Plus stops at exactly the maximum; otherwise the new size is one step above the current
        // view size, so 24 with step 4 becomes 28. Text views take it as text size and image views
        // as image size, and the document viewer keeps it for later elements.
        inc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get view:
                View view = elementViewer.getElementView();
                // Get element:
                Element element = (Element) view.getTag();
                //
                if (Math.round(FASPageViewer.this.mapLengthToViewCoordinates(element.getSize())) == (int) FASPageViewer.this.getResources().getDimension(R.dimen.element_max_size)) {
                    return;
                }
                //
                if (view instanceof AutoCompleteTextView) {
                    FASPageViewer.this.getDocumentViewer().setElementTextSize(FASPageViewer.this.mapLengthToViewCoordinates(element.getSize()) + (int) FASPageViewer.this.getResources().getDimension(R.dimen.element_step_size));
                    FASPageViewer.this.modifyElementTextSize(elementViewer);
                } else if (view instanceof ImageView) {
                    FASPageViewer.this.getDocumentViewer().setElementImageSize(FASPageViewer.this.mapLengthToViewCoordinates(element.getSize()) + (int) FASPageViewer.this.getResources().getDimension(R.dimen.element_step_size));
                    FASPageViewer.this.modifyElementImageSize(element, view);
                }
                FASPageViewer.this.setButtonOpacity(dec, inc, Math.round(FASPageViewer.this.mapLengthToViewCoordinates(element.getSize())));
                // Done:

            }
        });
        // Minus mirrors plus, stopping at exactly the minimum.
        dec.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get view:
                View view = elementViewer.getElementView();
                // Get element:
                Element element = (Element) view.getTag();
                //
                if (Math.round(FASPageViewer.this.mapLengthToViewCoordinates(element.getSize())) == (int) FASPageViewer.this.getResources().getDimension(R.dimen.element_min_size)) {
                    return;
                }
                //
                if (view instanceof AutoCompleteTextView) {
                    FASPageViewer.this.getDocumentViewer().setElementTextSize(FASPageViewer.this.mapLengthToViewCoordinates(element.getSize()) - (int) FASPageViewer.this.getResources().getDimension(R.dimen.element_step_size));
                    FASPageViewer.this.modifyElementTextSize(elementViewer);
                } else if (view instanceof ImageView) {
                    FASPageViewer.this.getDocumentViewer().setElementImageSize(FASPageViewer.this.mapLengthToViewCoordinates(element.getSize()) - (int) FASPageViewer.this.getResources().getDimension(R.dimen.element_step_size));
                    FASPageViewer.this.modifyElementImageSize(element, view);
                }
                FASPageViewer.this.setButtonOpacity(dec, inc, Math.round(FASPageViewer.this.mapLengthToViewCoordinates(element.getSize())));
            }
        });
        // Delete removes the element through its viewer.
        b = menuView.findViewById(R.id.delButton);
        b.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                elementViewer.removeElement();
            }
        });
        //
        b = menuView.findViewById(R.id.checkButton);
        // Conversion buttons behave as in the creation menu.
        b.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                float x = elementViewer.getElementView().getX();
                float y = elementViewer.getElementView().getY();
                if (elementViewer.getElementView() instanceof CombFieldView) {
                    x = elementViewer.getContainerView().getX();
                    y = elementViewer.getContainerView().getY();
                }

                // Get default annotation size:
                float elementSize;
                // If the element was already present at tap coordinates, use its size, else default size:

                if (FASPageViewer.this.mElementAlreadyPresentOnTap) {
                    elementSize = FASPageViewer.this.mapLengthToViewCoordinates(elementViewer.getElement().getSize());
                } else {
                    elementSize = (int) FASPageViewer.this.getResources().getDimension(R.dimen.element_default_size);
                }


                // Remove current element:
                elementViewer.removeElement();
                FASPageViewer.this.getDocumentViewer().setLastActionTick(true);
                // Create replacement element:
                FASPageViewer.this.createElement(FASElementTypeCheckmark, x, y, elementSize, elementSize, 0, null, true);
                // Done:

            }
        });
        b = menuView.findViewById(R.id.crossButton);
        b.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                float x = elementViewer.getElementView().getX();
                float y = elementViewer.getElementView().getY();
                if (elementViewer.getElementView() instanceof CombFieldView) {
                    x = elementViewer.getContainerView().getX();
                    y = elementViewer.getContainerView().getY();
                }


                // Get default annotation size:
                float elementSize;
                // If the element was already present at tap coordinates, use its size, else default size:

                if (FASPageViewer.this.mElementAlreadyPresentOnTap) {
                    elementSize = FASPageViewer.this.mapLengthToViewCoordinates(elementViewer.getElement().getSize());
                } else {
                    elementSize = (int) FASPageViewer.this.getResources().getDimension(R.dimen.element_default_size);
                }

                // Remove current element:
                elementViewer.removeElement();
                FASPageViewer.this.getDocumentViewer().setLastActionTick(false);
                // Create replacement element:
                FASPageViewer.this.createElement(FASElementTypeCross, x, y, elementSize, elementSize, 0, null, true);
                // Done:
                FASPageViewer.this.hideElementCreationMenu();

            }
        });
        b = menuView.findViewById(R.id.dotButton);

        b.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                float x = elementViewer.getElementView().getX();
                float y = elementViewer.getElementView().getY();
                if (elementViewer.getElementView() instanceof CombFieldView) {
                    x = elementViewer.getContainerView().getX();
                    y = elementViewer.getContainerView().getY();
                }

                // Get default annotation size:
                float elementSize;
                // If the element was already present at tap coordinates, use its size, else default size:

                if (FASPageViewer.this.mElementAlreadyPresentOnTap) {
                    elementSize = FASPageViewer.this.mapLengthToViewCoordinates(elementViewer.getElement().getSize());
                } else {
                    elementSize = (int) FASPageViewer.this.getResources().getDimension(R.dimen.element_default_size);
                }


                // Remove current element:
                elementViewer.removeElement();
                // Create replacement element:
                FASPageViewer.this.createElement(FASElementTypeDisc, x, y, elementSize, elementSize, 0, null, true);
                // Done:
                FASPageViewer.this.hideElementCreationMenu();

            }
        });
        b = menuView.findViewById(R.id.textButton);
        b.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save element location:


                float x = elementViewer.getElementView().getX();
                float y = elementViewer.getElementView().getY();
                float elementTextSize = getDocumentViewer().getElementTextSize();

                String text = "";
                if (elementViewer.getElementView() instanceof CombFieldView) {
                    text = ((AutoCompleteTextView) elementViewer.getElementView()).getText().toString();
                    x = elementViewer.getContainerView().getX();
                    y = elementViewer.getContainerView().getY();
                    elementTextSize = ((AutoCompleteTextView) elementViewer.getElementView()).getTextSize();

                }


                // Create content:
                ElementContent<?> content = new ElementContent<Object>(text);

                // Remove current element:
                elementViewer.removeElement();
                // Create replacement element:
                FASPageViewer.this.createElement(FASElementTypeText, x, y, (int) FASPageViewer.this.getResources().getDimension(R.dimen.element_default_size),
                        (int) getResources().getDimension(R.dimen.element_default_size), elementTextSize, content, true);
                // Done:
                FASPageViewer.this.hideElementCreationMenu();

            }
        });


        bComb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                // Save element location:


                float elementTextSize = getDocumentViewer().getElementTextSize();
                String text = "";
                if (elementViewer.getElementView() instanceof AutoCompleteTextView) {
                    text = ((AutoCompleteTextView) elementViewer.getElementView()).getText().toString();
                    elementTextSize = ((AutoCompleteTextView) elementViewer.getElementView()).getTextSize();

                }


                // Create content:
                ElementContent<?> content = new ElementContent<Object>(text);

                // Remove current element:
                elementViewer.removeElement();
                // Create replacement element:
                FASPageViewer.this.createElement(FASElementType.FASElementTypeCombField, elementViewer.getElementView().getX(),
                        elementViewer.getElementView().getY(), (int) FASPageViewer.this.getResources().getDimension(R.dimen.element_default_size),
                        (int) getResources().getDimension(R.dimen.element_default_size), elementTextSize, content, true);
                // Done:
                FASPageViewer.this.hideElementCreationMenu();

            }
        });

        // Signatures keep only the delete button and are positioned by their container.
        if (elementViewer.getElementView() instanceof SignatureView) {

            inc.setVisibility(View.GONE);
            dec.setVisibility(View.GONE);
            menuView.findViewById(R.id.checkButton).setVisibility(View.GONE);
            bCross.setVisibility(View.GONE);
            bDot.setVisibility(View.GONE);
            bText.setVisibility(View.GONE);
            bComb.setVisibility(View.GONE);
            setMenuPosition(elementViewer.getContainerView(), menuView);
        } else if (elementViewer.getElementView() instanceof CombFieldView) {
            setMenuPosition(elementViewer.getContainerView(), menuView);
        } else {
            // Set the position of the menu:
            this.setMenuPosition(elementViewer.getElementView(), menuView);
        }


        // The button for the current type is hidden.
        switch (elementViewer.getElement().getType()) {

            case FASElementTypeCheckmark: {
                menuView.findViewById(R.id.checkButton).setVisibility(View.GONE);
                break;
            }

            case FASElementTypeCross: {
                menuView.findViewById(R.id.crossButton).setVisibility(View.GONE);
                break;
            }
            case FASElementTypeDisc: {
                menuView.findViewById(R.id.dotButton).setVisibility(View.GONE);
                break;
            }
            case FASElementTypeText: {
                menuView.findViewById(R.id.textButton).setVisibility(View.GONE);
                break;
            }
            case FASElementTypeCombField: {
                menuView.findViewById(R.id.combButton).setVisibility(View.GONE);
                break;
            }
        }

        if (elementViewer.getElementView() instanceof CombFieldView) {
            setMenuPosition(elementViewer.getContainerView(), menuView);
        } else {
            // Set the position of the menu:
            this.setMenuPosition(elementViewer.getElementView(), menuView);
        }

        // Done:
    }

    /**
     * Applies the document's text size to a text element while keeping its bottom edge in place.
     * Example: a bottom of 140 that becomes 150 after relayout moves the view up by 10.
     */
    private void modifyElementTextSize(FASElementViewer elementViewer) {
        //
        AutoCompleteTextView view = (AutoCompleteTextView) elementViewer.getElementView();
        //
        Element element = elementViewer.getElement();
        int previousBottom = view.getBottom();
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getDocumentViewer().getElementTextSize());
        // Compute element rect in view coordinates:
        if (view instanceof CombFieldView) {

            // Comb fields refresh their resize button image, relayout and shift the container
            // instead of the inner view.
            elementViewer.setResizeButtonImage();
            elementViewer.relayoutContainer();
            int bottom = view.getBottom();
            RelativeLayout container = elementViewer.getContainerView();
            container.setY(container.getY() + previousBottom - bottom);
            RectF elementRect = new RectF((int) container.getX(), (int) container.getY(), (int)
                    (container.getX() + view.getWidth()), (int) (container.getY() + view.getHeight()));

            elementRect = this.mapRectToPDFCoordinates(elementRect);
            this.mPage.updateElement(element, elementRect, null, this.mapLengthToPDFCoordinates(view
                    .getTextSize()), 0, 0, 0);
            setMenuPosition(container, mElementPropMenu);
            return;
        }
        // Re-measure and re-layout the text view for the new text size, keeping its bottom edge in place:
        view.measure(Math.round(-2.f), Math.round(-2.f));
        // Laid out at the origin so getBottom reports the new measured height.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        int bottom = view.getBottom();
        view.setY(view.getY() + previousBottom - bottom);
        // Compute element rect in view coordinates:
        RectF elementRect = new RectF((int) view.getX(), (int) view.getY(), (int) (view.getX() + view.getWidth()),
                (int) (view.getY() + view.getHeight()));
        // Update model:
        elementRect = this.mapRectToPDFCoordinates(elementRect);
        // The model receives the rect and the view's text size, both in PDF units.
        this.mPage.updateElement(element, elementRect, null, this.mapLengthToPDFCoordinates(view.getTextSize()), 0, 0, 0);
        // Set menu position:
        this.setMenuPosition(view, this.mElementPropMenu);
        // Done:

    }


    /**
     * Sets the comb field's letter space, relayouts it, and stores the letter space as the seventh
     * updateElement argument.
     */
    public void modifyElementCombFieldSize(FASElementViewer elementViewer, float letterSpaceSize) {

        AutoCompleteTextView view = (AutoCompleteTextView) elementViewer.getElementView();
        Element element = elementViewer.getElement();
        // Compute element rect in view coordinates:
        RelativeLayout container = elementViewer.getContainerView();
        CombFieldView textView = (CombFieldView) view;
        textView.setLetterSpace(letterSpaceSize);
        elementViewer.relayoutContainer();
        // Compute element rect in view coordinates:
        RectF elementRect = new RectF((int) container.getX(), (int) container.getY(), (int) (container.getX() + view.getWidth()),
                (int) (container.getY() + view.getHeight()));

        // Update model:
        elementRect = this.mapRectToPDFCoordinates(elementRect);
        this.mPage.updateElement(element, elementRect, null, 0, 0, 0, textView.getLetterSpace());

    }


    /**
     * Applies the document's image size, with padding added in the layout params, and keeps the
     * view centred where it was.
     */
    private void modifyElementImageSize(Element element, View view) {
        // Save current element size:
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        int prevSize = params.height;
        // Set view size & modify padding accordingly:
        int size = (int) Math.round(this.getDocumentViewer().getElementImageSize());
        // Compute pixels padding to add to width & height:
        int hPadding = (int) Math.round(this.mapLengthToViewCoordinates(element.getHorizontalPadding()));
        int vPadding = (int) Math.round(this.mapLengthToViewCoordinates(element.getVerticalPadding()));
        // Create params to change image size:
        params.width = size + (2 * hPadding);
        params.height = size + (2 * vPadding);
        // Update image size:
        ((ImageView) view).setLayoutParams(params);
        // Reposition view so that it stays centered on its previous position:
        int sizeDiff = prevSize - size;

        // Example: old height 40 (32 plus 4 padding on each side), new size 36: sizeDiff 4, shift
        // (4 minus 8) / 2 = -2, and the new 44-high view keeps the same centre. Integer division.
        view.setX(view.getX() + (sizeDiff - (2 * hPadding)) / 2); // center horizontally
        view.setY(view.getY() + (sizeDiff - (2 * vPadding)) / 2); // centered vertically

        // Update element:
        // Compute element rect in view coordinates:
        RectF elementRect = new RectF((int) view.getX(), (int) view.getY(), (int) (view.getX() + size),
                (int) (view.getY() + size));
        // Update model:
        elementRect = this.mapRectToPDFCoordinates(elementRect);
        // The model rect and size cover the image without its padding.
        this.mPage.updateElement(element, elementRect, null, this.mapLengthToPDFCoordinates(size), 0, 0, 0);
        // Done:

        this.setMenuPosition(view, this.mElementPropMenu);
    }

    /**
     * Grows a signature by dw to the right and dh upward, keeping its bottom fixed; growth that
     * would leave the content rect is refused. Example: container at (100, 500), 200 by 80, dw 20,
     * dh 10 tests (100, 490) to (320, 580).
     */
    public void modifyElementSignatureSize(Element element, View view, RelativeLayout container, int dw, int dh) {

        RectF contentRect = FASPageViewer.this.getImageContentRect();
        RectF hitRect = new RectF(container.getX(), (float) (container.getY() - dh), (float) (container.getX() + container.getWidth() + dw), (float) (container.getY() + container.getHeight()));
        // Verify whether the hit rect is within the bounds of the parent view:
        if (!contentRect.contains(hitRect)) {
            // Nope.

            return;
        }
        SignatureView signatureView = (SignatureView) view;
        signatureView.setLayoutParams(view.getWidth() + dw, view.getHeight() + dh);

        container.setLayoutParams(new RelativeLayout.LayoutParams(container.getWidth() + dw, container.getHeight() + dh));
        // Update container position:
        container.setY(container.getY() - dh);

        RectF elementRect = new RectF((int) container.getX(), (int) container.getY(), (int) (container.getX() + view.getWidth()),
                (int) (container.getY() + view.getHeight()));
        // Update model:
        elementRect = this.mapRectToPDFCoordinates(elementRect);
        // The stroke width goes to updateElement as the sixth argument, in PDF units.
        this.mPage.updateElement(element, elementRect, null, 0, 0, this.mapLengthToPDFCoordinates(signatureView.getStrokeWidth()), 0);
        this.setMenuPosition(container, this.mElementPropMenu);

        // Done:


    }

    /**
     * Entry point for single and long taps.
     */
    private void onTap(MotionEvent e, boolean longPress) {
        // Runs before the tap is converted, so the conversion uses the zoom and scroll after any
        // first-tap zoom.
        this.manualScale(e.getX(), e.getY());

        this.getDocumentViewer().hideTrainingViewIfVisible();

        // Update tap point to account for scroll:
        float tapX = (e.getX() + this.mScrollView.getScrollX()) / this.mScaleFactor;
        float tapY = (e.getY() + this.mScrollView.getScrollY()) / this.mScaleFactor;
        // Create rect from the width & height of the template view
        // located at the tap touched area:
        // Increase the touch area by the text padding:
        RectF tapRect = new RectF(tapX, tapY, (tapX + this.getResources().getDimension(R.dimen.element_min_width) + (2 * this.getResources().getDimension(R.dimen.element_horizontal_padding))), (tapY + this.getResources().getDimension(R.dimen.element_min_width) + (2 * this.getResources().getDimension(R.dimen.element_vertical_padding))));
        // Verify whether the rect is within the document content area:
        RectF contentRect = FASPageViewer.this.getImageContentRect();
        // A tap counts only if a minimum-width box plus padding fits in the content rect and no
        // detection is running; otherwise, for example near an edge, focus and menus are simply
        // dropped.
        if (contentRect.contains(tapRect) && !mOpenCvInUse) {
            // Yup.
            mTouchX = tapX;
            mTouchY = tapY;
            // If a signature menu is open, dismiss it:
            if (FASSignatureUtils.isSignatureMenuOpen()) {
                // An open signature menu takes the tap, and nothing else happens.
                FASSignatureUtils.dismissSignatureMenu();
            } else {
                if (longPress) {
                    onLongTap(tapX, tapY);
                } else {
                    onSingleTap(tapX, tapY);
                }

            }
        }
        // Else:
        else {
            // Nope.

            // If a signature menu is open, dismiss it:
            if (FASSignatureUtils.isSignatureMenuOpen()) {
                FASSignatureUtils.dismissSignatureMenu();
            }
            // Hide any focused element:
            this.removeFocus();
            // Done:

        }
    }

    /**
     * Single tap: an empty focused text element is removed; a non-empty one stays and detection
     * runs at the tap; other focused elements just lose focus; an open creation menu is closed;
     * otherwise detection runs.
     */
    private void onSingleTap(float tapX, float tapY) {

        if (mLastFocusedElementViewer != null) {
            if ((mLastFocusedElementViewer.getElementView() instanceof AutoCompleteTextView)) {
                if (((AutoCompleteTextView) mLastFocusedElementViewer.getElementView()).getText().length() == 0) {
                    mLastFocusedElementViewer.removeElement();
                } else {
                    createTextElement(tapX, tapY, true, false);
                }
                return;
            }
            removeFocus();
        } else if (this.mElementCreationMenu != null && this.mElementCreationMenu.getVisibility() == VISIBLE) {
            hideElementCreationMenu();
        } else {
            createTextElement(tapX, tapY, true, false);
        }
    }


    public void resetScale() {
        mScaleGestureListener.resetScale();
    }

    /**
     * Long tap: settles the focused element like a single tap but without detection, then opens
     * the long-press menu.
     */
    private void onLongTap(float tapX, float tapY) {
        if (this.mLastFocusedElementViewer != null) {
            if ((mLastFocusedElementViewer.getElementView() instanceof AutoCompleteTextView)) {
                if (((AutoCompleteTextView) mLastFocusedElementViewer.getElementView()).getText().length() == 0) {
                    mLastFocusedElementViewer.removeElement();
                } else {
                    removeFocus();
                }
            } else {
                removeFocus();
            }
        }
        this.showElementCreationMenuOnLongPress(tapX, tapY);
    }

    /**
     * longPressNotRequested true gives a region centred on the point and a text search; false
     * gives a region with its corner on the point and no text search. isLongPress is passed
     * through to the result handler.
     */
    private void createTextElement(float x, float y, boolean longPressNotRequested, boolean isLongPress) {

        FASRect r = null;
        boolean b;
        if (longPressNotRequested) {
            r = rectFromPointCenter(new Point(x, y));
            b = true;
        } else {
            r = rectFromPointEdge(new Point(x, y));
            b = false;
        }

        // Origins are clamped to 0, so regions near the left or top edge shrink toward the page
        // instead of going negative.
        if (r.getOriginX() < 0) {
            r.setOriginX(0);
        }
        if (r.getOriginY() < 0) {
            r.setOriginY(0);
        }

        // The region corner is saved so result origins can be turned back into view positions.
        mLeft = (float) r.getOriginX();
        mTop = (float) r.getOriginY();
        mOpenCVFactoryTask = new FASOpenCVFactoryTask(this, b, isLongPress, 1);
        RectF contentRect = FASPageViewer.this.getImageContentRect();
        Bitmap bitmap = FASPageViewer.this.getImageShown();
        // Without a bitmap no task runs and mOpenCvInUse stays false.
        if (bitmap != null) {
            mOpenCvInUse = true;
            mOpenCVFactoryTask.setImageParameters(bitmap, (int) (r.getOriginX() - contentRect.left), (int) (r.getOriginY() - contentRect.top), (int) Math.abs(r.getWidth()), (int) Math.abs(r.getHeight()), ((FASDocumentViewer) mContext).isLastActionTick(), true);
            mOpenCVFactoryTask.execute();
        }
    }

    public FASElementViewer getLastFocusedElementViewer() {
        return this.mLastFocusedElementViewer;
    }

    public void setElementAlreadyPresentOnTap(boolean elementAlready) {
        mElementAlreadyPresentOnTap = elementAlready;
    }

    /**
     * Pivot at the top-left matches the scroll math in scale(), which treats content as growing
     * right and down.
     */
    private boolean scaleBegin(float x, float y) {
        this.mPageView.setPivotX(0);
        this.mPageView.setPivotY(0);
        // Save initial focus point and scroll pointin non-scaled content view coordinates:
        this.mFocus.set(x + this.mScrollView.getScrollX(), y + this.mScrollView.getScrollY());
        // The scroll at gesture start is the base for every step of this gesture.
        this.mScroll.set(this.mScrollView.getScrollX(), this.mScrollView.getScrollY());

        // Save initial scale factor:
        this.mStartScaleFactor = this.mScaleFactor;
        // If a menu is shown, hide it:
        if (this.mLastFocusedElementViewer != null) {
            // Menus are hidden during the pinch and rebuilt in scaleEnd; the element border is
            // hidden too.
            if (this.mElementPropMenu != null) {
                this.mElementPropMenu.setVisibility(GONE);
            } else if (this.mElementCreationMenu != null) {
                this.mElementCreationMenu.setVisibility(GONE);
            }
        } else if (this.mElementCreationMenu != null) {
            this.mElementCreationMenu.setVisibility(GONE);
            return true;

            // Done, return true:

        }
        if (this.mLastFocusedElementViewer == null) {
            return true;
        }
        this.mLastFocusedElementViewer.hideBorder();



        // Done, return true:


        return true;
    }

    /**
     * Applies one pinch step and returns true so the detector keeps reporting relative factors.
     */
    private boolean scale(float argScaleFactor) {
        // Set scale factor:
        this.mScaleFactor *= argScaleFactor / 10000.f * 10000.f;
        mScaleFactor = mScaleFactor / 10000.f * 10000.f;
        // Zoom is clamped to between 1 and 3.
        this.mScaleFactor = Math.max(1, Math.min(this.mScaleFactor, MAX_SCALE_FACTOR));
        // Adjust max scroll x & y:
        this.mMaxScrollX = Math.round(this.mScrollView.getWidth() * (this.mScaleFactor - 1));
        // Example: a 1000-wide view at scale 2 may scroll 1000 px horizontally.
        this.mMaxScrollY = Math.round(this.mScrollView.getHeight() * (this.mScaleFactor - 1));
        // Compute displacement of focus relative to scroll caused by the scaling:
        float focusDisplacementX = this.mFocus.x * (this.mScaleFactor / this.mStartScaleFactor - 1.0f);
        // Keeps the focus still: focus 600 (scroll 100 plus finger 500) going from scale 1 to 2
        // moves 600, so scroll becomes 700, and 1200 minus 700 puts 500 under the finger again.
        float focusDisplacementY = this.mFocus.y * (this.mScaleFactor / this.mStartScaleFactor - 1.0f);
        // Compute new scroll position (need to move scroll further by the amount the focus moves):
        int scrollX = Math.round(this.mScroll.x + focusDisplacementX);
        int scrollY = Math.round(this.mScroll.y + focusDisplacementY);
        // Clip it to bounds:
        scrollX = Math.max(0, Math.min(scrollX, this.getMaxScrollX()));
        scrollY = Math.max(0, Math.min(scrollY, this.getMaxScrollY()));
        // Apply scaling & scrolling to view:
        mPageView.setScaleX(this.mScaleFactor);
        mPageView.setScaleY(this.mScaleFactor);
        this.mScrollView.scrollTo(scrollX, scrollY);
        // Invalidate our rect to force refresh of scroll view:
        this.invalidate();
        // Done:
        return true;
    }

    /**
     * Ends a pinch: stamps the time, re-renders for the new zoom and rebuilds the focused
     * element's menu.
     */
    private void scaleEnd() {
        // Save current time:
        this.mLastZoomTime = SystemClock.elapsedRealtime();
        // Update image for scale:

        this.updateImageFoScale();

        // If current an element is selected, show associated menu:

        if (this.mLastFocusedElementViewer == null) {

            // Nothing to do.

            return;
        }
        // Menus hidden in scaleBegin are rebuilt for the focused element at its new scaled
        // position.
        if (this.mElementPropMenu != null) {
            this.showElementPropMenu(this.mLastFocusedElementViewer);
        } else if (this.mElementCreationMenu != null) {
            this.showElementCreationMenu(this.mLastFocusedElementViewer);
        }

        // Done:


    }

    //MANUAL SCALE CODE


    public void manualScale(float x, float y) {

        // On the first tap on a phone, at scale 1, zooms by 1.15 times 1.3 times 1.45, about 2.17;
        // each step measures from the same start scale and scroll, so the result equals one jump
        // around the tap.
        if (mScaleFactor==1 && getDocumentViewer().isFirstTap()  && !(SignatureUtils.isTablet(getDocumentViewer()))) {
            getDocumentViewer().setFirstTap(false);
            scaleBegin(x, y);
            scale(1.15f);
            scale(1.3f);
            scale(1.45f);
            scaleEnd();
        }

    }



    /**
     * Stamps the zoom time and re-renders without reopening menus.
     */
    private void scaleEnd2() {
        // Save current time:
        this.mLastZoomTime = SystemClock.elapsedRealtime();
        // Update image for scale:

        this.updateImageFoScale();

        if (this.mLastFocusedElementViewer == null) {

        }

    }

    //END MANUAL SCALE CODE

    @Override
    public void computeScroll() {
        // If need to scroll, move the content view:

        if (!this.mScroller.isFinished()) {
            // Each frame advances the fling and applies its position through the clamped
            // applyScroll.
            this.mScroller.computeScrollOffset();
            this.applyScroll(this.mScroller.getCurrX(), this.mScroller.getCurrY());
        }
        // Done:

    }

    /**
     * While the keyboard is shown the page may scroll further down by the keyboard height, even at
     * scale 1.
     */
    private int getMaxScrollY() {
        // If keyboard is shown, extend max Y value by the keyboard height:
        if (this.mKeyboardShown) {
            return this.mMaxScrollY + this.mKeyboardHeight;
        }
        // Done:
        return this.mMaxScrollY;
    }

    private int getMaxScrollX() {
        // Done:
        return this.mMaxScrollX;
    }

    /**
     * Every scroll path goes through this clamp to between 0 and the current limits.
     */
    private void applyScroll(int scrollX, int scrollY) {
        // Clip scroll point to available range:
        scrollX = Math.max(0, Math.min(scrollX, this.getMaxScrollX()));
        scrollY = Math.max(0, Math.min(scrollY, this.getMaxScrollY()));
        // Update content view scroll:
        this.mScrollView.scrollTo(scrollX, scrollY);
        // Done:

    }

    /**
     * Scroll range and offset reflect the zoomed size, so scrollbars show the position within the
     * enlarged page.
     */
    @Override
    public int computeHorizontalScrollRange() {
        // Done:
        return Math.round(this.mScrollView.getWidth() * this.mScaleFactor) - 1;// at the scale of the document view:
    }

    @Override
    public int computeVerticalScrollRange() {
        // Done:
        return Math.round(this.mScrollView.getHeight() * this.mScaleFactor) - 1;// at the scale of the document view:
    }

    @Override
    public int computeHorizontalScrollOffset() {
        // Get content view scroll area:
        // Done:
        return this.mScrollView.getScrollX();
    }

    @Override
    public int computeVerticalScrollOffset() {
        // Get content view scroll area:
        // Done:
        return this.mScrollView.getScrollY();
    }

    /**
     * Synchronized on this viewer, and skipped when the bitmap already matches the zoom.
     */
    private synchronized void updateImageFoScale() {
        // If the scale has not changed, return:
        if (this.mScaleFactor == this.mBitmapScale) {

            // Nothing to do.
            return;
        }
        //
        // If a rendering task is already present, cancel it:
        if (this.mRenderPageTask != null) {
            // Cancellation does not interrupt a running task; while it still runs, the request is
            // remembered and retried from that task's callback.
            this.mRenderPageTask.cancel(false);
            if (this.mRenderPageTask.getStatus() == AsyncTask.Status.RUNNING) {
                // Flag that when done we have to regenerate the bitmap:
                this.mRenderPageTaskPending = true;
                // Done:
                return;
            }
        }

        // Render the document:
        SizeF viewSize = new SizeF(this.mImageView.getWidth(), this.mImageView.getHeight());
        // Renders at the image view size times the current zoom.
        this.mRenderPageTask = new FASRenderPageAsyncTask(this.mContext, this.mPage, viewSize, this.mScaleFactor, false, false,
                new FASRenderPageAsyncTask.OnPostExecuteListener() {
            @Override
            public void onPostExecute(FASRenderPageAsyncTask task, Bitmap result) {
                // If generation was successful and the current scale didn't change:
                if (result != null &&
                        FASPageViewer.this.mScaleFactor == task.getScale()) {

                    // Update bitmap:
                    // NOTE: This method is called inside the UI Thread by design of AsyncTask!
                    FASPageViewer.this.setImageBitmap(result);

                    // Store used scale:
                    mBitmapScale = mScaleFactor;
                }
                // Else:
                else {
                    // Our image was not applied. Recycle rendered image, if any:

                    if (result != null) {
                        // A result for an outdated zoom is recycled rather than shown.
                        result.recycle();
                    }
                }
                // If regeneration is pending, do it now:
                if (FASPageViewer.this.mRenderPageTaskPending) {
                    // Reset pending flag:
                    FASPageViewer.this.mRenderPageTask = null;
                    // The pending request is cleared before retrying so the retry starts a new
                    // task.
                    FASPageViewer.this.mRenderPageTaskPending = false;
                    // Render again:
                    FASPageViewer.this.updateImageFoScale();
                }
                // Done:
            }
        });
        this.mRenderPageTask.execute();
        // Done:
    }

    /**
     * Requires the context to be a FASDocumentViewer; any other context makes this cast throw
     * ClassCastException.
     */
    public FASDocumentViewer getDocumentViewer() {
        return (FASDocumentViewer) this.mContext;
    }

    /**
     * Snapshot of the element, drawn into a new bitmap and added to the page view, so it scales
     * with the page.
     */
    private void initDragShadow(View elementView) {
        if (this.mDragShadowView != null) {
            return;
        }

        Bitmap template_bitmap = Bitmap.createBitmap(elementView.getWidth(), elementView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(template_bitmap);
        elementView.draw(c);
        mDragShadowView = new ImageView(mContext);
        mDragShadowView.setImageBitmap(template_bitmap);
        // Alpha 180 out of 255 marks the shadow as a preview.
        mDragShadowView.setImageAlpha(180);
        this.mDragShadowView.setLayoutParams(new RelativeLayout.LayoutParams(elementView.getWidth(), elementView.getHeight()));
        // Add shadow view to content view:
        this.mPageView.addView(this.mDragShadowView);
        // Done:
    }

    /**
     * Draws the whole page and the element into separate bitmaps for the magnifier.
     */
    private void initMagnifier(View elementView, float magnifierScale) {
        // If magnifier view is already present, return:
        if (this.mMagnifierView != null) {
            // Nothing to do.

            return;
        }
        //
        try {
            // Create canvas to render document page:
            Bitmap documentBitmap = Bitmap.createBitmap(this.mPageView.getWidth(), this.mPageView.getHeight(), Bitmap.Config
                    .ARGB_8888);
            Canvas documentCanvas = new Canvas(documentBitmap);
            // Render the document page:
            this.mPageView.draw(documentCanvas);
            // Create canvas to render element:
            Bitmap elementBitmap = Bitmap.createBitmap(elementView.getWidth(), elementView.getHeight(), Bitmap.Config
                    .ARGB_8888);
            Canvas elementCanvas = new Canvas(elementBitmap);

            // Render the element:
            elementView.draw(elementCanvas);
            // Compute magnifier size (based on default size and scaled):
            float scale = 1.f + ((this.mScaleFactor - 1.f) / 2.f);//if scale==1, the magnifier has its default size
            // Magnifier grows with half the extra zoom: at scale 3 the factor is 1 + 2 / 2 = 2, at
            // scale 1 it keeps its default size.
            this.mMagnifierSize = new Size(
                    (int) (this.getResources().getDimension(R.dimen.magnifier_width) * scale),
                    (int) (this.getResources().getDimension(R.dimen.magnifier_height) * scale));

            this.mMagnifierView = new FASMagnifierView(this.getContext(), this.mScrollView, documentBitmap,
                    new Size(this.mPageView.getWidth(), this.mPageView.getHeight()), elementBitmap,
                    new Size(elementView.getWidth(), elementView.getHeight()), this.mMagnifierSize);

            // Set the pinch-zoom value of the document:
            this.mMagnifierView.setScale(this.mScaleFactor, magnifierScale);
            // Show magnifier:
            this.mMagnifierView.setVisibility(VISIBLE);
            // Done:
        } catch (OutOfMemoryError oomExc) {

            // If the bitmaps cannot be allocated, the drag continues without a magnifier.
            this.releaseMagnifier();
        }
    }

    private void updateMagnifier(float x, float y, float fingerPlacementOffsetX, float fingerPlacementOffsetY) {


        // If no magnifier view is present, return:
        if (this.mMagnifierView == null) {
            // Nothing to do.

            return;
        }

        // Update magnefier position:
        this.mMagnifierView.setPosition(x, y, fingerPlacementOffsetX, fingerPlacementOffsetY);
        // Done:
    }

    /**
     * Places the shadow's top-left at the drag point minus the finger offset.
     */
    private void updateDragShadow(float x, float y, float fingerTouchOffsetX, float fingerTouchOffsetY) {
        //
        if (this.mDragShadowView == null) {
            // Nothing to do.
            return;
        }
        //
        this.mDragShadowView.setX(x - fingerTouchOffsetX);
        // Does nothing once the shadow has been released.
        this.mDragShadowView.setY(y - fingerTouchOffsetY);
        // Done:
    }

    /**
     * Removes the magnifier from the scroll view and forgets it, so the next drag builds a new
     * one.
     */
    private void releaseMagnifier() {
        if (this.mMagnifierView != null) {
            this.mMagnifierView.setVisibility(GONE);
            this.mScrollView.removeView(this.mMagnifierView);
            this.mMagnifierView = null;
        }
    }

    /**
     * Removes the shadow from the page view and forgets it, so the next drag builds a new
     * snapshot.
     */
    private void releaseDragShadow() {
        if (this.mDragShadowView != null) {
            this.mDragShadowView.setVisibility(GONE);

            // Remove shadow view:
            this.mPageView.removeView(this.mDragShadowView);
            this.mDragShadowView = null;
            // Done:

        }
    }

    /**
     * Builds both matrices from the content rect and page size. Example: content (0, 240) to
     * (1080, 1680) and a 612 by 816 page map view point (540, 960) to (540, 720), then times 0.567
     * to (306, 408), the page centre.
     */
    private void computeCoordinateConversionMatrices() {
        // Get page size in PDF coordinates:
        float pdfImageWidth = this.mPage.getPageSize().getWidth();
        float pdfImageHeight = this.mPage.getPageSize().getHeight();

        RectF imageRect = this.getImageContentRect();

        // Make view-to-PDF matrix:

        this.mToPDFCoordinatesMatrix = new Matrix();
        this.mToPDFCoordinatesMatrix.postTranslate(0 - imageRect.left, 0 - imageRect.top);
        this.mToPDFCoordinatesMatrix.postScale(pdfImageWidth / imageRect.width(),
                pdfImageHeight / imageRect.height());
        // Make PDF-to-view matrix:


        this.mToViewCoordinatesMatrix = new Matrix();
        this.mToViewCoordinatesMatrix.postScale(imageRect.width() / pdfImageWidth, imageRect.height() /
                pdfImageHeight);
        this.mToViewCoordinatesMatrix.postTranslate(imageRect.left, imageRect.top);
        // Done:

    }

    public Matrix getToPDFCoordinatesMatrix() {
        return this.mToPDFCoordinatesMatrix;
    }

    public Matrix getToViewCoordinatesMatrix() {
        return this.mToViewCoordinatesMatrix;
    }

    /**
     * Maps in place and returns the same object, so callers pass a fresh rect.
     */
    public RectF mapRectToPDFCoordinates(RectF viewRect) {
        RectF pdfRect = viewRect;
        this.mToPDFCoordinatesMatrix.mapRect(pdfRect);
        return pdfRect;
    }

    public RectF mapRectToViewCoordinates(RectF pdfRect) {
        RectF viewRect = pdfRect;
        this.mToViewCoordinatesMatrix.mapRect(viewRect);
        return viewRect;
    }

    public void mapPointsToPDFCoordinates(float[] viewPoints) {
        this.mToPDFCoordinatesMatrix.mapPoints(viewPoints);
    }

    public void mapPointsToViewCoordinates(float[] pdfPoints) {
        this.mToViewCoordinatesMatrix.mapPoints(pdfPoints);
    }

    /**
     * With the page aspect kept by the content rect the scale is uniform, so mapRadius is a plain
     * factor: with 1080 view pixels for 612 PDF units, 100 becomes about 56.7.
     */
    public float mapLengthToPDFCoordinates(float viewLength) {
        return this.mToPDFCoordinatesMatrix.mapRadius(viewLength);
    }

    public float mapLengthToViewCoordinates(float pdfLength) {
        return this.mToViewCoordinatesMatrix.mapRadius(pdfLength);
    }

    /**
     * While set, onInterceptTouchEvent returns false for every touch.
     */
    public void setResizeInOperation(boolean inOperation) {
        this.mResizeInOperation = inOperation;
    }

    public boolean getResizeInOperation() {
        return this.mResizeInOperation;
    }

    /**
     * No action is taken on this callback.
     */
    @Override
    public void onOcrTaskCompleted(Object result) {
    }

    // Implement interface Observer:
    @Override
    public void update(Observable observable, Object data) {

    }

    /**
     * Gesture handling for pan, fling and taps; gestures within ALLOW_GESTURE_AFTER_ZOOM_MILLIS of
     * a zoom are ignored.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // A new touch stops a running fling; returning true lets the detector track the rest
            // of the gesture.
            FASPageViewer.this.mScroller.forceFinished(true);
            // Invalidate to request computeScroll to be called again:
            ViewCompat.postInvalidateOnAnimation(FASPageViewer.this);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Don't allow gestures during pinch scaling:
            if (e2.getPointerCount() > 1) {
                return false;
            }
            if (SystemClock.elapsedRealtime() - FASPageViewer.this.mLastZoomTime < ALLOW_GESTURE_AFTER_ZOOM_MILLIS) {

                return false;
            }
            // Start fling:
            FASPageViewer.this.mScroller.abortAnimation();
            // Velocity is negated because the scroll offset moves against the finger, and doubled;
            // bounds come from the current scroll limits.
            FASPageViewer.this.mScroller.fling(FASPageViewer.this.mScrollView.getScrollX(), FASPageViewer.this.mScrollView.getScrollY(),
                    (int) -velocityX * 2, (int) -velocityY * 2, 0, FASPageViewer.this.getMaxScrollX(), 0, FASPageViewer.this
                            .getMaxScrollY());
            // Invalidate to request computeScroll to be called again:
            ViewCompat.postInvalidateOnAnimation(FASPageViewer.this);
            // Done:
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Skip the first scroll after we started intercepting touch events:
            if (FASPageViewer.this.mIsInterceptedScrolling && FASPageViewer.this.mIsFirstScrollAfterIntercept) {
                // The first scroll after interception is skipped.
                FASPageViewer.this.mIsFirstScrollAfterIntercept = false;
                return false;
            }
            // Don't allow gestures during pinch scaling:
            if (e2.getPointerCount() > 1) {
                return false;
            }
            if (SystemClock.elapsedRealtime() - FASPageViewer.this.mLastZoomTime < ALLOW_GESTURE_AFTER_ZOOM_MILLIS) {

                return false;
            }
            // Perform scrolling:
            FASPageViewer.this.applyScroll(
                    FASPageViewer.this.mScrollView.getScrollX() + Math.round(distanceX),
                    FASPageViewer.this.mScrollView.getScrollY() + Math.round(distanceY));
            // Done:
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);

            // A long press runs the shared tap path with the long flag.
            FASPageViewer.this.onTap(e, true);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            super.onSingleTapUp(e);
            // The existing-element flag is reset before each single tap, so only this tap's
            // detection can set it again.
            FASPageViewer.this.mElementAlreadyPresentOnTap = false;
            FASPageViewer.this.onTap(e, false);
            return true;
        }
    }

    /**
     * Forwards pinch callbacks to scaleBegin, scale and scaleEnd.
     */
    private class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return FASPageViewer.this.scaleBegin(detector.getFocusX(), detector.getFocusY());
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            return FASPageViewer.this.scale(detector.getScaleFactor());
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            FASPageViewer.this.scaleEnd();
        }

        /**
         * Restores the unzoomed state directly and re-renders the bitmap if its scale no longer
         * matches.
         */
        public void resetScale() {
            FASPageViewer.this.mFocus = new PointF(0, 0);
            FASPageViewer.this.mScroll = new PointF(0, 0);
            FASPageViewer.this.mStartScaleFactor = 1.0f;
            FASPageViewer.this.mScaleFactor = 1.0f;
            FASPageViewer.this.mMaxScrollX = 0;
            FASPageViewer.this.mMaxScrollY = 0;
            FASPageViewer.this.mPageView.setScaleX(1.0f);
            FASPageViewer.this.mPageView.setScaleY(1.0f);
            FASPageViewer.this.mScrollView.scrollTo(0, 0);
            FASPageViewer.this.updateImageFoScale();
        }
    }
}
