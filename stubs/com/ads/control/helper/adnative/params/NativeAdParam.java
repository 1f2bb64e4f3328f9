// Stand-in for com.ads.control.helper.adnative.params.NativeAdParam of the ads wrapper library (not served).
package com.ads.control.helper.adnative.params;

/** What NativeAdHelper.requestAds is asked to do. */
public abstract class NativeAdParam {

    /** Request a new ad. */
    public static final class Request extends NativeAdParam {
        private Request() {
        }

        public static Request create() {
            return new Request();
        }
    }
}
