/*
 * Runs in the background to classify what lies in one region of a page bitmap and report a
 * rectangle for it, using OpenCV. doInBackground cuts the region out, enlarges it four times,
 * binarizes it, and finds straight segments with Canny edges and probabilistic Hough lines. It
 * then tries three things in order: a checkbox built from matching horizontal and vertical
 * segments, reported as checkmark or cross; a circle found by HoughCircles, reported as a disc;
 * and a horizontal baseline for text, trimmed against vertical segments. setImageParameters must
 * be called before execute, and the pass number given to the constructor picks both the checkbox
 * selection rule and the listener callback used in onPostExecute. Positions are found in enlarged
 * pixels and divided by mScale before they are returned.
 */
package com.pelveno.reader.editor.fill.sign.OpenCv;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.pelveno.reader.editor.fill.sign.DataStorage.Element;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

/**
 * AsyncTask whose result is a FASRect in the region's own pixel coordinates with an element type
 * set, or an empty rect when nothing is recognised.
 */
public class FASOpenCVFactoryTask extends AsyncTask<Void, Void, FASRect> {
    /**
     * Static, so OpenCVLoader.initDebug is attempted only by the first task to run in the process
     * and later instances skip the call.
     */
    private static boolean mOpenCVLoaded = false;
    
    /**
     * Source page bitmap; the task cuts the region from it and recycles only the copies it makes,
     * never this bitmap itself.
     */
    private Bitmap              mCropImage              = null;
    private FASIOpenCvOnTaskCompleted mListener         = null;
    private int mLeft   = 0;
    private int mTop    = 0;
    /**
     * Touch point in enlarged pixels, set in doInBackground and read by findBestBaseline to pick
     * the line just below it and the line just above it.
     */
    private int mTouchX = 0;
    private int mTouchY = 0;
    private int mWidth = 0;
    private int mHeight = 0;
    /**
     * Overwritten with 4 at the start of doInBackground, so every pixel constant below is measured
     * in four-times enlarged pixels.
     */
    private int mScale = 8;
    private boolean mdetectCheckBoxAndCircles = true;
    private boolean mCheckBoxType = false;
    private float FAR_AWAY_CHECKBOX = 20;
    private float MIN_RADIUS = 200 ;
    /**
     * Lower bound in region pixels for the width of a baseline found from merged lines; a narrower
     * result makes doInBackground retry with the unmerged lines.
     */
    private float MIN_CHECKBOX_SIZE = 4;
	/**
	 * Passed to HoughCircles as its detection method argument.
	 */
	private int CV_HOUGH_GRADIENT = 3;
    
    private final double coeff = 2.0;
    private final double cannyLowThreshold = 40;
    private final int houghLineThreshold = 30;
    private final double minLineGap = 10 *coeff;
    /**
     * Gray values above 145 become 255 and the rest 0, so light background turns white and ink
     * turns black before Canny runs.
     */
    private final double binaryThreshold = 145;
    private final double binaryMaxValue = 255;
    private final int cannyApertureSize = 3;
    private final int thresholdType = 0; // binary threshold
    private final double circleDegrees = 360;
    /**
     * Tolerance in radians for calling a segment horizontal or vertical; a 400 px segment may
     * drift about 4 px across its length (400 × 0.01) and still count.
     */
    private final double minAngle = 0.01;
    /**
     * Horizontal segments whose y is within 40 px of a group's first line are grouped, and only
     * segments at least 80 px wide (twice this) are merged.
     */
    private final double minMergeHorizontalLine = 40;
    private final double minMergeHorizontalLineFactor = 2.0;
    /**
     * findCheckbox multiplies a line's width by this to get its match tolerance; a 60 px line
     * gives a tolerance of 42 px after the int cast.
     */
    private final double minCheckBoxRatio = 0.7;
    /**
     * 9 × 9 Gaussian kernel with sigma 2 in both directions, applied to the gray image before
     * HoughCircles to reduce spurious circles from noise.
     */
    private final double gaussianSize = 9;
    private final double gaussianBlurSigmaX = 2;
    private final double gaussianBlurSigmaY = 2;
    /**
     * Compared directly with region-pixel widths in doInBackground, and as mScale × 10 = 40
     * enlarged pixels in the closest-rect helpers.
     */
    private final double minCheckBoxWidth = 10;
    private final double minCircleWidth = 10;
    /**
     * Radius limits for HoughCircles in enlarged pixels; at scale 4 these are 5 to 37.5 region
     * pixels.
     */
    private final int  minRadius = 20;
    private final int maxRadius = 150;
    /**
     * Upper Canny threshold used inside HoughCircles; circleParam2 is its accumulator threshold,
     * and circleMinDist is replaced with a quarter of the image width on each run.
     */
    private double circleParam1 = 50;
	private final double circleParam2 = 30;
    private double circleMinDist = 80;
    private final double circleDp = 1;
    /**
     * Passed unchanged to the listener, except that detectCirclesOnImage clears it when any circle
     * is found; also decides whether the touch point is the image centre or its top-left corner.
     */
    private boolean mCallOpenCvAgain = false;
    private boolean mLongPress = false;
    /**
     * 1 picks the nearest-to-centre checkbox and the first callback, 2 the rightmost and the
     * second callback; any other value picks the leftmost and the third callback.
     */
    private int mCheckBoxPass = 0;
    // constants for comb field recognition
    float MIN_WIDTH_DIFF = 40;
    /**
     * Tolerance in pixels used by containPiont and by the bottom-alignment test for comb cells;
     * MIN_WIDTH_DIFF above is the least height a vertical must have to count as a comb cell side.
     */
    float kHoughLinesMinLineLength = 20;
    
    /**
     * Only stores the listener and flags; the region and bitmap come from setImageParameters, and
     * without it doInBackground throws a NullPointerException on mCropImage, which its generic
     * catch turns into an empty result.
     */
    public FASOpenCVFactoryTask(FASIOpenCvOnTaskCompleted listener,boolean callOpenCvAgain,boolean longPress,int checkBoxPass) {
        this.mLeft = 0;
        this.mTop = 0;
        this.mWidth = 0;
        this.mHeight = 0;
        mListener = listener;
        mCropImage = null;
        mCallOpenCvAgain=callOpenCvAgain;
        mLongPress=longPress;
        mCheckBoxPass=checkBoxPass;
    }

    /**
     * Region is given in mCropImage pixels; left and top must lie inside the bitmap, since only
     * the right and bottom edges are clamped later.
     */
    public void setImageParameters(Bitmap cropImage, int left, int top, int width, int height, boolean IsCheckBox,boolean detectCheckBoxAndCircles) {
        mCropImage = cropImage;
        mLeft = left;
        mTop = top;
        mWidth = width;
        mHeight = height;
		mdetectCheckBoxAndCircles = detectCheckBoxAndCircles;
        mCheckBoxType = IsCheckBox;
    }

