/*
 * Opens one fill-and-sign document, shows its pages in a swipeable pager and lets the user place
 * text and signature elements on it, then save it as a new PDF. A document is loaded from the
 * document store by UUID, or, when no UUID arrives, created from the title and URI in the
 * launching intent. Saving runs showDialogSavingName to pick a file, then FASSaveAsPDFAsyncTask,
 * then either an interstitial ad or dismissProgressDialog, and finally saveDocument, which records
 * the file and opens the save result screen. The static MainActivity.checkSave flag is shared with
 * other screens: edits set it, a started save clears it, and onBackPressed reads it to decide
 * whether to ask about saving. Several views are kept in static fields so static helpers can reach
 * the most recently created instance.
 */
package com.pelveno.reader.editor.fill.sign.Document;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ShareActionProvider;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ads.control.admob.Admob;
import com.ads.control.admob.AdsConsentManager;
import com.ads.control.admob.AppOpenManager;
import com.ads.control.billing.AppPurchase;
import com.ads.control.dialog.PrepareLoadingAdsDialog;
import com.ads.control.funtion.AdCallback;
import com.ads.control.helper.banner.BannerAdConfig;
import com.ads.control.helper.banner.BannerAdHelper;
import com.ads.control.helper.banner.params.BannerAdParam;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.pelveno.reader.editor.fill.sign.Activitys.GuideHelpActivity;
import com.pelveno.reader.editor.fill.sign.Activitys.MainActivity;
import com.pelveno.reader.editor.fill.sign.Activitys.SavePdfActivity;
import com.pelveno.reader.editor.fill.sign.Activitys.SelectLanguageActivity;
import com.pelveno.reader.editor.fill.sign.Activitys.Sub1Activity;
import com.pelveno.reader.editor.fill.sign.Activitys.Sub2Activity;
import com.pelveno.reader.editor.fill.sign.DataBase.PdfRepository;
import com.pelveno.reader.editor.fill.sign.DataStorage.DocMetaData;
import com.pelveno.reader.editor.fill.sign.DataStorage.DocStore;
import com.pelveno.reader.editor.fill.sign.DataStorage.Document;
import com.pelveno.reader.editor.fill.sign.DataStorage.Element;
import com.pelveno.reader.editor.fill.sign.DataStorage.ElementContent;
import com.pelveno.reader.editor.fill.sign.Dialog.BackDialog;
import com.pelveno.reader.editor.fill.sign.Dialog.PermissionDialog;
import com.pelveno.reader.editor.fill.sign.Models.PdfEntityModel;
import com.pelveno.reader.editor.fill.sign.PDFApplication;
import com.pelveno.reader.editor.fill.sign.PersonalData.FASUserProfileFragment;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Util.FASSignatureUtils;
import com.pelveno.reader.editor.fill.sign.Util.FileUtils;
import com.pelveno.reader.editor.fill.sign.Util.ViewUtils;
import com.pelveno.reader.editor.fill.sign.Utils.AdsUtils;
import com.pelveno.reader.editor.fill.sign.Utils.AppConfig;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;
import com.pelveno.reader.editor.fill.sign.Utils.LogEvent;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefRemote;
import com.pelveno.reader.editor.fill.sign.Utils.SystemUtil;
import com.rendarix.SignatureUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.UUID;

/**
 * Registers itself as an observer of the open document so any change notification marks the
 * document dirty.
 */
public class FASDocumentViewer extends AppCompatActivity implements Observer {
    /**
     * Intent extra keys. A value under DOCUMENT_UUID reopens a stored document; DOCUMENT_TITLE,
     * DOCUMENT_URI and DOCUMENT_PATH are read only when no UUID is supplied, to create a new one.
     */
    public static String DOCUMENT_UUID = "document_uuid";
    public static String DOCUMENT_TITLE = "document_title";
    public static String DOCUMENT_URI = "document_uri";
    public static String DOCUMENT_PATH = "document_path";

    /**
     * Bundle key for mUUID. It is written in onSaveInstanceState and read back in onCreate, so a
     * recreated activity reopens the same stored document instead of creating another copy.
     */
    private static final String currentDocUUID = "OLD_DOC";

    private static final String SHARE_FILE_NAME = "FAS_OUT.pdf";
    /**
     * Created at field initialisation, on the thread that constructs the activity, so page-number
     * fade messages can be posted as soon as a document is handled.
     */
    private final FASDocumentViewer.UIElementsHandler mUIElemsHandler = new FASDocumentViewer.UIElementsHandler(this);
    /**
     * Message code that the handler turns into a fade-out of the page number overlay.
     */
    private static final int HIDE_PAGE_NUMBER_OVERLAY = 1;
    /**
     * Both default sizes come from the same dimension resource and are truncated to whole pixels
     * in onCreate.
     */
    private float mElementTextSize;
    private float mElementImageSize;
    private Context mContext = null;
    private DocMetaData mDocMetaData = null;
    private Document mDocument = null;
    private Dialog mErrorDialog = null;
    private AlertDialog mFileShareErrorDialog = null;
    private boolean mFirstTap = false;
    /**
     * Set by update whenever the document's observable notifies.
     */
    private boolean mIsDirty = false;
    private boolean mIsLastActionTick = false;
    private ProgressDialog mProgress = null;
    private FASSaveAsPDFAsyncTask mSaveAsPDFTask = null;
    private ShareActionProvider mShareActionProvider = null;
    private String mUUID = null;
    /**
     * Grows by one entry on each recordTextUpdate call; the same viewer can appear more than once.
     */
    private ArrayList<FASElementViewer> mUpdatedViews = new ArrayList<>();
    private FASUserProfileFragment mUserProfileView = null;
    private FASViewPager mViewPager = null;
    /**
     * Cached content height; zero means it has not been measured yet.
     */
    private int mVisibleWindowHt = 0;
    /**
     * Resolution handed to the PDF export task when saving.
     */
    private static final int PDF_SAVE_QUALITY_RES = 2048;
    private boolean checkGuide = false;
    private PopupWindow popup;
    PrepareLoadingAdsDialog prepareLoadingAdsDialog;
    /**
     * True while a save is pending. onBackPressed sets it to false, so an ad callback that
     * finishes later does not open the save result screen.
     */
    private boolean isSave = false;
    /**
     * Target file chosen in the save dialog; saveDocument reads it after export to build the
     * saved-file record.
     */
    private File file;
    /**
     * Read from the launch intent. When true, leaving this screen clears the task and starts
     * MainActivity instead of simply finishing.
     */
    private boolean CLEAR_ACTIVITY = false;
    /**
     * Launch UUID, passed on to the language screen so it can reopen this document.
     */
    private String DOCUMENT_UUID_VALUE = "";

