// Stand-in for com.ads.control.helper.banner.BannerAdHelper of the ads wrapper library (not served).
package com.ads.control.helper.banner;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.ads.control.helper.banner.params.BannerAdParam;

/**
 * Loads a banner into a container. This build has no ad network: each request fails at once,
 * and, as on a failed load, the container is hidden.
 */
public class BannerAdHelper {
    private final Activity activity;
    private final LifecycleOwner lifecycleOwner;
    private final BannerAdConfig config;
    private FrameLayout bannerContentView;

    public BannerAdHelper(Activity activity, LifecycleOwner lifecycleOwner, BannerAdConfig config) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.config = config;
    }

    public BannerAdHelper setBannerContentView(FrameLayout bannerContentView) {
        this.bannerContentView = bannerContentView;
        return this;
    }

    public void requestAds(BannerAdParam param) {
        Log.d("BannerAdHelper", "requestAds " + config.getIdAds() + ": no ad network");
        if (bannerContentView != null) {
            bannerContentView.removeAllViews();
            bannerContentView.setVisibility(View.GONE);
        }
    }
}
