/*
 * Runs the launch screen. It applies the saved locale and refreshes remote configuration into
 * SharePrefRemote preferences. It asks for ad consent when that is enabled, then routes the user
 * to one of several screens: a subscription screen, the language picker, an onboarding intro, the
 * main screen, or a viewer for a file handed in by another app. onCreate starts the remote-config
 * fetch; its callback calls checkUMP, whose completion calls loadBannerSplash and start, and start
 * picks a route after the billing listener (given 5000) or a posted delay. Many routes pass
 * through a splash interstitial whose onNextAction opens the next activity and finishes this one;
 * that callback is kept in adCallback so onResume can hand it back to the ad library. Decisions
 * rest on preference flags (forced first help, isStartLang, last subscription-screen date),
 * purchase state, consent and network, and some results reach later screens through static fields
 * on Constants and SelectLanguageStartActivity.
 */
package com.pelveno.reader.editor.fill.sign.Activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import com.ads.control.admob.Admob;
import com.ads.control.admob.AdsConsentManager;
import com.ads.control.admob.AppOpenManager;
import com.ads.control.ads.AperoAd;
import com.ads.control.ads.AperoAdCallback;
import com.ads.control.ads.wrapper.ApNativeAd;
import com.ads.control.billing.AppPurchase;
import com.ads.control.funtion.AdCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ltl.apero.languageopen.language.AperoLFO;
import com.ltl.apero.languageopen.language.LFOConfig;
import com.ltl.apero.languageopen.language.listener.LFOCallBack;
import com.ltl.apero.languageopen.language.model.Language;
import com.pelveno.reader.editor.fill.sign.BaseActivity;
import com.pelveno.reader.editor.fill.sign.DataStorage.DocStore;
import com.pelveno.reader.editor.fill.sign.Document.FASDocumentViewer;
import com.pelveno.reader.editor.fill.sign.Models.PdfEntityModel;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.AdsConfig;
import com.pelveno.reader.editor.fill.sign.Utils.Common;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;
import com.pelveno.reader.editor.fill.sign.Utils.LogEvent;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefRemote;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefUtils;
import com.pelveno.reader.editor.fill.sign.Utils.SystemUtil;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

public class SplashActivity extends BaseActivity {
    /**
     * Set by any failure inside startViewFile; the finally block there shows the empty-file toast,
     * resets it to false and finishes the activity.
     */
    boolean checkFile = false;
    /**
     * Last file resolved in startViewFile; a field rather than a local because the non-PDF
     * interstitial callback reads its path after the ad.
     */
    File file = null;
    /**
     * Callback of the most recent splash interstitial request, or null before any request;
     * onResume passes whatever is stored here to onCheckShowSplashWhenFail.
     */
    AperoAdCallback adCallback = null;
    /**
     * Banner container looked up in loadBannerSplash; made visible when a splash banner is
     * requested, otherwise emptied and hidden.
     */
    private FrameLayout frAds;
    /**
     * Gates the viewer launches inside the file-opening ad callbacks; it starts as true.
     */
    private boolean checkShowActivity = true;
    /**
     * True whenever the launch intent carried data, whether a link or a file; forwarded to
     * Sub3Activity as FROM_OTHER_APP.
     */
    private boolean fromOtherApp = false;
    /**
     * Viewer intent for a PDF, built in startViewFile and held here so the anonymous ad callback
     * can start it later.
     */
    Intent intent = null;
    /**
     * Kept as a field so onChangeLanguage can unregister the same listener that setUpLanguage
     * registered.
     */
    private LFOCallBack lfoCallBack;
    /**
     * Interstitial filled by loadInterLang's callback; null while loading, after a failed load, or
     * when loading was skipped, and showAdsIntroAndStartNext then goes straight to the intro.
     */
    private InterstitialAd interLang;
    /**
     * Today's date formatted as dd/MM/yyyy; compared with the stored date so the subscription
     * screen opens at most once per calendar day.
     */
    private String dateStartSub;
    private SimpleDateFormat simpleDateFormat;


