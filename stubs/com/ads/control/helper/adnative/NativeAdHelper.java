// Stand-in for com.ads.control.helper.adnative.NativeAdHelper of the ads wrapper library (not served).
package com.ads.control.helper.adnative;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.ads.control.helper.adnative.params.NativeAdParam;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Loads a native ad into a container. This build has no ad network: each request fails at once,
 * and, as on a failed load, the container and its loading shimmer are hidden.
 */
public class NativeAdHelper {
    private final Activity activity;
    private final LifecycleOwner lifecycleOwner;
    private final NativeAdConfig config;
    private FrameLayout nativeContentView;
    private ShimmerFrameLayout shimmerLayoutView;

    public NativeAdHelper(Activity activity, LifecycleOwner lifecycleOwner, NativeAdConfig config) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.config = config;
    }

    public NativeAdHelper setNativeContentView(FrameLayout nativeContentView) {
        this.nativeContentView = nativeContentView;
        return this;
    }

    public NativeAdHelper setShimmerLayoutView(ShimmerFrameLayout shimmerLayoutView) {
        this.shimmerLayoutView = shimmerLayoutView;
        return this;
    }

    public void requestAds(NativeAdParam param) {
        Log.d("NativeAdHelper", "requestAds " + config.getIdAds() + ": no ad network");
        if (shimmerLayoutView != null) {
            shimmerLayoutView.stopShimmer();
            shimmerLayoutView.setVisibility(View.GONE);
        }
        if (nativeContentView != null) {
            nativeContentView.removeAllViews();
            nativeContentView.setVisibility(View.GONE);
        }
    }
}
