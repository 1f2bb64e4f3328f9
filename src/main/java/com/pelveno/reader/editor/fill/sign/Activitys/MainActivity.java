/*
 * Hosts the main document screen. It holds a four-page pager of file lists (home, browse,
 * bookmarks, recent), a toolbar that switches between four bars, a floating create menu, and a
 * drawer. onCreate binds the views, picks a storage-permission path from a remote config string,
 * the Android version and one-shot preference flags, then builds the pager and wires the clicks.
 * manageFileLauncher and onRequestPermissionsResult take the permission outcomes, show or hide the
 * no-permission panel and load the consent-gated banner. The public static bars and flags are
 * readable without an instance, so they hold whatever the most recently created MainActivity put
 * there. Back press shows either a rating dialog or an exit dialog, and both can end the process.
 */
package com.pelveno.reader.editor.fill.sign.Activitys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ads.control.admob.Admob;
import com.ads.control.admob.AdsConsentManager;
import com.ads.control.admob.AppOpenManager;
import com.ads.control.billing.AppPurchase;
import com.ads.control.helper.banner.BannerAdConfig;
import com.ads.control.helper.banner.BannerAdHelper;
import com.ads.control.helper.banner.params.BannerAdParam;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.pelveno.reader.editor.fill.sign.Adapters.ViewPagerAdapter;
import com.pelveno.reader.editor.fill.sign.BaseActivity;
import com.pelveno.reader.editor.fill.sign.Dialog.DeleteDialog;
import com.pelveno.reader.editor.fill.sign.Dialog.PermissionDialog;
import com.pelveno.reader.editor.fill.sign.Dialog.PermissionNotiDialog;
import com.pelveno.reader.editor.fill.sign.Fragments.BookMarkFragment;
import com.pelveno.reader.editor.fill.sign.Fragments.BrowseFragment;
import com.pelveno.reader.editor.fill.sign.Fragments.FragmentGuide;
import com.pelveno.reader.editor.fill.sign.Fragments.HomeFragment;
import com.pelveno.reader.editor.fill.sign.Fragments.RecentFragment;
import com.pelveno.reader.editor.fill.sign.PersonalData.FASUserProfileFragment;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Util.FASSignatureUtils;
import com.pelveno.reader.editor.fill.sign.Utils.AdsConfig;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;
import com.pelveno.reader.editor.fill.sign.Utils.LogEvent;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefRemote;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefUtils;
import com.pelveno.reader.editor.fill.sign.Utils.SystemUtil;
import com.rate.control.CallbackListener;
import com.rate.control.funtion.RateUtils;

import java.util.Timer;

/**
 * Implements View.OnClickListener so the profile, signature and settings icons, registered with
 * this in onCreate, share one onClick that dispatches on view id.
 */
@SuppressLint({"WrongConstant"})
public class MainActivity extends BaseActivity implements View.OnClickListener {

    // Assigned only in onBackPressed, together with editor; neither is read afterwards in this
    // class.
    private SharedPreferences sharedPreference;
    private Dialog dialog;
    private SharedPreferences.Editor editor;
    // Built once in onCreate with a settings button that requests notification permission and
    // opens this app's details page.
    private AlertDialog alertDialog;
    public static Boolean isOpenSign = false;
    // Read by onResume to decide whether to restore the guide bar instead of the default bar;
    // backGuide clears it so later resumes return to the default bar.
    public static boolean checkTapBack = false;
    public static boolean checkSave = false;
    // This class only ever sets these two to true, from the create-from-library and
    // create-from-camera options, so any reset has to happen wherever they are read.
    public static boolean clickButtonAdd = false;
    public static boolean clickButtonAddCamera = false;
    // Stays null until loadBannerMain gets past its consent check; the tab click handlers test for
    // null before asking it for a new ad.
    private BannerAdHelper bannerAdHelper;
    protected Timer bannerTimer;
    protected final Handler bannerHandler = new Handler();
    protected boolean fistRequestBanner = true;
    private String KEY_CHECK_OPEN_APP = "KEY CHECK OPEN APP";
    private boolean checkLoadBanner = false;
    private InterstitialAd interstitialAd;
    Point point;
    private PopupWindow popup;
    public FragmentGuide fragmentGuide;

    // Each value selects exactly one of the four toolbar LinearLayouts that changeToolBar makes
    // visible.
    enum StatusBar {
        defaultBar, search, selectItem, guide
    }

    private boolean isAcceptPermission = true;
    private boolean checkPermissionSplash = false;


    // Counts how many times the storage prompt was refused under the "old" permission flow;
    // takePermission and the code-101 result both re-prompt while it stays below 4.
    private int checkCountPermission = 0;
    private boolean startPermission = false;
    private boolean isShowDialogPermission = false;
    private boolean checkGuide = false;
    // True while the floating create menu is open; onAddButtonClick reads it before flipping it,
    // and the overlay touch and create options close the menu by resetting it to false.
    private boolean clickFloatButton = false;
    // Set just before leaving the app for settings, share, policy or subscriptions; onResume sees
    // it, turns AppOpenManager resume handling back on and clears it, so the re-enable runs once
    // per trip.
    private Boolean checkPer = false;
    private boolean openResume = true;


