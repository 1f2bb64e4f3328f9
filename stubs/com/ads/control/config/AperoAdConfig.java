// Stand-in for com.ads.control.config.AperoAdConfig of the ads wrapper library (not served).
package com.ads.control.config;

/** Settings handed to AperoAd.init. */
public class AperoAdConfig {
    private AdjustConfig adjustConfig;
    private Boolean variant;
    private int mediationProvider;
    private String idAdResume;

    public void setAdjustConfig(AdjustConfig adjustConfig) {
        this.adjustConfig = adjustConfig;
    }

    public void setVariant(Boolean variant) {
        this.variant = variant;
    }

    public void setMediationProvider(int mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    public void setIdAdResume(String idAdResume) {
        this.idAdResume = idAdResume;
    }
}