    /**
     * Order matters here. The date and the interstitial preload use only cached preferences,
     * because fresh values arrive later. The locale is applied before setContentView so the layout
     * inflates in the saved language. All routing waits for the remote-config callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        dateStartSub = simpleDateFormat.format(date);
        // Starts loading the language-screen interstitial early; the inter_save_LFO flag it checks
        // is the one cached by an earlier launch, since this launch's fetch has not run yet.
        loadInterLang();
        SystemUtil.setLocale(getBaseContext());
        LogEvent.logOpenApp(this);
        LogEvent.log(this, "splash_scr");

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_splash);

        // Counted before the duplicate-launch check below, so a launcher tap that lands in an
        // existing task still increments the open count.
        SharePrefUtils.increaseCountOpenApp(this);
        // When the launcher sends MAIN into a task that already holds activities, this extra
        // splash closes at once and the existing task stays in front. Nothing below runs in that
        // case: no config fetch, no consent request and no routing.
        if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }

        // Users without forced first help get true. With it, on API 23 and up the value follows
        // Constants.checkPermission; below API 23 it is false.
        if (!SharePrefUtils.getForceOpenFirstHelp(this)) {
            Admob.getInstance().setOpenActivityAfterShowInterAds(true);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Admob.getInstance().setOpenActivityAfterShowInterAds(Constants.checkPermission(this));
            } else {
                Admob.getInstance().setOpenActivityAfterShowInterAds(false);
            }
        }

        // Starts from the value cached by an earlier launch, so the field is set even when the
        // fetch below fails.
        checkUpdate = SharePrefRemote.get_config_string(this, SharePrefRemote.splash_ad_loading);
        // Preferences are rewritten only when the task succeeds and its result is true; otherwise
        // this launch is driven by values cached from earlier launches. In every case the callback
        // goes on to the intro preload check, consent and the language setup.
        Common.initRemoteConfig(task -> {
            if (task.isSuccessful()) {
                if (task.getResult()) {
                    setupConfigRemote();
                    SharePrefRemote.set_config_string(this, SharePrefRemote.splash_ad_loading, Common.getRemoteConfigString("splash_ad_loading"));
                    checkUpdate = SharePrefRemote.get_config_string(this, SharePrefRemote.splash_ad_loading);
                    try {
                        // A missing or non-numeric value throws here and is ignored, leaving
                        // AdsConfig.period at its previous value.
                        AdsConfig.period = Integer.parseInt(Common.getRemoteConfigString("period_load_banner"));
                    } catch (Exception ignored) {
                    }
                }
            }
            // Preloads the onboarding native ad only when isStartLang is set, the case where the
            // intro opens without the picker; the picker route preloads it in startLFO2ByLib
            // instead.
            if (SharePrefUtils.isStartLang(this)) {
                loadNativeIntro1(this);
            }
            // checkUMP may call start synchronously when UMP is off, but each route from start
            // that opens the picker does so from a posted delay or an async callback, so
            // setUpLanguage on the next line has already run initLFO.
            checkUMP();
            setUpLanguage();

        });

        // Assigns the analytics experiment group once per install; the flag it sets makes later
        // launches skip this.
        randomUserForData();
        // Copies any data URI from the launch intent into static fields that later screens read.
        getUriFromOtherApp();
    }

    /**
     * Both static fields are cleared first so values from an earlier launch never linger. With no
     * data both end null. If fileFromContentUri throws, uriOtherApp keeps the new URI while
     * fileOtherApp stays null, and the exception is only printed.
     */
    private void getUriFromOtherApp() {
        try {
            Constants.uriOtherApp = null;
            Constants.fileOtherApp = null;
            Constants.uriOtherApp = getIntent().getData();
            Constants.fileOtherApp = Constants.fileFromContentUri(this, getIntent().getData());
            Log.d("TAG", "uriOtherApp: " + Constants.uriOtherApp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads only when online, inter_save_LFO is on, nothing is purchased and consent is given. The
     * 15000 argument and the callback go to the Admob loader, and the callback stores the loaded
     * ad in interLang; when any condition fails, interLang stays null.
     */
    private void loadInterLang() {
        if (isNetworkConnected() && SharePrefRemote.get_config(this, "inter_save_LFO") && !AppPurchase.getInstance().isPurchased() && AdsConsentManager.getConsentResult(this))
            Admob.getInstance().loadInterstitialAds(this, "ca-app-pub-xxxxxxxxxxxxxxxx/inter_lfo", 15000, new AdCallback() {
                @Override
                public void onInterstitialLoad(InterstitialAd interstitialAd) {
                    super.onInterstitialLoad(interstitialAd);
                    interLang = interstitialAd;
                }
            });
    }

    /**
     * Re-checks the same four conditions as loadInterLang at show time, since network, purchase or
     * consent may have changed since onCreate. Every branch ends in startIntro, either directly or
     * from the ad's onNextAction.
     */
    private void showAdsIntroAndStartNext() {
        if (isNetworkConnected() && SharePrefRemote.get_config(this, "inter_save_LFO") && !AppPurchase.getInstance().isPurchased() && AdsConsentManager.getConsentResult(this))
            if (interLang != null) {
                Admob.getInstance().forceShowInterstitial(this, interLang, new AdCallback() {
                    @Override
                    public void onNextAction() {
                        super.onNextAction();
                        startIntro();
                    }
                });
            } else {
                startIntro();
            }
        else startIntro();
    }

    /**
     * Static so that startLFO2ByLib can call it with any activity. The loaded ad is published only
     * through Constants.nativeIntro1 for later screens to read.
     */
    private static void loadNativeIntro1(Activity activity) {
        if (SharePrefRemote.get_config(activity, SharePrefRemote.remote_native_onboarding) && AdsConsentManager.getConsentResult(activity) && !AppPurchase.getInstance().isPurchased()) {
            // Cleared before each load so an ad from an earlier call is not left in place when
            // this load never reports back.
            Constants.nativeIntro1 = null;
            AperoAd.getInstance().loadNativeAdResultCallback(activity, "ca-app-pub-xxxxxxxxxxxxxxxx/native_onboarding", R.layout.native_intro, new AperoAdCallback() {
                @Override
                public void onNativeAdLoaded(ApNativeAd nativeAd) {
                    super.onNativeAdLoaded(nativeAd);
                    Constants.nativeIntro1 = nativeAd;
                }
            });
        }

    }

    /**
     * Both branches call forceStartLang and then open an intro. Only the trimmed remote ui_onboard
     * value decides which one, by case-sensitive comparison: " new " trims to "new" and opens
     * IntroActivityNew, while "New" or any other value opens IntroActivity.
     */
    private void startIntro() {
        if (SharePrefRemote.get_config_string(this, "ui_onboard").trim().equals("new")) {
            SharePrefUtils.forceStartLang(this);
            startActivity(new Intent(this, IntroActivityNew.class));
            finish();
        } else {
            SharePrefUtils.forceStartLang(this);
            startActivity(new Intent(this, IntroActivity.class));
            finish();
        }
    }

    /**
     * Builds the language-picker callback and configuration and hands both to the AperoLFO
     * library. The picker is not shown here; startLFO2ByLib shows it later through requestLFO.
     */
    private void setUpLanguage() {
        lfoCallBack = new LFOCallBack() {
            @Override
            public void onChangeLanguage(Language language) {
                // A null language skips every locale change but still continues to the intro, so
                // the picker never leaves the user without a next screen.
                if (language != null) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("language", language.getCode());
                    LogEvent.log(SplashActivity.this, "language_fo_2_scr_save_click", mBundle);
                    // Saves the code, applies it to this activity and records it as the previous
                    // language, all before the next screen is started by showAdsIntroAndStartNext.
                    SystemUtil.saveLocale(SplashActivity.this, language.getCode());
                    SystemUtil.setLocale(SplashActivity.this);
                    SystemUtil.setPreLanguage(SplashActivity.this, language.getCode());
                }
                showAdsIntroAndStartNext();
                // Both unregister calls follow the hand-off, so no later picker event reaches this
                // activity's listener.
                AperoLFO.INSTANCE.unregisterAdListener(lfoCallBack);
                AperoLFO.INSTANCE.unregisterAllAdListener();
            }

            @Override
            public void onBackPressLanguage() {
                // Back on the picker closes this activity and every activity below it in the same
                // task.
                finishAffinity();
            }
        };
        // b1 and b2 each combine one remote native flag with the purchase and consent checks. b1
        // goes to the builder directly and b1 && b2 goes to a later argument, so native_language_2
        // has effect only when native_language also qualifies; for example, b1 false and b2 true
        // passes false in both places.
        boolean b1 = true, b2 = true;
        if (SharePrefRemote.get_config(SplashActivity.this, SharePrefRemote.remote_native_language) && !AppPurchase.getInstance().isPurchased() && AdsConsentManager.getConsentResult(this)) {
            b1 = true;
        } else {
            b1 = false;
        }
        if (SharePrefRemote.get_config(SplashActivity.this, SharePrefRemote.remote_native_language2) && !AppPurchase.getInstance().isPurchased() && AdsConsentManager.getConsentResult(this)) {
            b2 = true;
        } else {
            b2 = false;
        }

        // Copied into a new list, whose size is passed to the builder next to it.
        ArrayList<Language> mListLanguage = new ArrayList<>(addListLanguage());

        // The two ad unit IDs pair with the two native flags above, and the layout and colour
        // resources set the look of the header, the rows, the native ads and their loading
        // shimmer.
        LFOConfig configLFO1 = new LFOConfig.Builder("ca-app-pub-xxxxxxxxxxxxxxxx/native_language", "ca-app-pub-xxxxxxxxxxxxxxxx/native_language_2", "", b1, false, false, R.layout.layout_header_language_custom, R.layout.view_item_language_lfo_border_custom, R.layout.native_admod_language, R.layout.native_admod_language, R.layout.ads_native_shimmer_language, R.layout.ads_native_shimmer_language, R.color.black, true, R.color.white
                , b1 && b2,
                false, mListLanguage, mListLanguage.size(), "vi", 1).build();

        // Registered before initLFO, so the callback is in place when the library is initialised.
        AperoLFO.INSTANCE.registerAdListener(lfoCallBack);
        AperoLFO.INSTANCE.initLFO(SplashActivity.this, configLFO1);
    }

    /**
     * Returns 19 fixed entries in display order with Vietnamese first. At most one entry is
     * flagged as the system language, and Vietnamese never is.
     */
    private ArrayList<Language> addListLanguage() {
        ArrayList<Language> listLanguage = new ArrayList<>();
        String systemLanguage = "";
        // From API 24 the configuration holds a locale list, and its first entry is the primary
        // language; older devices expose a single locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            systemLanguage = Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage();
        } else {
            systemLanguage = Resources.getSystem().getConfiguration().locale.getLanguage();
        }
        listLanguage.add(new Language("vi", "Tiếng Việt", "Vietnamese", R.drawable.flag_vietnam, false, false));
        listLanguage.add(new Language("en", "English", "English", R.drawable.ic_lang_eng, false, false));
        listLanguage.add(new Language("de", "Deutsch", "German", R.drawable.ic_lang_ger, false, false));
        listLanguage.add(new Language("pt-rBR", "Português (Brasil)", "Brazil", R.drawable.flag_brazil, false, false));
        listLanguage.add(new Language("es", "Español", "Spanish", R.drawable.ic_language_es, false, false));
        listLanguage.add(new Language("fr", "Français", "French", R.drawable.ic_language_fr, false, false));
        listLanguage.add(new Language("zh", "中文", "Chinese", R.drawable.flag_chinese, false, false));
        listLanguage.add(new Language("hi", "हिंदी", "Hindi", R.drawable.flag_india, false, false));
        listLanguage.add(new Language("bn", "বাংলা", "Bengali", R.drawable.flag_bengali, false, false));
        listLanguage.add(new Language("ru", "Русский", "Russian", R.drawable.flag_russian, false, false));
        listLanguage.add(new Language("ja", "日本語", "Japanese", R.drawable.flag_japanese, false, false));
        listLanguage.add(new Language("mr", "मराठी", "Marathi", R.drawable.flag_india, false, false));
        listLanguage.add(new Language("te", "తెలుగు", "Telugu", R.drawable.flag_telugu, false, false));
        listLanguage.add(new Language("tr", "Türkçe", "Turkish", R.drawable.flag_turkish, false, false));
        listLanguage.add(new Language("ta", "தமிழ்", "Tamil", R.drawable.flag_tamil, false, false));
        listLanguage.add(new Language("ko", "한국어", "Korean", R.drawable.flag_korean, false, false));
        listLanguage.add(new Language("it", "Italiano", "Italian", R.drawable.flag_italian, false, false));
        listLanguage.add(new Language("th", "ไทย", "Thai", R.drawable.flag_thai, false, false));
        listLanguage.add(new Language("pt", "Português (Portugal)", "Portuguese", R.drawable.ic_lang_por, false, false));
        // Mark the device language as the system one, except Vietnamese
        for (Language language : listLanguage) {
            // Matching is exact equality on the bare language code. A device set to Portuguese
            // (Brazil) reports "pt", which flags the Portugal entry rather than "pt-rBR". A device
            // in an unlisted language such as Polish ("pl") flags nothing, and one in Vietnamese
            // also flags nothing.
            if (language.getCode().equals(systemLanguage) && !language.getCode().equals("vi")) {
                language.setSystem(true);
            } else {
                language.setSystem(false);
            }
        }
        return listLanguage;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Puts each install into analytics group "0" or "1" (nextInt(2) yields 0 or 1). The log-user
     * flag written right after keeps the group from being reassigned on later launches.
     */
    private void randomUserForData() {
        if (!SharePrefUtils.getLogUser(this)) {
            FirebaseAnalytics.getInstance(this).setUserProperty("experiment_group", Integer.toString((new Random()).nextInt(2)));
            SharePrefUtils.setLogUser(this, true);
        }
    }

    /**
     * With UMP enabled, the consent request runs first and any outcome leads to the banner and
     * start. The outcome is not read here; later code asks AdsConsentManager.getConsentResult.
     * With UMP off, the ad network is initialised directly before the banner and start.
     */
    private void checkUMP() {
        if (SharePrefRemote.get_config_boolean(this, SharePrefRemote.enable_ump)) {
            AdsConsentManager adsConsentManager = new AdsConsentManager(this);
            // Posted to the UI thread because the banner step touches views and the consent
            // callback is not assumed to arrive on the main thread.
            adsConsentManager.requestUMP(consentResult -> runOnUiThread(() -> {
                loadBannerSplash();
                start();
            }));
        } else {
            AperoAd.getInstance().initAdsNetwork();
            loadBannerSplash();
            start();
        }
    }

    /**
     * Requests the banner only when online, banner_splash is on, consent is given and nothing is
     * purchased. Otherwise the container is emptied and set GONE so it takes no layout space.
     */
    private void loadBannerSplash() {
        frAds = (FrameLayout) findViewById(R.id.fr_ads);
        if (Constants.isNetworkAvailable(this) && SharePrefRemote.get_config(this, SharePrefRemote.banner_splash) && AdsConsentManager.getConsentResult(this) && !AppPurchase.getInstance().isPurchased()) {
            frAds.setVisibility(View.VISIBLE);
            Admob.getInstance().loadBanner(this, "ca-app-pub-xxxxxxxxxxxxxxxx/banner_splash");
        } else {
            frAds.removeAllViews();
            frAds.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the launch route from the intent data. A link containing ".page.link" goes to
     * startMain, any other data goes to one of the file routes, and no data goes to the
     * subscription check. When online, each route waits for the billing listener with 5000 before
     * reading purchase state, and its result runs on the UI thread.
     */
    public void start() {
        //Khong cho appopen resume trong splash
        if (!AdsConsentManager.getConsentResult(this)) {
            AppOpenManager.getInstance().disableAppResume();
            AppOpenManager.getInstance().setAppResumeAdId("");
        }
        // Applied whatever the consent, so resume ads stay off for this activity itself.
        AppOpenManager.getInstance().disableAppResumeWithActivity(SplashActivity.class);

        final Uri data = getIntent().getData();
        if (data != null) {
            LogEvent.log(this, "splash_scr_from_other");
            // Plain substring test on the whole URI string; any data containing ".page.link" takes
            // this branch, even a file path with that text in it.
            if (data.toString().contains(".page.link")) {
                fromOtherApp = true;
                if (isNetworkConnected()) {
                    // The billing result itself is ignored; its arrival is only the signal to run
                    // startMain on the UI thread.
                    AppPurchase.getInstance().setBillingListener(getProductResult -> runOnUiThread(this::startMain), 5000);
                } else {
                    startMain();
                }
            } else {
                fromOtherApp = true;
                if (isNetworkConnected()) {
                    AppPurchase.getInstance().setBillingListener(getProductResult -> runOnUiThread(() -> {
                        // remote_flow_access_file_permission_otherapp chooses the combined route
                        // in startSubOrLangOrIntroOrOpenFileWithInter. Otherwise, users with
                        // forced first help go through startMainOpenWith and everyone else through
                        // startLanguageWith.
                        if (SharePrefRemote.get_config(SplashActivity.this, SharePrefRemote.remote_flow_access_file_permission_otherapp)) {
                            startSubOrLangOrIntroOrOpenFileWithInter();
                        } else {
                            if (SharePrefUtils.getForceOpenFirstHelp(this)) {
                                startMainOpenWith(getIntent().getData());
                            } else {
                                startLanguageWith(getIntent().getData());
                            }
                        }
                    }), 5000);
                } else {
                    // Offline there is no billing signal, so the same decision runs after a fixed
                    // 5000 ms posted through a Handler.
                    new Handler().postDelayed(() -> {
                        if (SharePrefRemote.get_config(SplashActivity.this, SharePrefRemote.remote_flow_access_file_permission_otherapp)) {
                            startSubOrLangOrIntroOrOpenFileWithInter();
                        } else {
                            if (SharePrefUtils.getForceOpenFirstHelp(this)) {
                                startMainOpenWith(getIntent().getData());
                            } else {
                                startLanguageWith(getIntent().getData());
                            }
                        }
                    }, 5000);
                }
            }

        } else {
            LogEvent.log(this, "splash_scr_from_normal");
            fromOtherApp = false;


            if (isNetworkConnected()) {
                AppPurchase.getInstance().setBillingListener(getProductResult -> runOnUiThread(() -> {
                    // The subscription screen is a candidate only for non-purchasers with
                    // sub_after_splash on. Even then, a stored date equal to today's string means
                    // the screen was already shown today, so startMain runs instead.
                    if (!AppPurchase.getInstance().isPurchased() && SharePrefRemote.get_config_boolean(SplashActivity.this, SharePrefRemote.sub_after_splash)) {
                        if (!SharePrefRemote.getDateStartSub(this).equals(dateStartSub)) {
                            startSub();
                        } else {
                            startMain();
                        }
                    } else {
                        startMain();
                    }
                }), 5000);
            } else if (!AppPurchase.getInstance().isPurchased() && SharePrefRemote.get_config_boolean(SplashActivity.this, SharePrefRemote.sub_after_splash)) {
                if (!SharePrefRemote.getDateStartSub(this).equals(dateStartSub)) {
                    gotoSub();
                } else {
                    startMainHandler();
                }
            } else {
                startMainHandler();
            }
        }
    }


    /**
     * Purchasers and offline users get the subscription screen after 1000 ms with no ad. Everyone
     * else has premium stored as false first. The screen then opens from the interstitial's
     * onNextAction when interstitial_splash is on and consent is given, or after the same 1000 ms
     * otherwise.
     */
    private void startSub() {
        if (AppPurchase.getInstance().isPurchased(this) || !isNetworkConnected()) {
            new Handler().postDelayed(() -> {
                gotoSub();
            }, 1000);
        } else {
            SharePrefUtils.setPremium(this, false);
            if (SharePrefRemote.get_config_boolean(SplashActivity.this, SharePrefRemote.remote_interstitial_splash) && AdsConsentManager.getConsentResult(this)) {
                adCallback = new AperoAdCallback() {
                    @Override
                    public void onNextAction() {
                        super.onNextAction();
                        gotoSub();
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        LogEvent.log(SplashActivity.this, "splash_scr_click_inter");
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        LogEvent.log(SplashActivity.this, "splash_scr_view_inter");
                    }
                };
                Log.e("xxxx", "onadcloneadksak");
                // Every splash interstitial request in this class passes the same arguments 3000,
                // 30000 and true; changing one call alone makes that route's ad behave differently
                // from the rest.
                AperoAd.getInstance().loadSplashInterstitialAds(SplashActivity.this, "ca-app-pub-xxxxxxxxxxxxxxxx/inter_splash", 3000, 30000, true, adCallback);
            } else {
                new Handler().postDelayed(() -> {
                    gotoSub();
                }, 1000);
            }
        }
    }


    /**
     * Saving today's date before launching is what limits the screen to once a day. For example, a
     * second launch later the same day finds the stored string equal to dateStartSub, so start and
     * the file routes skip the subscription screen.
     */
    private void gotoSub() {
        SharePrefRemote.saveDateStartSub(this, dateStartSub);
        Log.d("TAG", "startSub: "+dateStartSub);
        Intent intent;
        intent = new Intent(SplashActivity.this, Sub3Activity.class);
        intent.putExtra("IS_FROM_SPLASH", true);
        intent.putExtra("FROM_OTHER_APP", fromOtherApp);
        startActivity(intent);
        finish();
    }

    /**
     * Two flows, chosen by getForceOpenFirstHelp. When it is true the destination is MainActivity;
     * otherwise it is the intro when isStartLang is set, else the language picker. A splash
     * interstitial comes first only when online, not purchased, interstitial_splash is on and
     * consent is given; every other case uses a 3000 ms delayed handler.
     */
    public void startMain() {
        // Never changed, so setPremium stores false for every online non-purchaser who reaches
        // either flow.
        Boolean checkFirstOpen = false;
        if (SharePrefUtils.getForceOpenFirstHelp(this)) {
            if (isNetworkConnected()) {
                if (!AppPurchase.getInstance().isPurchased(this)) {
                    SharePrefUtils.setPremium(this, checkFirstOpen);

                    // Called only after the isPurchased check above, so no purchaser sees this
                    // interstitial.
                    if (SharePrefRemote.get_config_boolean(SplashActivity.this, SharePrefRemote.remote_interstitial_splash) && AdsConsentManager.getConsentResult(this)) {
                        adCallback = new AperoAdCallback() {
                            @Override
                            public void onNextAction() {
                                super.onNextAction();
                                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                finish();
                            }

                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();
                                LogEvent.log(SplashActivity.this, "splash_scr_click_inter");
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                                LogEvent.log(SplashActivity.this, "splash_scr_view_inter");
                            }
                        };
                        Log.e("xxxx", "onadcloneadksak");
                        AperoAd.getInstance().loadSplashInterstitialAds(SplashActivity.this, "ca-app-pub-xxxxxxxxxxxxxxxx/inter_splash", 3000, 30000, true, adCallback);
                    } else {
                        startMainHandler();
                    }
                } else {
                    startMainHandler();
                }
            } else {
                startMainHandler();
            }
        } else {
            if (isNetworkConnected()) {
                if (!AppPurchase.getInstance().isPurchased(this)) {
                    SharePrefUtils.setPremium(this, checkFirstOpen);

                    if (SharePrefRemote.get_config_boolean(SplashActivity.this, SharePrefRemote.remote_interstitial_splash) && AdsConsentManager.getConsentResult(this)) {
                        Log.e("xxx", "SelectLanguageStartActivity xxx");
                        adCallback = new AperoAdCallback() {
                            @Override
                            public void onNextAction() {
                                super.onNextAction();
                                // Same choice as startLanguageOrGuideHandler, made as soon as the
                                // ad flow calls onNextAction instead of after 3000 ms.
                                if (SharePrefUtils.isStartLang(SplashActivity.this)) {
                                    if (SharePrefRemote.get_config_string(SplashActivity.this, "ui_onboard").trim().equals("new")) {
                                        startActivity(new Intent(SplashActivity.this, IntroActivityNew.class));
                                    } else {
                                        startActivity(new Intent(SplashActivity.this, IntroActivity.class));
                                    }
                                } else {
                                    startLFO2ByLib(SplashActivity.this);
                                }
                                finish();
                            }

                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();
                                LogEvent.log(SplashActivity.this, "splash_scr_click_inter");
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                                LogEvent.log(SplashActivity.this, "splash_scr_view_inter");
                            }
                        };
                        AperoAd.getInstance().loadSplashInterstitialAds(SplashActivity.this, "ca-app-pub-xxxxxxxxxxxxxxxx/inter_splash", 3000, 30000, true, adCallback);
                    } else {
                        startLanguageOrGuideHandler();
                    }
                } else {
                    startLanguageOrGuideHandler();
                }
            } else {
                startLanguageOrGuideHandler();
            }
        }

    }

    /**
     * Public and static so other screens can open the picker too. It relies on AperoLFO having
     * been initialised through initLFO in setUpLanguage; the intro native ad is preloaded first so
     * the intro that follows the picker can use it.
     */
    public static void startLFO2ByLib(Activity activity) {
        loadNativeIntro1(activity);
        LogEvent.log(activity, "language_fo_2_scr");
        AperoLFO.INSTANCE.requestLFO(activity);
    }

    /**
     * Used whenever no splash interstitial precedes the intro or picker, so the splash stays up
     * for 3000 ms in that case before routing and finishing.
     */
    public void startLanguageOrGuideHandler() {
        new Handler().postDelayed(() -> {
            if (SharePrefUtils.isStartLang(this)) {
                if (SharePrefRemote.get_config_string(SplashActivity.this, "ui_onboard").trim().equals("new")) {
                    startActivity(new Intent(this, IntroActivityNew.class));
                } else {
                    startActivity(new Intent(this, IntroActivity.class));
                }
            } else {
                startLFO2ByLib(SplashActivity.this);
            }
            finish();
        }, 3000);

    }

    /**
     * Fallback to MainActivity wherever no interstitial applies; it waits 3000 ms, then starts the
     * main screen and finishes.
     */
    public void startMainHandler() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        }, 3000);
    }

    /**
     * With Constants.checkPermission true, the file opens through startViewFile with an
     * interstitial allowed. Without it, the user lands on MainActivity with from_other_app set:
     * after the other-app interstitial when it is enabled, unpurchased and consented, or after
     * 3000 ms otherwise.
     */
    public void startMainOpenWith(Uri uri) {
        if (Constants.checkPermission(this)) {
            Log.e("splash", "startMainOpenWith + checkPermission");
            startViewFile(uri, true);
        } else {
            Log.e("splash", "startMainOpenWith + !checkPermission");
            if (SharePrefRemote.get_config_boolean(SplashActivity.this, SharePrefRemote.remote_inter_other_app) && !AppPurchase.getInstance().isPurchased() && AdsConsentManager.getConsentResult(this)) {
                adCallback = new AperoAdCallback() {
                    @Override
                    public void onNextAction() {
                        super.onNextAction();
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        intent.putExtra("from_other_app", true);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        LogEvent.log(SplashActivity.this, "splash_scr_click_inter");
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        LogEvent.log(SplashActivity.this, "splash_scr_view_inter");
                    }
                };
                AperoAd.getInstance().loadSplashInterstitialAds(SplashActivity.this, "ca-app-pub-xxxxxxxxxxxxxxxx/inter_other_app", 3000, 30000, true, adCallback);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent;
                        intent = new Intent(SplashActivity.this, MainActivity.class);
                        intent.putExtra("from_other_app", true);
                        startActivity(intent);
                        finish();
                    }
                }, 3000);
            }
        }
    }

    /**
     * Resolves the URI to a File. Non-PDF files open in OfficeViewerActivity; PDFs are first
     * checked by page count, copied into DocStore and opened in FASDocumentViewer. isOpenFile
     * false suppresses the interstitial in both branches. Failures set checkFile, and the finally
     * block then toasts and finishes.
     */
    public void startViewFile(Uri uri, boolean isOpenFile) {
        try {
            try {
                // When the content lookup throws, the URI string itself is used as a path. If
                // fileFromContentUri returns null instead, file.toString below throws and the
                // outer catch sets checkFile.
                file = Constants.fileFromContentUri(this, uri);
            } catch (Exception e) {
                file = new File(uri.toString());
            }
            Log.d("TAG", "startViewFileUri: " + uri);
            Log.d("TAG", "startViewFileFile: " + file.toString());
            // Case-sensitive suffix test on the path: "a.pdf" takes the PDF branch, while "a.PDF"
            // or "a.docx" go to OfficeViewerActivity.
            if (!file.getPath().endsWith(".pdf")) {
                if (isOpenFile && isNetworkConnected() && SharePrefRemote.get_config_boolean(SplashActivity.this, SharePrefRemote.remote_inter_other_app) && AdsConsentManager.getConsentResult(this)) {
                    adCallback = new AperoAdCallback() {
                        @Override
                        public void onNextAction() {
                            super.onNextAction();
                            if (checkShowActivity) {
                                Intent intent = new Intent(SplashActivity.this, OfficeViewerActivity.class);
                                intent.putExtra(Constants.URL, file.getPath());
                                intent.putExtra("CLEAR_ACTIVITY", true);
                                // setFlags replaces any existing flags. On API 33 and below the
                                // viewer starts with FLAG_ACTIVITY_NEW_TASK alone; on 34 and above
                                // no flags are set.
                                if (Build.VERSION.SDK_INT <= 33) {
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    Log.d("zzzzz", "FLAG_ACTIVITY_NEW_TASK_1");
                                }
                                startActivity(intent);
                                finish();
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            LogEvent.log(SplashActivity.this, "splash_scr_click_inter");
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                            LogEvent.log(SplashActivity.this, "splash_scr_view_inter");
                        }
                    };
                    AperoAd.getInstance().loadSplashInterstitialAds(SplashActivity.this, "ca-app-pub-xxxxxxxxxxxxxxxx/inter_other_app", 3000, 30000, true, adCallback);
                } else {
                    Intent intent = new Intent(SplashActivity.this, OfficeViewerActivity.class);
                    intent.putExtra(Constants.URL, file.getPath());
                    intent.putExtra("CLEAR_ACTIVITY", true);
                    if (Build.VERSION.SDK_INT <= 33) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Log.d("zzzzz", "FLAG_ACTIVITY_NEW_TASK_2");
                    }
                    startActivity(intent);
                    finish();
                }
            } else {
                // The PDF is opened read-only only to count its pages. i stays 0 when the renderer
                // reports no pages or throws SecurityException, and then no viewer is opened.
                ParcelFileDescriptor parcelFileDescriptor = null;
                int i = 0;
                parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                if (parcelFileDescriptor != null) {
                    try {
                        PdfRenderer pdfRenderer = new PdfRenderer(parcelFileDescriptor);
                        i = pdfRenderer.getPageCount();
                        pdfRenderer.close();
                    } catch (SecurityException securityException) {
                        // Password-protected PDFs cannot be rendered
                        Toast.makeText(getApplicationContext(), getString(R.string.not_support_password), Toast.LENGTH_SHORT).show();
                        // finish does not end the method: the descriptor is still closed below,
                        // and with i at 0 no viewer opens.
                        finish();
                    }
                    // Reached both after a successful count and after the password case.
                    parcelFileDescriptor.close();
                }
                if (i > 0) {
                    PdfEntityModel pdfEntityModel = new PdfEntityModel();
                    pdfEntityModel.setPath("");
                    // A fresh random UUID names the copy in DocStore and is the value passed to
                    // the viewer as DOCUMENT_UUID, so two opens of the same file make two separate
                    // copies.
                    String gUuid = UUID.randomUUID().toString();
                    DocStore docStore = DocStore.getInstance(getApplicationContext());
                    try {
                        // The whole file is streamed into createDocument under the file's own
                        // name. A failure here, in createDocument or in building the intent lands
                        // in the inner catch and sets checkFile.
                        DataInputStream is = new DataInputStream(new FileInputStream(file));
                        docStore.createDocument(gUuid, file.getName(), is);

                        Intent pdfIntent = new Intent(this, FASDocumentViewer.class);
                        // Assigned to the field so the anonymous callback below can start it after
                        // the ad.
                        intent = pdfIntent;
                        intent.putExtra(FASDocumentViewer.DOCUMENT_UUID, gUuid);
                        intent.putExtra("CLEAR_ACTIVITY", true);
                        if (Build.VERSION.SDK_INT <= 33) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Log.d("zzzzz", "FLAG_ACTIVITY_NEW_TASK_3");
                        }
                        // The PDF interstitial needs isOpenFile, the other-app flag, no purchase
                        // and consent. When they hold but the device is offline, the viewer opens
                        // at once.
                        if (isOpenFile && SharePrefRemote.get_config_boolean(SplashActivity.this, SharePrefRemote.remote_inter_other_app) && !AppPurchase.getInstance().isPurchased() && AdsConsentManager.getConsentResult(this)) {
                            if (isNetworkConnected()) {
                                adCallback = new AperoAdCallback() {
                                    @Override
                                    public void onNextAction() {
                                        super.onNextAction();
                                        if (checkShowActivity) {
                                            startActivity(intent);
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onAdClicked() {
                                        super.onAdClicked();
                                        LogEvent.log(SplashActivity.this, "splash_scr_click_inter");
                                    }

                                    @Override
                                    public void onAdImpression() {
                                        super.onAdImpression();
                                        LogEvent.log(SplashActivity.this, "splash_scr_view_inter");
                                    }
                                };
                                AperoAd.getInstance().loadSplashInterstitialAds(SplashActivity.this, "ca-app-pub-xxxxxxxxxxxxxxxx/inter_other_app", 3000, 30000, true, adCallback);
                            } else {
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            startActivity(intent);
                            finish();
                        }

                    } catch (Exception e) {
                        Log.e("yyyy", "Exception :" + e);
                        e.printStackTrace();
                        checkFile = true;
                    }
                }
            }
        } catch (Exception e11) {
            // Catches failures from resolving the path, logging, the non-PDF launch or opening the
            // descriptor, and routes them to the toast in finally.
            checkFile = true;
        } finally {
            // Runs on success and on failure alike. Only a set checkFile shows the toast, and the
            // flag is reset so the next call starts clean.
            if (checkFile) {
                Toast.makeText(getApplicationContext(), R.string.not_support_empty, Toast.LENGTH_SHORT).show();
                checkFile = false;
                finish();
            }
        }

    }

    /**
     * Handles a file from another app when the permission-flow flag is on. With sub_after_splash
     * on and no visit today, the subscription screen opens. Otherwise, when isStartLang is set,
     * forced-first-help users open the file and others see the ui_onboard intro; without
     * isStartLang the picker opens. The decision runs in onNextAction after the other-app
     * interstitial when it is enabled and consented, or at once otherwise.
     */
    private void startSubOrLangOrIntroOrOpenFileWithInter() {
        if (SharePrefRemote.get_config_boolean(SplashActivity.this, SharePrefRemote.remote_inter_other_app) && AdsConsentManager.getConsentResult(this)) {
            adCallback = new AperoAdCallback() {
                @Override
                public void onNextAction() {
                    super.onNextAction();
                    if (SharePrefRemote.get_config_boolean(SplashActivity.this, SharePrefRemote.sub_after_splash)) {
                        if (!SharePrefRemote.getDateStartSub(SplashActivity.this).equals(dateStartSub)) {
                            gotoSub();
                        } else {
                            if (SharePrefUtils.isStartLang(SplashActivity.this)) {
                                if (SharePrefUtils.getForceOpenFirstHelp(SplashActivity.this)) {
                                    // isOpenFile false so the file opens without a second
                                    // interstitial. startViewFile calls finish itself when it
                                    // launches a viewer or fails, so no finish follows here.
                                    startViewFile(getIntent().getData(), false);
                                } else if (SharePrefRemote.get_config_string(SplashActivity.this, "ui_onboard").trim().equals("new")) {
                                    startActivity(new Intent(SplashActivity.this, IntroActivityNew.class));
                                    finish();
                                } else {
                                    startActivity(new Intent(SplashActivity.this, IntroActivity.class));
                                    finish();
                                }
                            } else {
                                startLFO2ByLib(SplashActivity.this);
                                finish();
                            }
                        }
                    } else {
                        if (SharePrefUtils.isStartLang(SplashActivity.this)) {
                            if (SharePrefUtils.getForceOpenFirstHelp(SplashActivity.this)) {
                                startViewFile(getIntent().getData(), false);
                            } else if (SharePrefRemote.get_config_string(SplashActivity.this, "ui_onboard").trim().equals("new")) {
                                startActivity(new Intent(SplashActivity.this, IntroActivityNew.class));
                                finish();
                            } else {
                                startActivity(new Intent(SplashActivity.this, IntroActivity.class));
                                finish();
                            }
                        } else {
                            startLFO2ByLib(SplashActivity.this);
                            finish();
                        }
                    }
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    LogEvent.log(SplashActivity.this, "splash_scr_click_inter");
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    LogEvent.log(SplashActivity.this, "splash_scr_view_inter");
                }
            };
            AperoAd.getInstance().loadSplashInterstitialAds(SplashActivity.this, "ca-app-pub-xxxxxxxxxxxxxxxx/inter_other_app", 3000, 30000, true, adCallback);
        } else {
            // Same decision tree as in onNextAction above, run without an ad; the two copies have
            // to change together to keep both paths alike.
            if (SharePrefRemote.get_config_boolean(SplashActivity.this, SharePrefRemote.sub_after_splash)) {
                if (!SharePrefRemote.getDateStartSub(SplashActivity.this).equals(dateStartSub)) {
                    gotoSub();
                } else if (SharePrefUtils.isStartLang(SplashActivity.this)) {
                    if (SharePrefUtils.getForceOpenFirstHelp(SplashActivity.this)) {
                        startViewFile(getIntent().getData(), false);
                    } else if (SharePrefRemote.get_config_string(SplashActivity.this, "ui_onboard").trim().equals("new")) {
                        startActivity(new Intent(SplashActivity.this, IntroActivityNew.class));
                        finish();
                    } else {
                        startActivity(new Intent(SplashActivity.this, IntroActivity.class));
                        finish();
                    }
                } else {
                    startLFO2ByLib(SplashActivity.this);
                    finish();
                }
            } else {
                if (SharePrefUtils.isStartLang(SplashActivity.this)) {
                    if (SharePrefUtils.getForceOpenFirstHelp(SplashActivity.this)) {
                        startViewFile(getIntent().getData(), false);
                    } else if (SharePrefRemote.get_config_string(SplashActivity.this, "ui_onboard").trim().equals("new")) {
                        startActivity(new Intent(SplashActivity.this, IntroActivityNew.class));
                        finish();
                    } else {
                        startActivity(new Intent(SplashActivity.this, IntroActivity.class));
                        finish();
                    }
                } else {
                    startLFO2ByLib(SplashActivity.this);
                    finish();
                }
            }
        }
    }

    /**
     * With Constants.checkPermission true, the file opens directly, as in startMainOpenWith.
     * Without it, opening an activity after interstitials is turned off and static values on
     * SelectLanguageStartActivity are set for later screens. The user then goes to the intro or
     * the language picker, after the other-app interstitial when enabled and consented.
     */
    public void startLanguageWith(Uri uri) {
        if (Constants.checkPermission(this)) {
            Log.e("splash", "startLanguageWith + checkPermission");
            startViewFile(uri, true);
        } else {
            Admob.getInstance().setOpenActivityAfterShowInterAds(false);
            Log.e("splash", "startLanguageWith + !checkPermission");
            SelectLanguageStartActivity.startOpenFile = true;
            SelectLanguageStartActivity.toast = 2;

            if (SharePrefRemote.get_config_boolean(SplashActivity.this, SharePrefRemote.remote_inter_other_app) && AdsConsentManager.getConsentResult(this)) {
                adCallback = new AperoAdCallback() {
                    @Override
                    public void onNextAction() {
                        super.onNextAction();
                        if (SharePrefUtils.isStartLang(SplashActivity.this)) {
                            if (SharePrefRemote.get_config_string(SplashActivity.this, "ui_onboard").trim().equals("new")) {
                                startActivity(new Intent(SplashActivity.this, IntroActivityNew.class));
                            } else {
                                startActivity(new Intent(SplashActivity.this, IntroActivity.class));
                            }
                        } else {
                            startLFO2ByLib(SplashActivity.this);
                        }
                        finish();
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        LogEvent.log(SplashActivity.this, "splash_scr_click_inter");
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        LogEvent.log(SplashActivity.this, "splash_scr_view_inter");
                    }
                };
                AperoAd.getInstance().loadSplashInterstitialAds(SplashActivity.this, "ca-app-pub-xxxxxxxxxxxxxxxx/inter_other_app", 3000, 30000, true, adCallback);
            } else {
                if (SharePrefUtils.isStartLang(SplashActivity.this)) {
                    if (SharePrefRemote.get_config_string(SplashActivity.this, "ui_onboard").trim().equals("new")) {
                        startActivity(new Intent(SplashActivity.this, IntroActivityNew.class));
                    } else {
                        startActivity(new Intent(SplashActivity.this, IntroActivity.class));
                    }
                } else {
                    startLFO2ByLib(SplashActivity.this);
                }
                finish();
            }
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. It passes adCallback, which is null until some route has requested
        // a splash interstitial, to onCheckShowSplashWhenFail together with 1000.
        AperoAd.getInstance().onCheckShowSplashWhenFail(SplashActivity.this, adCallback, 1000);
    }

    @Override
    public void onBackPressed() {
        // Back closes every activity in the task and then ends the process with System.exit(0), so
        // no pending Handler delay or billing callback from this screen runs afterwards.
        finishAffinity();
        System.exit(0);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Holds the splash_ad_loading string: the value cached from an earlier launch, replaced by the
     * fetched one when the remote fetch succeeds.
     */
    String checkUpdate;


    /**
     * Copies fetched remote values into SharePrefRemote so later screens and later launches can
     * read them without a fetch; it runs only after a successful fetch. Each key is written from
     * its remote name, except ui_sub_new, which is always set to "new".
     */
    public void setupConfigRemote() {
        SharePrefRemote.set_config(this, SharePrefRemote.step_show_intersitial_file, Common.getRemoteConfigLongOriginal("step_show_intersitial_file"));
        SharePrefRemote.set_config(this, SharePrefRemote.banner_splash, Common.getRemoteConfigBoolean("banner_splash"));
        SharePrefRemote.set_config(this, SharePrefRemote.remote_interstitial_splash, Common.getRemoteConfigBoolean("interstitial_splash"));
        SharePrefRemote.set_config(this, SharePrefRemote.remote_native_onboarding, Common.getRemoteConfigBoolean("native_onboarding"));
        SharePrefRemote.set_config(this, SharePrefRemote.remote_native_onboarding_2, Common.getRemoteConfigBoolean("native_onboarding_2"));
        SharePrefRemote.set_config(this, SharePrefRemote.remote_native_onboarding_3, Common.getRemoteConfigBoolean("native_onboarding_3"));
        SharePrefRemote.set_config(this, SharePrefRemote.remote_banner_edit_convert, Common.getRemoteConfigBoolean("banner_edit"));
        SharePrefRemote.set_config(this, SharePrefRemote.remote_native_save, Common.getRemoteConfigBoolean("native_save"));
        SharePrefRemote.set_config(this, SharePrefRemote.remote_intersitial_file, Common.getRemoteConfigBoolean("intersitial_file"));
        SharePrefRemote.set_config(this, SharePrefRemote.remote_inter_other_app, Common.getRemoteConfigBoolean("inter_other_app"));
        SharePrefRemote.set_config(this, SharePrefRemote.remote_intersitial_save, Common.getRemoteConfigBoolean("intersitial_save"));
        SharePrefRemote.set_config(this, SharePrefRemote.remote_banner_reader, Common.getRemoteConfigBoolean("banner_reader"));
        SharePrefRemote.set_config(this, SharePrefRemote.remote_banner_main, Common.getRemoteConfigBoolean("banner_main"));
        SharePrefRemote.set_config(this, SharePrefRemote.remote_native_language, Common.getRemoteConfigBoolean("native_language"));
        SharePrefRemote.set_config(this, SharePrefRemote.remote_native_language2, Common.getRemoteConfigBoolean("native_language_2"));
        // sub_after_splash is stored under two keys, here and again under
        // SharePrefRemote.sub_after_splash further down; start and the file routes read the
        // latter.
        SharePrefRemote.set_config(this, SharePrefRemote.remote_sub_after_splash, Common.getRemoteConfigBoolean("sub_after_splash"));
        SharePrefRemote.set_config(this, SharePrefRemote.remote_open_splash, Common.getRemoteConfigBoolean("open_splash"));
        SharePrefRemote.set_config_string(this, SharePrefRemote.update_app, Common.getRemoteConfigString("update_app"));
        SharePrefRemote.set_config(this, SharePrefRemote.remote_appopen_resume, Common.getRemoteConfigBoolean("appopen_resume"));
        SharePrefRemote.set_config(this, SharePrefRemote.enable_ump, Common.getRemoteConfigBoolean("enable_ump"));
        SharePrefRemote.set_config_string(this, SharePrefRemote.ui_sub_new, "new");
        SharePrefRemote.set_config_string(this, SharePrefRemote.flow_access_file_permission, Common.getRemoteConfigString("flow_access_file_permission"));
        SharePrefRemote.set_config(this, SharePrefRemote.sub_after_splash, Common.getRemoteConfigBoolean("sub_after_splash"));
        SharePrefRemote.set_config(this, SharePrefRemote.time_show_exit_sub, Common.getRemoteConfigLong("time_show_exit_sub"));
        SharePrefRemote.set_config(this, SharePrefRemote.inter_save_LFO, Common.getRemoteConfigBoolean("inter_save_LFO"));
        SharePrefRemote.set_config(this, SharePrefRemote.native_onboard, Common.getRemoteConfigBoolean("native_onboard"));
        SharePrefRemote.set_config(this, "popup_sub", Common.getRemoteConfigBoolean("popup_sub"));
        SharePrefRemote.set_config(this, SharePrefRemote.remote_flow_access_file_permission_otherapp, Common.getRemoteConfigBoolean("flow_access_file_permission_otherapp"));
        SharePrefRemote.set_config_string(this, SharePrefRemote.ui_onboard, Common.getRemoteConfigString("ui_onboard"));

        // Debug output only; these lines read back stored values and change nothing.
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
        Log.d("xxxxx", "ui_onboard: " + SharePrefRemote.get_config_string(this, SharePrefRemote.ui_onboard));

    }

}
