// Stand-in for com.google.android.gms.ads.formats.UnifiedNativeAd of Google Mobile Ads (no served version fits).
package com.google.android.gms.ads.formats;

/** A loaded native ad (older API). This build has no ad network, so none is ever made. */
public abstract class UnifiedNativeAd {
}