    @Override
    public FASRect doInBackground(Void... params) {
        FASRect faselement = new FASRect();
        Bitmap srcBitmap = null;
        // Declared outside the try so the finally block can release their native memory on every
        // exit, including the early returns.
        Mat outmat1 = null, draw_evaluate_edges = null, edges = null, mat = null, mat_outmat = null;
		try {
			// Clamps the region to the bitmap; with a 1000 px wide bitmap, left 900 and width 200,
			// the width becomes 100.
			if (mLeft + mWidth > mCropImage.getWidth()) {
				mWidth = mCropImage.getWidth() - mLeft;
			}
			if (mTop + mHeight > mCropImage.getHeight()) {
				mHeight = mCropImage.getHeight() - mTop;
			}
            if (!mOpenCVLoaded) {
                OpenCVLoader.initDebug();
                mOpenCVLoaded = true;
            }
			// A 50 × 30 region becomes a 200 × 120 image, so thin lines span enough pixels for
			// Hough detection.
			mScale = 4;
			{	
				// createBitmap can hand back the source bitmap itself, so it is recycled only when
				// it is a distinct object, keeping mCropImage usable by the caller.
				Bitmap cropimage = Bitmap
						.createBitmap(mCropImage, mLeft, mTop, mWidth, mHeight);
				srcBitmap = Bitmap.createScaledBitmap(cropimage, mWidth * mScale, mHeight * mScale, false);
				Bitmap scaledBitmap = srcBitmap;
				// Makes a mutable ARGB_8888 copy, a format Utils.bitmapToMat accepts; the
				// intermediate scaled bitmap is recycled once it is no longer the same object.
				srcBitmap = srcBitmap.copy(Bitmap.Config.ARGB_8888, true);
				if (scaledBitmap != srcBitmap) scaledBitmap.recycle();
				if (cropimage != mCropImage) cropimage.recycle();

			}

			outmat1 = new Mat();
			draw_evaluate_edges = new Mat();
			edges = new Mat();

			int imgWidth = srcBitmap.getWidth();
			int imgHeight = srcBitmap.getHeight();

			mat = new Mat(imgWidth, imgHeight, CvType.CV_8UC1);
			// bitmapToMat reallocates mat to match the bitmap, so the size and type given to the
			// constructor above do not carry through.
			Utils.bitmapToMat(srcBitmap, mat);
			// Despite its name, edges receives the gray image here; the edge map goes into
			// draw_evaluate_edges.
			Imgproc.cvtColor(mat, edges, Imgproc.COLOR_RGB2GRAY);
			Imgproc.threshold(edges, outmat1, binaryThreshold, binaryMaxValue,
					thresholdType);
			Point pt1;
			Point pt2;
			mat_outmat = new Mat();
			int i;
			ArrayList<FASRect> faslines;
			ArrayList<FASRect> faslines1;
			// With the centre as touch point the baseline search looks below the middle; with 0,0
			// it takes the topmost horizontal line, and no line can lie above it, so its height is
			// not corrected.
			if(mCallOpenCvAgain)
			{
				mTouchX = srcBitmap.getWidth()/2;
				mTouchY = srcBitmap.getHeight()/2;
			}else
			{
				mTouchX = 0;
				mTouchY = 0;
			}

			// Upper hysteresis threshold is twice the lower one (80), with a 3 × 3 Sobel aperture
			// and L1 gradient.
			Imgproc.Canny(outmat1, draw_evaluate_edges, cannyLowThreshold,
					cannyLowThreshold * 2, cannyApertureSize, false);

			// One-pixel distance step, 30 votes, segments at least 10 px long and a maximum gap of
			// 0, so broken strokes are reported as separate pieces.
			Imgproc.HoughLinesP(draw_evaluate_edges, mat_outmat, 1,
					0.008726646259971648, houghLineThreshold, 10.0, 0);

			faslines = new ArrayList<FASRect>();
			// Each result holds x1, y1, x2, y2; the rect keeps the first endpoint as origin and
			// signed deltas as width and height, and the line finders later make these
			// non-negative.
			for (i = 0; i < mat_outmat.rows(); i++) {
				for (int j = 0; j < mat_outmat.cols(); j++) {
					double[] val = mat_outmat.get(i, j);
					pt1 = new Point(val[0], val[1]);
					pt2 = new Point(val[2], val[3]);
					FASRect line = new FASRect(pt1.x, pt1.y, pt2.x - pt1.x, pt2.y
							- pt1.y);

					faslines.add(line);
				}
			}
			// Both finders flip the same rect objects in place, and mergeHorizontalLine widens the
			// first qualifying line of each group in place, so entries of horozontallines can
			// change after this call.
			ArrayList<FASRect> horozontallines = findHorizontalLines(faslines);
			ArrayList<FASRect> verticallines = findVerticalLines(faslines);
			ArrayList<FASRect> horozontallinesmerged = mergeHorizontalLine(horozontallines);
			// Checkbox recognition runs first and wins; circle detection runs only when no
			// checkbox of at least 10 region pixels is found.
			if (mdetectCheckBoxAndCircles) {
				
				faselement = performCheckboxRecognition(srcBitmap,
						horozontallines, verticallines);
				// performCheckboxRecognition already divides by mScale, so this compares region
				// pixels; an empty result has width 0 and falls through.
				if (faselement.getWidth() >= minCheckBoxWidth) {
					if (mCheckBoxType) {
						faselement.setElementType(Element.FASElementType.FASElementTypeCheckmark);						
					} else {
						faselement.setElementType(Element.FASElementType.FASElementTypeCross);
					}
					return faselement;
				}

				{
					// detectCircles gets a fresh enlarged copy of the region because it reads raw
					// gray values, and the copy is recycled right after use.
					Bitmap cropimage = Bitmap
							.createBitmap(mCropImage, mLeft, mTop, mWidth,
									mHeight);
					Bitmap srcBitmap1 = Bitmap.createScaledBitmap(cropimage,
							mWidth * mScale, mHeight*mScale, false);
					Bitmap scaledBitmap1 = srcBitmap1;
					srcBitmap1 = srcBitmap1.copy(Bitmap.Config.ARGB_8888, true);
					if (scaledBitmap1 != srcBitmap1) scaledBitmap1.recycle();
					if (cropimage != mCropImage) cropimage.recycle();
					faselement = detectCircles(srcBitmap1);
					srcBitmap1.recycle();
					// Width here is the circle's radius divided by mScale, so a radius of 48
					// enlarged pixels gives 12 and is reported as a disc.
					if (faselement.getWidth() >= minCircleWidth) {
						faselement
								.setElementType(Element.FASElementType.FASElementTypeDisc);
						return faselement;
					}
				}

			}
			// When no merged horizontal line survives, edges and segments are found again on the
			// unthresholded image with a minimum length of 1 px to catch short lines; the vertical
			// list is replaced as well and is what adjustBaseLine uses.
			if(horozontallinesmerged != null && horozontallinesmerged.size()==0) //to detect small lines
			{
				
					Imgproc.Canny(mat, draw_evaluate_edges, cannyLowThreshold,
							cannyLowThreshold * 2, cannyApertureSize, false);

					Imgproc.HoughLinesP(draw_evaluate_edges, mat_outmat, 1,
							0.008726646259971648, houghLineThreshold,
							1.0, 0);

					faslines1 = new ArrayList<FASRect>();
					for (i = 0; i < mat_outmat.rows(); i++) {
						for (int j = 0; j < mat_outmat.cols(); j++) {
							double[] val = mat_outmat.get(i, j);
							pt1 = new Point(val[0], val[1]);
							pt2 = new Point(val[2], val[3]);
							FASRect line = new FASRect(pt1.x, pt1.y, pt2.x - pt1.x, pt2.y
									- pt1.y);

							faslines1.add(line);
						}
					}
					horozontallines = findHorizontalLines(faslines1);
					verticallines = findVerticalLines(faslines1);
					horozontallinesmerged = mergeHorizontalLine(horozontallines);

			}
			FASRect fasFinal = new FASRect();
			// fasFinal is returned with height 0 when no line lies below the touch point, giving
			// width 0 and the fallback below.
			FASRect fasbestrect = findBestBaseline(fasFinal, horozontallinesmerged);

			fasbestrect = adjustBaseLine(fasbestrect, verticallines);

			// Converts back to region pixels; a 400 px wide baseline in the enlarged image becomes
			// 100.
			fasbestrect.setOriginX(fasbestrect.getOriginX() / mScale);
			fasbestrect.setOriginY(fasbestrect.getOriginY() / mScale);
			fasbestrect.setWidth(fasbestrect.getWidth() / mScale);
			fasbestrect.setHeight(fasbestrect.getHeight() / mScale);
			// A merged baseline wider than 4 region pixels is accepted; otherwise the search is
			// repeated on the unmerged horizontal lines, where any positive width is accepted.
			if (fasbestrect.getWidth() > MIN_CHECKBOX_SIZE) {
				fasbestrect.setElementType(Element.FASElementType.FASElementTypeText);
				return fasbestrect;
			}

			else {
				fasbestrect = findBestBaseline(fasbestrect, horozontallines);
				fasbestrect = adjustBaseLine(fasbestrect, verticallines);
				fasbestrect.setOriginX(fasbestrect.getOriginX() / mScale);
				fasbestrect.setOriginY(fasbestrect.getOriginY() / mScale);
				fasbestrect.setWidth(fasbestrect.getWidth() / mScale);
				fasbestrect.setHeight(fasbestrect.getHeight() / mScale);
				if (fasbestrect.getWidth() > 0) {
					fasbestrect
							.setElementType(Element.FASElementType.FASElementTypeText);
					return fasbestrect;
				}

			}
		} catch (OutOfMemoryError e) {
			// A large region enlarged four times can exhaust memory; the error is printed and the
			// empty rect below is returned.
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on every exit, including the early returns, so the native Mats are released and
			// the enlarged bitmap is recycled; returned rects hold no bitmap.
			if (outmat1 != null) outmat1.release();
			if (draw_evaluate_edges != null) draw_evaluate_edges.release();
			if (edges != null) edges.release();
			if (mat != null) mat.release();
			if (mat_outmat != null) mat_outmat.release();
			if (srcBitmap != null) srcBitmap.recycle();
		}
        // When nothing passes, or after an exception, an empty rect is returned.
        return new FASRect();
    }
    
