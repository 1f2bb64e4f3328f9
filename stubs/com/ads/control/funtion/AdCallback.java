// Stand-in for com.ads.control.funtion.AdCallback of the ads wrapper library (not served).
package com.ads.control.funtion;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/** Callback of the Admob calls. Every method does nothing unless a caller overrides it. */
public class AdCallback {

    /** The flow goes on: the ad was shown and closed, or there was none to show. */
    public void onNextAction() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onInterstitialLoad(InterstitialAd interstitialAd) {
    }
}
