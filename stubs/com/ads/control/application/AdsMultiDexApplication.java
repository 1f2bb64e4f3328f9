// Stand-in for com.ads.control.application.AdsMultiDexApplication of the ads wrapper library (not served).
package com.ads.control.application;

import androidx.multidex.MultiDexApplication;

import com.ads.control.config.AperoAdConfig;

/** Base application of the ads wrapper: it makes the ads config that subclasses fill in. */
public class AdsMultiDexApplication extends MultiDexApplication {
    protected AperoAdConfig aperoAdConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        aperoAdConfig = new AperoAdConfig();
    }
}