    /*
     * Find all horizontal lines
     *return array of horizontal lines
     */
    public ArrayList<FASRect> findHorizontalLines(ArrayList<FASRect> allRects) {
        // Flips each segment so its width is non-negative and keeps those whose angle is within
        // minAngle of 0; the input rects are modified in place.
        ArrayList<FASRect> horizontalLines = new ArrayList<FASRect>();
        for(FASRect line: allRects) {
            {
            	// Moves the origin to the other endpoint and negates both deltas; a segment (100,
            	// 50, -60, 2) becomes (40, 52, 60, -2).
            	if(line.getWidth() < 0.0)
            	{
            		line.setOriginX(line.getOriginX() + line.getWidth());
            		line.setOriginY(line.getOriginY() + line.getHeight());
            		line.setWidth(-line.getWidth());
            		line.setHeight(-line.getHeight());
            	}
            	// With width non-negative the angle lies in (-π/2, π/2]; a 200 px segment 1 px
            	// high gives 0.005 and passes, while 3 px high gives 0.015 and is dropped.
            	double temp = Math.atan2(line.getHeight(),line.getWidth());
			
	            if(temp <= minAngle && temp >= -minAngle) {
	                horizontalLines.add(line);
	            }
            }
        }
        return horizontalLines;
    }
    
