// Stand-in for com.ads.control.ads.AperoAd of the ads wrapper library (not served).
package com.ads.control.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.ads.control.ads.wrapper.ApNativeAd;
import com.ads.control.config.AperoAdConfig;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Entry point of the ads wrapper. This build has no ad network: no ad ever loads, a splash
 * interstitial goes straight on to onNextAction and a native ad request delivers nothing.
 */
public class AperoAd {
    private static final String TAG = "AperoAd";
    private static AperoAd instance;

    private AperoAdConfig adConfig;

    public static synchronized AperoAd getInstance() {
        if (instance == null) {
            instance = new AperoAd();
        }
        return instance;
    }

    public void init(Application context, AperoAdConfig adConfig, Boolean enableDebugMediation) {
        this.adConfig = adConfig;
    }

    /** There is no ad network to start. */
    public void initAdsNetwork() {
        Log.d(TAG, "initAdsNetwork: no ad network");
    }

    /** The interstitial fails to load at once, so the flow goes on without waiting. */
    public void loadSplashInterstitialAds(Context context, String id, long timeOut, long timeDelay,
                                          boolean showSplashIfReady, AperoAdCallback adListener) {
        Log.d(TAG, "loadSplashInterstitialAds " + id + ": no ad network");
        adListener.onNextAction();
    }

    /** No splash interstitial was ever loaded, so there is none left to show. */
    public void onCheckShowSplashWhenFail(Activity activity, AperoAdCallback callback, int timeDelay) {
    }

    /** The native ad fails to load: onNativeAdLoaded is never called. */
    public void loadNativeAdResultCallback(Activity activity, String id, int layoutCustomNative,
                                           AperoAdCallback callback) {
        Log.d(TAG, "loadNativeAdResultCallback " + id + ": no ad network");
    }

    /** An ApNativeAd of this build has no ad content: the ad space is emptied and hidden. */
    public void populateNativeAdView(Activity activity, ApNativeAd apNativeAd, FrameLayout adPlaceHolder,
                                     ShimmerFrameLayout containerShimmerLoading) {
        adPlaceHolder.removeAllViews();
        adPlaceHolder.setVisibility(View.GONE);
        containerShimmerLoading.stopShimmer();
        containerShimmerLoading.setVisibility(View.GONE);
    }
}
