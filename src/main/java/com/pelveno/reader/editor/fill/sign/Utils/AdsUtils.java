/*
 * Shows an interstitial only when ad consent exists; otherwise the callback's next action runs at
 * once, so the caller's flow continues either way.
 */
package com.pelveno.reader.editor.fill.sign.Utils;

import android.content.Context;

import com.ads.control.admob.Admob;
import com.ads.control.admob.AdsConsentManager;
import com.ads.control.funtion.AdCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdsUtils {
    public static void showInterFile(Context context,InterstitialAd mInterstitialAd, AdCallback callback) {
        if (AdsConsentManager.getConsentResult(context)) {
            Admob.getInstance().forceShowInterstitial(context, mInterstitialAd, callback);
        } else {
            callback.onNextAction();
        }
    }

    public static void showInterSave(Context context, InterstitialAd mInterstitialSave, AdCallback callback) {
        if (AdsConsentManager.getConsentResult(context)) {
            Admob.getInstance().forceShowInterstitial(context, mInterstitialSave, callback);
        } else {
            callback.onNextAction();
        }
    }
}