    /*
     * Find all vertical lines
     * return array of vertical lines
     */
    public ArrayList<FASRect> findVerticalLines(ArrayList<FASRect> allRects) {
        ArrayList<FASRect> verticalLines = new ArrayList<FASRect>();
        
        for(FASRect line: allRects) {
        	{
        		// Same flip as for horizontal lines but keyed on height, so a segment the
        		// horizontal pass already flipped may be flipped back here.
        		if(line.getHeight() < 0.0)
            	{
            		line.setOriginX(line.getOriginX() + line.getWidth());
            		line.setOriginY(line.getOriginY() + line.getHeight());
            		line.setWidth(-line.getWidth());
            		line.setHeight(-line.getHeight());
            	}
        		
		        // Arguments are swapped compared with the horizontal test, so the angle measured
		        // is from the vertical axis; a segment with zero height and width gives 0 and is
		        // kept by both finders.
		        double temp = Math.atan2(line.getWidth(), line.getHeight());
		
		        if(temp <= minAngle && temp >= -minAngle) {
		            verticalLines.add(line);
		        }
            }
        }
        return verticalLines;
    }

    
    /*
     * Merge horizontal lines
     * @param: lines in the array
     * @return array of merged lines
     */
    public ArrayList<FASRect> mergeHorizontalLine(ArrayList<FASRect> Lines){
        // Groups lines by y and joins each group's long lines into one span, returning at most one
        // merged line per group.
        ArrayList<FASRect> result = new ArrayList<FASRect>(Lines.size());
        FASRect l1 = new FASRect();
        FASRect l2 = new FASRect();
        // Shallow clone, so the caller's list keeps its length while the rect objects themselves
        // are shared.
        ArrayList<FASRect> left = (ArrayList<FASRect>) Lines.clone();
        while(left.size()>0) {
            // Filter lines based on Y
            ArrayList<FASRect> filtered = new ArrayList<FASRect>(Lines.size());

            // The group is every remaining line within 40 px of the seed's y, not of each other;
            // the seed is at distance 0 and is always removed, so the loop ends.
            l1 = left.get(0);
            for(FASRect l: left) {
                if(Math.abs(l1.getOriginY() - l.getOriginY()) < minMergeHorizontalLine ) {
                    filtered.add(l);
                }
            }
            for(FASRect l : filtered) {
                left.remove(l);
            }
            
            // Merge
            FASRect merged = new FASRect();
            for(FASRect l : filtered) {
                if(l.getWidth() >= 2 * minMergeHorizontalLine){
                    if(merged.getWidth() == 0) {
                        merged = l;
                    } else {
                        
                        double new_xstart = merged.getOriginX();
                        double new_xend = merged.getOriginX() + merged.getWidth();
                        if(merged.getOriginX() > l.getOriginX())
                        	new_xstart = l.getOriginX();
                        if(new_xend < l.getOriginX() + l.getWidth())
                        	new_xend = l.getOriginX() + l.getWidth();
                        if(merged.getOriginY() > l.getOriginY())
                        	merged.setOriginY(l.getOriginY());                       
                       merged.setOriginX(new_xstart); 
                       merged.setWidth((new_xend - new_xstart));
                    }
                }
            }
            // A group with no line of at least 80 px adds nothing, so the result can be empty even
            // when the input is not.
            if(merged.getWidth()>0)
            	result.add(merged);    
        }
        return result;
    }
    
    /*
     * Merge vertical lines
     * @param: lines in the array
     * @return array of merged lines
     */
    public ArrayList<FASRect> mergeVerticalLine(ArrayList<FASRect> Lines){
        ArrayList<FASRect> result = new ArrayList<FASRect>(Lines.size());
        FASRect l1 = new FASRect();
        FASRect l2 = new FASRect();
        ArrayList<FASRect> left = (ArrayList<FASRect>) Lines.clone();
        while(left.size()>0) {
            // Filter lines based on X
            ArrayList<FASRect> filtered = new ArrayList<FASRect>(Lines.size());

            l1 = left.get(0);
            for(FASRect l: left) {
                if(Math.abs(l1.getOriginX() - l.getOriginX()) < 20 ) {
                    filtered.add(l);
                }
            }
            for(FASRect l : filtered) {
                left.remove(l);
            }
            
            // Merge
            FASRect merged = new FASRect();
            for(FASRect l : filtered) {
                if(l.getHeight() >= 20){
                    if(merged.getHeight() == 0) {
                        merged = l;
                    } else {
                        
                        double new_ystart = merged.getOriginY();
                        double new_yend = merged.getOriginY() + merged.getHeight();
                        if(merged.getOriginY() > l.getOriginY())
                        	new_ystart= (l.getOriginY()+merged.getOriginY())/2;
                        
                        if(new_yend < l.getOriginY() + l.getHeight())
                        	new_yend = l.getOriginY() + l.getHeight();
                        if(merged.getOriginX() > l.getOriginX())
                        	merged.setOriginX(l.getOriginX());                       
                       merged.setOriginY(new_ystart); 
                       merged.setHeight((new_yend - new_ystart));
                    }
                }
            }
            if(merged.getHeight()>0)
            	result.add(merged);    
        }
        return result;
    }    
    
    /*
     * Find the nearest horizontal line under cursor
     */
    public FASRect findBestBaseline(FASRect inputrect, ArrayList<FASRect> allRects) {
        FASRect result = new FASRect();
        FASRect temp = new FASRect();
        /*
         * Iterate by all horizontal lines.
         * Find the closest one which top y coordinate is greater than
         * touch y coordinate
         */
        int lineheight = 5000;
        int i = 0;
        for(i = 0; i < allRects.size(); i++) {
            temp = allRects.get(i);
            if(temp.getOriginY() > mTouchY) {
                if(temp.getOriginY() - mTouchY < lineheight) {
                    lineheight = (int) temp.getOriginY() - mTouchY;
                    result = temp;
                }
            }
        }
        /*
         * If we've found something, continue, else return
         */
        
        if(result.getWidth() > 0) {
        /*
         * Iterate by all horizontal lines.
         * Find the closest horizontal line above the touch point.
         * This line will help us to find the height of the baseline
         */
            int  up_line_y = 5000;
            temp = new FASRect();
            // Same search above the touch point, using strictly smaller y.
            for(i = 0; i < allRects.size(); i++)  {
                FASRect linerect = allRects.get(i);

                if (linerect.getOriginY() < mTouchY) {
                    if (mTouchY - linerect.getOriginY() < up_line_y) {
                        temp = linerect;
                        up_line_y = mTouchY - (int) temp.getOriginY();
                    }
                }
            }
        /*
         * If we've found a line, use it to correct baseline height
         */
            if(temp.getWidth() > 0) {
                    // Height becomes the gap between the baseline and the line above; a baseline
                    // at y 300 under a line at y 180 gets height 120. This writes to the list
                    // element itself.
                    result.setHeight(result.getOriginY() - temp.getOriginY());
                
            }

        } else {
            // When no line lies below the touch point, the caller's rect comes back unchanged
            // except for a height of 0.
            inputrect.setHeight(0);
            return inputrect;
        }
        return result;
    }
    
