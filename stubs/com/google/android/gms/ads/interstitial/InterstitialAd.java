// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd of Google Mobile Ads (no served version fits).
package com.google.android.gms.ads.interstitial;

/** A loaded interstitial ad. This build has no ad network, so none is ever made. */
public abstract class InterstitialAd {
}
