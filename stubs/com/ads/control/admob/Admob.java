// Stand-in for com.ads.control.admob.Admob of the ads wrapper library (not served).
package com.ads.control.admob;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ads.control.funtion.AdCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Admob calls of the ads wrapper. This build has no ad network: no ad ever loads, each load ends
 * at once in its callback's failure path and each show goes straight on to onNextAction.
 */
public class Admob {
    private static final String TAG = "Admob";
    private static Admob instance;

    private boolean openActivityAfterShowInterAds;
    private boolean disableAdResumeWhenClickAds;
    private boolean fan;
    private boolean appLovin;

    public static synchronized Admob getInstance() {
        if (instance == null) {
            instance = new Admob();
        }
        return instance;
    }

    private static LoadAdError noAdNetwork() {
        // 0 is AdRequest.ERROR_CODE_INTERNAL_ERROR
        return new LoadAdError(0, "No ad network in this build", "com.google.android.gms.ads");
    }

    public void setOpenActivityAfterShowInterAds(boolean openActivityAfterShowInterAds) {
        this.openActivityAfterShowInterAds = openActivityAfterShowInterAds;
    }

    public void setDisableAdResumeWhenClickAds(boolean disableAdResumeWhenClickAds) {
        this.disableAdResumeWhenClickAds = disableAdResumeWhenClickAds;
    }

    public void setFan(boolean fan) {
        this.fan = fan;
    }

    public void setAppLovin(boolean appLovin) {
        this.appLovin = appLovin;
    }

    /** No banner loads: the call only logs. */
    public void loadBanner(Activity activity, String id) {
        Log.d(TAG, "loadBanner " + id + ": no ad network");
    }

    /** The interstitial fails to load at once. */
    public void getInterstitialAds(Context context, String id, AdCallback adCallback) {
        Log.d(TAG, "getInterstitialAds " + id + ": no ad network");
        adCallback.onAdFailedToLoad(noAdNetwork());
    }

    /** The interstitial fails to load at once, without waiting for the timeout. */
    public void loadInterstitialAds(Context context, String id, long timeOut, AdCallback adCallback) {
        Log.d(TAG, "loadInterstitialAds " + id + ": no ad network");
        adCallback.onAdFailedToLoad(noAdNetwork());
    }

    /** Nothing is shown (no interstitial ever loads): the flow goes on at once. */
    public void forceShowInterstitial(Context context, InterstitialAd interstitialAd, AdCallback adCallback) {
        adCallback.onNextAction();
    }
}
