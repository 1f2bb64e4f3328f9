/*
 * Shows the screen that follows a signed and saved document: a preview image, a native ad slot,
 * and buttons to go back, go home or share the PDF. onCreate previews the bitmap held in
 * Constants.ImageSave and logs the completion event. It then hides the ad container or loads a
 * native ad, depending on purchase state, a remote config flag and consent. Sharing reads the
 * PdfEntityModel passed under "SEND_MODEL_PDF", turns its path into a File, and opens the system
 * share chooser through a FileProvider URI. Both share methods use the isSharing flag, which a
 * one-second delayed task resets.
 */
package com.pelveno.reader.editor.fill.sign.Activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;

import com.ads.control.admob.AdsConsentManager;
import com.ads.control.admob.AppOpenManager;
import com.ads.control.billing.AppPurchase;
import com.ads.control.helper.adnative.NativeAdConfig;
import com.ads.control.helper.adnative.NativeAdHelper;
import com.ads.control.helper.adnative.params.NativeAdParam;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelveno.reader.editor.fill.sign.BaseActivity;
import com.pelveno.reader.editor.fill.sign.Models.PdfEntityModel;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;
import com.pelveno.reader.editor.fill.sign.Utils.LogEvent;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefRemote;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefUtils;
import com.pelveno.reader.editor.fill.sign.Utils.SystemUtil;

import java.io.File;

