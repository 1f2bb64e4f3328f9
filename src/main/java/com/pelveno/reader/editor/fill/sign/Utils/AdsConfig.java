/*
 * Ad and purchase settings shared as static state: a period value and an in-app purchase flag,
 * plus loading of the "file" interstitial. The interstitial loads only when a remote config switch
 * is on and ad consent has been given, and on success it is stored in the application's shared
 * storage for later showing. checkIap tells whether any purchase is the lifetime product.
 */
package com.pelveno.reader.editor.fill.sign.Utils;

import android.content.Context;

import com.ads.control.admob.Admob;
import com.ads.control.admob.AdsConsentManager;
import com.ads.control.billing.PurchaseResult;
import com.ads.control.funtion.AdCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.pelveno.reader.editor.fill.sign.PDFApplication;

import java.util.List;

public class AdsConfig {
    /**
     * Five minutes in milliseconds, 300000.
     */
    public static int period = 5 * 60 * 1000;
    public static Boolean checkIAP = false;

    public static void loadInterFile(Context context) {
        if (SharePrefRemote.get_config(context, SharePrefRemote.remote_intersitial_file)) {
            if (AdsConsentManager.getConsentResult(context)) {
                // A load failure only calls super, so nothing is stored and any earlier ad in
                // storage stays as it was.
                Admob.getInstance().getInterstitialAds(context, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdCallback() {
                    @Override
                    public void onInterstitialLoad(InterstitialAd interstitialAd) {
                        super.onInterstitialLoad(interstitialAd);
                        PDFApplication.getInstance().getStorageCommon().setFileAds(interstitialAd);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError i) {
                        super.onAdFailedToLoad(i);
                    }
                });
            }
        }
    }

    /**
     * Returns true as soon as one purchase's product id equals the lifetime id; a null or empty
     * list gives false.
     */
    public static boolean checkIap(List<PurchaseResult> listIAP) {
        boolean flagIAP = false;
        if (listIAP != null && listIAP.size() > 0) {
            for (PurchaseResult p : listIAP){
                if (p.getProductId().equals(Constants.LIFETIME_NEW)){
                    flagIAP = true;
                    break;
                }
            }
        }
        return  flagIAP;
    }
}
