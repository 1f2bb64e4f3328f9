/*
 * Runs a three-page onboarding pager that changes the title and three dot indicators per page,
 * logs analytics events, and shows a native ad in frAdsNative only when a remote flag, ad consent
 * and no purchase all allow it. The first ad on page 0 comes from the preloaded
 * Constants.nativeIntro1. Later page changes build a NativeAdHelper and request a new ad. The Next
 * button moves through the pages. On the last page it either opens the document handed over
 * through Constants or goes to MainActivity, and in both cases it increases a first-help counter.
 */
package com.pelveno.reader.editor.fill.sign.Activitys;

import android.content.Intent;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ads.control.admob.AdsConsentManager;
import com.ads.control.admob.AppOpenManager;
import com.ads.control.ads.AperoAd;
import com.ads.control.ads.wrapper.ApNativeAd;
import com.ads.control.billing.AppPurchase;
import com.ads.control.helper.adnative.NativeAdConfig;
import com.ads.control.helper.adnative.NativeAdHelper;
import com.ads.control.helper.adnative.params.NativeAdParam;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelveno.reader.editor.fill.sign.Adapters.SlideAdapter;
import com.pelveno.reader.editor.fill.sign.BaseActivity;
import com.pelveno.reader.editor.fill.sign.DataStorage.DocStore;
import com.pelveno.reader.editor.fill.sign.Document.FASDocumentViewer;
import com.pelveno.reader.editor.fill.sign.Models.PdfEntityModel;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;
import com.pelveno.reader.editor.fill.sign.Utils.LogEvent;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefRemote;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefUtils;
import com.pelveno.reader.editor.fill.sign.Utils.SystemUtil;
import com.pelveno.reader.editor.fill.sign.databinding.ActivityIntroBinding;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.UUID;

public class IntroActivity extends BaseActivity {
    ActivityIntroBinding binding;
    /**
     * Page titles indexed by pager position, filled in onCreate and read by changeContentInit, so
     * positions 0 to 2 each need an entry.
     */
    String[] title;
    /**
     * Dot indicators for the three pages. The Next button treats dots.length - 1 (2) as the last
     * page index.
     */
    ImageView[] dots = null;