public class SavePdfActivity extends BaseActivity implements View.OnClickListener {
    private ImageView btnBack;
    private ImageView btnHome;
    private FrameLayout frAds;
    private FrameLayout fr_ads;
    /**
     * fr_ads is the container hidden when no ad is shown, while frAds, looked up from the same id,
     * is the one handed to the ad helper.
     */
    private ImageView ic_more;
    private ImageView img_save;
    private ShimmerFrameLayout shimmerFrameLayout;
    /**
     * Set when a share starts and cleared one second later, so taps in between return early.
     */
    private Boolean isSharing = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SystemUtil.setLocale(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_save_pdf);
        // initView must run before anything below, since the click targets and preview view are
        // null until then.
        initView();
        Constants.checkLoadFileStart = false;
        // The preview bitmap is handed over through a static field, not the intent; when it is
        // null, the layout's default image stays.
        if (Constants.ImageSave != null) {
            this.img_save.setImageBitmap(Constants.ImageSave);
        }
        this.shimmerFrameLayout = (ShimmerFrameLayout) findViewById(R.id.shimmer_container_native);
        this.frAds = (FrameLayout) findViewById(R.id.fr_ads);
        LogEvent.eventSignAndSaveFileDone(this);
        // Purchasers never see the ad slot. Others get an ad only if the remote flag and consent
        // are both true, and an exception while starting the load also hides the slot.
        if (AppPurchase.getInstance().isPurchased(this)) {
            this.fr_ads.setVisibility(View.INVISIBLE);
        } else if (SharePrefRemote.get_config(this, SharePrefRemote.remote_native_save) && AdsConsentManager.getConsentResult(this)) {
            try {
                loadAdsNativeSave();
            } catch (Exception e) {
                e.printStackTrace();
                this.fr_ads.setVisibility(View.INVISIBLE);
            }
        } else {
            this.fr_ads.setVisibility(View.INVISIBLE);
        }
        // All three buttons share this activity's onClick, which tells them apart by view id.
        this.btnBack.setOnClickListener(this);
        this.btnHome.setOnClickListener(this);
        this.ic_more.setOnClickListener(this);
    }

    public void initView() {
        this.btnBack = (ImageView) findViewById(R.id.btnBack);
        this.btnHome = (ImageView) findViewById(R.id.btnHome);
        this.fr_ads = (FrameLayout) findViewById(R.id.fr_ads);
        this.ic_more = (ImageView) findViewById(R.id.ic_more);
        this.img_save = (ImageView) findViewById(R.id.img_save);
    }

    @Override
    public void onBackPressed() {
        // The system back press returns to MainActivity, while btnBack only finishes and falls
        // back to the previous screen.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnBack) {
            finish();
        } else if (id == R.id.btnHome) {
            // Sets the flag MainActivity may read before it is launched, so it must be assigned
            // ahead of startActivity.
            Constants.checkLoadBrowseStart = true;
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            // Any other id is ignored.
            if (id != R.id.ic_more) {
                return;
            }
            // An empty package name means a generic chooser rather than a share aimed at one app.
            getFile("");
        }
    }

    private void getFile(String str) {
        // The intent must carry a PdfEntityModel under this key; the path then picks how the File
        // is built.
        PdfEntityModel pdfEntityModel = (PdfEntityModel) getIntent().getSerializableExtra("SEND_MODEL_PDF");
        File file = pdfEntityModel.getFile();
        if (pdfEntityModel.getPath().contains("content://com.")) {
            shareFile(file);
        } else if (pdfEntityModel.getPath().contains("content://")) {
            File file2 = new File(Uri.parse("file://" + pdfEntityModel.getPath()).getPath());
            if (str.equals("")) {
                shareFile(file2);
            } else {
                shareFileTo(file2, str);
            }
        } else {
            // A plain path such as "/storage/doc.pdf" becomes File("/storage/doc.pdf") unchanged.
            File file3 = new File(pdfEntityModel.getPath());
            if (str.equals("")) {
                shareFile(file3);
            } else {
                shareFileTo(file3, str);
            }
        }
    }

    private void shareFile(File file) {
        try {
            if (this.isSharing) {
                return;
            }
            this.isSharing = true;
            new Bundle().putString("source", getClass().getSimpleName());
            LogEvent.log(this, "share_file_click");
            // Block repeated share taps for one second
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SavePdfActivity.this.isSharing = false;
                }
            }, 1000L);
            Intent intent = new Intent("android.intent.action.SEND");
            // getUriForFile throws IllegalArgumentException for a file outside the provider's
            // configured roots; the catch below absorbs that. The authority string must match the
            // declared provider.
            Uri uriForFile = FileProvider.getUriForFile(this, "com.pelveno.reader.editor.fill.sign.provider", file);
            // A missing file opens no chooser and counts no share, though the one-second tap block
            // still applies.
            if (file.exists()) {
                // Keeps the app-open ad from showing when the user returns from the chooser;
                // onResume turns it back on.
                AppOpenManager.getInstance().disableAppResumeWithActivity(SavePdfActivity.class);
                intent.setType("application/pdf");
                intent.putExtra("android.intent.extra.STREAM", uriForFile);
                intent.putExtra("android.intent.extra.SUBJECT", "Sharing File...");
                intent.putExtra("android.intent.extra.TEXT", "Sharing File...");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResult(Intent.createChooser(intent, "Share File"), Constants.REQUEST_CODE_SHARE_FILE);
                // Counted only when the chooser opens.
                SharePrefUtils.increaseCountShareFile(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Re-enables app-resume handling that shareFile turns off before opening the chooser.
        super.onResume();
        AppOpenManager.getInstance().enableAppResumeWithActivity(SavePdfActivity.class);
    }

    /**
     * Unlike shareFile, this limits the share to the given package, leaves app-resume handling on,
     * does not count the share and has no catch.
     */
    private void shareFileTo(File file, String str) {
        if (this.isSharing) {
            return;
        }
        this.isSharing = true;
        new Bundle().putString("source", getClass().getSimpleName());
        LogEvent.log(this, "share_file_click");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SavePdfActivity.this.isSharing = false;
            }
        }, 1000L);
        Intent intent = new Intent("android.intent.action.SEND");
        Uri uriForFile = FileProvider.getUriForFile(this, "com.pelveno.reader.editor.fill.sign.provider", file);
        if (file.exists()) {
            intent.setType("application/pdf");
            intent.setPackage(str);
            intent.putExtra("android.intent.extra.STREAM", uriForFile);
            intent.putExtra("android.intent.extra.SUBJECT", "Sharing File...");
            intent.putExtra("android.intent.extra.TEXT", "Sharing File...");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(Intent.createChooser(intent, "Share File"), Constants.REQUEST_CODE_SHARE_FILE);
        }
    }

    private void loadAdsNativeSave() {
        // The helper inflates the given native layout into frAds and shows the shimmer view while
        // the request is pending.
        NativeAdHelper nativeAdHelper = new NativeAdHelper(this, this, new NativeAdConfig("ca-app-pub-0000000000000000/0000000000", true, true, R.layout.native_admod_saved));
        nativeAdHelper.setNativeContentView(this.frAds).setShimmerLayoutView(this.shimmerFrameLayout);
        nativeAdHelper.requestAds(NativeAdParam.Request.create());
    }
}
