// Stand-in for com.ads.control.helper.banner.BannerAdConfig of the ads wrapper library (not served).
package com.ads.control.helper.banner;

/** Which banner a BannerAdHelper requests. */
public class BannerAdConfig {
    private final String idAds;
    private final boolean canShowAds;
    private final boolean canReloadAds;

    public BannerAdConfig(String idAds, boolean canShowAds, boolean canReloadAds) {
        this.idAds = idAds;
        this.canShowAds = canShowAds;
        this.canReloadAds = canReloadAds;
    }

    String getIdAds() {
        return idAds;
    }
}
