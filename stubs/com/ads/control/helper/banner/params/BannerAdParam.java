// Stand-in for com.ads.control.helper.banner.params.BannerAdParam of the ads wrapper library (not served).
package com.ads.control.helper.banner.params;

/** What BannerAdHelper.requestAds is asked to do. */
public abstract class BannerAdParam {

    /** Request a new banner. */
    public static final class Request extends BannerAdParam {
        private Request() {
        }

        public static Request create() {
            return new Request();
        }
    }
}
