/*
 * Sets up process-wide state when the app starts: a static instance, a StorageCommon holder,
 * shared preferences, billing products, ad settings and a remote-config check. onCreate does this
 * in order, and ad options are set before AperoAd and AppOpenManager are initialised. The
 * remote-config callback can later turn off app-resume ads after setup has run.
 */
package com.pelveno.reader.editor.fill.sign;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.ads.control.admob.Admob;
import com.ads.control.admob.AppOpenManager;
import com.ads.control.ads.AperoAd;
import com.ads.control.application.AdsMultiDexApplication;
import com.ads.control.billing.AppPurchase;
import com.ads.control.billing.PurchaseItem;
import com.ads.control.config.AdjustConfig;
import com.pelveno.reader.editor.fill.sign.Activitys.SplashActivity;
import com.pelveno.reader.editor.fill.sign.Activitys.Sub1Activity;
import com.pelveno.reader.editor.fill.sign.Activitys.Sub2Activity;
import com.pelveno.reader.editor.fill.sign.Activitys.Sub3Activity;
import com.pelveno.reader.editor.fill.sign.Utils.AppConfig;
import com.pelveno.reader.editor.fill.sign.Utils.Common;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefRemote;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefUtils;
import com.pelveno.reader.editor.fill.sign.Utils.StorageCommon;

import java.util.ArrayList;
import java.util.List;

public class PDFApplication extends AdsMultiDexApplication {

    /**
     * Assigned in onCreate, so getInstance returns null before the application has been created.
     */
    private static PDFApplication instance;
    protected StorageCommon storageCommon;

    public StorageCommon getStorageCommon() {
        return storageCommon;
    }

    public static PDFApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // One StorageCommon per process, shared through getStorageCommon.
        storageCommon = new StorageCommon();
        // Preferences are initialised before the billing and ad setup that follows.
        SharePrefUtils.init(getApplicationContext());
        Admob.getInstance().setAppLovin(true);
        List<PurchaseItem> listIAP = new ArrayList<>();
        listIAP.add(new PurchaseItem(Constants.PRODUCT_ID_MONTH_NEW, 2));
        listIAP.add(new PurchaseItem(Constants.LIFETIME_NEW, 1));
        listIAP.add(new PurchaseItem(Constants.PRODUCT_ID_YEAR_NEW, 2));

        AppPurchase.getInstance().initBilling(this, listIAP);
        // App-resume ads are not shown over the splash screen or the three Sub screens.
        AppOpenManager.getInstance().disableAppResumeWithActivity(SplashActivity.class);
        AppOpenManager.getInstance().disableAppResumeWithActivity(Sub1Activity.class);
        AppOpenManager.getInstance().disableAppResumeWithActivity(Sub2Activity.class);
        AppOpenManager.getInstance().disableAppResumeWithActivity(Sub3Activity.class);
        Admob.getInstance().setFan(true);
        Admob.getInstance().setAppLovin(true);

        AdjustConfig adjustConfig = new AdjustConfig(getString(R.string.adjust_token));
        // aperoAdConfig is inherited from AdsMultiDexApplication and must be filled in before
        // AperoAd.init reads it.
        aperoAdConfig.setAdjustConfig(adjustConfig);
        aperoAdConfig.setVariant(BuildConfig.build_debug);
        aperoAdConfig.setMediationProvider(0);
        aperoAdConfig.setIdAdResume(BuildConfig.appopen_resume);
        AperoAd.getInstance().init(this, aperoAdConfig, false);

        Admob.getInstance().setOpenActivityAfterShowInterAds(true);
        Admob.getInstance().setDisableAdResumeWhenClickAds(false);
        AppOpenManager.getInstance().init(this, BuildConfig.appopen_resume);


        // Runs when remote config finishes loading. If remote_appopen_resume is false, app-resume
        // ads are turned off and their ad id is cleared.
        Common.initRemoteConfig(task -> {
            if (!SharePrefRemote.get_config(this, SharePrefRemote.remote_appopen_resume)) {
                AppOpenManager.getInstance().disableAppResume();
                AppOpenManager.getInstance().setAppResumeAdId("");
            }
        });
        // Reset to 1 each time the process starts.
        AppConfig.countShowInterFile = 1;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so the extra dex files load before onCreate runs.
        MultiDex.install(this);
    }
}