    /*
     * Adjust baseline 
     * 
     * When empty space, Text insertion begins on the touch point otherwise it should be 
     * added after the first word.
     * 
     * This function finds whether some text exists in current row on the left from the 
     * touch point. If yes, then it returns the baseline after the existing text. 
     * 
     * Input : origin baseline FASRect
     * Output: adjusted baseline FASRect
     */
    public FASRect adjustBaseLine(FASRect fasbestrect, ArrayList<FASRect> verticallines) {
        // Finds the nearest vertical segment that starts strictly inside the baseline's span and
        // ends within 80 px above it, and moves the baseline's left end to that segment.
        FASRect fasTemp = new FASRect();
        // Starting at the full width means only verticals inside the span can win, and each winner
        // narrows the limit so the leftmost qualifying vertical remains.
        double left_x = fasbestrect.getWidth();
        double top_y = 80;
        for(FASRect lineRect : verticallines)
        {
            if(lineRect.getOriginX() > fasbestrect.getOriginX() &&  
               lineRect.getOriginX() < fasbestrect.getOriginX() + fasbestrect.getWidth() && 
               lineRect.getOriginY() < fasbestrect.getOriginY() && 
               lineRect.getOriginY() + lineRect.getHeight()  + top_y > fasbestrect.getOriginY() &&
               (lineRect.getOriginX() - fasbestrect.getOriginX()) < left_x) {
                left_x = lineRect.getOriginX() - fasbestrect.getOriginX();
            }
        }
        // Shifts only when the vertical is in the left half; with a baseline at x 100 and width
        // 400, a vertical at x 250 gives 150 < 200 and the baseline becomes x 250 width 250, while
        // one at x 350 gives 250 and leaves it as is.
        if(left_x > 0 && left_x < fasbestrect.getWidth()/2)
        {
            fasbestrect.setOriginX(fasbestrect.getOriginX() + left_x);
            fasbestrect.setWidth(fasbestrect.getWidth() - left_x);
        }
        return fasbestrect;
    }

    private FASRect performCombFieldRecognition(ArrayList<FASRect> horizontalLines,
			ArrayList<FASRect> verticalLines, ArrayList<FASRect> allRects) {
    	FASRect rect = new FASRect();
    	
    	// clone vertical rects and sort them by origin x
    	ArrayList<FASRect> vCheckBoxes = (ArrayList<FASRect>) allRects.clone();
        Collections.sort(vCheckBoxes, new Comparator<FASRect>() {
            @Override
            public int compare(FASRect lhs, FASRect rhs) {
                return lhs.getOriginX() < rhs.getOriginX() ? -1:1; 
            }
        });

    	rect = performCombFieldRecognitionOnVert(verticalLines, vCheckBoxes, true);
    	rect.getElementType();
    	return rect;
	}
    
	// Returns true if p lies on or near one of the lines
	public boolean containPiont(ArrayList<FASRect> horizontalLines, Point p){
		FASRect dstRect;
		// A point is near a line when its y is within 20 px of the line's y and its x lies within
		// the line's span widened by 20 px on each side; for a line from x 100, width 200, at y
		// 50, the point (310, 65) counts.
		for (int i=0;i<horizontalLines.size();i++)
		{
			dstRect=horizontalLines.get(i);
			if (Math.abs(p.y-dstRect.getOriginY())<kHoughLinesMinLineLength)
			{
				if (p.x>(dstRect.getOriginX()-kHoughLinesMinLineLength)&&
						p.x<(dstRect.getOriginX()+dstRect.getWidth()+kHoughLinesMinLineLength))
					return true;
			}
		}
		return false;
	}

	// return 0 if rect does not a valid comb cell
	//                1 if rect has top border
	//                2 if rect has bottom border
	//                3 if rect has top and bottom border
	public int validateCombCell(ArrayList<FASRect> allRects, FASRect rect){
		// Tests the midpoints of the rect's top and bottom edges; a rect at x 0, y 100, 40 × 40 is
		// tested at (20, 100) and (20, 140).
		int rez=0;
        Point p=new Point();
        p.x=rect.getOriginX()+rect.getWidth()/2;
        p.y=rect.getOriginY();
        if (containPiont(allRects,p)==true)
        	rez+=1;
        p.x=rect.getOriginX()+rect.getWidth()/2;
        p.y=rect.getOriginY()+rect.getHeight();
        if (containPiont(allRects,p)==true)
        	rez+=2;

	return rez;		
	}


	// finds a first valid cell and returns it 
	private FASRect performCombFieldRecognitionOnVert(
			ArrayList<FASRect> verticalLines, ArrayList<FASRect> vCheckBoxes,
			boolean leftToRight) {
		
		// variable that holds last validated comb cell (used to detect the end of a comb cell area)
		int lastValidationResult = 0;
		// variable that holds x of result when being searched for a comb cell
		float inCombCellAreaOriginX = -1;
		
       	FASRect first_rect = null;
       	FASRect second_rect = null;
       	// first cell found when searching from right to left
       	FASRect rightToLeftRect = null;

		for (int index = 1; index<vCheckBoxes.size(); index++){
			FASRect currentRect = vCheckBoxes.get(index);
			boolean leftFound = false;
			boolean rightFound = false;

			// if rect height isn't bigger than MIN_WIDTH_DIFF, that might not be a comb wrap cell
			if (currentRect.getHeight() > MIN_WIDTH_DIFF) {
				float inCombCellAreaOffsetHeight = (float) (currentRect.getHeight()*0.5);
				float currentRectBottomY = (float) (currentRect.getOriginY() + currentRect.getHeight());
				FASRect leftCandidate = first_rect;
				FASRect rightCandidate = second_rect;
				for (int j = 0; j < vCheckBoxes.size(); j++) {
					FASRect vCheckBox_j = vCheckBoxes.get(index);
					float vCheckBox_j_BottomY = (float) (vCheckBox_j.getOriginY() + vCheckBox_j
							.getHeight());

					// only cells right of the last validated cell area, high enough,
					// with the same bottom and a similar height are considered
					if (vCheckBox_j.getOriginX() >= inCombCellAreaOriginX
							&& vCheckBox_j.getHeight() > MIN_WIDTH_DIFF
							&& Math.abs(currentRectBottomY - vCheckBox_j_BottomY) < kHoughLinesMinLineLength
							&& Math.abs(currentRect.getHeight() - vCheckBox_j.getHeight()) < inCombCellAreaOffsetHeight) {

						// Test if vCheckBox_j is adjacent on the left
						if (!leftFound && currentRect.getOriginX() > vCheckBox_j.getOriginX()
								&& Math.abs(currentRect.getHeight()
										- (currentRect.getOriginX() - vCheckBox_j.getOriginX())) < inCombCellAreaOffsetHeight) {
							if (leftToRight) {
								currentRect.setOriginX(vCheckBox_j.getOriginX());
								currentRect.setWidth(currentRect.getOriginX() - vCheckBox_j.getOriginX());
								lastValidationResult = validateCombCell(verticalLines, currentRect);
								if (lastValidationResult <= 1) {
									inCombCellAreaOriginX = (float) currentRect.getOriginX();
									break;
								}
							} else if (rightToLeftRect == null) {
								currentRect.setOriginX(vCheckBox_j.getOriginX());
								currentRect.setWidth(currentRect.getOriginX() - vCheckBox_j.getOriginX() + 0.5);
								currentRect.setOriginY(currentRect.getOriginY() + currentRect.getHeight());
								rightToLeftRect = currentRect;
							}
							leftCandidate = vCheckBox_j;
							leftFound = true;
						}

						if (!leftFound && currentRect.getOriginX() <= vCheckBox_j.getOriginX()) {
							break;
						}

						// Test if vCheckBox_j is adjacent on the right
						if (!rightFound && currentRect.getOriginX() < vCheckBox_j.getOriginX()
								&& Math.abs(currentRect.getHeight()
										- (vCheckBox_j.getOriginX() - currentRect.getOriginX())) < inCombCellAreaOffsetHeight) {
							if (leftToRight) {
								currentRect.setWidth(vCheckBox_j.getOriginX() - currentRect.getOriginX());
								int validationResult = validateCombCell(verticalLines, currentRect);
								if (validationResult <= 1 || lastValidationResult != validationResult) {
									inCombCellAreaOriginX = (float) currentRect.getOriginX();
								}
							}
							rightCandidate = vCheckBox_j;
							rightFound = true;
						}

						if (leftFound && rightFound) {
							second_rect = rightCandidate;
							first_rect = leftCandidate;
							break;
						}
					}
				}//inner for (int j = 0; j < vCheckBoxes.size(); j++) {
			}

			if (leftFound && rightFound) {
				currentRect.setOriginX(first_rect.getOriginX());
				currentRect.setWidth(second_rect.getOriginX() -
						first_rect.getOriginX()/2 + 0.5);
				double rect_height = currentRect.getHeight();
				currentRect.setOriginY(currentRect.getOriginY()
						+ rect_height);
				return currentRect;
			}
		}//for (int index = 1; index < vCheckBoxes.size(); index++) {

		return leftToRight ? null : rightToLeftRect;
	}
    
