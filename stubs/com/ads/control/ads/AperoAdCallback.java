// Stand-in for com.ads.control.ads.AperoAdCallback of the ads wrapper library (not served).
package com.ads.control.ads;

import com.ads.control.ads.wrapper.ApNativeAd;

/** Callback of the AperoAd calls. Every method does nothing unless a caller overrides it. */
public class AperoAdCallback {

    /** The flow goes on: the ad was shown and closed, or there was none to show. */
    public void onNextAction() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }

    public void onNativeAdLoaded(ApNativeAd nativeAd) {
    }
}
