/*
 * Shows a first-run language picker and saves the chosen language. The list starts with the device
 * language when it is one of the supported codes, that entry is preselected, and each tap updates
 * codeLang. Ads are attempted only when remote config allows them, nothing has been purchased and
 * ad consent is given: an interstitial loads in the background and a native ad may fill fr_ads.
 * The done button logs the choice and shows the interstitial if one has loaded. Whether or not an
 * ad is shown, done ends in startNext, which saves the locale and opens one of two intro screens.
 */
package com.pelveno.reader.editor.fill.sign.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.control.admob.Admob;
import com.ads.control.admob.AdsConsentManager;
import com.ads.control.billing.AppPurchase;
import com.ads.control.funtion.AdCallback;
import com.ads.control.helper.adnative.NativeAdConfig;
import com.ads.control.helper.adnative.NativeAdHelper;
import com.ads.control.helper.adnative.params.NativeAdParam;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.pelveno.reader.editor.fill.sign.Adapters.LanguageStartAdapter;
import com.pelveno.reader.editor.fill.sign.BaseActivity;
import com.pelveno.reader.editor.fill.sign.Interface.IClickItemLanguage;
import com.pelveno.reader.editor.fill.sign.Models.LanguageModel;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.LogEvent;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefRemote;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefUtils;
import com.pelveno.reader.editor.fill.sign.Utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectLanguageStartActivity extends BaseActivity {
    /**
     * Static, so it outlives this instance; it is set from the START_OTHER extra and read by
     * onResume together with toast.
     */
    public static boolean startOpenFile = false;
    /**
     * Static counter of onResume calls across every instance in the process; it only ever grows.
     */
    public static int toast = 1;
    ImageView btn_done;
    /**
     * Code of the language the user picked; before the list is shown it is replaced by
     * codeLangDefault, so the "en" set in onCreate never reaches startNext.
     */
    String codeLang;
    private FrameLayout frAds;
    private FrameLayout fr_ads;
    /**
     * Filled in asynchronously by loadInterLang's callback; it stays null if no ad loads, and then
     * done moves on at once.
     */
    private InterstitialAd interLang;
    List<LanguageModel> listLanguage;
    RecyclerView recyclerView;
    private ShimmerFrameLayout shimmerFrameLayout;
    String uri = "";
    String ID = "";
    private boolean isSametimeLoad1 = false;
    private boolean isSametimeLoad2 = false;
    private NativeAd native_language = null;
    private NativeAd native_language_2 = null;
    private UnifiedNativeAd nativeLanguage;
    /**
     * Code that gets preselected; onCreate rewrites it to the device language when supported and
     * to "en" otherwise.
     */
    String codeLangDefault = "en";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language_start);
        LogEvent.log(this, "language_fo_scr");
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        this.btn_done = (ImageView) findViewById(R.id.btn_done);
        this.fr_ads = (FrameLayout) findViewById(R.id.fr_ads);
        this.codeLang = "en";
        this.shimmerFrameLayout = (ShimmerFrameLayout) findViewById(R.id.shimmer_container_native);
        this.frAds = (FrameLayout) findViewById(R.id.fr_ads);
        // Extras are optional; without them uri and ID stay empty and startOpenFile keeps whatever
        // static value it already had.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            startOpenFile = bundle.getBoolean("START_OTHER", false);
            this.uri = bundle.getString("URI", "");
            this.ID = bundle.getString("ID", "");
        }
        // Started before the list is built, which gives the interstitial time to load before the
        // user can tap done.
        loadInterLang();
        // getLanguage gives only the language part of the locale, e.g. a device set to pt_BR
        // yields "pt", which the switch below puts at index 0.
        this.codeLangDefault = Locale.getDefault().getLanguage();
        this.listLanguage = new ArrayList<>();
        String code = this.codeLangDefault;
        // The device language, if supported, is shown first; English is added by initData()
        switch (code) {
            case "fr":
                this.listLanguage.add(0, new LanguageModel("French", "fr"));
                this.codeLangDefault = "fr";
                break;
            case "ru":
                this.listLanguage.add(0, new LanguageModel("Russian", "ru"));
                this.codeLangDefault = "ru";
                break;
            case "pt":
                this.listLanguage.add(0, new LanguageModel("Portuguese", "pt"));
                this.codeLangDefault = "pt";
                break;
            case "it":
                this.listLanguage.add(0, new LanguageModel("Italian", "it"));
                this.codeLangDefault = "it";
                break;
            case "es":
                this.listLanguage.add(0, new LanguageModel("Spanish", "es"));
                this.codeLangDefault = "es";
                break;
            case "de":
                this.listLanguage.add(0, new LanguageModel("German", "de"));
                this.codeLangDefault = "de";
                break;
            case "ko":
                this.listLanguage.add(0, new LanguageModel("Korean", "ko"));
                this.codeLangDefault = "ko";
                break;
            case "ta":
                this.listLanguage.add(0, new LanguageModel("Tamil", "ta"));
                this.codeLangDefault = "ta";
                break;
            case "th":
                this.listLanguage.add(0, new LanguageModel("Thai", "th"));
                this.codeLangDefault = "th";
                break;
            case "bn":
                this.listLanguage.add(0, new LanguageModel("Bengali", "bn"));
                this.codeLangDefault = "bn";
                break;
            case "ja":
                this.listLanguage.add(0, new LanguageModel("Japanese", "ja"));
                this.codeLangDefault = "ja";
                break;
            case "zh":
                this.listLanguage.add(0, new LanguageModel("Chinese", "zh"));
                this.codeLangDefault = "zh";
                break;
            case "te":
                this.listLanguage.add(0, new LanguageModel("Telugu", "te"));
                this.codeLangDefault = "te";
                break;
            case "hi":
                this.listLanguage.add(0, new LanguageModel("Hindi", "hi"));
                this.codeLangDefault = "hi";
                break;
            case "tr":
                this.listLanguage.add(0, new LanguageModel("Turkish", "tr"));
                this.codeLangDefault = "tr";
                break;
            case "vi":
                this.listLanguage.add(0, new LanguageModel("Vietnamese", "vi"));
                this.codeLangDefault = "vi";
                break;
            // Any other language, e.g. "nl", falls back to "en": no device entry is inserted, so
            // the list starts with English.
            default:
                this.codeLangDefault = "en";
                break;
        }
        // Must run after the switch because initData reads codeLangDefault to skip the language
        // already placed at index 0.
        initData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The tap callback only records the code; nothing is saved until done is pressed.
        LanguageStartAdapter languageAdapter = new LanguageStartAdapter(this.listLanguage, new IClickItemLanguage() {
            @Override
            public void onClickItemLanguage(String code, String name) {
                SelectLanguageStartActivity.this.codeLang = code;
            }
        }, this);
        // The highlighted row and codeLang are set to the same code, so pressing done without
        // tapping saves the highlighted language.
        languageAdapter.setCheck(this.codeLangDefault);
        this.codeLang = this.codeLangDefault;
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(languageAdapter);
        this.btn_done.setOnClickListener(view -> {
            Bundle mBundle = new Bundle();
            mBundle.putString("language", this.codeLang);
            LogEvent.log(this, "language_fo_scr_save_click", mBundle);
            // Same four conditions as loadInterLang; if any fails, the user goes straight to
            // startNext without an ad.
            if (isNetworkConnected() && SharePrefRemote.get_config(this, "inter_save_LFO") && !AppPurchase.getInstance().isPurchased() && AdsConsentManager.getConsentResult(this)) {
                InterstitialAd interstitialAd = this.interLang;
                if (interstitialAd != null) {
                    // Both onNextAction and onAdFailedToLoad call startNext, so the user moves on
                    // whether the ad shows or fails.
                    Admob.getInstance().forceShowInterstitial(this, interstitialAd, new AdCallback() {
                        @Override
                        public void onNextAction() {
                            super.onNextAction();
                            SelectLanguageStartActivity.this.startNext();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError i) {
                            super.onAdFailedToLoad(i);
                            SelectLanguageStartActivity.this.startNext();
                        }
                    });
                    return;
                } else {
                    // The conditions held but no ad has loaded yet, so the user moves on without
                    // waiting.
                    startNext();
                    return;
                }
            } else {
                startNext();
            }
        });
        // When the native ad is not wanted, fr_ads is emptied so no ad space is left in the
        // layout.
        if (SharePrefRemote.get_config(this, SharePrefRemote.remote_native_language) && !AppPurchase.getInstance().isPurchased() && AdsConsentManager.getConsentResult(this)) {
            loadAdsNativeLanguage();
        } else {
            this.fr_ads.removeAllViews();
        }
    }

    /**
     * Stores the chosen language and opens onboarding. A remote "ui_onboard" value of "new",
     * ignoring surrounding spaces, selects IntroActivityNew; any other value selects
     * IntroActivity. Both branches call forceStartLang and saveLocale before launching, then
     * finish so Back cannot return here.
     */
    final void startNext() {
        String demo = SharePrefRemote.get_config_string(this, "ui_onboard");
        if (demo.trim().equals("new")) {
            SharePrefUtils.forceStartLang(this);
            SystemUtil.saveLocale(getBaseContext(), this.codeLang);
            startActivity(new Intent(this, IntroActivityNew.class));
            finish();
            return;
        }
        SharePrefUtils.forceStartLang(this);
        SystemUtil.saveLocale(getBaseContext(), this.codeLang);
        startActivity(new Intent(this, IntroActivity.class));
        finish();
    }

    /**
     * Builds a helper with the ad unit and the native_admod_language layout, hands it fr_ads as
     * the ad container and the shimmer view, then requests an ad.
     */
    private void loadAdsNativeLanguage() {
        NativeAdHelper nativeAdHelper = new NativeAdHelper(this, this, new NativeAdConfig("YOUR_NATIVE_LANGUAGE_AD_UNIT_ID", true, true, R.layout.native_admod_language));
        nativeAdHelper.setNativeContentView(this.fr_ads).setShimmerLayoutView(this.shimmerFrameLayout);
        nativeAdHelper.requestAds(NativeAdParam.Request.create());
    }

    /**
     * Appends English, then French, Portuguese, Spanish and German, leaving out whichever equals
     * codeLangDefault. Example: default "de" gives German, English, French, Portuguese, Spanish.
     * Default "ko" gives Korean followed by all five, six rows in all. English is always added,
     * and because codeLangDefault is "en" only when nothing was inserted at index 0, English
     * appears once.
     */
    private void initData() {
        this.listLanguage.add(new LanguageModel("English", "en"));
        if (!this.codeLangDefault.equals("fr")) {
            this.listLanguage.add(new LanguageModel("French", "fr"));
        }
        if (!this.codeLangDefault.equals("pt")) {
            this.listLanguage.add(new LanguageModel("Portuguese", "pt"));
        }
        if (!this.codeLangDefault.equals("es")) {
            this.listLanguage.add(new LanguageModel("Spanish", "es"));
        }
        if (!this.codeLangDefault.equals("de")) {
            this.listLanguage.add(new LanguageModel("German", "de"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // toast starts at 1 and is incremented after the check, so this sees 2 only on the second
        // onResume in the process; the message shows at most once, and only when started with
        // START_OTHER true.
        if (startOpenFile && toast == 2) {
            // A duration of 1 is Toast.LENGTH_LONG.
            Toast.makeText(this, "Please give the app permission to access the file", 1).show();
            startOpenFile = false;
        }
        toast++;
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
        System.exit(0);
    }

    private void loadInterLang() {
        // Loads an interstitial with a 15000 ms timeout; interLang is set only in the success
        // callback.
        if (isNetworkConnected() && SharePrefRemote.get_config(this, "inter_save_LFO") && !AppPurchase.getInstance().isPurchased() && AdsConsentManager.getConsentResult(this)) {
            Admob.getInstance().loadInterstitialAds(this, "YOUR_INTER_LANGUAGE_AD_UNIT_ID", 15000L, new AdCallback() {
                @Override
                public void onInterstitialLoad(InterstitialAd ad) {
                    super.onInterstitialLoad(ad);
                    SelectLanguageStartActivity.this.interLang = ad;
                }
            });
        }
    }
}