    /*
     * Recognize checkbox based on horizontal and vertical lines
     * @param
     * inputBitmap: input bitmap where we'll search the checkbox.
     * horizontalLines: list of horizontal lines on the input Bitmap
     * verticalLines: list of Vertical lines on the input Bitmap
     */
    public FASRect performCheckboxRecognition(Bitmap inputBitmap, ArrayList<FASRect> horizontalLines, ArrayList<FASRect> verticalLines) {
      
        // The point is the centre of the enlarged image and is used only by the pass 1 rule.
        Point p = new Point();
        p.x = (inputBitmap.getWidth()/2);
		p.y = (inputBitmap.getHeight()/2);
		FASRect rect = new FASRect();
		FASRect fasDstRect = new FASRect();
		ArrayList<FASRect> allRects = new ArrayList<FASRect>();
		// A box needs at least two horizontal and two vertical segments, so fewer skips the search
		// and returns an empty rect.
		if(horizontalLines.size()>=2 && verticalLines.size()>=2)
		{
			allRects = findCheckbox(horizontalLines, verticalLines);
		}
		
		if(allRects.size()>0) {
			// Pass 1 takes the box nearest the centre, pass 2 the rightmost wide enough box, and
			// any other pass the leftmost.
			if(mCheckBoxPass==1)
			{
				fasDstRect = findClosestRectOnPass1(p, allRects);
				
			}else if(mCheckBoxPass==2){
				fasDstRect = findClosestRectonPass2(p,allRects);
				
			}else{
				fasDstRect = findClosestRectonPass3(p,allRects);
			}
		}else
		{
			// Width 0 here fails the caller's 10 px test, which sends doInBackground on to circle
			// detection.
			return rect;
		}

		// re-calc. with the scale
		rect = new FASRect(fasDstRect.getOriginX() / mScale,
				fasDstRect.getOriginY() / mScale, fasDstRect.getWidth()
						/ mScale, fasDstRect.getHeight() / mScale);

		return rect;
     
    }

    private FASRect detectCircles(Bitmap inputBitmap)
    {
		FASRect fasFinal = new FASRect();
        Point p = new Point();
        ArrayList<FASRect> allCircleRects = new ArrayList<FASRect>();

        p.x = (inputBitmap.getWidth()/2);
		p.y = (inputBitmap.getHeight()/2);

		// detectCirclesOnImage returns null on an exception or when its rim sampling rejects a
		// circle; both cases, like an empty list, lead to an empty rect.
		ArrayList<FASRect> circles= detectCirclesOnImage(inputBitmap);
		if(circles != null && circles.size()>0)
		{
			FASRect rect = new FASRect();
			// Circles are stored as (centre x, centre y, radius, 0), so the distance helper treats
			// the radius as a width and the height as zero.
			FASRect circle1 = findClosestRectOnPass1(p, circles);

			float d1 = (float)(Math.abs(p.x-circle1.getOriginX()-circle1.getWidth()/2)+
					Math.abs(p.y-circle1.getOriginY()-circle1.getHeight()/2));
			// d2 is the same measure for the empty rect, which reduces to p.x + p.y; with p at
			// (100, 80) that is 180, and the circle is kept only when d1 is below it.
			float d2 = (float)(Math.abs(p.x-rect.getOriginX()-rect.getWidth()/2)+
					Math.abs(p.y-rect.getOriginY()-rect.getHeight()/2));
			if(d1>=d2)
			{
				
			}else
			{
				rect = circle1;
			}
			// Converts back to region pixels, so the width carries the radius divided by mScale.
			return new FASRect(rect.getOriginX()/mScale, rect.getOriginY()/mScale, rect.getWidth()/mScale, rect.getHeight()/mScale);
		}
		else
		{
			return fasFinal;
		}
    }
    