    private DrawerLayout mDrawerLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.numberSelect)
    TextView numberSelect;
    @BindView(R.id.textInput)
    EditText textInput;

    @BindView(R.id.layoutTouch)
    LinearLayout layoutTouch;
    @BindView(R.id.layout_no_per)
    LinearLayout noPermissionView;
    @BindView(R.id.btnPerineum)
    ImageView btnPerineum;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_game)
    LinearLayout llGame;
    @BindView(R.id.ll_language)
    LinearLayout llLanguage;
    @BindView(R.id.showProfile)
    ImageView showProfile;
    @BindView(R.id.showSign)
    ImageView showSign;
    @BindView(R.id.showGuide)
    ImageView showGuide;
    @BindView(R.id.navi_view)
    NavigationView navigationView;
    @BindView(R.id.ll_policy)
    LinearLayout llPolicy;
    @BindView(R.id.drawingLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.showMenuSetting)
    ImageView showMenuSetting;
    @BindView(R.id.ll_manage_sub)
    LinearLayout llManage;
    @BindView(R.id.ll_guide)
    LinearLayout llGuide;
    @BindView(R.id.include)
    LinearLayout include;
    @BindView(R.id.layOutFloatBtn)
    RelativeLayout layOutFloatBtn;

    // Leaves guide mode; clearing checkTapBack first keeps the next onResume from bringing the
    // guide bar back.
    @OnClick(R.id.back_guide)
    public void backGuide() {
        checkTapBack = false;
        changeToolBar(StatusBar.defaultBar);
        guide.setVisibility(View.GONE);
    }

    // Chooses the subscription screen from a remote config string: exactly "new" opens
    // Sub3Activity, and any other value opens Sub1Activity.
    @OnClick(R.id.btnPerineum)
    public void onPerineum() {
        if (SharePrefRemote.get_config_string(this, SharePrefRemote.ui_sub_new).equals("new")) {
            startActivity(new Intent(MainActivity.this, Sub3Activity.class));
        } else {
            startActivity(new Intent(MainActivity.this, Sub1Activity.class));
        }
        LogEvent.log(this, "home_scr_sub_click");
    }

    // Clears the search text before resetting the toolbar so the search bar does not come back
    // showing the old query.
    @OnClick(R.id.backSearch)
    public void onBackSearch() {
        textInput.setText("");
        changeToolBar(StatusBar.defaultBar);
        closeKeyboard();
    }

    // The pager index maps to fragments in the order setupViewPager adds them: 0 home, 1 browse, 2
    // favorite, 3 recent.
    @OnClick(R.id.backSelect)
    public void onBackSelect() {
        int currentFragment = mViewPager.getCurrentItem();
        switch (currentFragment) {
            case 0:
                fragmentHome.unSlectItem();
                break;
            case 1:
                fragmentBrowse.unSlectItem();
                break;
            case 2:
                fragmentFavorite.unSlectItem();
                break;
            case 3:
                fragmentRecent.unSlectItem();
                break;
        }
        changeToolBar(StatusBar.defaultBar);
    }

    // Shows a DeleteDialog for the current page's fragment; deleteListItemSelect runs only from
    // the dialog's success callback, and cancel hides the fragment's checkboxes instead.
    @OnClick(R.id.delete)
    public void onDelete() {
        int currentFragment = mViewPager.getCurrentItem();
        switch (currentFragment) {
            case 0:
                try {
                    // The fragment's activity supplies the dialog context; if the fragment is not
                    // attached, getActivity returns null, and the surrounding catch logs any
                    // exception thrown while building or showing the dialog.
                    Context context = fragmentHome.getActivity();
                    DeleteDialog deleteDialog = new DeleteDialog(context);
                    deleteDialog.init(context, new DeleteDialog.OnSuccess() {
                        @Override
                        public void deleteSuccess() {
                            deleteDialog.dismiss();
                            try {
                                // If toasting through the fragment's context throws, the catch
                                // repeats the same message through the application context.
                                Toast.makeText(context, context.getString(R.string.delete_file), Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                Toast.makeText(MainActivity.this.getApplicationContext(), MainActivity.this.getResources().getString(R.string.delete_file), Toast.LENGTH_LONG).show();
                            }
                            // Runs after the toast so the message appears even if deleting the
                            // selected items takes a while.
                            fragmentHome.deleteListItemSelect();
                        }

                        @Override
                        public void cancel() {
                            deleteDialog.dismiss();
                            fragmentHome.hideCheckbox();
                        }
                    });
                    deleteDialog.show();
                } catch (Exception e) {
                    Log.e("aaaa", e.toString());
                }
                break;
            case 1:
                try {
                    // Same pattern as the home case, but any exception here is dropped without
                    // logging.
                    Context context = fragmentBrowse.getActivity();
                    DeleteDialog deleteDialog = new DeleteDialog(context);
                    deleteDialog.init(context, new DeleteDialog.OnSuccess() {
                        @Override
                        public void deleteSuccess() {
                            try {
                                Toast.makeText(context, context.getString(R.string.delete_file), Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                Toast.makeText(MainActivity.this.getApplicationContext(), MainActivity.this.getResources().getString(R.string.delete_file), Toast.LENGTH_LONG).show();
                            }
                            fragmentBrowse.deleteListItemSelect();
                        }

                        @Override
                        public void cancel() {
                            deleteDialog.dismiss();
                            fragmentBrowse.hideCheckbox();
                        }
                    });
                    deleteDialog.show();
                } catch (Exception e) {
                }
                break;
            case 2:
                try {
                    Context context = fragmentFavorite.getActivity();
                    DeleteDialog deleteDialog = new DeleteDialog(context);
                    deleteDialog.init(context, new DeleteDialog.OnSuccess() {
                        @Override
                        public void deleteSuccess() {
                            try {
                                Toast.makeText(context, context.getString(R.string.delete_file), Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                Toast.makeText(MainActivity.this.getApplicationContext(), MainActivity.this.getResources().getString(R.string.delete_file), Toast.LENGTH_LONG).show();
                            }
                            fragmentFavorite.deleteListItemSelect();
                        }

                        @Override
                        public void cancel() {
                            deleteDialog.dismiss();
                            fragmentFavorite.hideCheckbox();
                        }
                    });
                    deleteDialog.show();
                } catch (Exception e) {
                }
                break;
            case 3:
                try {
                    Context context = fragmentRecent.getActivity();
                    DeleteDialog deleteDialog = new DeleteDialog(context);
                    deleteDialog.init(context, new DeleteDialog.OnSuccess() {
                        @Override
                        public void deleteSuccess() {
                            try {
                                Toast.makeText(context, context.getString(R.string.delete_file), Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                Toast.makeText(MainActivity.this.getApplicationContext(), MainActivity.this.getResources().getString(R.string.delete_file), Toast.LENGTH_LONG).show();
                            }
                            fragmentRecent.deleteListItemSelect();
                        }

                        @Override
                        public void cancel() {
                            deleteDialog.dismiss();
                            fragmentRecent.hideCheckbox();
                        }
                    });
                    deleteDialog.show();
                } catch (Exception e) {
                }
                break;
        }
        // Runs right after show returns, not after the user answers, so the selection bar is
        // already gone while the delete dialog is open.
        changeToolBar(StatusBar.defaultBar);
    }

    // Created in onCreate before setupViewPager; their order there fixes the pager index each one
    // lives at.
    private HomeFragment fragmentHome;
    private BrowseFragment fragmentBrowse;
    private BookMarkFragment fragmentFavorite;
    private RecentFragment fragmentRecent;

    // Static so setTileAllFile can reach them without an instance; onCreate overwrites them each
    // time it runs, so they always refer to the newest MainActivity's views.
    public static LinearLayout defaultbar;
    public static LinearLayout selectedBar;
    public static LinearLayout searchBar;

    @BindView(R.id.viewLayout)
    View viewLayout;
    @BindView(R.id.buttonAdd)
    FloatingActionButton buttonAdd;
    @BindView(R.id.menu_show)
    RelativeLayout menu_show;
    @BindView(R.id.createFromImage)
    LinearLayout createFromImage;
    @BindView(R.id.createFromLibrary)
    LinearLayout createFromLibrary;
    // Assigned by findViewById in onCreate along with the other static bars, while guide itself is
    // bound by ButterKnife.
    public static LinearLayout guideBar;
    @BindView(R.id.guide)
    LinearLayout guide;

    @BindView(R.id.imgAllFile)
    ImageView imgAllFile;
    @BindView(R.id.imgBrowse)
    ImageView imgBrowse;
    @BindView(R.id.imgBookMark)
    ImageView imgBookMark;
    @BindView(R.id.imgHistory)
    ImageView imgHistory;

    @BindView(R.id.txtAllFile)
    TextView txtAllFile;
    @BindView(R.id.txtBrowse)
    TextView txtBrowse;
    @BindView(R.id.txtBookMark)
    TextView txtBookMark;
    @BindView(R.id.txtHistory)
    TextView txtHistory;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.search)
    ImageView btnSearch;


    private SharedPreferences sharedPreShowPerPopup;

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    // Does nothing when no view has focus, since the window token comes from the focused view.
    public void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // When nothing is focused, a new, unattached View stands in so hideSoftInputFromWindow is
    // still called instead of failing on a null view.
    public static void hideKeyboardWithActivity(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // Order matters here: the locale is set before setContentView so the layout is inflated
    // afterwards, and the static bars and noPermissionView are looked up by hand because the
    // permission branch below uses them before ButterKnife.bind runs.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds the one-shot flags show_popup_per_firstly_by_icon_app_flow and
        // is_show_dialog_per_back_view_file, which keep the storage prompt from returning on every
        // launch.
        sharedPreShowPerPopup = getSharedPreferences("MY_PRE", Context.MODE_PRIVATE);
        SharePrefUtils.increaseUserEnter(MainActivity.this);
        LogEvent.log(this, "home_scr");
        Log.e("style_screen", "" + SharePrefRemote.get_config(this, SharePrefRemote.style_screen));
        SystemUtil.setLocale(MainActivity.this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_main);
        defaultbar = findViewById(R.id.defaultbar);
        selectedBar = findViewById(R.id.selectedBar);
        searchBar = findViewById(R.id.searchBar);
        guideBar = findViewById(R.id.guideBar);
        noPermissionView = findViewById(R.id.layout_no_per);

        alertDialog = new AlertDialog.Builder(MainActivity.this, R.style.AlertDialogCustom).create();
        alertDialog.setTitle(getString(R.string.Grant_Permission));
        alertDialog.setCancelable(false);
        alertDialog.setMessage(getString(R.string.Please_grant_all_permissions));
        // The settings button suspends AppOpenManager resume handling and sets checkPer so
        // onResume restores it when the user comes back. It also requests POST_NOTIFICATIONS with
        // code 1112, whose result goes to onRequestPermissionsResult.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, MainActivity.this.getString(R.string.Go_to_setting), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                checkPer = true;
                AppOpenManager.getInstance().disableAppResume();
                alertDialog.dismiss();
                MainActivity.this.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1112);
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });


        // In the "old" flow on Android 13 or later, notification permission comes first: if it is
        // granted and the one-shot flag is unset, the flag is set and setAllowPer starts the
        // storage flow; otherwise the notification dialog shows instead. Below Android 13 only the
        // one-shot flag matters.
        if (SharePrefRemote.get_config_string(MainActivity.this, "flow_access_file_permission").equals("old")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                    if (!sharedPreShowPerPopup.getBoolean("show_popup_per_firstly_by_icon_app_flow", false)) {
                        sharedPreShowPerPopup.edit().putBoolean("show_popup_per_firstly_by_icon_app_flow", true).apply();
                        setAllowPer();
                    }
                } else {
                    setDialogNotificationPer();
                }
            } else {
                if (!sharedPreShowPerPopup.getBoolean("show_popup_per_firstly_by_icon_app_flow", false)) {
                    sharedPreShowPerPopup.edit().putBoolean("show_popup_per_firstly_by_icon_app_flow", true).apply();
                    setAllowPer();
                }
            }
        } else {
            // Kiểm tra điều kiện khởi động lần đầu
            if (SharePrefUtils.getCountOpenApp(this) == 1) {
                // The flag is written before setAllowPer runs, so this prompt appears at most once
                // while the preference keeps the value, even if the user leaves during the prompt.
                if (!sharedPreShowPerPopup.getBoolean("show_popup_per_firstly_by_icon_app_flow", false)) {
                    sharedPreShowPerPopup.edit().putBoolean("show_popup_per_firstly_by_icon_app_flow", true).apply();
                    setAllowPer();
                }
            } else {
                // A launch whose intent has from_other_app set gets the same one-shot prompt, and
                // the no-permission panel is hidden whatever the permission state.
                if (getIntent().getBooleanExtra("from_other_app", false)) {
                    if (!sharedPreShowPerPopup.getBoolean("show_popup_per_firstly_by_icon_app_flow", false)) {
                        sharedPreShowPerPopup.edit().putBoolean("show_popup_per_firstly_by_icon_app_flow", true).apply();
                        setAllowPer();
                    }
                    noPermissionView.setVisibility(View.GONE);
                } else {
                    // Không phải là lần khởi động đầu tiên, thực hiện các daijle khác

                    if (isPermissionGranted()) {
                        noPermissionView.setVisibility(View.GONE);
                    } else {
                        noPermissionView.setVisibility(View.VISIBLE);
                    }
                    loadBannerMain();
                }
            }
        }


        Admob.getInstance().setOpenActivityAfterShowInterAds(true);
        // Both load flags are cleared on every create; the permission callbacks set
        // checkLoadBrowseStart back to true once access is settled.
        Constants.checkLoadFileStart = false;
        Constants.checkLoadBrowseStart = false;
        // After this the @BindView fields and @OnClick handlers are live; everything above used
        // only findViewById, and noPermissionView is reassigned here to the same view.
        ButterKnife.bind(this);

        fragmentFavorite = BookMarkFragment.newInstance();
        fragmentRecent = RecentFragment.newInstance();
        fragmentHome = HomeFragment.newInstance();
        fragmentBrowse = BrowseFragment.newInstance();

        // Starts loading the file interstitial through AdsConfig before any tab can be used.
        initAds();

        // The banner area is dropped when the remote switch is off, consent is missing or the user
        // has purchased. The floating button layout is then pinned to the bottom with a 180-pixel
        // bottom margin, and onResume repeats this when a purchase is detected.
        if (!SharePrefRemote.get_config(MainActivity.this, SharePrefRemote.remote_banner_main) || !AdsConsentManager.getConsentResult(MainActivity.this) || AppPurchase.getInstance().isPurchased()) {
            include.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layOutFloatBtn.getLayoutParams());
            params.setMargins(0, 0, 0, 180);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layOutFloatBtn.setLayoutParams(params);
        }
        setupViewPager();

        btnSearch.setOnClickListener(view -> {
            LogEvent.log(this, "home_scr_search_click");
            Intent search = new Intent(MainActivity.this, SearchActivity.class);
            startActivity(search);

        });

        // Each tab button asks for a fresh banner only if a helper exists and consent is still
        // given, then switches the page; onPageSelected restyles the tab bar from there.
        findViewById(R.id.AllFile).setOnClickListener(v -> {
            if (bannerAdHelper != null && AdsConsentManager.getConsentResult(MainActivity.this)) {
                bannerAdHelper.requestAds(BannerAdParam.Request.create());
            }
            mViewPager.setCurrentItem(0);
            textInput.setText("");
            changeToolBar(StatusBar.defaultBar);
        });

        findViewById(R.id.browseFile).setOnClickListener(v -> {
            if (bannerAdHelper != null && AdsConsentManager.getConsentResult(MainActivity.this)) {
                bannerAdHelper.requestAds(BannerAdParam.Request.create());
            }
            // The page's selection is cleared before switching so it does not come back still
            // checked.
            fragmentBrowse.unSlectItem();
            mViewPager.setCurrentItem(1);
            textInput.setText("");
            searchBar.setVisibility(View.GONE);
            changeToolBar(StatusBar.defaultBar);
            LogEvent.log(MainActivity.this, "browse_click");
        });

        findViewById(R.id.bookMark).setOnClickListener(v -> {
            if (bannerAdHelper != null && AdsConsentManager.getConsentResult(MainActivity.this)) {
                bannerAdHelper.requestAds(BannerAdParam.Request.create());
            }
            fragmentFavorite.unSlectItem();
            mViewPager.setCurrentItem(2);
            textInput.setText("");
            searchBar.setVisibility(View.GONE);
            changeToolBar(StatusBar.defaultBar);
            LogEvent.log(this, "book_mark_click");
        });

        findViewById(R.id.history).setOnClickListener(v -> {
            if (bannerAdHelper != null && AdsConsentManager.getConsentResult(MainActivity.this)) {
                bannerAdHelper.requestAds(BannerAdParam.Request.create());
            }
            fragmentRecent.unSlectItem();
            mViewPager.setCurrentItem(3);
            textInput.setText("");
            searchBar.setVisibility(View.GONE);
            changeToolBar(StatusBar.defaultBar);
            LogEvent.log(MainActivity.this, "history_click");
        });

        initAnimation();
        addtextChangeListener();
        initDrawerItemListener();
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Without storage access the create menu never opens; a centered toast explains
                // why.
                if (!isPermissionGranted()) {
                    Toast toast = Toast.makeText(MainActivity.this, (MainActivity.this.getString(R.string.permission_android_err)), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    onAddButtonClick();
                }
            }
        });

        // A purchase hides the subscription button and suspends AppOpenManager resume handling for
        // this activity.
        if (AppPurchase.getInstance().isPurchased(MainActivity.this)) {
            btnPerineum.setVisibility(View.GONE);
            AppOpenManager.getInstance().disableAppResumeWithActivity(MainActivity.class);
        }

        clickMenuCreatePDFimage();
        // Touching the dim overlay closes the menu. It returns false so the click listener below
        // still gets the event and re-enables layoutTouch, and resetting clickFloatButton makes
        // the next FAB press open the menu again.
        viewLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                viewLayout.setVisibility(View.GONE);
                menu_show.setVisibility(View.GONE);
                if (clickFloatButton) {
                    clickFloatButton = false;
                    setAnimation(true);
                }
                return false;
            }
        });


        viewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enableDisableView(layoutTouch, true);
            }
        });
        showProfile.setOnClickListener(this);
        showSign.setOnClickListener(this);
        showMenuSetting.setOnClickListener(this);
        // On API 30 or later this opens the all-files-access settings page for this package
        // through manageFileLauncher, falling back to the general all-files list if that intent
        // fails; older versions request read and write with code 101.
        findViewById(R.id.btn_allow_per).setOnClickListener(view -> {

            if (isPermissionGranted() == false) {
                int version = android.os.Build.VERSION.SDK_INT;
                if (version >= 30) {
                    AppOpenManager.getInstance().disableAppResumeWithActivity(MainActivity.class);
                    try {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setData(Uri.parse(String.format("package:%s", new Object[]{getApplicationContext().getPackageName()})));
                        manageFileLauncher.launch(intent);
                    } catch (Exception e) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                        manageFileLauncher.launch(intent);
                    }

                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                }
            }
        });

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // Same one-shot key as the branches above, so a launch that already prompted there skips
        // this one. For example, on first run below Android 13 in the "old" flow the flag is
        // written during the earlier check, and this check then reads true.
        if (!getIntent().getBooleanExtra("from_other_app", false)) {
            // Kiểm tra xem có flag đã được đặt thành true không
            if (!sharedPreShowPerPopup.getBoolean("show_popup_per_firstly_by_icon_app_flow", false)) {
                sharedPreShowPerPopup.edit().putBoolean("show_popup_per_firstly_by_icon_app_flow", true).apply();
                setAllowPer();
            }
        }


        // A separate one-shot key gives one more storage prompt the first time
        // Constants.isBackViewFile is true.
        if (!sharedPreShowPerPopup.getBoolean("is_show_dialog_per_back_view_file", false) && Constants.isBackViewFile) {
            sharedPreShowPerPopup.edit().putBoolean("is_show_dialog_per_back_view_file", true).apply();
            setAllowPer();
        }


        // The create menu and its overlay start open unless
        // SharePrefUtils.isShowFloatingCreateMain returns true; clickFloatButton stays false
        // either way, so an overlay touch just hides them without playing an animation.
        if(SharePrefUtils.isShowFloatingCreateMain(this)){
            menu_show.setVisibility(View.GONE);
            viewLayout.setVisibility(View.GONE);

        }else{
            menu_show.setVisibility(View.VISIBLE);
            viewLayout.setVisibility(View.VISIBLE);

        }

        SharePrefUtils.forceShowFloatingCreateMain(this);
    }
  @SuppressLint("MissingPermission")
  private void setAllowPer() {
      if (!isPermissionGranted()) {
          AppOpenManager.getInstance().disableAppResumeWithActivity(MainActivity.class);
          takePermission();
      } else {
          try {
              loadBannerMain();
          } catch (Exception e) {
              findViewById(R.id.fl_shimemr).setVisibility(View.GONE);
          }
      }
  }

    // Registered as a field initializer so it exists before onCreate, as registerForActivityResult
    // requires. The result code is ignored: on API 30 and up the grant is read straight from
    // Environment.isExternalStorageManager, because the settings screen does not report the
    // choice.
    private ActivityResultLauncher<Intent> manageFileLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        AppOpenManager.getInstance().enableAppResumeWithActivity(MainActivity.class);
        // The chained assignment sets both checkLoadFile and checkLoadBrowseStart to true,
        // whatever the user chose in settings.
        Constants.checkLoadBrowseStart = Constants.checkLoadFile = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {   // If permission is granted
                LogEvent.log(MainActivity.this, "permission_accept");
                try {
                    checkVersionPlayStore();
                } catch (Exception e) {
                    findViewById(R.id.fl_shimemr).setVisibility(View.GONE);
                }
                Toast.makeText(MainActivity.this, "Permission Granted in android 11", Toast.LENGTH_SHORT).show();
                // Once storage access is granted, Android 13 and later go on to the notification
                // permission if it is still missing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                        setDialogNotificationPer();
                    }
                }
                noPermissionView.setVisibility(View.GONE);
            } else {    // If permission not accept
                LogEvent.log(this, "permission_deny");
                noPermissionView.setVisibility(View.VISIBLE);
            }
        } else {
            if (isPermissionGranted()) {
                noPermissionView.setVisibility(View.GONE);
            } else {
                noPermissionView.setVisibility(View.VISIBLE);
            }
        }
        // Runs on every return from the settings screen, granted or not, so the banner is
        // requested in every outcome.
        loadBannerMain();
    });


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        SystemUtil.setLocale(MainActivity.this);
        switch (view.getId()) {
            case R.id.showSign:

                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // Opens the signature menu anchored on the main root view; the DisplayMetrics
                // filled just above are not passed along.
                FASSignatureUtils.showSignatureMenu(this, findViewById(R.id.rootViewMain), 100f);
                break;
            case R.id.showMenuSetting:
                drawerLayout.openDrawer(GravityCompat.START);

                break;
            case R.id.showProfile:
                startActivity(new Intent(MainActivity.this, FASUserProfileFragment.class));
                LogEvent.log(this, "profile_click");
                break;

        }
    }


    // Each drawer entry logs its event where it has one, starts its target and then closes the
    // drawer.
    private void initDrawerItemListener() {

        llGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogEvent.log(MainActivity.this, "setting_scr_play_game_click");
                startActivity(new Intent(MainActivity.this, WebViewActivity.class));
                drawerLayout.closeDrawer(GravityCompat.START);
            }
        });

        llGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogEvent.log(MainActivity.this, "setting_scr_guide_click");
                Intent intent = new Intent(MainActivity.this, GuideHelpActivity.class);
                intent.putExtra("CheckFAS", true);
                startActivity(intent);
                drawerLayout.closeDrawer(GravityCompat.START);
            }
        });

        llLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogEvent.log(MainActivity.this, "setting_scr_language_click");
                startActivity(new Intent(MainActivity.this, SelectLanguageActivity.class));
                drawerLayout.closeDrawer(GravityCompat.START);
            }
        });

        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogEvent.log(MainActivity.this, "setting_scr_share_app_click");
                // Sharing leaves the app, so checkPer is set for onResume to undo the resume
                // suspension that shareApp applies.
                checkPer = true;
                shareApp();
                drawerLayout.closeDrawer(GravityCompat.START);
            }
        });

        llPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPer = true;
                AppOpenManager.getInstance().disableAppResumeWithActivity(MainActivity.class);
                Intent policyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.linkPolicy));
                startActivity(policyIntent);
                drawerLayout.closeDrawer(GravityCompat.START);
            }
        });

        // Opens the store's subscription management page with resume handling suspended. Unlike
        // the share and policy entries this does not set checkPer, so onResume will not re-enable
        // resume handling after this trip.
        llManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions"));
                startActivity(intent);
                AppOpenManager.getInstance().disableAppResumeWithActivity(MainActivity.class);
                drawerLayout.closeDrawer(GravityCompat.START);
            }
        });
    }


    // resetSub is visible only when a purchase exists and neither AdsConfig.checkIap for the owner
    // id nor AdsConfig.checkIAP is true; every item returns true, so the click always counts as
    // handled.
    public void showPopupMenuSetting(View v) {
        PopupMenu popupMenuSetting = new PopupMenu(MainActivity.this, v);
        popupMenuSetting.getMenuInflater().inflate(R.menu.menu_setting, popupMenuSetting.getMenu());
        MenuItem resetSub = popupMenuSetting.getMenu().findItem(R.id.resetSub);
        if (AppPurchase.getInstance().isPurchased(MainActivity.this)) {
            resetSub.setVisible(true);
        } else {
            resetSub.setVisible(false);
        }

        if (AdsConfig.checkIap(AppPurchase.getInstance().getOwnerIdInApp()) || AdsConfig.checkIAP) {
            resetSub.setVisible(false);
        }

        popupMenuSetting.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.resetSub:
                        checkPer = true;
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions"));
                        startActivity(intent);
                        AppOpenManager.getInstance().disableAppResumeWithActivity(MainActivity.class);
                        return true;
                    case R.id.menuLanguage:
                        startActivity(new Intent(MainActivity.this, SelectLanguageActivity.class));
                        return true;
                    case R.id.menuHelpGuide:
                        Intent intent1 = new Intent(MainActivity.this, GuideHelpActivity.class);
                        intent1.putExtra("CheckFAS", true);
                        startActivity(intent1);
                        LogEvent.log(MainActivity.this, "help_guide_click");
                        return true;
                    case R.id.menuShareApp:
                        checkPer = true;
                        shareApp();
                        return true;
                    case R.id.menuPolicy:
                        checkPer = true;
                        AppOpenManager.getInstance().disableAppResumeWithActivity(MainActivity.class);
                        Intent policyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.linkPolicy));
                        startActivity(policyIntent);

                        return true;
                    case R.id.setMenu:
                        // Sends a local broadcast with action "change_tab" and no extras; whatever
                        // receivers are registered for that action decide what changes.
                        Intent changeTab = new Intent("change_tab");
                        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(changeTab);
                        return true;
                    default:
                        return true;
                }
            }
        });
        popupMenuSetting.show();
    }

    // Builds a plain-text chooser whose subject is the app name and whose text is the app name
    // followed by a recommendation line and the store listing; any failure is only printed.
    private void shareApp() {
        try {
            AppOpenManager.getInstance().disableAppResumeWithActivity(MainActivity.class);
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            String sAux = MainActivity.this.getString(R.string.app_name) + "\n\n";
            sAux = sAux + "Let me recommend you this application\n\n";
            sAux = sAux + "https://play.google.com/store/apps/details?id=com.pelveno.reader.editor.fill.sign\n\n";
            i.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
            startActivity(Intent.createChooser(i, "choose one"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The order of addFragment calls fixes the page indices every switch in this class relies on.
    // An offscreen limit of 3 with four pages keeps all of them alive, so calls such as
    // unSlectItem reach created fragments whichever page is shown.
    private void setupViewPager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(fragmentHome, getString(R.string.title_all));
        adapter.addFragment(fragmentBrowse, getString(R.string.title_browse));
        adapter.addFragment(fragmentFavorite, getString(R.string.title_favorite));
        adapter.addFragment(fragmentRecent, getString(R.string.History2));
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // getCurrentItem already equals position when this fires, so the switch runs on
                // the newly selected page; page 0 matches no case.
                int currentFragment = mViewPager.getCurrentItem();
                switch (currentFragment) {
                    case 1:
                        fragmentRecent.unSlectItem();
                        break;
                    case 2:
                        fragmentFavorite.unSlectItem();
                        break;
                    case 3:
                        fragmentBrowse.unSlectItem();
                        break;
                }
                showLayoutTabar(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(0);
        mViewPager.setOffscreenPageLimit(3);
    }

    // Resets all four icons and labels to the unselected color, then highlights the chosen one.
    // Index 3 lands in default, so any index above 2 shows History, and only page 0 may show the
    // subscription button.
    private void showLayoutTabar(int position) {
        SystemUtil.setLocale(MainActivity.this);
        imgAllFile.setColorFilter(this.getResources().getColor(R.color.tabar_unselect), android.graphics.PorterDuff.Mode.SRC_IN);
        imgHistory.setColorFilter(this.getResources().getColor(R.color.tabar_unselect), android.graphics.PorterDuff.Mode.SRC_IN);
        imgBrowse.setColorFilter(this.getResources().getColor(R.color.tabar_unselect), android.graphics.PorterDuff.Mode.SRC_IN);
        imgBookMark.setColorFilter(this.getResources().getColor(R.color.tabar_unselect), android.graphics.PorterDuff.Mode.SRC_IN);

        txtAllFile.setTextColor(getResources().getColor(R.color.tabar_unselect));
        txtBookMark.setTextColor(getResources().getColor(R.color.tabar_unselect));
        txtBrowse.setTextColor(getResources().getColor(R.color.tabar_unselect));
        txtHistory.setTextColor(getResources().getColor(R.color.tabar_unselect));

        switch (position) {
            case 0:
                title.setText(getResources().getString(R.string.title_all));
                imgAllFile.setColorFilter(this.getResources().getColor(R.color.mainColorRed), android.graphics.PorterDuff.Mode.SRC_IN);
                txtAllFile.setTextColor(getResources().getColor(R.color.mainColorRed));
                textInput.setText("");
                searchBar.setVisibility(View.GONE);
                changeToolBar(StatusBar.defaultBar);
                fragmentBrowse.unSlectItem();
                fragmentFavorite.unSlectItem();
                fragmentRecent.unSlectItem();
                if (!AppPurchase.getInstance().isPurchased(MainActivity.this)) {
                    btnPerineum.setVisibility(View.VISIBLE);
                } else {
                    btnPerineum.setVisibility(View.GONE);
                }
                // Under the "new" flow only the home tab shows the no-permission panel, and only
                // while access is missing; every other tab hides it.
                if (SharePrefRemote.get_config_string(MainActivity.this, "flow_access_file_permission").equals("new")) {
                    if (isPermissionGranted() == false) {
                        noPermissionView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 1:
                title.setText(getString(R.string.title_browse));
                imgBrowse.setColorFilter(this.getResources().getColor(R.color.mainColorRed), android.graphics.PorterDuff.Mode.SRC_IN);
                txtBrowse.setTextColor(getResources().getColor(R.color.mainColorRed));
                textInput.setText("");
                searchBar.setVisibility(View.GONE);
                changeToolBar(StatusBar.defaultBar);
                fragmentHome.unSlectItem();
                fragmentBrowse.unSlectItem();
                fragmentFavorite.unSlectItem();
                fragmentRecent.unSlectItem();
                btnPerineum.setVisibility(View.GONE);
                noPermissionView.setVisibility(View.GONE);
                break;
            case 2:
                title.setText(getResources().getString(R.string.title_favorite));
                imgBookMark.setColorFilter(this.getResources().getColor(R.color.mainColorRed), android.graphics.PorterDuff.Mode.SRC_IN);
                txtBookMark.setTextColor(getResources().getColor(R.color.mainColorRed));
                searchBar.setVisibility(View.GONE);
                changeToolBar(StatusBar.defaultBar);
                fragmentHome.unSlectItem();
                fragmentBrowse.unSlectItem();
                fragmentFavorite.unSlectItem();
                fragmentRecent.unSlectItem();
                btnPerineum.setVisibility(View.GONE);
                noPermissionView.setVisibility(View.GONE);
                break;
            default:
                title.setText(getResources().getString(R.string.History2));
                imgHistory.setColorFilter(this.getResources().getColor(R.color.mainColorRed), android.graphics.PorterDuff.Mode.SRC_IN);
                txtHistory.setTextColor(getResources().getColor(R.color.mainColorRed));
                searchBar.setVisibility(View.GONE);
                changeToolBar(StatusBar.defaultBar);
                // Reloads the recent list through a static call each time the History tab is
                // selected.
                RecentFragment.reloadList(MainActivity.this);
                fragmentHome.unSlectItem();
                fragmentBrowse.unSlectItem();
                fragmentFavorite.unSlectItem();
                fragmentRecent.unSlectItem();
                btnPerineum.setVisibility(View.GONE);
                noPermissionView.setVisibility(View.GONE);
                break;
        }
    }

    // Hides all four bars and then shows one, so exactly one is visible afterwards. Both
    // defaultBar and search also clear the search text and request focus.
    public void changeToolBar(StatusBar status) {
        defaultbar.setVisibility(View.GONE);
        selectedBar.setVisibility(View.GONE);
        searchBar.setVisibility(View.GONE);
        guideBar.setVisibility(View.GONE);
        switch (status) {
            case defaultBar:
                textInput.setText("");
                textInput.hasFocus();
                textInput.requestFocus();
                defaultbar.setVisibility(View.VISIBLE);
                break;
            case selectItem:
                selectedBar.setVisibility(View.VISIBLE);
                break;
            case search:
                searchBar.setVisibility(View.VISIBLE);
                textInput.setText("");
                textInput.hasFocus();
                textInput.requestFocus();
                break;
            case guide:
                guideBar.setVisibility(View.VISIBLE);
                break;

        }
    }

    public void addtextChangeListener() {

        textInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
            }


        });

    }

    // Uses toggleSoftInput, which works without a focused view or window token, unlike
    // hideKeyboard.
    public void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
    }

    public void ShowKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
    }

    // A positive count switches to the selection bar and shows, for example, 3 as "3 " followed by
    // the selected string; 0 or a negative count returns to the default bar.
    public void setSelectedBar(int count) {
        if (count > 0) {
            changeToolBar(StatusBar.selectItem);
            numberSelect.setText(Integer.toString(count) + " " + getString(R.string.selected));
        } else {
            changeToolBar(StatusBar.defaultBar);
        }
    }

    // Users who have not rated get the rating dialog when the open count is 1, 2, 4, 5, 7 or 9.
    // With a count of 3, or once rated, the exit dialog shows instead. The default back behavior
    // is never called, so the activity never closes from this method directly.
    @Override
    public void onBackPressed() {
        sharedPreference = getSharedPreferences("PREFERENCE_NAME", Context.MODE_PRIVATE);
        editor = sharedPreference.edit();
        editor.apply();
        if (!SharePrefUtils.isRated(this)) {
            int count = SharePrefUtils.getCountOpenApp(this);
            Log.e("TAG", "onBackPressed: " + count);
            if (count == 1 || count == 2 || count == 4 || count == 5 || count == 7 || count == 9) {
                showRateDialog();
                return;
            }
        }
        if (SharePrefUtils.isRated(this)) {
            showDialogNativeAds();
        } else {
            showDialogNativeAds();
        }

    }

    // Exit confirmation sized to 80 percent of the screen width, for example 1080 px gives 864 px;
    // the ad frame is hidden, OK ends every activity in the task and the process, and Cancel only
    // dismisses.
    private void showDialogNativeAds() {
        dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_exit_app, null, false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
        dialog.getWindow().setLayout(width, RelativeLayout.LayoutParams.WRAP_CONTENT);


        TextView tvOK = view.findViewById(R.id.tvOK);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        FrameLayout fr_ads = view.findViewById(R.id.fr_ads);
        fr_ads.setVisibility(View.GONE);


        tvOK.setOnClickListener(view1 -> {
            finishAffinity();
            System.exit(0);
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }


    // Any rating marks the user as rated, so later back presses skip this dialog. A score below 5
    // thanks the user and finishes the task; 5 goes to reviewApp, which exits when the review flow
    // ends, and maybe-later exits the process at once.
    public void showRateDialog() {
        RateUtils.showCustomRateDialog(MainActivity.this, new CallbackListener() {
            @Override
            public void onMaybeLater() {
                finishAffinity();
                System.exit(0);
            }

            @Override
            public void onRating(float rateScore, String feedback) {
                if (rateScore < 5) {
                    SharePrefUtils.forceRated(MainActivity.this);
                    Toast.makeText(MainActivity.this, (MainActivity.this.getString(R.string.thank_you_feedback)), Toast.LENGTH_SHORT).show();
                    finishAffinity();
                } else {
                    SharePrefUtils.forceRated(MainActivity.this);
                    reviewApp(MainActivity.this, true);

                }
            }
        });
    }

    // The context is cast to Activity for launchReviewFlow, so callers must pass an activity.
    // Success or failure of the request both end with finishAffinity and System.exit, so the app
    // always closes after this call.
    public void reviewApp(Context context, Boolean isBackPress) {
        ReviewManager manager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Log.e("ReviewInfo", "" + reviewInfo.toString());
                Task<Void> flow = manager.launchReviewFlow((Activity) context, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    Log.e("ReviewSucces", "" + task1.toString());
                    finishAffinity();
                    System.exit(0);
                });
            } else {
                // There was some problem, log the error and exit.
                Log.e("ReviewError", "" + task.getException().toString());

                finishAffinity();
                System.exit(0);
            }
        });
    }


    // Every return to this screen clears selection in all four fragments. If checkPer is set it
    // restores AppOpenManager resume handling once and clears it, then re-applies purchase hiding,
    // the guide or default toolbar, touch enabling and immersive mode.
    @Override
    protected void onResume() {
        super.onResume();
        fragmentHome.unSlectItem();
        fragmentBrowse.unSlectItem();
        fragmentFavorite.unSlectItem();
        fragmentRecent.unSlectItem();
        if (checkPer) {
            AppOpenManager.getInstance().enableAppResume();
            AppOpenManager.getInstance().enableAppResumeWithActivity(MainActivity.class);
            checkPer = false;
        }

        if (AppPurchase.getInstance().isPurchased(MainActivity.this)) {
            btnPerineum.setVisibility(View.GONE);
            include.setVisibility(View.GONE);
            // Same pinning as in onCreate, so a purchase completed elsewhere removes the banner
            // space when the user returns.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layOutFloatBtn.getLayoutParams());
            params.setMargins(0, 0, 0, 180);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layOutFloatBtn.setLayoutParams(params);
        }

        if (checkTapBack) {
            changeToolBar(StatusBar.guide);
        } else {
            changeToolBar(StatusBar.defaultBar);
        }
        // Re-enables the layout in case the activity was left while the create menu had disabled
        // it.
        enableDisableView(layoutTouch, true);
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        decorView.setSystemUiVisibility(uiOptions);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    // On API 30 or later this means all-files access; earlier versions need both
    // READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE, so one without the other counts as not
    // granted.
    private boolean isPermissionGranted() {
        int version = android.os.Build.VERSION.SDK_INT;
        if (version >= 30) {
            return Environment.isExternalStorageManager();
        }
        int permissionRead = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionWrite = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return (permissionRead == PackageManager.PERMISSION_GRANTED) && (permissionWrite == PackageManager.PERMISSION_GRANTED);
    }

    // Not cancelable by tapping outside; confirming requests POST_NOTIFICATIONS with code 1111,
    // and cancel leaves the permission as it is.
    private void setDialogNotificationPer() {
        PermissionNotiDialog permissionNotiDialog = new PermissionNotiDialog(this, R.style.MyThemeDialogNoBg);
        permissionNotiDialog.setCancelable(false);
        permissionNotiDialog.init(this, new PermissionNotiDialog.OnClickButton() {
            @Override
            public void success() {
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1111);
            }

            @Override
            public void cancel() {

            }
        });
        permissionNotiDialog.show();
    }

    // Clears both load flags first; on API 30 or later it shows the explanation dialog, and
    // confirming launches the settings screen through manageFileLauncher with checkPer set.
    private void takePermission() {
        Constants.checkLoadBrowseStart = Constants.checkLoadFileStart = false;
        int version = android.os.Build.VERSION.SDK_INT;
        if (version >= 30) {
            PermissionDialog permissionDialog = new PermissionDialog(this, R.style.MyThemeDialogNoBg);
            permissionDialog.setCancelable(false);
            permissionDialog.init(this, new PermissionDialog.OnClickButton() {
                @Override
                public void success() {
                    Constants.checkLoadFile = true;
                    startPermission = true;
                    checkPer = true;
                    AppOpenManager.getInstance().disableAppResumeWithActivity(MainActivity.class);

                    try {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setData(Uri.parse(String.format("package:%s", new Object[]{getApplicationContext().getPackageName()})));
                        manageFileLauncher.launch(intent);
                    } catch (Exception e) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                        manageFileLauncher.launch(intent);
                    }

                }

                @Override
                public void cancel() {
                    permissionDialog.dismiss();
                    if (SharePrefRemote.get_config_string(MainActivity.this, "flow_access_file_permission").equals("old")) {
                        checkCountPermission++;
                        if (checkCountPermission < 4) {
                            takePermission();
                        } else {
                            checkPer = true;
                            AppOpenManager.getInstance().enableAppResumeWithActivity(MainActivity.class);
                            try {
                                loadBannerMain();
                                checkLoadBanner = true;
                                checkVersionPlayStore();
                            } catch (Exception e) {
                                findViewById(R.id.fl_shimemr).setVisibility(View.GONE);
                            }
                            BrowseFragment.hideLoadFilePermission();
                            Toast toast = Toast.makeText(MainActivity.this, (MainActivity.this.getString(R.string.permission_android_err)), Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    } else {
                        AppOpenManager.getInstance().enableAppResumeWithActivity(MainActivity.class);
                        try {
                            loadBannerMain();
                            checkLoadBanner = true;
                            checkVersionPlayStore();
                        } catch (Exception e) {
                            findViewById(R.id.fl_shimemr).setVisibility(View.GONE);
                        }
                        BrowseFragment.hideLoadFilePermission();
                        noPermissionView.setVisibility(View.VISIBLE);
                    }
                }
            });
            LogEvent.log(MainActivity.this, "permission_scr");
            permissionDialog.show();
        } else {
            // Below API 30 the runtime dialog is used, and its answer arrives in
            // onRequestPermissionsResult with code 101.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
        }
    }

    // An empty grantResults, as when a request is interrupted, skips every branch, but
    // checkLoadBrowse is still set to true at the end.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        if (grantResults.length > 0) {
            if (requestCode == 101) {
                // The state is read again with checkSelfPermission instead of grantResults, so
                // both permissions must really be held for the success path.
                boolean readPermisson = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                boolean writePermisson = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                if (readPermisson && writePermisson) {

                    Constants.checkLoadFile = Constants.checkLoadBrowseStart = true;
                    AppOpenManager.getInstance().enableAppResumeWithActivity(MainActivity.class);
                    LogEvent.log(MainActivity.this, "permission_accept");
                    noPermissionView.setVisibility(View.GONE);
                    try {
                        loadBannerMain();
                        checkLoadBanner = true;
                        checkVersionPlayStore();
                    } catch (Exception e) {
                        findViewById(R.id.fl_shimemr).setVisibility(View.GONE);
                    }
                    try {
                        Toast.makeText(MainActivity.this, "Permission Granted in android 10 or below", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Permission Granted in android 10 or below", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (SharePrefRemote.get_config_string(MainActivity.this, "flow_access_file_permission").equals("old")) {
                        checkCountPermission++;
                        LogEvent.log(MainActivity.this, "permission_deny");
                        // Shares its counter with the cancel path of takePermission; below API 30
                        // every denial calls takePermission again until the count reaches 4.
                        if (checkCountPermission < 4) {
                            takePermission();
                        } else {
                            Log.e("main", "enableAppResumeWithActivity checkCountPermission<4");
                            AppOpenManager.getInstance().enableAppResumeWithActivity(MainActivity.class);
                            try {
                                loadBannerMain();
                                checkVersionPlayStore();
                            } catch (Exception e) {
                                findViewById(R.id.fl_shimemr).setVisibility(View.GONE);
                            }
                            Toast toast = Toast.makeText(MainActivity.this, (MainActivity.this.getString(R.string.permission_android_err)), Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();

                        }
                    } else {
                        AppOpenManager.getInstance().enableAppResumeWithActivity(MainActivity.class);

                        try {
                            loadBannerMain();
                            checkVersionPlayStore();
                        } catch (Exception e) {
                            findViewById(R.id.fl_shimemr).setVisibility(View.GONE);
                        }
                        noPermissionView.setVisibility(View.VISIBLE);

                        Toast toast = Toast.makeText(MainActivity.this, (MainActivity.this.getString(R.string.permission_android_err)), Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                    }
                }
            }
            // Camera result: resume handling is re-enabled in both outcomes, but the camera screen
            // opens only when CAMERA is granted.
            if (requestCode == 102) {
                if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    AppOpenManager.getInstance().enableAppResumeWithActivity(MainActivity.class);
                    Intent intent = new Intent(this, CameraXCustomActivity.class);
                    intent.putExtra("BY_MAIN", true);
                    startActivity(intent);
                } else {
                    AppOpenManager.getInstance().enableAppResumeWithActivity(MainActivity.class);
                }
            }

            // Any single denial among the results, counted in the loop, shows the denied toast;
            // only when all are granted does it go on to the storage flow and set the one-shot
            // flag.
            if (requestCode == 1111 || requestCode == 1112) {

                int countPermission = 0;

                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) {
                        countPermission++;
                    }
                }

                if (countPermission > 0) {
                    Toast.makeText(getBaseContext(), getString(R.string.Permission_is_denied), Toast.LENGTH_SHORT).show();
                } else {
                    setAllowPer();
                    sharedPreShowPerPopup.edit().putBoolean("show_popup_per_firstly_by_icon_app_flow", true).apply();
                }

            }

        }
        Constants.checkLoadBrowse = true;
    }

    // Passes the state before flipping it, so false opens the menu and plays the open animation,
    // then clickFloatButton becomes true.
    public void onAddButtonClick() {
        setVisibility(clickFloatButton);
        setAnimation(clickFloatButton);
        clickFloatButton = !clickFloatButton;
    }

    private Animation AniOpen, AniClose, AniFrom, AniTo;

    public void initAnimation() {
        AniOpen = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_open_anim);
        AniClose = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_close_anim);
        AniFrom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_bottom_anim);
        AniTo = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.to_bottom_anim);
    }

    // false opens the menu and overlay and disables everything under layoutTouch; true hides the
    // menu with INVISIBLE, keeping its layout space, and removes the overlay with GONE.
    public void setVisibility(boolean clickFloatButton) {

        if (!clickFloatButton) {
            menu_show.setVisibility(View.VISIBLE);
            viewLayout.setVisibility(View.VISIBLE);
            enableDisableView(layoutTouch, false);

        } else {
            menu_show.setVisibility(View.INVISIBLE);
            viewLayout.setVisibility(View.GONE);
            enableDisableView(layoutTouch, true);

        }
    }

    // Recurses depth-first, so every descendant of a ViewGroup gets the same enabled state, not
    // just its direct children.
    public void enableDisableView(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int idx = 0; idx < group.getChildCount(); idx++) {
                enableDisableView(group.getChildAt(idx), enabled);
            }
        }
    }

    // false attaches the open rotation to the floating button, and true attaches the close
    // rotation.
    public void setAnimation(boolean clickFloatButton) {
        if (!clickFloatButton) {
            buttonAdd.setAnimation(AniOpen);

        } else {
            buttonAdd.setAnimation(AniClose);
        }
    }

    public void clickMenuCreatePDFimage() {
        // Closes the menu and plays the close animation only if the menu was marked open, then
        // opens the device photo screen.
        createFromLibrary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickButtonAdd = true;
                menu_show.setVisibility(View.GONE);
                if (clickFloatButton) {
                    clickFloatButton = false;
                    setAnimation(true);
                }

                viewLayout.setVisibility(View.GONE);

                Intent intent = new Intent(MainActivity.this, ShowPhotoDevice2.class);
                startActivity(intent);
                LogEvent.log(MainActivity.this, "create_pdf_from_photo_click");
            }
        });
        createFromImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickButtonAddCamera = true;
                viewLayout.setVisibility(View.GONE);
                menu_show.setVisibility(View.GONE);

                if (clickFloatButton) {
                    clickFloatButton = false;
                    setAnimation(true);
                }
                // Without CAMERA, resume handling is suspended during the system dialog and the
                // request goes out with code 102, whose handler opens the camera screen on a
                // grant.
                if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    AppOpenManager.getInstance().disableAppResumeWithActivity(MainActivity.class);
                    ActivityCompat.requestPermissions(MainActivity.this,
                            new String[]{Manifest.permission.CAMERA}, 102);
                } else {
                    Intent intent = new Intent(MainActivity.this, CameraXCustomActivity.class);
                    intent.putExtra("BY_MAIN", true);
                    startActivity(intent);
                }
                LogEvent.log(MainActivity.this, "create_pdf_from_camera_click");
            }
        });
    }

    private void initAds() {
        AdsConfig.loadInterFile(this);
    }

    // Gives the same bar visibility as changeToolBar(defaultBar) without touching the search text.
    // It works through the static bars, so onCreate must have run at least once or the first call
    // throws a NullPointerException.
    public static void setTileAllFile(Context context) {
        defaultbar.setVisibility(View.VISIBLE);
        selectedBar.setVisibility(View.GONE);
        searchBar.setVisibility(View.GONE);
        guideBar.setVisibility(View.GONE);
    }

    // Only reads this package's versionCode and logs it; a NameNotFoundException is dropped, so
    // the call never throws that.
    public void checkVersionPlayStore() {
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            int version = info.versionCode;
            String name = info.versionName;
            Log.e("xxx version", "" + version);
        } catch (PackageManager.NameNotFoundException e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    // Returns early without consent and leaves bannerAdHelper as it was. Otherwise each call
    // replaces the helper with a new one bound to the fr_ads frame and requests an ad at once.
    private void loadBannerMain() {
        if (!AdsConsentManager.getConsentResult(MainActivity.this)) return;

        bannerAdHelper = new BannerAdHelper(MainActivity.this, MainActivity.this,
                new BannerAdConfig("YOUR_BANNER_AD_UNIT_ID", true, true));
        bannerAdHelper.setBannerContentView(findViewById(R.id.fr_ads));
        bannerAdHelper.requestAds(BannerAdParam.Request.create());
    }

}
