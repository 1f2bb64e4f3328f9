// Stand-in for com.ads.control.config.AdjustConfig of the ads wrapper library (not served).
package com.ads.control.config;

/** Adjust attribution settings (this build sends nothing to Adjust). */
public class AdjustConfig {
    private final String adjustToken;

    public AdjustConfig(String adjustToken) {
        this.adjustToken = adjustToken;
    }
}