    public ArrayList<FASRect> findCheckbox(ArrayList<FASRect> horizontalLines, ArrayList<FASRect> verticalLines)
    {
        // Treats each horizontal line as the bottom edge of a square box above it and then as the
        // top edge of one below it, with the side equal to the line's width.
        ArrayList<FASRect> allRects = new ArrayList<FASRect>(horizontalLines.size());
        FASRect rect=new FASRect();
        FASRect horizontalRect=new FASRect();
        FASRect leftVerticalRect=new FASRect();
        FASRect rightVerticalRect=new FASRect();
        FASRect leftVerticalRect2=new FASRect();
        FASRect rightVerticalRect2=new FASRect();
        for(FASRect line: horizontalLines) {
            
        	// Tolerance for all four fields in findLineInArray; it is smaller than the line's
        	// width, so the line itself can never match the probe for the opposite edge, which is
        	// offset by the full width.
        	int alpha = (int)(line.getWidth() * minCheckBoxRatio);
        	
        	// The probe objects are reused across iterations, which works because findLineInArray
        	// returns list elements and not the probes.
        	horizontalRect.setHeight(line.getHeight());
            horizontalRect.setOriginY(line.getOriginY());
            horizontalRect.setWidth(line.getWidth());
            horizontalRect.setOriginX(line.getOriginX());
            rect = new FASRect();
            leftVerticalRect.setHeight(line.getWidth());
            leftVerticalRect.setOriginX(line.getOriginX());
            leftVerticalRect.setOriginY(line.getOriginY()-leftVerticalRect.getHeight());
            rightVerticalRect.setHeight(line.getWidth());
            rightVerticalRect.setOriginX(line.getOriginX()+line.getWidth());
            rightVerticalRect.setOriginY(line.getOriginY()-line.getWidth());
            horizontalRect.setOriginY(line.getOriginY()-line.getWidth());
            
			
            // A box needs a vertical segment of about the line's width at each end and a matching
            // horizontal segment at the opposite edge, each with every field within the tolerance.
            FASRect LV = findLineInArray(leftVerticalRect, verticalLines,alpha);
            FASRect RV = findLineInArray(rightVerticalRect, verticalLines,alpha);
            FASRect HL = findLineInArray(horizontalRect, horizontalLines,alpha);

            boolean leftVerticalRectPresent = LV.getHeight() > 0;
            boolean rightVerticalRectPresent = RV.getHeight() > 0;
            boolean horizontalRectPresent = HL.getWidth() > 0;
            if (leftVerticalRectPresent && rightVerticalRectPresent && horizontalRectPresent) {

                    // The box takes the taller of the two verticals and the wider of the two
                    // horizontals, anchored at the line's left end.
                    rect.setHeight(LV.getHeight() > RV.getHeight() ? LV.getHeight(): RV.getHeight());
					rect.setWidth(HL.getWidth() > line.getWidth() ? HL.getWidth():line.getWidth());
					rect.setOriginX(line.getOriginX());
                    rect.setOriginY(line.getOriginY()-rect.getHeight());
                    
					// Skips a box that matches one already found within the same tolerance, so
					// neighbouring lines of one box add it only once.
					FASRect fasrect = findLineInArray(rect, allRects,alpha);
                    if(fasrect.getHeight()==0&&fasrect.getWidth()==0) {
                        allRects.add(rect);
                    }
            }


            // the box below the line is a separate result
            rect = new FASRect();
            // Second probe, with both verticals starting at the line's y and the opposite edge at
            // y plus the width.
            leftVerticalRect2.setHeight(line.getWidth());
            leftVerticalRect2.setOriginX(line.getOriginX());
            leftVerticalRect2.setOriginY(line.getOriginY());
            rightVerticalRect2.setHeight(line.getWidth());
            rightVerticalRect2.setOriginX(line.getOriginX()+line.getWidth());
            rightVerticalRect2.setOriginY(line.getOriginY());
            horizontalRect.setOriginY(line.getOriginY()+line.getWidth()); 

            LV = findLineInArray(leftVerticalRect2, verticalLines,alpha);
            RV = findLineInArray(rightVerticalRect2, verticalLines,alpha);
            HL = findLineInArray(horizontalRect, horizontalLines,alpha);
            leftVerticalRectPresent = LV.getHeight() > 0;
            rightVerticalRectPresent = RV.getHeight() > 0;
            horizontalRectPresent = HL.getWidth() > 0;
            if (leftVerticalRectPresent && rightVerticalRectPresent && horizontalRectPresent) {

                    rect.setHeight(LV.getHeight() > RV.getHeight() ? LV.getHeight(): RV.getHeight());
					rect.setWidth(HL.getWidth() > line.getWidth() ? HL.getWidth():line.getWidth());
					rect.setOriginX(line.getOriginX());
                    rect.setOriginY(line.getOriginY());
                    FASRect fasrect = findLineInArray(rect, allRects,alpha);
                    if(fasrect.getHeight()==0&&fasrect.getWidth()==0) {
                        allRects.add(rect);
                    }
            }
        }
        return allRects;
    }
    
	public FASRect findLineInArray(FASRect rect, ArrayList<FASRect> rectArray, int alpha){
		// Returns the first element whose height, width, x and y each differ from the probe by
		// strictly less than alpha, as the list object itself; otherwise an empty rect, so an
		// alpha of 0 never matches.
		FASRect outRect = new FASRect();
		FASRect currentRect = new FASRect();
        for(FASRect rectI:rectArray){
        	currentRect = rectI;
        	if((Math.abs(rect.getHeight()-currentRect.getHeight() ) < alpha) &&
            (Math.abs(rect.getWidth()-currentRect.getWidth()) < alpha) &&
        		(Math.abs(rect.getOriginX()-currentRect.getOriginX()) < alpha) &&
        		(Math.abs(rect.getOriginY()-currentRect.getOriginY()) < alpha)) {
            	return currentRect;
            }
        }
        return outRect;
    }
    
	public FASRect findClosestRectOnPass1( Point p, ArrayList<FASRect> allRects) {
		FASRect fasLeastDistance, fasDstRect;
		// Uses the Manhattan distance from p to each rect's centre; a rect (80, 90, 40, 40) has
		// centre (100, 110), 10 from p at (100, 100).
		fasLeastDistance = new FASRect();
		if (allRects.size() > 0) {
			// The first element seeds the search without the width check, so it is returned
			// whatever its size when no rect is at least mScale × minCheckBoxWidth wide; an empty
			// list gives an empty rect.
			fasLeastDistance = allRects.get(0);
			float leastDistance = (float) (Math.abs(p.x - fasLeastDistance.getOriginX() - fasLeastDistance.getWidth() / 2.0) + Math.abs(p.y
							- fasLeastDistance.getOriginY() - fasLeastDistance.getHeight() / 2.0));
			for (int i = 0; i < allRects.size(); i++) {
				fasDstRect = allRects.get(i);

				if (fasDstRect.getWidth()>= mScale*minCheckBoxWidth) {
					float distance = (float) (Math.abs(p.x
							- fasDstRect.getOriginX() - fasDstRect.getWidth() / 2.0) + Math.abs(p.y
							- fasDstRect.getOriginY() - fasDstRect.getHeight() / 2.0));

					if (distance < leastDistance) {
						fasLeastDistance = fasDstRect;
						leastDistance = distance;
					}
				}
			}
		}
		return fasLeastDistance;
	}
	
