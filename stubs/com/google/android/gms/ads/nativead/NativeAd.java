// Stand-in for com.google.android.gms.ads.nativead.NativeAd of Google Mobile Ads (no served version fits).
package com.google.android.gms.ads.nativead;

/** A loaded native ad. This build has no ad network, so none is ever made. */
public abstract class NativeAd {
}
