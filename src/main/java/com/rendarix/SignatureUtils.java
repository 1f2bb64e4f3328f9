/*
 * Stores one freehand signature and one set of initials as JSON files in the app's private file
 * area, reads them back and builds non-editable SignatureView objects sized to a requested box.
 * saveSignature wraps the ink strokes and their bounding box in a ViewHolder and writes it with
 * Gson; readSignatureHolder reverses this, and every sizing and view method starts from it. The
 * createFreeHandView overloads work out a scale and a translation for the stored box, then pass
 * everything to one private builder that also applies the text and colour kept in SharePrefUtils.
 * The static EXTRA_WIDTH_PADDING carries state between two overloads and is reset after each
 * fitted build.
 */
package com.rendarix;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class SignatureUtils {
    /**
     * Extra width added by the width-and-height createFreeHandView overload; only the single-width
     * overload sets it, just before calling that overload, whose finally block resets it to 0.
     */
    private static int EXTRA_WIDTH_PADDING = 0;
    /**
     * File name, resolved by getFileStreamPath and openFileOutput, that holds the signature JSON;
     * the initials use the next field.
     */
    private static String SAVED_INK_SIGNATURE = "type_signature";
    private static String SAVED_INK_INITIALS = "type_initials";

    /**
     * Used as the screen-diagonal threshold in inches by isTablet and, separately, as the pixel
     * step by which getFitXYScale shrinks its target.
     */
    private static final int MINIMUM_TABLET_SIZE = 7;
    private static final int BOUNDING_BOX_PADDING = 15;

    /**
     * An empty ink path returns early, before the delete, so any earlier saved file is kept.
     */
    public static void saveSignature(final Context context, ArrayList<ArrayList<Float>> inkPath, RectF boundingBox, boolean isSignature) {
        if (inkPath.size() == 0) {
            return;
        }

        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.inkList = inkPath;
        viewHolder.boundingBox = boundingBox;
        // The old file is deleted first, so the MODE_APPEND open below starts on an empty file and
        // the file ends up holding exactly one JSON object.
        deleteStoredSignature(context, isSignature);
        final Gson gson = new Gson();
        FileOutputStream outputStream = null;
        if (!isSignature) {
            try {
                outputStream = context.openFileOutput(SAVED_INK_INITIALS, Context.MODE_APPEND);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            try {
                outputStream = context.openFileOutput(SAVED_INK_SIGNATURE, Context.MODE_APPEND);
            } catch (IOException e) {
                e.printStackTrace();
                // Only the signature branch stops here when opening fails; the initials branch
                // carries on.
                return;
            }
        }
        try {
            writeToStream(outputStream, gson.toJson(viewHolder));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void deleteStoredSignature(Context context, boolean isSignature) {

        File signatureFile;
        if (isSignature) {
            signatureFile = context.getFileStreamPath(SAVED_INK_SIGNATURE);
        } else {
            signatureFile = context.getFileStreamPath(SAVED_INK_INITIALS);
        }
        if (signatureFile.exists()) {
            signatureFile.delete();
        }
    }

    /**
     * Returns null when no file exists for the chosen kind or when reading fails with an
     * IOException.
     */
    public static SignatureUtils.ViewHolder readSignatureHolder(Context context, boolean isSignature) {
        File signatureFile;
        if (isSignature) {
            signatureFile = context.getFileStreamPath(SAVED_INK_SIGNATURE);
        } else {
            signatureFile = context.getFileStreamPath(SAVED_INK_INITIALS);
        }
        if (signatureFile.exists()) {
            FileInputStream inputStream = null;
            if (!isSignature) {
                try {
                    inputStream = context.openFileInput(SAVED_INK_INITIALS);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    inputStream = context.openFileInput(SAVED_INK_SIGNATURE);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            Gson gson = new Gson();
            try {
                String jsonFromFile = getStringFromStream(inputStream);
                return gson.fromJson(jsonFromFile,
                        new TypeToken<SignatureUtils.ViewHolder>() {
                        }.getType());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Width that a view needs to show the stored ink scaled to the given size, for example
     * viewWidth 300 with a box 800 wide and 400 high: 300 - 30 = 270, scale 270 / 400 = 0.675, 800
     * * 0.675 = 540, plus 60 gives 600.
     */
    public static int getSignatureWidth(int viewWidth, boolean isSignature, Context context) {
        int viewboundingLength = viewWidth - SignatureUtils.BOUNDING_BOX_PADDING * 2;
        try {
            final SignatureUtils.ViewHolder storedSig = readSignatureHolder(context, isSignature);
            if (storedSig == null) {
                return viewWidth;
            }
            // When the view is already wider than the stored box is tall, no scaling is worked out
            // and the width comes back unchanged, as it also does when nothing is stored or any
            // exception occurs.
            if (viewWidth > storedSig.boundingBox.height()) {
                return viewWidth;
            }
            final float VIEW_SCALE = viewboundingLength / storedSig.boundingBox.height();
            final float SCALE_FACTOR = VIEW_SCALE;
            int requestedWidth = (int) (storedSig.boundingBox.width() * SCALE_FACTOR) + BOUNDING_BOX_PADDING * 2 + BOUNDING_BOX_PADDING * 2;
            return requestedWidth;
        } catch (Exception e) {
            e.printStackTrace();
            return viewWidth;
        }
    }


    public static SignatureView createFreeHandView(int viewWidth, boolean isSignature, Context context) {
        int viewboundingLength = viewWidth - SignatureUtils.BOUNDING_BOX_PADDING * 2;
        try {
            final SignatureUtils.ViewHolder storedSig = readSignatureHolder(context, isSignature);
            if (storedSig == null) {
                return null;
            }
            // This branch sets the shared extra padding to 30 and builds a square view of side
            // viewWidth, which the overload below fits and then widens by that padding.
            if (viewWidth > storedSig.boundingBox.height()) {
                SignatureUtils.EXTRA_WIDTH_PADDING = SignatureUtils.BOUNDING_BOX_PADDING * 2;
                return createFreeHandView(viewWidth, viewWidth, isSignature, context);
            }
            final float VIEW_SCALE = viewboundingLength / storedSig.boundingBox.height();
            final float SCALE_FACTOR = VIEW_SCALE;
            // Subtracting the padding shifts the scaled box so its top-left corner lands 15 pixels
            // inside the view; the width sent on is the same value getSignatureWidth would return.
            final float translateX = storedSig.boundingBox.left * SCALE_FACTOR - BOUNDING_BOX_PADDING;
            final float translateY = storedSig.boundingBox.top * SCALE_FACTOR - BOUNDING_BOX_PADDING;
            int requestedWidth = (int) (storedSig.boundingBox.width() * SCALE_FACTOR) + BOUNDING_BOX_PADDING * 2 + BOUNDING_BOX_PADDING * 2;
            SignatureView signatureView = createFreeHandView(requestedWidth, viewWidth, storedSig.inkList, storedSig.boundingBox, SCALE_FACTOR, SCALE_FACTOR, translateX, translateY, 3f, context, isSignature);
            return signatureView;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fits the stored ink inside width by height and centres it, for example a box 600 by 200 at
     * (50, 20) in a 300 by 100 view: scale 0.425 gives 255 by 85, insets 22 and 7, translation
     * -0.75 and 1.5.
     */
    public static SignatureView createFreeHandView(int width, int height, boolean isSignature, Context context) {

        SignatureView signatureView = null;
        try {

            final SignatureUtils.ViewHolder storedSig = readSignatureHolder(context, isSignature);
            if (storedSig == null) {
                return null;
            }
            float SCALE_FACTOR = 1f; // no scaling
            if (storedSig.boundingBox.height() > 1 || storedSig.boundingBox.width() > 1) { // avoid divide by 0 exception
                SCALE_FACTOR = getFitXYScale(width, height, isSignature, context);
            }
            int translateInsetY = BOUNDING_BOX_PADDING;
            // When the scaled ink is taller or wider than the view, the fixed 15-pixel inset
            // replaces centring on that axis.
            if (height >= storedSig.boundingBox.height() * SCALE_FACTOR) {
                translateInsetY = (int) ((height - (storedSig.boundingBox.height() * SCALE_FACTOR)) / 2);
            }
            int translateInsetX = BOUNDING_BOX_PADDING;
            if (width >= storedSig.boundingBox.width() * SCALE_FACTOR) {
                translateInsetX = (int) ((width - (storedSig.boundingBox.width() * SCALE_FACTOR)) / 2);
            }
            final float translateX = storedSig.boundingBox.left * SCALE_FACTOR - translateInsetX;
            final float translateY = storedSig.boundingBox.top * SCALE_FACTOR - translateInsetY;
            signatureView = createFreeHandView(width + EXTRA_WIDTH_PADDING, height, storedSig.inkList, storedSig.boundingBox, SCALE_FACTOR, SCALE_FACTOR, translateX, translateY, 3f, context, isSignature);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Reset in every case, including the early null return, so a later direct call does
            // not inherit padding set by the single-width overload.
            EXTRA_WIDTH_PADDING = 0;
        }
        return signatureView;
    }


    /**
     * Searches for a scale by fitting to the view less 15 pixels, choosing width or height by
     * comparing aspect ratios, then shrinking the limiting target by 7 pixels until the scaled box
     * is smaller than the view both ways. For a 600 by 200 box in 300 by 100, the target is 285 by
     * 85, ratio 3 is not above 3.35, so scale is 85 / 200 = 0.425, which fits at once.
     */
    private static float getFitXYScale(int viewWidth, int viewHeight, boolean isSignature, Context context) {
        SignatureUtils.ViewHolder storedSig = readSignatureHolder(context, isSignature);
        if (storedSig == null) {
            return 1f;
        }
        // A zero height would make the aspect ratio divide by zero, so no scaling is applied.
        if (storedSig.boundingBox.height() == 0) {
            return 1f;
        }
        float scale = 0, signLongestVal = 0;
        float signAspectRatio = storedSig.boundingBox.width() / storedSig.boundingBox.height();
        float compareAspectRatio = 0;
        boolean hasChanged = true;
        int reduceWidth = viewWidth - BOUNDING_BOX_PADDING;
        int reduceHeight = viewHeight - BOUNDING_BOX_PADDING;
        while (hasChanged) {
            compareAspectRatio = (float) reduceWidth / reduceHeight;
            if (signAspectRatio > compareAspectRatio) {
                signLongestVal = reduceWidth;
                scale = signLongestVal / storedSig.boundingBox.width();
            } else {
                signLongestVal = reduceHeight;
                scale = signLongestVal / storedSig.boundingBox.height();
            }

            // shrink the target while the scaled signature does not fit; stop once it fits both ways
            if (viewHeight <= (storedSig.boundingBox.height() * scale)) {
                reduceHeight -= MINIMUM_TABLET_SIZE;
            } else if (viewWidth > (storedSig.boundingBox.width() * scale)) {
                hasChanged = false;
            } else {
                reduceWidth -= MINIMUM_TABLET_SIZE;
            }
        }
        return scale;
    }

    /**
     * Builds a view for ink that is already in view coordinates: the bounding box is the whole
     * view at the origin, scale 1 and no translation, and null comes back for null ink or a
     * non-positive size.
     */
    public static SignatureView createFreeHandView(ArrayList<ArrayList<Float>> inkList, int width, int height, float strokeWidth, Context context, boolean isSignature) {
        final RectF boundingBox = new RectF(0, 0, width, height);
        if (inkList == null || boundingBox.width() <= 0 || boundingBox.height() <= 0) {
            return null;
        }
        final float VIEW_SCALE = 1f;
        final float translateX = 0f;
        final float translateY = 0f;
        return createFreeHandView((int) boundingBox.width(), (int) boundingBox.height(), inkList, boundingBox, VIEW_SCALE, VIEW_SCALE, translateX, translateY, strokeWidth, context, isSignature);
    }

    /**
     * Every public build path ends here; the ink list is set on the view before it is scaled and
     * translated, and the text and colour come from SharePrefUtils for the chosen kind.
     */
    private static SignatureView createFreeHandView(int width, int height, ArrayList<ArrayList<Float>> inkList, RectF boundingBox, float origScaleX, float origScaleY, float translateX, float translateY, float strokeWidth, Context context, boolean isSignature) {

        SignatureView signatureView = new SignatureView(context, width, height);
        signatureView.setStrokeWidth(strokeWidth);
        signatureView.setEditable(false);
        signatureView.initializeInkList(inkList);
        signatureView.setIsSignature(isSignature);
        if (isSignature) {
            signatureView.setTextSignature(SharePrefUtils.getTextSignature(context));
            signatureView.setStrokeColor(SharePrefUtils.getColorSignature(context));
        } else {
            signatureView.setTextSignature(SharePrefUtils.getTextInitials(context));
            signatureView.setStrokeColor(SharePrefUtils.getColorInitials(context));
        }
        signatureView.scaleAndTranslatePath(inkList, boundingBox, origScaleX, origScaleY, translateX, translateY);
        signatureView.invalidate();

        return signatureView;
    }

    /**
     * Only checks that the file exists, not that its contents can be parsed.
     */
    public static boolean isFreeHandPresent(boolean isSignature, Context context) {

        File signatureFile;
        if (isSignature) {
            signatureFile = context.getFileStreamPath(SAVED_INK_SIGNATURE);
        } else {
            signatureFile = context.getFileStreamPath(SAVED_INK_INITIALS);
        }
        return signatureFile.exists();
    }

    /**
     * Shape that Gson writes to and reads from the stored file: the stroke lists and the box they
     * were drawn in.
     */
    public static class ViewHolder {
        public ArrayList<ArrayList<Float>> inkList;
        public RectF boundingBox;
    }

    /**
     * readLine drops line breaks, so multi-line input is joined into one string; closing the
     * reader also closes the stream passed in.
     */
    public static String getStringFromStream(InputStream stream) throws IOException {
        BufferedReader r = new BufferedReader(new InputStreamReader(stream));
        StringBuilder total = new StringBuilder();
        String line;
        try {
            while ((line = r.readLine()) != null) {
                total.append(line);
            }
        } finally {
            r.close();
        }
        return total.toString();
    }

    /**
     * Closing the writer flushes it and closes the stream passed in, so callers get the stream
     * back already closed.
     */
    public static void writeToStream(OutputStream stream, String string) throws IOException {
        OutputStreamWriter writer = new OutputStreamWriter(stream);
        writer.write(string);
        writer.close();
    }

    /**
     * Removes both stored files at once; each is deleted only if it exists.
     */
    public static void clearFreeHand(Context context) {
        File signatureFile = context.getFileStreamPath(SAVED_INK_SIGNATURE);
        if (signatureFile.exists()) {
            signatureFile.delete();
        }
        signatureFile = context.getFileStreamPath(SAVED_INK_INITIALS);
        if (signatureFile.exists()) {
            signatureFile.delete();
        }
    }

    /**
     * Diagonal in inches from pixel size and density, for example 1080 by 1920 at 480 dpi gives
     * 2.25 by 4.0 inches, about 4.59, which rounds to 5 and is below 7, so false; any exception
     * also gives false.
     */
    public static boolean isTablet(Activity activity) {
        try {
            // Compute screen size
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            double density = dm.densityDpi;
            double screenWidth  = dm.widthPixels / density;
            double screenHeight = dm.heightPixels / density;
            double size = Math.sqrt(Math.pow(screenWidth, 2) + Math.pow(screenHeight, 2));
            // Tablet devices should have a screen size of at least 7 inches
            return Math.round(size) >= MINIMUM_TABLET_SIZE;
        } catch (Exception e) {
        }
        return false;
    }
}