    private Intent intent;
    /**
     * Set by initNativeAdsHelper and read by showNative, so a helper must be built before each
     * request. Each call replaces the previous helper.
     */
    private NativeAdHelper nativeAdHelper = null;
    /**
     * Becomes true once page 1 is shown. Until then, landing on page 0 keeps the ad loaded in
     * onCreate instead of requesting another.
     */
    private boolean isViewPage2 = false;
    /**
     * Document taken from Constants.fileOtherApp inside startViewFile.
     */
    private File file = null;
    /**
     * Error flag set inside startViewFile and read in its finally block. It is reset there so a
     * later call starts from false.
     */
    private boolean checkFile = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before inflation and before the getString calls below, so they pick up the
        // locale it sets.
        SystemUtil.setLocale(this);
        binding = ActivityIntroBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        title = new String[]{getString(R.string.title1), getString(R.string.title2), getString(R.string.title3)};
        dots = new ImageView[]{
                findViewById(R.id.cricle_1),
                findViewById(R.id.cricle_2),
                findViewById(R.id.cricle_3)};
        SlideAdapter slideAdapter = new SlideAdapter(IntroActivity.this);
        binding.viewPager2.setAdapter(slideAdapter);
        binding.viewPager2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeContentInit(position);
                // Page 0 only gets a fresh ad after the user has reached page 1. On the first
                // arrival the ad from onCreate stays.
                if (position == 0) {
                    if (isViewPage2) {
                        LogEvent.log(IntroActivity.this, "onboard_1");
                        // An ad needs all three conditions: the page-1 remote flag, granted
                        // consent, and no purchase. Otherwise the ad frame is hidden.
                        if (SharePrefRemote.get_config_boolean(IntroActivity.this, SharePrefRemote.remote_native_onboarding) && AdsConsentManager.getConsentResult(IntroActivity.this) && !AppPurchase.getInstance().isPurchased()) {
                            binding.frAdsNative.setVisibility(View.VISIBLE);
                            initNativeAdsHelper("YOUR_NATIVE_ONBOARDING_1_AD_UNIT_ID");
                            showNative();
                        } else {
                            binding.frAdsNative.setVisibility(View.GONE);
                        }
                    }

                    Log.d("TAGggg", "onPageSelected: 1");
                } else if (position == 1) {
                    LogEvent.log(IntroActivity.this, "onboard_2");
                    // Records that the user got past the first page, which enables the ad reload
                    // when swiping back to page 0.
                    isViewPage2 = true;
                    if (SharePrefRemote.get_config_boolean(IntroActivity.this, SharePrefRemote.remote_native_onboarding_2) && AdsConsentManager.getConsentResult(IntroActivity.this) && !AppPurchase.getInstance().isPurchased()) {
                        binding.frAdsNative.setVisibility(View.VISIBLE);
                        initNativeAdsHelper("YOUR_NATIVE_ONBOARDING_2_AD_UNIT_ID");
                        showNative();
                    } else {
                        binding.frAdsNative.setVisibility(View.GONE);
                    }
                    Log.d("TAGggg", "onPageSelected: 2");
                } else if (position == 2) {
                    LogEvent.log(IntroActivity.this, "onboard_3");
                    // Same gate as the other pages, with the page-3 remote flag and ad unit.
                    if (SharePrefRemote.get_config_boolean(IntroActivity.this, SharePrefRemote.remote_native_onboarding_3) && AdsConsentManager.getConsentResult(IntroActivity.this) && !AppPurchase.getInstance().isPurchased()) {
                        binding.frAdsNative.setVisibility(View.VISIBLE);
                        initNativeAdsHelper("YOUR_NATIVE_ONBOARDING_3_AD_UNIT_ID");
                        showNative();
                    } else {
                        binding.frAdsNative.setVisibility(View.GONE);
                    }
                    Log.d("TAGggg", "onPageSelected: 3");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // On the last page (index dots.length - 1, i.e. 2) the button ends onboarding. On pages 0
        // and 1 it advances one page, which triggers onPageSelected for the new page.
        binding.tvNext.setOnClickListener(view -> {
            if (binding.viewPager2.getCurrentItem() == (dots.length - 1)) {
                LogEvent.log(IntroActivity.this, "onboarding_scr_get_start_click");
                // A document passed in from another app takes priority over the home screen.
                if (Constants.uriOtherApp != null) {
                    startViewFile(Constants.uriOtherApp);
                    Log.d("TAG", "uriOtherApp: startViewFile");
                } else {
                    goToHome();
                    Log.d("TAG", "uriOtherApp: goToHome");
                }
                // Runs after either branch has started the next screen.
                SharePrefUtils.increaseForceFirstHelp(IntroActivity.this);
            } else {
                LogEvent.log(IntroActivity.this, "onboarding_scr_next_click");
                binding.viewPager2.setCurrentItem(binding.viewPager2.getCurrentItem() + 1);
            }
        });

        // Initial ad for page 0. The helper is built, but the frame is filled from the preloaded
        // Constants.nativeIntro1 rather than a new request. Without network the frame is hidden.
        if (SharePrefRemote.get_config_boolean(this, SharePrefRemote.remote_native_onboarding) && AdsConsentManager.getConsentResult(this) && !AppPurchase.getInstance().isPurchased()) {
            initNativeAdsHelper("YOUR_NATIVE_ONBOARDING_1_AD_UNIT_ID");
            if (isNetworkConnected()) {
                showNativePreload(Constants.nativeIntro1);
                Log.d("TAGggg", "showNative");
                binding.frAdsNative.setVisibility(View.VISIBLE);
            } else {
                binding.frAdsNative.setVisibility(View.GONE);
            }
        } else {
            binding.frAdsNative.setVisibility(View.GONE);
        }

        // ViewPager does not call onPageSelected for the starting page, so the first page's event
        // is logged here.
        LogEvent.log(IntroActivity.this, "onboard_1");
    }

