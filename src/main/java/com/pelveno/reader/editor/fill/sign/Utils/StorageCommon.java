/*
 * Holds loaded interstitial and native ad objects in one instance, so one part of the app can
 * store an ad and another can fetch it later. It has no logic beyond field access, and each getter
 * returns null until its setter has been called.
 */
package com.pelveno.reader.editor.fill.sign.Utils;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class StorageCommon {
    /**
     * The explicit null initialisers match the default value the other fields get.
     */
    private InterstitialAd saveAds= null;
    private InterstitialAd adsFileAds= null;
    private InterstitialAd saveImgAds;
    private InterstitialAd guidHelpAds;
    private InterstitialAd historyAds;
    /**
     * The native ad slots are kept apart from the interstitial ones, with separate accessors.
     */
    private UnifiedNativeAd nativeSaveAds;
    private UnifiedNativeAd nativeSaveAdsImg;

    public StorageCommon() {

    }

    public InterstitialAd getSaveAds() {
        return saveAds;
    }

    public void setSaveAds(InterstitialAd saveAds) {
        this.saveAds = saveAds;
    }

    public InterstitialAd getFileAds() {
        return adsFileAds;
    }

    public void setFileAds(InterstitialAd fileAds) {
        this.adsFileAds = fileAds;
    }

    public InterstitialAd getSaveImgAds() {
        return saveImgAds;
    }

    public void setSaveImgAds(InterstitialAd saveImgAds) {
        this.saveImgAds = saveImgAds;
    }

    public InterstitialAd getGuidHelpAds() {
        return guidHelpAds;
    }

    public void setGuidHelpAds(InterstitialAd guidHelpAds) {
        this.guidHelpAds = guidHelpAds;
    }

    public void setNativeSaveAds(UnifiedNativeAd nativeSaveAds) {
        this.nativeSaveAds = nativeSaveAds;
    }
    public UnifiedNativeAd getNativeSaveAds() {
        return nativeSaveAds;
    }

    public void setNativeSaveAdsImg(UnifiedNativeAd nativeSaveAdsImg){
        this.nativeSaveAdsImg = nativeSaveAdsImg;
    }

    public UnifiedNativeAd getNativeSaveAdsImg(){
        return nativeSaveAdsImg;
    }



}
