// Stand-in for com.ads.control.ads.wrapper.ApNativeAd of the ads wrapper library (not served).
package com.ads.control.ads.wrapper;

/**
 * A loaded native ad. The stand-in never loads ads, so it never makes one; it carries no ad
 * content.
 */
public class ApNativeAd {
}