    private void initNativeAdsHelper(String idAds) {
        // Each call builds a new helper for this activity with the given ad unit and the
        // native_intro layout. It targets frAdsNative and uses a freshly inflated shimmer view as
        // the loading placeholder.
        nativeAdHelper = new NativeAdHelper(IntroActivity.this, this, new NativeAdConfig(idAds, true, true, R.layout.native_intro));
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) LayoutInflater
                .from(IntroActivity.this)
                .inflate(
                        R.layout.layout_shimmer_intro,
                        null,
                        false
                );
        nativeAdHelper.setNativeContentView(binding.frAdsNative)
                .setShimmerLayoutView(shimmerFrameLayout);
    }

    /**
     * Refreshes the per-page UI: title[position], the selected dot, and the button label ("next"
     * on pages 0 and 1, "get started" on page 2). Position must be 0 to 2 or title[position]
     * throws. It also logs onboarding_scr with screen "ob" + position + "1", e.g. position 0 gives
     * "ob01" and position 2 gives "ob21".
     */
    private void changeContentInit(int position) {
        SystemUtil.setLocale(this);
        binding.tvTitle.setText(title[position]);
        for (int i = 0; i < dots.length; i++) {
            if (i == position) {
                dots[i].setImageResource(R.drawable.ic_dot_selected);
            } else {
                dots[i].setImageResource(R.drawable.ic_dot_not_select);
            }
        }
        Bundle params = new Bundle();
        params.putString("screen", "ob" + position + "1");
        LogEvent.log(IntroActivity.this, "onboarding_scr", params);
        if (position == 0 || position == 1) {
            binding.tvNext.setText(getString(R.string.next));
        } else if (position == 2)
            binding.tvNext.setText(getString(R.string.get_start_intro));
    }

    /**
     * Opens MainActivity with from_intro set and finishes this screen, so Back does not return to
     * onboarding.
     */
    public void goToHome() {
        Intent intent = new Intent(IntroActivity.this, MainActivity.class);
        intent.putExtra("from_intro", true);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-syncs title, dots and button to the current page each time the activity becomes
        // visible, including the first time.
        changeContentInit(binding.viewPager2.getCurrentItem());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // App-open ads on resume are enabled for this screen only with network and consent.
        // Otherwise they are disabled for it.
        if (isNetworkConnected() && AdsConsentManager.getConsentResult(IntroActivity.this)) {
            AppOpenManager.getInstance().enableAppResumeWithActivity(IntroActivity.class);
        } else {
            AppOpenManager.getInstance().disableAppResumeWithActivity(IntroActivity.class);
        }
    }

    /**
     * Fills frAdsNative from an already loaded ad, using the included shimmer container. A null ad
     * (nothing preloaded) clears and hides the frame.
     */
    private void showNativePreload(@Nullable ApNativeAd nativeAd) {
        if (nativeAd != null) {
            AperoAd.getInstance().populateNativeAdView(this,
                    nativeAd,
                    binding.frAdsNative,
                    binding.include.shimmerContainerNative);
        } else {
            binding.frAdsNative.removeAllViews();
            binding.frAdsNative.setVisibility(View.GONE);
        }
    }

    private void showNative() {
        // Relies on nativeAdHelper having just been set by initNativeAdsHelper.
        nativeAdHelper.requestAds(NativeAdParam.Request.create());
    }

    @Override
    public void onBackPressed() {
        // Back closes this activity together with those below it in the task instead of returning
        // to an earlier screen.
        finishAffinity();
    }

    /**
     * Opens the handed-over document. Paths not ending in .pdf go to OfficeViewerActivity. A PDF
     * is opened with PdfRenderer to count pages, and only one with at least one page is copied
     * into DocStore under a new UUID and shown in FASDocumentViewer. A password-protected PDF
     * shows its own toast and finishes. Other exceptions set checkFile, which the outer finally
     * turns into the not-supported toast and finish.
     */
    public void startViewFile(Uri uri) {
        Log.d("TAG", "startViewFileUri: " + uri);
        try {
            try {

                try {
                    file = Constants.fileOtherApp;

                } catch (Exception e) {
                    file = new File(uri.toString());
                }
                Log.d("TAG", "startViewFileUri: " + uri);
                Log.d("TAG", "startViewFileFile: " + file.toString());

                // The suffix check is case-sensitive, so report.docx and scan.PDF both take the
                // office-viewer path by file path.
                if (!file.getPath().endsWith(".pdf")) {

                    Intent intent = new Intent(IntroActivity.this, OfficeViewerActivity.class);
                    intent.putExtra(Constants.URL, file.getPath());
                    intent.putExtra("CLEAR_ACTIVITY", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(intent);
                    finish();

                } else {

                    ParcelFileDescriptor fileDescriptor = null;
                    int numPages = 0;
                    // Opened read-only. A failure here throws and is caught by the outer catch,
                    // which sets checkFile.
                    fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                    if (fileDescriptor != null) {
                        // Password-protected PDFs cannot be opened by PdfRenderer
                        try {
                            PdfRenderer pdfRenderer = new PdfRenderer(fileDescriptor);
                            // The page count decides whether the PDF is imported. It stays 0 if
                            // the renderer throws SecurityException.
                            numPages = pdfRenderer.getPageCount();
                            pdfRenderer.close();
                        } catch (SecurityException se) {
                            Toast.makeText(getApplicationContext(), getString(R.string.not_support_password), Toast.LENGTH_SHORT).show();
                            finish();
                        } finally {
                            // Closes the descriptor in every case, after the renderer has closed
                            // or failed.
                            fileDescriptor.close();
                        }
                    }
                    // A zero page count, including after the password case, skips the import
                    // without a further toast.
                    if (numPages > 0) {
                        PdfEntityModel pdfEntityModel = new PdfEntityModel();
                        String filename = "";
                        pdfEntityModel.setPath(filename);
                        // The random UUID keys the stored copy and is the only thing passed to
                        // FASDocumentViewer.
                        String documentUUID = UUID.randomUUID().toString();
                        DocStore ds = DocStore.getInstance(getApplicationContext());
                        try {
                            DataInputStream dataInputStream = new DataInputStream(new FileInputStream(file));
                            // Copies the file's bytes into DocStore under the UUID, keeping the
                            // original file name.
                            ds.createDocument(documentUUID, file.getName(), dataInputStream);

                            intent = new Intent(IntroActivity.this, FASDocumentViewer.class);
                            intent.putExtra(FASDocumentViewer.DOCUMENT_UUID, documentUUID);
                            intent.putExtra("CLEAR_ACTIVITY", true);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();


                        } catch (Exception exception) {
                            // A copy or launch failure is logged and sets checkFile, so the
                            // "not supported" toast is shown and the activity closes.
                            checkFile = true;
                            Log.e("yyyy", "Exception :" + exception);
                            exception.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                checkFile = true;
            }

        } finally {

            // checkFile is cleared before finishing so the flag does not carry into a later call.
            if (checkFile) {
                Toast.makeText(getApplicationContext(), R.string.not_support_empty, Toast.LENGTH_SHORT).show();
                checkFile = false;
                finish();
            }

        }

    }
}