	public FASRect findClosestRectonPass2(Point p, ArrayList<FASRect> allRects ) {
    	FASRect fasFinal,fasDstRect;
		ArrayList<FASRect> vCheckBoxes = new ArrayList<FASRect>();
		
		// Shallow clone sorted by x in descending order, so the caller's list order is kept while
		// its elements are shared.
		ArrayList<FASRect> vCheckBoxes1 = (ArrayList<FASRect>) allRects.clone();
        Collections.sort(vCheckBoxes1, new Comparator<FASRect>() {
            @Override
            public int compare(FASRect lhs, FASRect rhs) {
                return lhs.getOriginX() > rhs.getOriginX() ? -1:1; 
            }
        });
		
		fasFinal = new FASRect();
      // Falls back to the rightmost rect when none is at least mScale × minCheckBoxWidth wide; an
      // empty list gives an empty rect.
      if(vCheckBoxes1.size()>0)
      {
    	  fasFinal = vCheckBoxes1.get(0);
      }
      // take the rightmost rect that is wide enough
      for (int i = 0; i < vCheckBoxes1.size(); i++)
	    {
			fasDstRect = vCheckBoxes1.get(i);
			if (fasDstRect.getWidth()>= mScale*minCheckBoxWidth) { 
					fasFinal = fasDstRect;
					break;
			}
		}

		return fasFinal;
	}
	
	public FASRect findClosestRectonPass3(Point p, ArrayList<FASRect> allRects ) {
    	FASRect fasFinal, fasDstRect;
		ArrayList<FASRect> vCheckBoxes = new ArrayList<FASRect>();
		
		// Same as pass 2, but sorted by x in ascending order, so it returns the leftmost wide
		// enough rect or, failing that, the leftmost rect.
		ArrayList<FASRect> vCheckBoxes1 = (ArrayList<FASRect>) allRects.clone();
        Collections.sort(vCheckBoxes1, new Comparator<FASRect>() {
            @Override
            public int compare(FASRect lhs, FASRect rhs) {
                return lhs.getOriginX() < rhs.getOriginX() ? -1:1; 
            }
        });
		
		fasFinal = new FASRect();
      if(vCheckBoxes1.size()>0)
      {
    	  fasFinal = vCheckBoxes1.get(0);
      }
      // take the leftmost rect that is wide enough
      for (int i = 0; i < vCheckBoxes1.size(); i++)
	    {
			fasDstRect = vCheckBoxes1.get(i);
			if (fasDstRect.getWidth()>= mScale*minCheckBoxWidth) { 
					fasFinal = fasDstRect;
					break;
			}
		}

		return fasFinal;
	}
	
    
    private ArrayList<FASRect> detectCirclesOnImage(Bitmap inputBitmap)
    {
    	
    	try {
			// Centres closer than a quarter of the image width are merged by HoughCircles; a 400
			// px wide image gives 100 px.
			circleMinDist =	inputBitmap.getWidth()/4;
			
        Mat matInput = new Mat(inputBitmap.getWidth(),inputBitmap.getHeight(),CvType.CV_8UC1);
        Mat mat_GRAY = new Mat();
        Mat mat_gray = new Mat();
        
        Utils.bitmapToMat(inputBitmap, matInput);
       
        Imgproc.cvtColor(matInput, mat_GRAY, Imgproc.COLOR_RGB2GRAY);
        
        Imgproc.GaussianBlur(mat_GRAY,mat_gray,new Size(gaussianSize,gaussianSize),gaussianBlurSigmaX,gaussianBlurSigmaY);
        
        Mat circles = new Mat();
		
		// Output is one row of (centre x, centre y, radius) triples, radii limited to minRadius
		// through maxRadius.
		Imgproc.HoughCircles(mat_gray, circles,CV_HOUGH_GRADIENT , circleDp, circleMinDist, circleParam1, circleParam2,
                minRadius, maxRadius);
        
        ArrayList<FASRect> allRects =  new ArrayList<FASRect>();
        // Finding any circle clears the flag that onPostExecute passes to the listener.
        if(circles.cols()>0)
        {
        	mCallOpenCvAgain=false;
        }
        // More than five candidates are taken as no circle, and an empty list is returned.
        if(circles.cols()<=5)
        {
        for (int i = 0; i < circles.cols(); i++)
        {
 			double vCircle[] = circles.get(0,i);

		    FASRect rect;
		    Point center;
            if (vCircle == null) {
                break;
            }
            center = new Point(Math.round(vCircle[0]), Math.round(vCircle[1]));
            int radius = (int) Math.round(vCircle[2]);
            
            int h = 0;
            // sample random points on the circle; too many white ones reject the detection
            for(int k = 1; k<=30;k++)
            {
                
                // Takes 30 samples; each uses an integer from 0 to 179 directly as the cos and sin
                // argument in radians and reads the blurred gray value at that point on the rim.
                SecureRandom sr = new SecureRandom();
                double deg = sr.nextInt(180) + 0;
                double rad1 = deg;
                double dx = Math.cos(rad1);
                double dy = Math.sin(rad1);
                
                
                // Mat.get takes row then column, so y comes first; a point outside the image
                // returns null and the sample is skipped.
                double b[] = mat_gray.get((int)(center.y+radius*dy),(int)(center.x+radius*dx));
                if(b==null)
                	continue;
                // Only an exact 255 counts as white; a third white sample abandons the whole
                // detection with null, not just this circle.
                if(b[0]==255)
                    h++;
                if(h>=3)
                {
                    return null;
                    
                }
            }
            // Drops circles whose centre is not strictly inside the image, or whose full extent is
            // not; in a 200 px wide image a centre at x 180 with radius 30 reaches 210 and is
            // dropped.
            if(center.x<=0||center.x>=inputBitmap.getWidth()||center.y<=0||center.y>=inputBitmap.getHeight())
        	{
        		continue;
        	}
            if(center.x-radius<=0||center.x+radius>=inputBitmap.getWidth()||center.y-radius<=0||center.y+radius>=inputBitmap.getHeight())
        	{
        		continue;
        	}
            rect = new FASRect((double)center.x,(double)center.y,(double)radius,0);
            allRects.add(rect);
        }
        }
        return allRects;
    }
    catch (Exception e) {
		// An exception during detection is printed and null is returned, which detectCircles
		// treats as no circle.
		e.printStackTrace();
		}
    	return null;
    }

	@Override
	public void onPostExecute(FASRect result) {
		// Runs on the main thread; the result is never null because doInBackground returns a rect
		// on every path. Pass 1 reports through onOpenCVTaskCompleted with the last flag true,
		// pass 2 through the pass 2 callback, and any other pass through the pass 3 callback,
		// matching the checkbox rule chosen earlier.
		if(mCheckBoxPass ==  1){
			mListener.onOpenCVTaskCompleted(result, mCallOpenCvAgain,mLongPress,true);
		}else if(mCheckBoxPass == 2)
		{
			mListener.onOpenCVTaskCompletedCombFieldDetectionPass2(result, mCallOpenCvAgain,mLongPress);
		}else{
			mListener.onOpenCVTaskCompletedCombFieldDetectionPass3(result, mCallOpenCvAgain,mLongPress);
		}
	}
}
