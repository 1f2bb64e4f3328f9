// Stand-in for com.ads.control.helper.adnative.NativeAdConfig of the ads wrapper library (not served).
package com.ads.control.helper.adnative;

import androidx.annotation.LayoutRes;

/** Which native ad a NativeAdHelper requests and the layout it would fill. */
public class NativeAdConfig {
    private final String idAds;
    private final boolean canShowAds;
    private final boolean canReloadAds;
    private final int layoutId;

    public NativeAdConfig(String idAds, boolean canShowAds, boolean canReloadAds, @LayoutRes int layoutId) {
        this.idAds = idAds;
        this.canShowAds = canShowAds;
        this.canReloadAds = canReloadAds;
        this.layoutId = layoutId;
    }

    String getIdAds() {
        return idAds;
    }
}