    @BindView(R.id.nameFile)
    TextView nameFile;
    @BindView(R.id.showMenuSetting)
    ImageView showMenuSetting;
    @BindView(R.id.adsbaner)
    LinearLayout adsbaner;

    /**
     * Assigned in every onCreate so the static showTvHelp and hideTvHelp can reach them; they
     * always refer to the latest created instance.
     */
    static RelativeLayout relativeMenu;
    static RelativeLayout relativeHelpCreateFile;
    static TextView tvHelp;
    static RelativeLayout viewLoad;

    private ImageView btnPerineum;


    /**
     * Screen position of the showGuide button, moved 20 px down, recomputed on every window focus
     * change.
     */
    Point point;
    private String FILL_AND_SIGN_HELP_VIDEO_SHOWN = "FILL_AND_SIGN_HELP_VIDEO_SHOWN";

    /**
     * Goes through onBackPressed so the unsaved-changes prompt applies to the on-screen back
     * button too.
     */
    @OnClick(R.id.back)
    public void onBack() {
        onBackPressed();
    }

    /**
     * Shows the signature menu over the docviewer root and marks the document as having unsaved
     * work, so a later back press asks whether to save.
     */
    @OnClick(R.id.txtAddTextOval)
    public void onSign() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        FASSignatureUtils.showSignatureMenu(FASDocumentViewer.this, (ViewGroup) findViewById(R.id.docviewer), 100);
        MainActivity.checkSave = true;
    }


    /**
     * Starts the profile screen with request code 1900. onActivityResult adds a text element when
     * the returned result code is 1900, reading the text from the MESSAGE extra.
     */
    @OnClick(R.id.setting)
    public void onProfile() {
        Intent intent = new Intent(this, FASUserProfileFragment.class);
        startActivityForResult(intent, 1900);

        MainActivity.checkSave = true;
    }

    /**
     * A remote config flag picks which subscription screen opens; the click listener set in
     * onCreate makes the same choice.
     */
    @OnClick(R.id.btnPerineum)
    public void onPerineum() {
        if(SharePrefRemote.get_config(this,SharePrefRemote.screen_sub_1)){
            startActivity(new Intent(this, Sub1Activity.class));
        }else {
            startActivity(new Intent(this, Sub2Activity.class));
        }
    }

    /**
     * With no storage permission this only starts the permission request, and the user has to tap
     * save again after granting it. With permission, element focus and menus are cleared first so
     * the export does not include editing chrome.
     */
    @OnClick(R.id.save)
    public void save() {
        if (!isPermissionGranted()) {
            takePermission();
        } else {
            hideElementViewer();
            showDialogSavingName();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("xxxx", "Doc file onStart");

    }


    /**
     * Sets up the window, reads the launch extras, loads or creates the document, then starts the
     * banner and interstitial loading.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("xxxx", "Doc file");
        // Theme and title-bar feature are set before setContentView, because requestWindowFeature
        // has to be called before content is added.
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        SystemUtil.setLocale(getBaseContext());
        setContentView(R.layout.document_viewer);
        // The open counter counts only documents opened for viewing; launches flagged
        // IS_CREATE_FILE are skipped.
        if (!getIntent().getBooleanExtra("IS_CREATE_FILE", false)) {
            AppConfig.contOpenFile++;
        }

        // Starts with no unsaved changes; the CHECK_SAVE extra read below can override this, for
        // example when the language screen relaunches this activity.
        MainActivity.checkSave = false;
        interstitialSave3 = SharePrefRemote.get_config_string(this, SharePrefRemote.inter_3_save_loading);
        ButterKnife.bind(this);
        // A restored UUID takes priority over the intent extra in onNewIntent, so recreation keeps
        // the same document.
        if (savedInstanceState != null) {
            mUUID = savedInstanceState.getString(currentDocUUID);

        }
        mContext = getApplicationContext();
        // The dimension is cast to int before being stored, so for example 40.5 px becomes 40.0f.
        mElementTextSize = (int) getResources().getDimension(R.dimen.element_default_size);
        mElementImageSize = (int) getResources().getDimension(R.dimen.element_default_size);
        LogEvent.insertCountOpenFile(this);
        LogEvent.logDayOpen(this);
        if (getIntent().getExtras() != null) {
            MainActivity.checkSave = getIntent().getExtras().getBoolean("CHECK_SAVE", false);
            CLEAR_ACTIVITY = getIntent().getExtras().getBoolean("CLEAR_ACTIVITY", false);
            DOCUMENT_UUID_VALUE = getIntent().getExtras().getString(DOCUMENT_UUID);
        }
        // These static views must be assigned before anything calls showTvHelp or hideTvHelp,
        // which would otherwise dereference null.
        tvHelp = findViewById(R.id.tv_help);
        relativeMenu = findViewById(R.id.relativeMenu);
        relativeHelpCreateFile = findViewById(R.id.relativeHelpCreateFile);
        btnPerineum = findViewById(R.id.btnPerineum);
        viewLoad = findViewById(R.id.viewLoad);
        viewLoad.setVisibility(View.GONE);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Called directly to load the document from the launch intent. This has to run after
        // ButterKnife.bind and the mUUID restore, and before initializeActionBarTitle, which needs
        // mDocMetaData.
        onNewIntent(getIntent());
        initializeActionBarTitle();


        showMenuSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupMenuSetting(view);
            }
        });

        // The reader banner is requested only when the remote flag is on and ad consent was given.
        // If either is missing, or the request throws, the shimmer placeholder is hidden instead.
        if(SharePrefRemote.get_config(FASDocumentViewer.this, SharePrefRemote.remote_banner_reader)&&AdsConsentManager.getConsentResult(FASDocumentViewer.this)){
            try {
                loadBannerReader();
            }catch (Exception e){
                findViewById(R.id.fl_shimemr).setVisibility(View.GONE);
            }

        }else {
            findViewById(R.id.fl_shimemr).setVisibility(View.GONE);
        }

        // Purchasers never see the subscription button; onResume repeats this check.
        if (AppPurchase.getInstance().isPurchased(this)) {
            btnPerineum.setVisibility(View.GONE);
        }
        btnPerineum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(SharePrefRemote.get_config(FASDocumentViewer.this,SharePrefRemote.screen_sub_1)){
                    Intent intent = new Intent(FASDocumentViewer.this, Sub1Activity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(FASDocumentViewer.this, Sub2Activity.class);
                    startActivity(intent);
                }

            }
        });
        // Preloads the save interstitial so it may already be ready when the user saves.
        loadInterSave();
    }

    /**
     * Loads the save interstitial only under the remote flag and consent, and stores it in the
     * app-wide storage that the save dialog and the export callback read. A failed load leaves
     * whatever ad was stored before.
     */
    private void loadInterSave() {
        if(SharePrefRemote.get_config(FASDocumentViewer.this, SharePrefRemote.remote_intersitial_save)&&
                AdsConsentManager.getConsentResult(FASDocumentViewer.this)) {
            Admob.getInstance().getInterstitialAds(FASDocumentViewer.this, "YOUR_INTERSTITIAL_SAVE_AD_UNIT_ID", new AdCallback() {
                @Override
                public void onInterstitialLoad(InterstitialAd interstitialAd) {
                    super.onInterstitialLoad(interstitialAd);
                    PDFApplication.getInstance().getStorageCommon().setSaveAds(interstitialAd);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError i) {
                    super.onAdFailedToLoad(i);

                }
            });
        }
    }

    /**
     * Builds the settings popup. The language entry forwards this document's UUID, CHECK_SAVE=true
     * and CLEAR_ACTIVITY so the relaunched viewer reopens the same document and still asks about
     * saving. The policy entry first stops the app-open ad from showing when the user comes back.
     */
    public void showPopupMenuSetting(View v) {
        PopupMenu popupMenu = new PopupMenu(this, v);
        popupMenu.getMenuInflater().inflate(R.menu.menu_setting, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menuShareApp:
                        shareApp();
                        break;

                    case R.id.menuHelpGuide:
                        Intent intent = new Intent(FASDocumentViewer.this, GuideHelpActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.menuLanguage:
                        Intent intentSS = new Intent(FASDocumentViewer.this, SelectLanguageActivity.class);
                        intentSS.putExtra("START_BY_FAS", true);
                        intentSS.putExtra("DOCUMENT_UUID_VALUE", DOCUMENT_UUID_VALUE);
                        intentSS.putExtra("CHECK_SAVE", true);
                        intentSS.putExtra("CLEAR_ACTIVITY", CLEAR_ACTIVITY);
                        startActivity(intentSS);
                        break;
                    case R.id.menuPolicy:
                        AppOpenManager.getInstance().disableAppResumeWithActivity(FASDocumentViewer.class);
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.linkPolicy));
                        startActivity(i);
                        break;
                }
                return true;
            }
        });
        popupMenu.show();
    }


    /**
     * Sends a plain-text recommendation through the system chooser. The app-open ad on return is
     * disabled first, and any failure is only logged.
     */
    private void shareApp() {
        try {
            AppOpenManager.getInstance().disableAppResumeWithActivity(FASDocumentViewer.class);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            String shareMessage = getString(R.string.app_name);
            shareMessage += "\n\n";
            shareMessage += "Let me recommend you this application\n\n";
            shareMessage +=
                    "https://play.google.com/store/apps/details?id=com.pelveno.reader.editor.fill.sign";
            shareMessage += "\n\n";
            share.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(share, "choose one"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static access to the help text of the latest instance; throws if no instance has run
     * onCreate yet.
     */
    public static void hideTvHelp() {
        tvHelp.setVisibility(View.GONE);
    }

    public static void showTvHelp() {
        tvHelp.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The UUID comes from the saved mUUID if present, otherwise from the DOCUMENT_UUID extra. A
     * store IOException leaves mDocument unchanged (null on first load), and handleDocument then
     * shows the error dialog. No UUID means a new document is created from the intent's title and
     * URI.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String uuid;
        if (mUUID != null) {
            uuid = mUUID;
        } else {
            uuid = (String) intent.getSerializableExtra(DOCUMENT_UUID);
        }

        if (uuid != null) {
            try {
                mDocument = DocStore.getInstance(getApplicationContext()).getDocument(uuid);
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
            handleDocument(uuid);
        } else {
            handleNewDocStoreFile();
        }
    }

    /**
     * Proposed file name shown in the save dialog; the OK handler compares the typed name against
     * it.
     */
    String newName = "";
    String interstitialSave3 = "new";

    /**
     * Shows the file-name dialog and, on OK, starts the PDF export and the waiting UI. Dismissing
     * it is only possible from the save button or outside the dialog, because the cancel control
     * is hidden.
     */
    public void showDialogSavingName() {
        View view = LayoutInflater.from(FASDocumentViewer.this).inflate(R.layout.dialog_menu_item, null);
        AlertDialog dialog = new AlertDialog.Builder(FASDocumentViewer.this).create();
        dialog.setView(view);
        EditText editText = view.findViewById(R.id.edt_new_name);
        TextView textView = view.findViewById(R.id.done);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        RelativeLayout relativeLayoutCancel = view.findViewById(R.id.tv_cancel);
        CardView cardView = view.findViewById(R.id.cardview);
        relativeLayoutCancel.setVisibility(View.GONE);
        RelativeLayout relativeLayoutOK = view.findViewById(R.id.tv_ok);
        textView.setText(R.string.save);
        tvTitle.setText(R.string.Saving_File);
        try {
            // A null title, or any exception such as missing metadata, gives an empty base name.
            newName = mDocMetaData.getTitle() == null ? "" : mDocMetaData.getTitle();
        } catch (Exception e) {
            newName = "";
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy_HH.mm.ss");
            Date date = new Date();
            String strDate = sdf.format(date);
            // The base is cut at ".pdf" and at any earlier "_edit_" suffix, then a new stamp is
            // added. For example "Report.pdf" becomes "Report_edit_" plus dd-MM-yyyy_HH.mm.ss, and
            // saving that file again keeps the base "Report", so stamps do not pile up.
            String id = newName.split(".pdf")[0].split("_edit_")[0] + "_edit_" + strDate;
            newName = id;
        } catch (Exception e) {
            newName = "";
        }
        editText.setText(newName);
        // Lets the card span the dialog width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cardView.setLayoutParams(params);
        relativeLayoutOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or whitespace-only names are rejected with a toast and the dialog stays
                // open.
                if (editText.getText() != null && !editText.getText().toString().trim().equals("")) {
                    // The soft keyboard is toggled only when the user changed the proposed name.
                    if (!editText.getText().toString().equals(newName)) {
                        //Không trùng tên
                        InputMethodManager inputManager = (InputMethodManager) FASDocumentViewer.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    }
                    // ".pdf" is appended unless the trimmed name already contains it anywhere, so
                    // "a.pdf.bak" is kept unchanged.
                    file = FASDocumentViewer.commonDocumentDirPath(editText.getText().toString().trim().contains(".pdf") ? editText.getText().toString().trim() : editText.getText().toString().trim() + ".pdf");
                    // An existing file is refused. dismissProgressDialog acts only if a progress
                    // dialog from an earlier attempt is still showing.
                    if (file.exists()) {
                        //Trùng
                        Toast.makeText(FASDocumentViewer.this.mContext, getResources().getString(R.string.duplicate_name_file), Toast.LENGTH_SHORT).show();
                        dismissProgressDialog();
                    } else {
                        // Chooses which waiting dialog to show. No ad is possible if the user has
                        // purchased, is offline, has the remote flag off or has no consent, or
                        // when no interstitial has loaded, so the plain cancellable progress
                        // dialog is used; its dismissal saves. Otherwise the non-cancellable ad
                        // loading dialog is shown.
                        if (AppPurchase.getInstance().isPurchased(FASDocumentViewer.this) || !isNetworkConnected() || !SharePrefRemote.get_config(FASDocumentViewer.this, SharePrefRemote.remote_intersitial_save)||!AdsConsentManager.getConsentResult(FASDocumentViewer.this)) {
                            showProgressDialog();
                        } else {
                            if (PDFApplication.getInstance().getStorageCommon().getSaveAds() != null) {
                                prepareLoadingAdsDialog = new PrepareLoadingAdsDialog(FASDocumentViewer.this);
                                prepareLoadingAdsDialog.show();
                                prepareLoadingAdsDialog.setCancelable(false);
                            } else {
                                showProgressDialog();
                            }
                        }
                        // Lets the ad callback finish the save, unless onBackPressed clears this
                        // first.
                        isSave = true;
                        // With no metadata nothing is exported and the dialog remains open.
                        if (mDocMetaData != null) {
                            // Exports the stored document by UUID to the chosen absolute path at
                            // PDF_SAVE_QUALITY_RES. The listener decides how the save completes
                            // once the export ends.
                            mSaveAsPDFTask = new FASSaveAsPDFAsyncTask(FASDocumentViewer.this,
                                    mDocMetaData.getUuid(), file.getAbsolutePath(), PDF_SAVE_QUALITY_RES,
                                    new FASSaveAsPDFAsyncTask.OnPostExecuteListener() {
                                        @Override
                                        public void onPostExecute(FASSaveAsPDFAsyncTask task,
                                                                  Boolean result) {
                                            // If a stored ad exists and every ad condition still
                                            // holds, the interstitial is shown and the save
                                            // finishes in onNextAction after it closes. Otherwise
                                            // dismissProgressDialog both closes the progress
                                            // dialog and calls saveDocument. The task's Boolean
                                            // result is not consulted on either path.
                                            if (PDFApplication.getInstance().getStorageCommon().getSaveAds() != null && isNetworkConnected() && !AppPurchase.getInstance().isPurchased(FASDocumentViewer.this) && SharePrefRemote.get_config(FASDocumentViewer.this, SharePrefRemote.remote_intersitial_save)&&AdsConsentManager.getConsentResult(FASDocumentViewer.this)) {
                                                Admob.getInstance().setOpenActivityAfterShowInterAds(true);
                                                if (SharePrefRemote.get_config(FASDocumentViewer.this, SharePrefRemote.remote_intersitial_save)&&AdsConsentManager.getConsentResult(FASDocumentViewer.this)) {
                                                    if (!AppPurchase.getInstance().isPurchased(FASDocumentViewer.this)) {
                                                        AdsUtils.showInterSave(FASDocumentViewer.this, PDFApplication.getInstance().getStorageCommon().getSaveAds(), new AdCallback() {
                                                            @Override
                                                            public void onNextAction() {
                                                                super.onNextAction();
                                                                // The ad-loading dialog was shown because a stored
                                                                // ad existed when OK was pressed, and it is closed
                                                                // before moving on.
                                                                prepareLoadingAdsDialog.dismiss();

                                                                // Saves and preloads the next interstitial only if
                                                                // the user has not backed out in the meantime.
                                                                if (isSave) {
                                                                    saveDocument();
                                                                    loadInterSave();
                                                                }
                                                            }
                                                        });
                                                    } else {
                                                        if (isSave) {
                                                            saveDocument();
                                                        }
                                                    }
                                                } else {
                                                    saveDocument();
                                                }
                                            } else {
                                                dismissProgressDialog();
                                            }
                                        }
                                    });
                            // The export runs in the background, while the name dialog closes and
                            // the unsaved flag clears straight away, before the file is written.
                            mSaveAsPDFTask.execute();
                            dialog.dismiss();
                            MainActivity.checkSave = false;
                        }
                    }
                } else {
                    Toast.makeText(FASDocumentViewer.this.mContext, R.string.Please_enter_name_file, Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }

    /**
     * Joins the given name onto the public Documents directory on Android R and later, or onto the
     * external storage root before that. It creates nothing and does not check whether the path
     * exists.
     */
    public static File commonDocumentDirPath(String FolderName) {
        File dir = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + FolderName);

        } else {
            dir = new File(Environment.getExternalStorageDirectory() + "/" + FolderName);

        }

        return dir;
    }

    /**
     * Records where the guide button sits on screen and reapplies immersive mode on every focus
     * change, since dialogs and other windows can bring the system bars back.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ImageView btnZoom = findViewById(R.id.showGuide);
        int[] location = new int[2];
        btnZoom.getLocationOnScreen(location);
        point = new Point();
        point.x = location[0];
        point.y = location[1] + 20;

        fullScreenImmersive(getWindow());
    }

    public void fullScreenImmersive(Window window) {
        if (window != null) {
            fullScreenImmersive(window.getDecorView());
        }
    }

    /**
     * Hides the status and navigation bars and lays content out under them. The sticky flag makes
     * bars swiped into view hide again by themselves.
     */
    public void fullScreenImmersive(View view) {
        if (Build.VERSION.SDK_INT >= 19) {
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            if (Build.VERSION.SDK_INT >= 18) {
                uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
            view.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Requires mDocument to be loaded already, otherwise only the error dialog is shown.
     * updatePageNumber(1) queues a fade after 1000 ms, and the following reset replaces it with
     * 3000 ms, so the first page label stays visible for three seconds.
     */
    private void handleDocument(String uuid) {
        if (mDocument != null) {
            mUUID = uuid;
            mDocMetaData = DocStore.getInstance(getApplicationContext()).getMetadata(mUUID);
            mViewPager = findViewById(R.id.viewpager);
            mViewPager.setAdapter(new FASPageAdapter(getSupportFragmentManager(), mDocument));
            updatePageNumber(1);
            // From here on every change to the document reaches update and sets mIsDirty.
            mDocument.getObservable().addObserver(this);
            resetTimerHandlerForPageNumber(3000);
        } else {
            showErrorDialog();
        }
    }

    /**
     * Creates a document only when FileUtils says the path needs no storage permission; otherwise
     * nothing is loaded and the pager stays empty.
     */
    private void handleNewDocStoreFile() {
        String fileURI = (String) getIntent().getSerializableExtra(DOCUMENT_PATH);
        if (!FileUtils.isStoragePermissionRequired(getApplicationContext(), fileURI)) {
            handleNewDocIntent();
            invalidateOptionsMenu();
            initializeActionBarTitle();
        }
    }

    /**
     * Requires a non-null DOCUMENT_TITLE extra, since it is copied with new String. The title is
     * made unique by numbering from the original each time: if "Form" and "Form (1)" exist, the
     * result is "Form (2)", never "Form (1) (1)".
     */
    private void handleNewDocIntent() {
        Intent intent = getIntent();
        String mDocTitle = (String) intent.getSerializableExtra(DOCUMENT_TITLE);

        Uri mDocUri = intent.getParcelableExtra(DOCUMENT_URI);
        String originalTitle = new String(mDocTitle);
        int count = 1;


        while (DocStore.getInstance(getApplicationContext()).getMetadataFromTitle(mDocTitle) != null) {
            mDocTitle = originalTitle + " (" + count + ")";
            count++;
        }

        // Draws random UUIDs until one has no stored metadata, then creates and opens the document
        // under it.
        String uuid = UUID.randomUUID().toString();
        while (DocStore.getInstance(getApplicationContext()).getMetadata(uuid) != null) {
            uuid = UUID.randomUUID().toString();
        }

        mDocument = DocStore.getInstance(getApplicationContext()).createDocument(uuid, mDocTitle, mDocUri);
        handleDocument(uuid);
    }

    /**
     * The error dialog is created once and then reused on later calls.
     */
    private void showErrorDialog() {
        if (mErrorDialog == null) {
            mErrorDialog = ViewUtils.createErrorDialog(this, true);
        }
        mErrorDialog.show();
    }

    /**
     * Called from onDestroy so no dialog window outlives the activity.
     */
    private void dismissErrorDialog() {
        if (mErrorDialog != null && mErrorDialog.isShowing()) {
            mErrorDialog.dismiss();
        }

        if (mFileShareErrorDialog != null && mFileShareErrorDialog.isShowing()) {
            mFileShareErrorDialog.dismiss();
        }
    }

    /**
     * Any notification from the document's own observable type marks it dirty; the payload is
     * ignored.
     */
    @Override
    public void update(Observable arg0, Object data) {
        if (arg0 instanceof Document.FASObservable) {
            mIsDirty = true;
        }
    }

    /**
     * The key is written before super so it is part of the saved state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(currentDocUUID, mUUID);
        super.onSaveInstanceState(outState);
    }

    /**
     * Returns Document Object for the current document
     *
     * @return Document
     */
    public Document getDocument() {
        return mDocument;
    }

    /**
     * Sets the file name label to the metadata title of the document
     */
    private void initializeActionBarTitle() {
        if (mDocMetaData != null) {
            nameFile.setText(mDocMetaData.getTitle());
        }
    }

    /**
     * Records the saved PDF file and opens the save result screen
     */
    private void saveDocument() {
        MainActivity.checkSave = false;
        // Works only through the pager's focused page; when nothing is focused, no record is
        // written and the save result screen does not open.
        View view = mViewPager.getFocusedChild();
        if (view != null) {
            ViewGroup parent = (ViewGroup) view;
            FASPageViewer pageViewer = (FASPageViewer) parent.getChildAt(0);
            if (pageViewer != null) {
                FASElementViewer elemViewer = pageViewer.getLastFocusedElementViewer();
                // Clears focus, or removes a focused text element left empty, so it does not stay
                // on the page.
                if (elemViewer == null) {
                    pageViewer.removeFocus();
                } else {
                    if (elemViewer.getElementView() instanceof AutoCompleteTextView) {
                        AutoCompleteTextView pdfTextView = (AutoCompleteTextView) elemViewer.getElementView();
                        if (pdfTextView.getText().length() == 0) {
                            elemViewer.removeElement();
                        }
                    }
                }
                PdfEntityModel pdfEntityModel = null;
                if (file != null) {
                    // Renders the first page of the saved file into a white-filled bitmap kept in
                    // the static Constants.ImageSave. A rendering failure is only logged and the
                    // record is still written.
                    try {
                        ParcelFileDescriptor mFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                        PdfRenderer mPdfRenderer = new PdfRenderer(mFileDescriptor);
                        PdfRenderer.Page mCurrentPage = mPdfRenderer.openPage(0);
                        Bitmap bitmap = Bitmap.createBitmap(mCurrentPage.getWidth(), mCurrentPage.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawColor(Color.WHITE);
                        canvas.drawBitmap(bitmap, 0, 0, null);
                        mCurrentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        mCurrentPage.close();
                        mPdfRenderer.close();
                        Constants.ImageSave = bitmap;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Records the saved file with its path, name, modification time and size,
                    // marked recent with an update time of now; insertOrUpdate handles a path that
                    // is already known.
                    Date date = new Date();
                    PdfEntityModel pdfEntity = new PdfEntityModel();
                    pdfEntity.setPath(file.getPath());
                    pdfEntity.setName(file.getName());
                    pdfEntity.setDate(file.lastModified());
                    pdfEntity.setSize(file.length());
                    pdfEntity.setRecent(true);
                    pdfEntity.setUpdateAt(date.getTime());
                    PdfRepository.getInstance(getApplicationContext()).insertOrUpdate(pdfEntity);
                    pdfEntityModel = pdfEntity;
                }
                // The result screen opens even when file is null, receiving a null model.
                startActivity(new Intent(FASDocumentViewer.this, SavePdfActivity.class).putExtra("SEND_MODEL_PDF", pdfEntityModel));
            }
        }
    }

    /**
     * Purchasers get the subscription button and banner removed; otherwise the app-open ad is
     * enabled again for this activity after the share, policy and permission flows disabled it. A
     * closed document is reopened by UUID, and an IOException here leaves it as it was.
     */
    @Override
    public void onResume() {
        if (AppPurchase.getInstance().isPurchased(this)) {
            btnPerineum.setVisibility(View.GONE);
            adsbaner.removeAllViews();
        } else {
            AppOpenManager.getInstance().enableAppResumeWithActivity(FASDocumentViewer.class);
        }
        try {
            if (mDocMetaData != null && mDocument.isClosed()) {
                mDocument = DocStore.getInstance(mContext).getDocument(mDocMetaData.getUuid());
            }
        } catch (IOException ioe) {
        }
        if (mViewPager != null) {
            mViewPager.requestFocus();
        }

        super.onResume();
    }

    /**
     * Dialogs are dismissed before super.onDestroy so their windows are not left attached to a
     * destroyed activity.
     */
    @Override
    public void onDestroy() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }

        dismissErrorDialog();
        super.onDestroy();
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Creates a new progress dialog on every call. Both the cancel button and the back key cancel
     * it, and cancelling forwards to mSaveAsPDFTask.cancel(false).
     */
    private void showProgressDialog() {
        mProgress = new ProgressDialog(this);
        mProgress.setTitle(getResources().getString(R.string.create_intent_title));
        mProgress.setMessage(getResources().getString(R.string.create_file));
        mProgress.setCancelable(true);
        mProgress.setCanceledOnTouchOutside(false);
        mProgress.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.cancel_str), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mProgress != null) {
                    mProgress.cancel();
                }
            }
        });

        mProgress.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                mSaveAsPDFTask.cancel(false);
            }
        });

        mProgress.show();
    }

    /**
     * Dismissing the progress dialog is itself what completes a save without an ad. A dialog that
     * was cancelled is no longer showing, so nothing is saved in that case.
     */
    private void dismissProgressDialog() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
            isSave = true;
            saveDocument();
        }
    }

    /**
     * Adds a square text element whose side is the default element dimension.
     */
    public void addTextElement(String message) {
        addElement(Element.FASElementType.FASElementTypeText, (int) getResources().getDimension(R.dimen.element_default_size), (int) getResources().getDimension(R.dimen.element_default_size), new ElementContent<String>(message));
    }

    /**
     * Centres the new element in the page's visible rect: with left 0, top 200, width 1000, height
     * 800 and a 100 by 100 element, x = 0 + 500 - 50 = 450 and y = 200 + 400 - 50 = 550. An empty
     * focused text field is filled in place when text is added; for any other type its position is
     * reused and the empty field is removed.
     */
    public void addElement(Element.FASElementType type, float width, float height, ElementContent elemContent) {
        float offsetX = width / 2;
        float offsetY = height / 2;
        View view = mViewPager.getFocusedChild();
        if (view != null) {
            ViewGroup parent = (ViewGroup) view;
            FASPageViewer pageViewer = (FASPageViewer) parent.getChildAt(0);
            if (pageViewer != null) {
                RectF viewRect = pageViewer.getVisibleRect();
                float x = viewRect.left + viewRect.width() / 2 - offsetX;
                float y = viewRect.top + viewRect.height() / 2 - offsetY;
                FASElementViewer elemViewer = pageViewer.getLastFocusedElementViewer();
                if (elemViewer != null) {
                    if (elemViewer.getElementView() instanceof AutoCompleteTextView) {
                        if (((AutoCompleteTextView) elemViewer.getElementView()).getText().length() == 0) {
                            if (type == Element.FASElementType.FASElementTypeText) {
                                ((AutoCompleteTextView) elemViewer.getElementView()).setText(elemContent.getData().toString());
                                return; // Do not create a new layout
                            }
                            x = (float) elemViewer.getElementView().getX();
                            y = (float) elemViewer.getElementView().getY();
                            elemViewer.removeElement();
                        }
                    }
                }

                pageViewer.createElement(type, x, y, width, height, getElementTextSize(), elemContent, true);
            }
        }
    }

    /**
     * Result code 1900 adds the MESSAGE extra as a text element, so data must be non-null then.
     * Signature results are handled further down.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1900) {
            addTextElement(data.getStringExtra("MESSAGE"));
        }

        if (!SignatureUtils.isTablet(FASDocumentViewer.this)) {
            // Signature results are handled here only on tablets and only for the signature and
            // initials request codes.
            return;
        } else if (requestCode != FASSignatureUtils.SELECT_SIGNATURE && requestCode != FASSignatureUtils.SELECT_INITIALS) {
            return;
        }
        if (resultCode == RESULT_OK) {
            // The signature code passes true and the initials code passes false.
            FASSignatureUtils.addSignElement((requestCode == FASSignatureUtils.SELECT_SIGNATURE) ? true : ((requestCode == FASSignatureUtils.SELECT_INITIALS) ? false : true));
        } else {
            // A signature request that did not return RESULT_OK closes the signature menu.
            FASSignatureUtils.dismissSignatureMenu();
        }
    }

    /**
     * Hides the guide overlay whether or not it was showing.
     */
    public void hideTrainingViewIfVisible() {

        findViewById(R.id.guide_container).setVisibility(View.GONE);

    }

    private int computeVisibleWindowHtForNonFullScreenMode() {
        return findViewById(android.R.id.content).getHeight();
    }

    /**
     * Computes the visible height of the activity window
     *
     * @return Height of the window visible for activity
     */
    public int getVisibleWindowHeight() {
        if (mVisibleWindowHt == 0) {
            mVisibleWindowHt = computeVisibleWindowHtForNonFullScreenMode();
        }
        return mVisibleWindowHt;
    }

    /**
     * Returns the stored last-action-tick flag
     *
     * @return Last action tick flag
     */
    public boolean isLastActionTick() {
        return FileUtils.getBooleanPref("mLastActionTick", getApplicationContext(), false);
    }


    /**
     * Stores the last-action-tick flag
     */
    public void setLastActionTick(boolean isLastActionTick) {
        FileUtils.putBooleanPref("mLastActionTick", isLastActionTick, getApplicationContext());
    }

    /**
     * Returns the default text element size to be used throughout the application
     *
     * @return The default text element size
     */
    public float getElementTextSize() {
        return mElementTextSize;
    }


    /**
     * Sets the default text element size to the specified text size
     *
     * @param textSize Default text element size to be set
     */
    public void setElementTextSize(float textSize) {
        mElementTextSize = textSize;
    }

    /**
     * Returns the element image size to be used throughout the application
     *
     * @return The default image element size
     */
    public float getElementImageSize() {
        return mElementImageSize;
    }

    /**
     * Sets the default image element size to the specified image size
     *
     * @param imgSize Default image element size to be set
     */
    public void setElementImageSize(float imgSize) {
        mElementImageSize = imgSize;
    }

    /**
     * Records that user has updated a particular element viewer
     * Keeps a reference to recently edited element viewers
     *
     * @param elem Element viewer that is updated
     */
    public void recordTextUpdate(FASElementViewer elem) {
        mUpdatedViews.add(elem);
    }

    /**
     * With no unsaved changes this leaves at once, either clearing the task and starting
     * MainActivity or finishing. Otherwise BackDialog offers save, leave without saving, or
     * cancel. isSave is cleared first so an ad callback still in flight does not open the save
     * result screen.
     */
    @Override
    public void onBackPressed() {
        if (CLEAR_ACTIVITY) {
            // Signals through a static flag that the user backed out of a viewer started with
            // CLEAR_ACTIVITY.
            Constants.isBackViewFile = true;
        }
        isSave = false;
        if (findViewById(R.id.guide_container).getVisibility() == View.VISIBLE) {
            hideTrainingViewIfVisible();
        }
        if (!MainActivity.checkSave) {
            viewLoad.setVisibility(View.VISIBLE);


            if (CLEAR_ACTIVITY) {
                finishAffinity();

                startActivity(new Intent(this, MainActivity.class));
            } else {
                finish();
            }

        } else {
            BackDialog backDialog = new BackDialog(FASDocumentViewer.this, R.style.MyThemeDialogNoBg);
            backDialog.init(FASDocumentViewer.this, new BackDialog.OnBack() {
                @Override
                public void save() {
                    backDialog.dismiss();
                    hideElementViewer();
                    showDialogSavingName();
                }

                @Override
                public void notSave() {
                    if (CLEAR_ACTIVITY) {
                        viewLoad.setVisibility(View.VISIBLE);
                        Intent intent = new Intent(FASDocumentViewer.this, MainActivity.class);
                        finishAffinity();
                        startActivity(intent);
                    } else {
                        finish();
                    }
                }

                @Override
                public void cancel() {
                    backDialog.dismiss();
                    // Keeps the unsaved flag set so the next back press prompts again.
                    MainActivity.checkSave = true;
                }
            });
            backDialog.show();

        }


    }

    /**
     * Closes the element property menu and clears focus on the focused page. Any exception, such
     * as no focused page, is ignored so saving can continue.
     */
    private void hideElementViewer() {
        try {
            FASPageViewer pageViewer = (FASPageViewer) ((ViewGroup) mViewPager.getFocusedChild()).getChildAt(0);
            pageViewer.hideElementPropMenu();
            pageViewer.removeFocus();
        } catch (Exception e) {

        }

    }

    /**
     * Updates the current page number displayed on the screen
     *
     * @param pageNumber Current page number
     */
    public void updatePageNumber(int pageNumber) {
        findViewById(R.id.pageNumberOverlay).setVisibility(View.VISIBLE);
        TextView pageTxt = (TextView) findViewById(R.id.pageNumberTxt);
        pageTxt.setText(String.valueOf(pageNumber) + " / " + String.valueOf(mDocument.getNumPages()));
        resetTimerHandlerForPageNumber(1000);
    }

    /**
     * Animates only when the overlay is visible, then sets it to GONE straight away while the fade
     * plays.
     */
    private void fadePageNumberOverlay() {
        Animation fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        View pageNumberOverlay = findViewById(R.id.pageNumberOverlay);
        if (pageNumberOverlay.getVisibility() == View.VISIBLE) {
            pageNumberOverlay.startAnimation(fadeAnimation);
            pageNumberOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Removing any queued hide message first keeps at most one pending, so each call restarts the
     * countdown.
     */
    private void resetTimerHandlerForPageNumber(int duration) {
        mUIElemsHandler.removeMessages(HIDE_PAGE_NUMBER_OVERLAY);
        Message msg = new Message();
        msg.what = HIDE_PAGE_NUMBER_OVERLAY;
        mUIElemsHandler.sendMessageDelayed(msg, duration);
    }

    public boolean isFirstTap() {
        return mFirstTap;
    }

    public void setFirstTap(boolean mFirstTap) {
        this.mFirstTap = mFirstTap;
    }

    /**
     * Static, with only a weak reference to the activity, so a queued fade does not keep a
     * finished activity alive; a collected activity is skipped.
     */
    public static class UIElementsHandler extends Handler {
        private final WeakReference<FASDocumentViewer> mActivity;

        public UIElementsHandler(FASDocumentViewer activity) {
            mActivity = new WeakReference<FASDocumentViewer>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FASDocumentViewer activity = mActivity.get();
            switch (msg.what) {
                case FASDocumentViewer.HIDE_PAGE_NUMBER_OVERLAY: {
                    if (activity != null) {
                        activity.fadePageNumberOverlay();
                    }
                    break;
                }
            }
            super.handleMessage(msg);
        }
    }

    /**
     * On Android R and later, all-files access is required; before that, both read and write
     * storage permissions must be granted.
     */
    private boolean isPermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else {
            int read = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return read == PackageManager.PERMISSION_GRANTED
                    && write == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * On R and later, a dialog leads to this app's all-files access settings page with request
     * code 100, falling back to the general settings page if that intent fails to start. Earlier
     * versions use the runtime permission request with code 101.
     */
    private void takePermission() {
        Constants.checkLoadFileStart = false;
        Constants.checkLoadBrowseStart = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PermissionDialog permissionDialog = new PermissionDialog(FASDocumentViewer.this, R.style.MyThemeDialogNoBg);
            permissionDialog.setCancelable(false);
            permissionDialog.init(FASDocumentViewer.this, new PermissionDialog.OnClickButton() {
                @Override
                public void success() {
                    Constants.checkLoadFile = true;
                    AppOpenManager.getInstance().disableAppResumeWithActivity(FASDocumentViewer.class);
                    try {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setData(Uri.parse(String.format("package:%s", getApplicationContext().getPackageName())));
                        FASDocumentViewer.this.startActivityForResult(intent, 100);
                    } catch (Exception e) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                        FASDocumentViewer.this.startActivityForResult(intent, 100);
                    }
                }

                @Override
                public void cancel() {
                    permissionDialog.dismiss();
                }

            });

            permissionDialog.show();

        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 101);
        }


    }

    /**
     * Counts as connected only when an active network exists and reports itself connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    protected final Handler bannerHandler = new Handler();
    protected Timer bannerTimer;
    protected boolean fistRequestBanner = true;

    private void stopLoadBanner() {
        if (bannerTimer != null) {
            bannerTimer.cancel();
            bannerTimer.purge();
        }
    }

    /**
     * Requests the reader banner into the fr_ads container through the banner helper, which is
     * given this activity as both its context and its lifecycle argument.
     */
    private void loadBannerReader() {
        BannerAdHelper bannerAdHelper = new BannerAdHelper(this, this, new BannerAdConfig("YOUR_BANNER_READER_AD_UNIT_ID", true, true));
        bannerAdHelper.setBannerContentView((FrameLayout) findViewById(R.id.fr_ads));
        bannerAdHelper.requestAds(BannerAdParam.Request.create());
    }
}
