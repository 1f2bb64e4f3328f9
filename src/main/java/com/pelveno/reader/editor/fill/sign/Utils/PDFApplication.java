/*
 * Sets up process-wide state when the Android application starts: a static instance, a shared
 * StorageCommon, preferences, billing with three purchase items, the ad SDK settings and app-open
 * ads. It then asks for remote config without waiting. When that fetch succeeds with changed
 * values, setupConfigRemote copies selected flags into SharePrefRemote. After the fetch, the
 * stored appopen_resume flag decides whether resume ads stay on.
 */
package com.pelveno.reader.editor.fill.sign.Utils;

import android.content.Context;
import android.util.Log;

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
import com.pelveno.reader.editor.fill.sign.BuildConfig;
import com.pelveno.reader.editor.fill.sign.R;

import java.util.ArrayList;
import java.util.List;

public class PDFApplication extends AdsMultiDexApplication {

    /**
     * Holds null until onCreate runs, so getInstance returns null if it is called before the
     * application is created.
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
        // Assigned first in onCreate so that every later startup step can already reach the
        // application through getInstance.
        instance = this;
        storageCommon = new StorageCommon();
        SharePrefUtils.init(getApplicationContext());
        Admob.getInstance().setAppLovin(true);
        List<PurchaseItem> listIAP = new ArrayList<>();
        // Each item pairs a product id with a number that is passed unchanged to initBilling. The
        // yearly item also carries the free trial identifier.
        listIAP.add(new PurchaseItem(Constants.PRODUCT_ID_MONTH, 2));
        listIAP.add(new PurchaseItem(Constants.LIFETIME, 1));
        listIAP.add(new PurchaseItem(Constants.PRODUCT_ID_YEAR, Constants.FREE_TRIAL, 2));
        AppPurchase.getInstance().initBilling(PDFApplication.this, listIAP);

        // App-open ads are not shown on resume while the splash screen or any of the three
        // subscription screens is on top.
        AppOpenManager.getInstance().disableAppResumeWithActivity(SplashActivity.class);
        AppOpenManager.getInstance().disableAppResumeWithActivity(Sub1Activity.class);
        AppOpenManager.getInstance().disableAppResumeWithActivity(Sub2Activity.class);
        AppOpenManager.getInstance().disableAppResumeWithActivity(Sub3Activity.class);

        //quang cao
        Admob.getInstance().setFan(true);
        Admob.getInstance().setAppLovin(true);

        AdjustConfig adjustConfig = new AdjustConfig(getString(R.string.adjust_token));
        // aperoAdConfig comes from AdsMultiDexApplication and must be filled in before
        // AperoAd.init below, so that the init call sees the Adjust token, the variant and the
        // mediation provider.
        aperoAdConfig.setAdjustConfig(adjustConfig);
        aperoAdConfig.setVariant(BuildConfig.build_debug);
        aperoAdConfig.setMediationProvider(0);
        AperoAd.getInstance().init(PDFApplication.this, aperoAdConfig, false);
        Admob.getInstance().setOpenActivityAfterShowInterAds(false);
        Admob.getInstance().setDisableAdResumeWhenClickAds(true);

        AppOpenManager.getInstance().init(PDFApplication.this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");


        //config remote

        Common.initRemoteConfig(task -> {
            // The callback runs once the fetch finishes. On failure, or when nothing changed, the
            // values stored in preferences from earlier runs stay in effect.
            if (task.isSuccessful()) {
                boolean updated = task.getResult();
                // Các giá trị đã được fetch và active
                if (updated) {
                    setupConfigRemote();
                }
            }
            // Runs whatever the fetch result was, so it reads the stored flag: freshly written
            // when the fetch updated values, otherwise left from an earlier run. When the flag is
            // false, resume ads are disabled and their ad id is cleared.
            if (!SharePrefRemote.get_config(this,SharePrefRemote.remote_appopen_resume)) {
                AppOpenManager.getInstance().disableAppResume();
                AppOpenManager.getInstance().setAppResumeAdId("");
            }

        });
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, which happens before onCreate, so classes kept in secondary
        // dex files can already be loaded when onCreate starts.
        MultiDex.install(this);
    }
    /**
     * Copies 13 remote values into SharePrefRemote: 11 booleans and 2 strings. Some keys differ
     * between the remote side and the preference side, for example open_splash is stored under
     * remote_Intersitial_splash and banner_edit under remote_banner_edit_convert.
     */
    public void setupConfigRemote() {
        SharePrefRemote.set_config(this,SharePrefRemote.remote_banner_edit_convert, Common.getRemoteConfigBoolean("banner_edit"));
        SharePrefRemote.set_config(this,SharePrefRemote.remote_native_save, Common.getRemoteConfigBoolean("native_save"));
        SharePrefRemote.set_config(this,SharePrefRemote.remote_intersitial_file, Common.getRemoteConfigBoolean("intersitial_file"));
        SharePrefRemote.set_config(this,SharePrefRemote.remote_inter_other_app, Common.getRemoteConfigBoolean("inter_other_app"));
        SharePrefRemote.set_config(this,SharePrefRemote.remote_intersitial_save, Common.getRemoteConfigBoolean("intersitial_save"));
        SharePrefRemote.set_config(this,SharePrefRemote.remote_banner_reader, Common.getRemoteConfigBoolean("banner_reader"));
        SharePrefRemote.set_config(this,SharePrefRemote.remote_banner_main, Common.getRemoteConfigBoolean("banner_main"));
        SharePrefRemote.set_config(this,SharePrefRemote.remote_native_language, Common.getRemoteConfigBoolean("native_language"));
        SharePrefRemote.set_config(this,SharePrefRemote.remote_Intersitial_splash, Common.getRemoteConfigBoolean("open_splash"));
        SharePrefRemote.set_config_string(this,SharePrefRemote.update_app, Common.getRemoteConfigString("update_app"));
        SharePrefRemote.set_config(this,SharePrefRemote.remote_appopen_resume, Common.getRemoteConfigBoolean("appopen_resume"));
        SharePrefRemote.set_config(this,SharePrefRemote.enable_ump, Common.getRemoteConfigBoolean("enable_ump"));
        SharePrefRemote.set_config_string(this,SharePrefRemote.ui_sub_new, Common.getRemoteConfigString("ui_sub_new"));

        // Each log line reads the value back from SharePrefRemote rather than from remote config,
        // so it shows what was actually stored.
        Log.d("CHECK_REMOTE_CONFIG", "banner_edit: " + SharePrefRemote.get_config(this, SharePrefRemote.remote_banner_edit_convert));
        Log.d("CHECK_REMOTE_CONFIG", "native_save: " + SharePrefRemote.get_config(this, SharePrefRemote.remote_native_save));
        Log.d("CHECK_REMOTE_CONFIG", "intersitial_file: " + SharePrefRemote.get_config(this, SharePrefRemote.remote_intersitial_file));
        Log.d("CHECK_REMOTE_CONFIG", "inter_other_app: " + SharePrefRemote.get_config(this, SharePrefRemote.remote_inter_other_app));
        Log.d("CHECK_REMOTE_CONFIG", "intersitial_save: " + SharePrefRemote.get_config(this, SharePrefRemote.remote_intersitial_save));
        Log.d("CHECK_REMOTE_CONFIG", "banner_reader: " + SharePrefRemote.get_config(this, SharePrefRemote.remote_banner_reader));
        Log.d("CHECK_REMOTE_CONFIG", "banner_main: " + SharePrefRemote.get_config(this, SharePrefRemote.remote_banner_main));
        Log.d("CHECK_REMOTE_CONFIG", "native_language: " + SharePrefRemote.get_config(this, SharePrefRemote.remote_native_language));
        Log.d("CHECK_REMOTE_CONFIG", "open_splash: " + SharePrefRemote.get_config(this, SharePrefRemote.remote_Intersitial_splash));
        Log.d("CHECK_REMOTE_CONFIG", "update_app: " + SharePrefRemote.get_config_string(this, SharePrefRemote.update_app));
        Log.d("CHECK_REMOTE_CONFIG", "appopen_resume: " + SharePrefRemote.get_config(this, SharePrefRemote.remote_appopen_resume));
        Log.d("CHECK_REMOTE_CONFIG", "enable_ump: " + SharePrefRemote.get_config(this, SharePrefRemote.enable_ump));
        Log.d("CHECK_REMOTE_CONFIG", "ui_sub_new: " + SharePrefRemote.get_config_string(this, SharePrefRemote.ui_sub_new));

    }
}
