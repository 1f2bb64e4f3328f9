// Stand-in for org.opencv.android.OpenCVLoader of the OpenCV Android SDK (its natives are Android-only);
// it loads the desktop OpenCV natives of org.openpnp:opencv instead.
package org.opencv.android;

import android.util.Log;

/** Loads the OpenCV native library. */
public class OpenCVLoader {

    /** Loads the natives bundled for this machine; true when they are loaded. */
    public static boolean initDebug() {
        try {
            nu.pattern.OpenCV.loadLocally();
            return true;
        } catch (Throwable e) {
            Log.e("OpenCVLoader", "Cannot load the OpenCV natives", e);
            return false;
        }
    }
}
