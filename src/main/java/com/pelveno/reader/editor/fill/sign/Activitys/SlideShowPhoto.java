/*
 * Turns a list of photo Uris into pages of a swipeable preview, lets the user crop, rotate,
 * recolor, delete, reorder and add pages, and then writes every page into a single A4 PDF named
 * after the edit box. Uris arrive in the launch intent or in results from the camera, gallery and
 * reorder screens, go through initData into a loadFile task, and are appended to the
 * SliderShowPhotoAdapter that feeds the ViewPager2. Saving, from the done button or the back
 * dialog, checks the name and then runs createPdf. createPdf adds each page to an iText document,
 * records the file in PdfRepository, copies it into DocStore, opens it in FASDocumentViewer and
 * deletes the temporary gallery images it made. The two toggle flags checkClickAddPage and
 * checkClickAddColor, together with removeAllClickMenu, decide whether the add-page and color
 * panels open or close on the next press. positionView remembers the current page so it can be
 * restored each time the adapter is rebound.
 */
package com.pelveno.reader.editor.fill.sign.Activitys;

import android.Manifest;
import android.animation.AnimatorInflater;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.ads.control.admob.Admob;
import com.ads.control.admob.AdsConsentManager;
import com.ads.control.admob.AppOpenManager;
import com.ads.control.billing.AppPurchase;
import com.ads.control.funtion.AdCallback;
import com.ads.control.helper.banner.BannerAdConfig;
import com.ads.control.helper.banner.BannerAdHelper;
import com.ads.control.helper.banner.params.BannerAdParam;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfWriter;
import com.pelveno.reader.editor.fill.sign.Adapters.SliderShowPhotoAdapter;
import com.pelveno.reader.editor.fill.sign.BaseActivity;
import com.pelveno.reader.editor.fill.sign.DataBase.PdfRepository;
import com.pelveno.reader.editor.fill.sign.DataStorage.DocStore;
import com.pelveno.reader.editor.fill.sign.Document.FASDocumentViewer;
import com.pelveno.reader.editor.fill.sign.Models.PdfEntityModel;
import com.pelveno.reader.editor.fill.sign.Models.SlideItem;
import com.pelveno.reader.editor.fill.sign.PDFApplication;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.AdsUtils;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;
import com.pelveno.reader.editor.fill.sign.Utils.LogEvent;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefRemote;
import com.pelveno.reader.editor.fill.sign.Utils.SystemUtil;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.UUID;

/**
 * The activity is its own click listener, so a single switch on the view id handles every view
 * registered with this.
 */
public class SlideShowPhoto extends BaseActivity implements View.OnClickListener {
    /**
     * A result with this request code and RESULT_OK appends the photo at currentPhotoUri as a new
     * page, but only when currentPhotoPath has been set.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 1000;
    /**
     * Request code used to start CameraXCustomActivity. Its result carries a "listDataCamera" list
     * that is appended to the pages.
     */
    public static final int REQUEST_IMAGE_CAMERA = 1001;
    /**
     * Set to true when the take-photo button is pressed. It is static, so other classes can read
     * it without an instance of this activity.
     */
    public static boolean clickButtonAddCamera = false;
    private ViewPager2 mViewPager2;
    private SliderShowPhotoAdapter mSliderAdapter;
    /**
     * nonTouch swallows every touch given to it, include holds the banner, and changeColor and
     * addPageChoose are the two pop-up panels that removeAllClickMenu hides.
     */
    private LinearLayout addPage, crop, rotate, color, delete, addPageChoose, changeColor, include, nonTouch;
    private LinearLayout takePhoto, selectPhoto, reorder, nameFile, editNameFile, linearNoFile;
    private ImageView imgColor1, imgColor2, iconColor, iconAddPage, img_openEditName, img_closeEditName, imgDone, imgBack, btnPerineum;
    private TextView tvPage, tvColor, tvAddPage, file_name, tv_name, noFile, addPhoto;
    private ProgressBar progress_bar, proColorOne, proColorTwo;
    /**
     * Keeps the Uri of the most recent uCrop output.
     */
    private Uri uriCropImg;
    /**
     * Filled by getImgFile and read when a REQUEST_IMAGE_CAPTURE result comes back.
     */
    String currentPhotoPath = null;
    Uri currentPhotoUri = null;
    private EditText edt_name;
    private SwitchCompat switchColorAll;
    private NativeAdView nativeAds;
    /**
     * Holds the Uris taken from the launch intent. Because it is static, it keeps its value from
     * an earlier instance whenever the intent has no extras.
     */
    static List<Uri> listModel = new ArrayList<>();
    /**
     * checkClickAddPage and checkClickAddColor are true when the next press of that menu should
     * open its panel and false when it should close it. checkFile is true while there are no
     * pages, which lets the back button finish without asking.
     */
    private boolean checkClickAddPage = true, checkClickAddColor = true, checkFile = false;
    /**
     * Index of the selected page. onPageSelected updates it, and it is passed to setCurrentItem
     * after each setAdapter call, because rebinding moves the pager back to page 0.
     */
    private int positionView = 0;
    private RelativeLayout viewLoad;
    private Dialog dialog;
    /**
     * Decides which analytics event is logged after a successful save.
     */
    private FromActivity fromActivity = FromActivity.DEVICE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The index is reset on each creation so a new list starts at its first page.
        positionView = 0;
        SystemUtil.setLocale(getBaseContext());
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_slide_show_photo);

        if (!AppPurchase.getInstance().isPurchased(this)) {
            getAdsNative();
        }

        // The "listData" extra marks a device pick. When that extra is missing, the
        // "listDataCamera" extra is read instead and the source becomes CAMERA. For example, an
        // intent holding only listDataCamera makes the first get return null, so CAMERA is chosen.
        if (getIntent().getExtras() != null) {
            listModel = (List<Uri>) getIntent().getExtras().get("listData");
            fromActivity = FromActivity.DEVICE;
            if (listModel == null) {
                listModel = (List<Uri>) getIntent().getExtras().get("listDataCamera");
                fromActivity = FromActivity.CAMERA;
            }
        }

        // The adapter must exist before init and initData, because the loadFile task keeps this
        // same instance and adds pages to it.
        mSliderAdapter = new SliderShowPhotoAdapter(SlideShowPhoto.this);
        init();
        try {
            initData(listModel);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The adapter is bound before the loadFile task fills it, so the pager starts out empty
        // and loadFile binds it again once the pages are in.
        mViewPager2.setAdapter(mSliderAdapter);
        mViewPager2.setUserInputEnabled(true);
        mViewPager2.setClipChildren(false);
        mViewPager2.setClipToPadding(false);
        // sizeView is still 1 here. loadFile later raises it to the page count so that all pages
        // stay attached.
        mViewPager2.setOffscreenPageLimit(sizeView);
        mViewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Child 0 of a ViewPager2 is its internal RecyclerView. Turning off its overscroll effect
        // removes the edge glow when swiping past the first or last page.
        mViewPager2.getChildAt(0).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        CompositePageTransformer transformer = new CompositePageTransformer();
        // Adds a 40-pixel gap between neighbouring pages, then a transformer that fades and
        // shrinks the pages beside the centred one.
        transformer.addTransformer(new MarginPageTransformer(40));
        transformer.addTransformer(new ViewPager2.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // r is 1 at the centre and 0 one page away. For position 0.5 the alpha is max(0.2,
                // 0.5) = 0.5 and scaleY is 0.75 + 0.5 × 0.25 = 0.875. At position 1 they are 0.2
                // and 0.75. At position 2, r is -1, so the page gets alpha 0.1 and scaleY 0.5.
                float r = 1 - Math.abs(position);
                if (position < -1) {
                    page.setAlpha(0.1f);
                } else if (position <= 1) { // [-1,1]
                    page.setAlpha(Math.max(0.2f, (1 - Math.abs(position))));
                } else { // (1,+Infinity]
                    page.setAlpha(0.1f);
                }
                page.setScaleY(0.75f + r * 0.25f);
            }
        });
        mViewPager2.setPageTransformer(transformer);

        mViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                positionView = position;
                // Builds the label from the 0-based position. Position 2 out of 5 pages shows
                // "Page 3 of 5" in the localized words.
                tvPage.setText(getString(R.string.Page) + " " + ( position + 1) + " " + getString(R.string.of) + " " + mSliderAdapter.getSize());
            }
        });
        // A touch on the internal RecyclerView that lands outside the name box ends editing. An
        // empty name is refilled with a time-based name and the keyboard is hidden. Open menus are
        // closed, and both toggle flags are reset so the next menu press opens its panel.
        // Returning false lets the RecyclerView still receive the swipe.
        mViewPager2.getChildAt(0).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (edt_name.isFocused()) {
                    Rect outRect = new Rect();
                    edt_name.getGlobalVisibleRect(outRect);
                    if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                        edt_name.clearFocus();
                        if (edt_name.getText().toString().trim().equals("")) {
                            edt_name.setText(getNameFileByTime());
                        }
                        hideKeyboard(v);
                    }
                }
            }
            removeAllClickMenu();
            if (!checkClickAddColor){
                checkClickAddColor =true;
            }
            if (!checkClickAddPage){
                checkClickAddPage = true;
            }
            return false;
        });
        // Same handling for touches on the ViewPager2 itself, except that an empty name is not
        // refilled. Returning true consumes the event here.
        mViewPager2.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (edt_name.isFocused()) {
                    Rect outRect = new Rect();
                    edt_name.getGlobalVisibleRect(outRect);
                    if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                        edt_name.clearFocus();
                        hideKeyboard(v);
                    }
                }
            }
            removeAllClickMenu();
            if (!checkClickAddColor){
                checkClickAddColor =true;
            }
            if (!checkClickAddPage){
                checkClickAddPage = true;
            }
            return true;
        });
        imgBack.setOnClickListener(this);
        addPage.setOnClickListener(this);
        takePhoto.setOnClickListener(this);
        selectPhoto.setOnClickListener(this);
        reorder.setOnClickListener(this);
        rotate.setOnClickListener(this);
        delete.setOnClickListener(this);
        color.setOnClickListener(this);
        crop.setOnClickListener(this);
        imgDone.setOnClickListener(this);
        addPhoto.setOnClickListener(this);

        // While the name box has focus, the clear icon replaces the edit icon and the file_name
        // label is hidden. Losing focus swaps them back.
        edt_name.setOnFocusChangeListener((view, b) -> {
            if (!b) {
                img_closeEditName.setVisibility(View.GONE);
                img_openEditName.setVisibility(View.VISIBLE);
                file_name.setVisibility(View.VISIBLE);
            } else {
                file_name.setVisibility(View.GONE);
                img_closeEditName.setVisibility(View.VISIBLE);
                img_openEditName.setVisibility(View.GONE);
            }
        });
        img_openEditName.setOnClickListener(this);
        img_closeEditName.setOnClickListener(this);
        // Consumes every touch, so taps on this overlay never reach the views under it.
        nonTouch.setOnTouchListener((view, motionEvent) -> true);

        // The banner loads only when the remote flag is on and consent has been given. Otherwise
        // the banner container is emptied.
        if (SharePrefRemote.get_config(this, SharePrefRemote.remote_banner_edit_convert) && AdsConsentManager.getConsentResult(this)) {
            loadBannerEdit();
        } else {
            include.removeAllViews();
        }
    }
    private void hideKeyboard(View v) {
        // Hides the keyboard using the window token of the view that was touched.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Offscreen page limit for the pager. It never drops below 1, because ViewPager2 accepts only
     * values of 1 or more, apart from its default constant.
     */
    private int sizeView = 1;

    /**
     * Posts the creation of a loadFile task to the main thread, where AsyncTask.execute has to be
     * called. Each call appends to the pages already present. Nothing in the body throws
     * IOException.
     */
    public void initData(List<Uri> listModel) throws IOException {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new loadFile(listModel, SlideShowPhoto.this, mSliderAdapter).execute();
            }
        });

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Allows app-open ads again whenever the activity comes back to the front.
        AppOpenManager.getInstance().enableAppResume();
    }

    public void init() {
        // Looks up every view. It must run after setContentView and before any listener is
        // attached.
        mViewPager2 = findViewById(R.id.viewpager);
        tvPage = findViewById(R.id.tvPage);
        imgBack = findViewById(R.id.imgBack);
        imgDone = findViewById(R.id.imgDone);
        addPageChoose = findViewById(R.id.addPageChoose);
        takePhoto = findViewById(R.id.takePhoto);
        selectPhoto = findViewById(R.id.selectPhoto);
        noFile = findViewById(R.id.noFile);
        addPage = findViewById(R.id.addPage);
        reorder = findViewById(R.id.reorder);
        crop = findViewById(R.id.crop);
        rotate = findViewById(R.id.rotate);
        color = findViewById(R.id.color);
        delete = findViewById(R.id.delete);
        changeColor = findViewById(R.id.changeColor);
        imgColor2 = findViewById(R.id.imgColor2);
        imgColor1 = findViewById(R.id.imgColor1);
        progress_bar = findViewById(R.id.progress_bar);
        switchColorAll = findViewById(R.id.switchColorAll);
        iconColor = findViewById(R.id.iconColor);
        iconAddPage = findViewById(R.id.iconAddPage);
        tvColor = findViewById(R.id.tvColor);
        tvAddPage = findViewById(R.id.tvAddPage);
        nonTouch = findViewById(R.id.nonTouch);
        proColorOne = findViewById(R.id.proColorOne);
        proColorTwo = findViewById(R.id.proColorTwo);
        nameFile = findViewById(R.id.nameFile);
        img_openEditName = findViewById(R.id.img_openEditName);
        img_closeEditName = findViewById(R.id.img_closeEditName);
        edt_name = findViewById(R.id.edt_name);
        linearNoFile =findViewById(R.id.linearNoFile);
        addPhoto = findViewById(R.id.addPhoto);
        file_name =findViewById(R.id.file_name);
        viewLoad = findViewById(R.id.viewLoad);
        include = findViewById(R.id.include);
        // The default name is "Scan_" followed by the current time in yyyyMMddHHmmss form. The box
        // stays disabled until the edit icon is pressed.
        edt_name.setText(getNameFileByTime());
        edt_name.setEnabled(false);
        loadInterSave();
    }

    /**
     * Preloads the save interstitial into app-wide storage, where createPdf's onPostExecute picks
     * it up. It is called again after that ad is shown, so the next save has an ad ready.
     */
    private void loadInterSave(){
        if (SharePrefRemote.get_config(this, SharePrefRemote.remote_intersitial_save) && AdsConsentManager.getConsentResult(this)) {
            Admob.getInstance().getInterstitialAds(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdCallback() {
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
     * Checks the name in order: empty, rejected by Constants.checkNameFile, or already existing as
     * a PDF (getOutputFile returns null). Each failure shows a centred toast. For example,
     * "Report" when Report.pdf already exists in the target folder gives the duplicate-name toast.
     * Only a name that passes all three checks starts createPdf with the adapter's current pages.
     */
    private void handleDone() {
        String nameFile = edt_name.getText().toString().trim();
        if (nameFile.isEmpty()) {
            Toast toast = Toast.makeText(SlideShowPhoto.this, getResources().getString(R.string.please_enter_name_file), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if(Constants.checkNameFile(nameFile)) {
            Toast toast = Toast.makeText(SlideShowPhoto.this, getResources().getString(R.string.file_name_err) , Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (getOutputFile(nameFile) == null) {
            Toast toast = Toast.makeText(SlideShowPhoto.this, getResources().getString(R.string.duplicate_name_file), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            createPdf(SlideShowPhoto.this, mSliderAdapter.getListSlideItem(), nameFile);
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addPage:
                // Menus are closed before addPage toggles, and the color flag is reset so the next
                // color press opens its panel.
                removeAllClickMenu();
                animationClick(addPage);
                if(!checkClickAddColor){
                    checkClickAddColor =true;
                }
                addPage();
                break;
            case R.id.addPhoto:
                // In the empty state the add-photo link shows the camera and gallery chooser
                // directly, without the toggle.
                addPageChoose.setVisibility(View.VISIBLE);
                break;
            case R.id.imgBack:
                // With no pages there is nothing to lose, so the screen closes. Otherwise the
                // save, discard or cancel dialog is shown.
                if (checkFile){
                    finish();
                }else {
                    showDialogBack();
                }
                break;
            case R.id.imgDone:
                hideKeyboard(view);
                handleDone();
                break;
            case R.id.btnPerineum:
                // The remote config flag screen_sub_1 chooses between Sub1Activity and
                // Sub2Activity.
                if (SharePrefRemote.get_config(this, SharePrefRemote.screen_sub_1)) {
                    startActivity(new Intent(SlideShowPhoto.this, Sub1Activity.class));
                } else {
                    startActivity(new Intent(SlideShowPhoto.this, Sub2Activity.class));
                }
                break;
            case R.id.takePhoto:
                // MainActivity's static add flags are cleared after the camera is requested, so
                // that screen does not act on them again.
                clickButtonAddCamera =true;
                animationClick(takePhoto);
                checkClickAddPage = true;
                askCameraPermission();
                MainActivity.clickButtonAddCamera =false;
                MainActivity.clickButtonAdd = false;
                break;
            case R.id.selectPhoto:
                animationClick(selectPhoto);
                checkClickAddPage = true;
                Intent intentSelect = new Intent(this, ShowPhotoDevice2.class);
                // Request code 123. The picker's answer is handled by the 4444 result-code branch
                // in onActivityResult, which does not test the request code.
                startActivityForResult(intentSelect, 123);
                MainActivity.clickButtonAddCamera =false;
                MainActivity.clickButtonAdd = false;
                break;
            case R.id.img_openEditName:
                // Turns on editing, moves focus to the name box and shows the keyboard. The focus
                // listener then swaps the icons.
                edt_name.setBackgroundResource(R.drawable.slide_cursor_edittext);
                edt_name.setEnabled(true);
                img_closeEditName.setVisibility(View.VISIBLE);
                img_openEditName.setVisibility(View.GONE);
                edt_name.requestFocus();
                edt_name.setFocusable(true);
                edt_name.setFocusableInTouchMode(true);
                showKeyboard();
                break;
            case R.id.img_closeEditName:
                // The text is cleared only when there is some. An empty name is later replaced by
                // a time-based one when the user taps the pager.
                if (!edt_name.getText().toString().equals("")) {
                    edt_name.requestFocus();
                    edt_name.setFocusable(true);
                    edt_name.setText("");
                }
                break;
            case R.id.crop:
                removeAllClickMenu();
                animationClick(crop);
                checkClickAddPage = true;
                if (mSliderAdapter.getItemCount() > 0) {
                    // A random UUID file name in the cache directory keeps crops from overwriting
                    // each other. The source is the Uri of the page on screen, and the result
                    // comes back under UCrop.REQUEST_CROP.
                    String destinationFileName = new StringBuilder(UUID.randomUUID().toString()).append(".jpg").toString();
                    UCrop.Options options = new UCrop.Options();
                    options.setToolbarTitle(getString(R.string.adjust_borders));
                    options.setCircleDimmedLayer(false);
                    options.setFreeStyleCropEnabled(true);
                    options.setLogoColor(getResources().getColor(R.color.ucrop_color_toolbar));
                    UCrop ucrop = UCrop.of(mSliderAdapter.getListSlideItem().get(mViewPager2.getCurrentItem()).getUri(),
                            Uri.fromFile(new File(getCacheDir(), destinationFileName)))
                            .withOptions(options);
                    ucrop.start(SlideShowPhoto.this);
                }
                break;
            case R.id.rotate:
                removeAllClickMenu();
                animationClick(rotate);
                checkClickAddPage = true;
                if (mSliderAdapter.getItemCount() > 0) {
                    // The current page's item goes to the adapter's updateItem. createPdf and the
                    // color previews later read the angle stored in the item through getRotate.
                    mSliderAdapter.updateItem(mSliderAdapter.getListSlideItem().get(mViewPager2.getCurrentItem()));
                }
                break;
            case R.id.reorder:
                removeAllClickMenu();
                animationClick(reorder);
                checkClickAddPage = true;
                Intent intent = new Intent(this, ShowListPhotoActivity.class);
                Bundle bundle = new Bundle();
                // The cast assumes the adapter's list is an ArrayList of Parcelable items. Any
                // other list type throws ClassCastException here. The reordered list returns under
                // request code 456.
                bundle.putParcelableArrayList("LIST_PHOTO", (ArrayList<? extends Parcelable>) mSliderAdapter.getListSlideItem());
                intent.putExtras(bundle);
                startActivityForResult(intent, 456);
                break;
            case R.id.delete:
                removeAllClickMenu();
                animationClick(delete);
                checkClickAddPage = true;
                // A confirmation dialog appears only when there is a page to delete. With none,
                // the page label is hidden.
                if (mSliderAdapter.getItemCount() > 0) {
                    deleteItem();
                } else {
                    tvPage.setVisibility(View.GONE);
                }
                break;
            case R.id.color:
                removeAllClickMenu();
                animationClick(color);
                // The add-page flag is reset so that a later add-page press opens its panel.
                // changeColor then opens or closes the color panel.
                if (mSliderAdapter.getItemCount() > 0) {
                    if (!checkClickAddPage){
                        checkClickAddPage =true;
                    }
                    removeAllClickMenu();
                    changeColor();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens or closes the color panel depending on checkClickAddColor, then flips the flag. When
     * opening, it makes two previews of the current page, the original and a grayscale copy, each
     * rotated to the page's angle on a background task. It then wires the two thumbnails to apply
     * color mode 0 (original) or 1 (grayscale), either to this page or to every page when the
     * switch is on.
     */
    private void changeColor() {
        iconColor.setImageResource(R.drawable.slide_ic_color_click);
        tvColor.setTextColor(Color.parseColor("#484848"));
        if (checkClickAddColor) {
            changeColor.setVisibility(View.VISIBLE);
            tvPage.setVisibility(View.INVISIBLE);
            addPageChoose.setVisibility(View.INVISIBLE);
            SlideItem item = mSliderAdapter.getListSlideItem().get(mViewPager2.getCurrentItem());
            // Old thumbnails are cleared and the spinners shown until each SetColorAsyncTask
            // delivers its bitmap.
            imgColor1.setImageDrawable(null);
            imgColor2.setImageDrawable(null);
            proColorOne.setVisibility(View.VISIBLE);
            proColorTwo.setVisibility(View.VISIBLE);
            if (item.getUri().getPath() != null) {
                Bitmap mBitmap = BitmapFactory.decodeFile(item.getUri().getPath());
                int width = 512, height;
                // Scales to a width of 512 and keeps the aspect ratio. A 1024×768 photo gives a
                // height of 768 × 0.5 = 384.
                height = (int) (mBitmap.getHeight() * ((double) 512 / mBitmap.getWidth()));
                Bitmap bmCompress = Bitmap.createScaledBitmap(mBitmap, width, height, true);
                SetColorAsyncTask taskColor1 = new SetColorAsyncTask(SlideShowPhoto.this, bmCompress, item.getRotate(), imgColor1, proColorOne);
                taskColor1.execute();
                // The grayscale conversion runs on the main thread. Only the rotation happens in
                // the background task.
                SetColorAsyncTask taskColor2 = new SetColorAsyncTask(SlideShowPhoto.this, convertColorIntoBlackAndWhiteImage(bmCompress), item.getRotate(), imgColor2, proColorTwo);
                taskColor2.execute();
            }

            // The highlighted border marks the item's current mode: mode 0 highlights the original
            // thumbnail, and any other value highlights the grayscale one.
            if (item.getColor() == 0) {
                imgColor1.setBackgroundResource(R.drawable.slide_border_img_color);
                imgColor2.setBackgroundResource(R.drawable.slide_border_img_color_default);
            } else {
                imgColor1.setBackgroundResource(R.drawable.slide_border_img_color_default);
                imgColor2.setBackgroundResource(R.drawable.slide_border_img_color);
            }
            imgColor1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewLoad.setVisibility(View.VISIBLE);
                    // With the switch on, every page is recolored by a loadChangeColor task, which
                    // closes the menu itself. Otherwise only this page is updated, and only if its
                    // mode actually changes.
                    if (switchColorAll.isChecked()) {
                        loadChangeColor loadChangeColor = new loadChangeColor(0, mSliderAdapter);
                        loadChangeColor.execute();
                    } else {
                        if (item.getColor() != 0) {
                            mSliderAdapter.updateColor(item, 0);
                        }
                        checkClickAddColor = true;
                        removeAllClickMenu();
                        viewLoad.setVisibility(View.GONE);
                    }
                }
            });

            imgColor2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewLoad.setVisibility(View.VISIBLE);
                    if (switchColorAll.isChecked()) {
                        loadChangeColor loadChangeColor = new loadChangeColor(1, mSliderAdapter);
                        loadChangeColor.execute();
                    } else {
                        if (item.getColor() != 1) {
                            mSliderAdapter.updateColor(item, 1);
                        }
                        checkClickAddColor = true;
                        removeAllClickMenu();
                        viewLoad.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            removeAllClickMenu();
        }
        // After an open the flag is false, so the next press closes the panel. After a close it is
        // true again.
        checkClickAddColor = !checkClickAddColor;
    }

    private void deleteItem() {
        dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_delete_slide, null, false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is 80% of the screen width. A 1080-pixel-wide screen gives 864.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
        dialog.getWindow().setLayout(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout tv_delete = view.findViewById(R.id.tv_delete);
        RelativeLayout tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_delete.setOnClickListener(v -> {
            // The delete itself happens in loadDelete.onPreExecute, on the page shown at the
            // moment of the tap.
            loadDelete loadDelete = new loadDelete();
            loadDelete.execute();
            dialog.dismiss();
        });
        tv_cancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private void addPage() {
        iconAddPage.setImageResource(R.drawable.slide_ic_addpage_click);
        tvAddPage.setTextColor(Color.parseColor("#484848"));
        // On open, the page label gives way to the camera and gallery chooser. On a second press
        // the menus close, and the flag flips either way.
        if (checkClickAddPage) {
            tvPage.setVisibility(View.GONE);
            addPageChoose.setVisibility(View.VISIBLE);
        } else {
            removeAllClickMenu();
        }
        checkClickAddPage = !checkClickAddPage;
    }

    /**
     * Puts both menus back in their idle state with grey icons and text. The page label returns
     * only when pages exist. The toggle flags are left unchanged, so callers reset them when
     * needed.
     */
    public void removeAllClickMenu() {
        if (mSliderAdapter.getItemCount() > 0) {
            tvPage.setVisibility(View.VISIBLE);
        }
        addPageChoose.setVisibility(View.INVISIBLE);
        iconAddPage.setImageResource(R.drawable.slide_menu_ic_addpage);
        tvAddPage.setTextColor(Color.parseColor("#A6A6A6"));
        changeColor.setVisibility(View.GONE);
        iconColor.setImageResource(R.drawable.slide_ic_color);
        tvColor.setTextColor(Color.parseColor("#A6A6A6"));
    }

    private void askCameraPermission() {
        // Asks for the camera permission with request code 102 when it is missing. The camera then
        // opens from onRequestPermissionsResult. Otherwise the camera opens here with the page
        // count and, when there are pages, the last page's Uri.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 102);
        } else {
            checkClickAddPage = true;
            Intent i1 = new Intent(SlideShowPhoto.this, CameraXCustomActivity.class);
            i1.putExtra("COUNT_ITEM", mSliderAdapter.getItemCount());
            if (mSliderAdapter.getItemCount() > 0) {
                i1.putExtra("URI_ITEM_LAST", mSliderAdapter.getLastItem());
            }
            startActivityForResult(i1, REQUEST_IMAGE_CAMERA);
        }
    }

    /**
     * createTempFile adds its own unique suffix to the UUID prefix, so names do not collide. The
     * file is placed in the app's private Pictures folder, and its path and Uri are kept for the
     * REQUEST_IMAGE_CAPTURE result.
     */
    private File getImgFile() throws IOException {
        String imgFileName = new StringBuilder(UUID.randomUUID().toString()).toString();
        File imgDirectory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imgFile = File.createTempFile(imgFileName, ".jpg", imgDirectory);
        currentPhotoPath = imgFile.getAbsolutePath();
        currentPhotoUri = Uri.fromFile(imgFile);
        return imgFile;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            try {
                if (currentPhotoPath != null) {
                    SlideItem mSlideItemNew = new SlideItem(currentPhotoUri, 0f);
                    mSliderAdapter.addItem(mSlideItemNew);
                    linearNoFile.setVisibility(View.GONE);
                    tvPage.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), getString(R.string.add_image_error), Toast.LENGTH_SHORT).show();
            }
        }
        // Result code 4444 is handled whatever the request code, and its data is assumed to be
        // present. The returned Uris are appended like the launch list.
        if (4444 == resultCode) {
            List<Uri> listResult = (List<Uri>) data.getExtras().get("listDataResult");
            try {
                initData(listResult);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Camera results are appended whenever data is present, whatever the result code.
        if (requestCode == REQUEST_IMAGE_CAMERA) {
            if (data != null) {
                List<Uri> listDataCamera = (List<Uri>) data.getExtras().get("listDataCamera");
                try {
                    initData(listDataCamera);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A successful crop replaces the current page. RESULT_ERROR shows the crop error toast
        // whatever the request code.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            try {
                updateCrop(data);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Toast.makeText(getApplicationContext(), getString(R.string.crop_image_error), Toast.LENGTH_SHORT).show();
        }

        // Each returned item's bitmap is loaded only to check that its Uri is still readable. The
        // first failure ends the loop, so only the items before it are kept. If none pass, the
        // adapter is left as it was.
        if (456 == requestCode && Activity.RESULT_OK == resultCode) {
            List<SlideItem> lis = (List<SlideItem>) data.getExtras().get("LIST_PHOTO_MOVE");
            List<SlideItem> mListNew = new ArrayList<>();
            try {
                for (SlideItem item : lis) {
                    MediaStore.Images.Media.getBitmap(getContentResolver(), item.getUri());
                    item.setColor(item.getColor());
                    item.setRotateCapture(item.getRotateCapture());
                    mListNew.add(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mListNew.size() > 0) {
                mSliderAdapter.updateList(mListNew);
                // The adapter is bound again so the pager shows the new order.
                mViewPager2.setAdapter(mSliderAdapter);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 102) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                checkClickAddPage = true;
                Intent i1 = new Intent(SlideShowPhoto.this, CameraXCustomActivity.class);
                i1.putExtra("COUNT_ITEM", mSliderAdapter.getItemCount());
                if (mSliderAdapter.getItemCount() > 0) {
                    i1.putExtra("URI_ITEM_LAST", mSliderAdapter.getLastItem());
                }
                startActivityForResult(i1, REQUEST_IMAGE_CAMERA); //1001
            }
        }
    }

    /**
     * Reads the uCrop output from the result, loads it as a bitmap, and hands both to the adapter
     * for the page now on screen. A null intent or output leaves the page unchanged.
     */
    private void updateCrop(Intent data) throws IOException {
        final Uri resultUri;
        if (data != null) {
            resultUri = UCrop.getOutput(data);
            uriCropImg = resultUri;
        } else {
            resultUri = null;
        }
        if (resultUri != null) {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
            mSliderAdapter.updateImageCrop(mSliderAdapter.getListSlideItem().get(mViewPager2.getCurrentItem()), resultUri, bitmap);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any open panel so the screen shows no menu when the user returns.
        removeAllClickMenu();
    }

    /**
     * Draws the bitmap onto a mutable copy of itself through a LightingColorFilter. Each RGB
     * channel is multiplied by the matching channel of color divided by 255, and the add value 1
     * raises the blue channel by one. The source bitmap is left untouched.
     */
    public static Bitmap changeBitmapColor(Bitmap sourceBitmap, int color) {
        Bitmap resultBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
        Paint paint = new Paint();
        ColorFilter filter = new LightingColorFilter(color, 1);
        paint.setColorFilter(filter);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(resultBitmap, 0, 0, paint);
        return resultBitmap;
    }

    /**
     * Looks up the DATA column of a MediaStore Uri and returns the value in the first row.
     * getColumnIndexOrThrow throws when the column is missing. The cursor is closed in the finally
     * block on every path.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Builds the PDF on a background task with a horizontal progress dialog. listPath collects the
     * file paths of the temporary gallery images made for each page that was added, and these are
     * deleted once the save succeeds.
     */
    private void createPdf(Context context, List<SlideItem> data, String imageFileName) {
        Toast.makeText(context, getString(R.string.create_pdf_wait), Toast.LENGTH_SHORT).show();
        new AsyncTask<Void, Integer, File>() {
            List<String> listPath = new ArrayList<>();
            ProgressDialog progressDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog = new ProgressDialog(context);
                progressDialog.setTitle(getString(R.string.please_wait));
                progressDialog.setMessage(getString(R.string.create_pdf_w));
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setProgressDrawable(getDrawable(R.drawable.progress_dialog));
                progressDialog.setIndeterminate(false);
                progressDialog.setProgress(0);
                progressDialog.setMax(100);
                progressDialog.setCancelable(true);
                progressDialog.show();
            }

            @Override
            protected File doInBackground(Void... voids) {
                // The target file is resolved again from the name. A4 with zero margins lets the
                // images use the whole page.
                File f = getOutputFile(imageFileName);
                Document document = new Document(PageSize.A4, 0, 0, 0, 0);
                try {
                    // A DocumentException is only logged and the build goes on. A missing or
                    // unwritable path returns null, and onPostExecute turns that into the error
                    // toast.
                    PdfWriter.getInstance(document, new FileOutputStream(f.getPath()));
                } catch (DocumentException e) {
                    e.printStackTrace();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return null;
                }
                document.open();
                for (int i = 0; i < data.size(); i++) {
                    try {
                        SlideItem imagePass = data.get(i);
                        Log.e("getUri", imagePass.getUri().toString());
                        // Each page is read from its Uri, turned grayscale when its mode is 1, and
                        // written back into MediaStore. The resulting content Uri is resolved to a
                        // file path that iText can open.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), imagePass.getUri());
                        Uri uriBitMap;
                        if(imagePass.getColor()== 1){
                            bitmap = convertColorIntoBlackAndWhiteImage(bitmap);
                            uriBitMap = ConvertBitMapToUri(bitmap, context);
                        }else{
                            uriBitMap = ConvertBitMapToUri(bitmap, context);
                        }
                        String pathLoad = getRealPathFromUri(context, uriBitMap);
                        Image image = Image.getInstance(pathLoad);
                        float rotate = imagePass.getRotate();
                        float rotateCap = imagePass.getRotateCapture();
                        // Pages at 90 or 270 degrees are fitted into a landscape A4 box (842×595
                        // points instead of 595×842). Once rotated, they then fill the portrait
                        // page.
                        if (rotate == 90 || rotate == 270) {
                            image.scaleToFit((PageSize.A4).rotate());
                        } else {
                            image.scaleToFit((PageSize.A4));
                        }
                        Log.e("rotate", rotate + "");
                        Log.e("rotateCap", rotateCap + "");
                        // Final angle by case. rotate 90 with no capture rotation gives 270.
                        // rotateCap 90 with rotate 0 gives 180. rotateCap 90 with rotate 180 or
                        // 360 uses rotate alone. Other capture rotations take the same angles as
                        // no capture rotation.
                        if (rotateCap == 90) {
                            // For example, rotate 90 gives 90 + 90 + 90 = 270, and rotate 270
                            // gives 450. The check below then overrides the result for 180 and
                            // 360.
                            float rotateCapF = rotateCap ;
                            float rotateF = rotate + 90;
                            float rotateFinish =rotateF+rotateCapF;
                            image.setRotationDegrees(rotateFinish);
                            if(rotate == 180.0|| rotate == 360){
                                image.setRotationDegrees(rotate );
                            }
                        } else {
                            if(rotate == 90 || rotate == 270){
                                image.setRotationDegrees(rotate + 180);
                            }else{
                                image.setRotationDegrees(rotate );
                            }
                        }
                        // Centres the image horizontally and places it 50 points below the
                        // vertical centre. A 595×400 scaled image gets x = 0 and y = (842 − 400 −
                        // 100) / 2 = 171.
                        image.setAbsolutePosition((PageSize.A4.getWidth() - image.getScaledWidth()) / 2, (PageSize.A4.getHeight() - image.getScaledHeight() - 100) / 2);
                        // A new page follows each image, and progress reports the 0-based index.
                        // The path is recorded only after the page was added, so listPath counts
                        // only pages that were added.
                        document.add(image);
                        document.newPage();
                        publishProgress(i);
                        listPath.add(pathLoad);
                    } catch (BadElementException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (DocumentException e) {
                        e.printStackTrace();
                    }
                }
                // With no page added, closing the document throws, so nothing is saved.
                if (listPath.isEmpty()) {
                    try {
                        document.close();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    f.delete();
                    return null;
                }
                // Closing writes out the PDF and releases the file.
                document.close();
                return f;
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
                // Turns the 0-based index into a percentage and a count. Index 2 of 5 gives 100 ×
                // 3 / 5 = 60 and the title "(3/5)".
                progressDialog.setProgress(100 * (values[0] + 1) / data.size());
                String s1=getResources().getString(R.string.processing_img);
                int i=values[0] + 1;
                int count= data.size();
                progressDialog.setTitle(s1+" ("+i+"/"+count+")");
            }

            @Override
            protected void onPostExecute(File file) {
                super.onPostExecute(file);
                try {
                    // A null file means the PDF could not be written. Nothing is recorded
                    // or opened in that case.
                    if (context.getCacheDir() != null) {
                        if (file != null) {
                            Date date = new Date();
                            PdfEntityModel pdfEntityModel = new PdfEntityModel();
                            pdfEntityModel.setPath(file.getPath());
                            pdfEntityModel.setName(file.getName());
                            pdfEntityModel.setDate(file.lastModified());
                            pdfEntityModel.setSize(file.length());
                            pdfEntityModel.setRecent(true);
                            pdfEntityModel.setUpdateAt(date.getTime());
                            PdfRepository.getInstance(getApplicationContext()).insertOrUpdate(pdfEntityModel);
                            progressDialog.dismiss();
                            String uuid = UUID.randomUUID().toString();
                            final DocStore vault = DocStore.getInstance(SlideShowPhoto.this);
                            try {
                                // The saved file is streamed into the vault, and the viewer is
                                // told which UUID to open and that the file was just created.
                                DataInputStream input = new DataInputStream(new FileInputStream(pdfEntityModel.getFile()));
                                vault.createDocument(uuid, pdfEntityModel.getName(), input);
                                Intent intent = new Intent(SlideShowPhoto.this, FASDocumentViewer.class);
                                intent.putExtra(FASDocumentViewer.DOCUMENT_UUID, uuid);
                                intent.putExtra(Constants.KEY_SCREEN, Constants.KEY_SCREEN_MAIN);
                                intent.putExtra("CLEAR_ACTIVITY", true);
                                intent.putExtra("IS_CREATE_FILE", true);
                                // The interstitial is shown only when the remote flag is on,
                                // consent has been given and no purchase exists. Otherwise the
                                // viewer opens at once.
                                if (SharePrefRemote.get_config(SlideShowPhoto.this, SharePrefRemote.remote_intersitial_save) && AdsConsentManager.getConsentResult(SlideShowPhoto.this)
                                        && !AppPurchase.getInstance().isPurchased(SlideShowPhoto.this)) {
                                    AdsUtils.showInterSave(SlideShowPhoto.this, PDFApplication.getInstance().getStorageCommon().getSaveAds(), new AdCallback() {
                                        @Override
                                        public void onNextAction() {
                                            // After the ad ends, the viewer opens, this screen
                                            // finishes, and a fresh interstitial is requested for
                                            // the next save.
                                            super.onNextAction();
                                            startActivity(intent);
                                            finish();
                                            loadInterSave();

                                        }
                                    });
                                } else {
                                    startActivity(intent);
                                    finish();
                                }
                                switch (fromActivity) {
                                    case CAMERA:
                                        LogEvent.log(context, "create_pdf_from_camera_success");
                                        break;
                                    case DEVICE:
                                        LogEvent.log(context, "create_pdf_from_photo_success");
                                        break;
                                }
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            // Deletes each temporary image and asks the media scanner to rescan
                            // its path, so the gallery drops the entry.
                            if (listPath != null && listPath.size() > 0) {
                                for (String listPaths : listPath) {
                                    File imgItem = new File(listPaths);
                                    imgItem.delete();
                                    MediaScannerConnection.scanFile(context, new String[]{imgItem.toString()}, null, null);
                                }
                            }
                        } else {
                            progressDialog.dismiss();
                            Toast.makeText(context, getString(R.string.error), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }.execute();
    }

    /**
     * Returns the PDF file for the name, or null when it already exists. handleDone and the back
     * dialog use that null as the duplicate-name check, and createPdf uses the file as its target.
     */
    private File getOutputFile(String pdfName) {
        File dir = commonDocumentDirPath(pdfName + ".pdf");
        if (dir.exists()) {
            return null;
        }
        return dir;
    }

    public void animationClick(View view) {
        // The animator changes a colour property, so ArgbEvaluator is needed to blend between
        // colours instead of raw integers.
        ObjectAnimator anim = (ObjectAnimator) AnimatorInflater.loadAnimator(this, R.animator.click_menu_anim);
        anim.setTarget(view);
        anim.setEvaluator(new ArgbEvaluator());
        anim.start();
    }

    /**
     * Makes sure DCIM/Camera exists under external storage, then inserts the bitmap into
     * MediaStore with the title "IMG_" plus the current time and returns the content Uri it gives
     * back.
     */
    public Uri ConvertBitMapToUri(Bitmap bitmap, Context context) {
        File root = Environment.getExternalStorageDirectory();
        if (root != null) {
            String path = "DCIM/Camera";
            File dir = new File(root, path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                bitmap, "IMG_" + Calendar.getInstance().getTime(), null);
        return Uri.parse(path);
    }

    public void closeKeyboard() {
        // Toggles the keyboard with HIDE_IMPLICIT_ONLY, which hides it only if it was not opened
        // explicitly.
        InputMethodManager inMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inMgr.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
    }

    public void showKeyboard() {
        // Toggles the keyboard open, and it is called just after the name box takes focus.
        InputMethodManager inMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inMgr.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * From Android 11 (API 30) on, the file goes in the public Documents folder. Before that it
     * goes in the external storage root. For example, "Report.pdf" resolves to
     * Documents/Report.pdf on API 30 and above.
     */
    public static File commonDocumentDirPath(String FolderName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + FolderName);
        } else {
            return new File(Environment.getExternalStorageDirectory() + "/" + FolderName);
        }
    }

    /**
     * The exit dialog offers save, discard or cancel. When no native ad is cached, its shimmer,
     * frame and placeholder are hidden.
     */
    private void showDialogBack() {
        dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_back_slideshow_ads, null, false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
        dialog.getWindow().setLayout(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout tv_save = view.findViewById(R.id.tv_save);
        RelativeLayout tv_cancel = view.findViewById(R.id.tv_cancel);
        RelativeLayout tv_notSave = view.findViewById(R.id.tv_notSave);
        ShimmerFrameLayout shimmerFrameLayout = view.findViewById(R.id.shimmer_container_native);
        FrameLayout fl_ads_native = view.findViewById(R.id.fl_adplaceholder);
        if (PDFApplication.getInstance().getStorageCommon().getNativeSaveAdsImg() == null) {
            shimmerFrameLayout.setVisibility(View.GONE);
            view.findViewById(R.id.frame_content).setVisibility(View.GONE);
            fl_ads_native.setVisibility(View.GONE);
        }
        // Runs the same name checks as handleDone, with shorter toasts. The dialog closes and the
        // cached native ad is cleared whatever the outcome, so a failed check also closes the
        // dialog.
        tv_save.setOnClickListener(v -> {
            String nameFile = edt_name.getText().toString().trim();
            if (nameFile.isEmpty()) {
                Toast.makeText(this, R.string.Please_enter_name_file, Toast.LENGTH_SHORT).show();
            } else if (Constants.checkNameFile(nameFile)) {
                Toast.makeText(SlideShowPhoto.this, getResources().getString(R.string.file_name_err), Toast.LENGTH_SHORT).show();
            } else if (getOutputFile(nameFile) == null) {
                Toast.makeText(SlideShowPhoto.this, getResources().getString(R.string.duplicate_name_file), Toast.LENGTH_SHORT).show();
            } else {
                createPdf(SlideShowPhoto.this, mSliderAdapter.getListSlideItem(), nameFile);
            }
            dialog.dismiss();
            PDFApplication.getInstance().getStorageCommon().setNativeSaveAdsImg(null);
        });
        // Discarding goes back to MainActivity with CLEAR_TOP, so the activities above it in the
        // stack are removed.
        tv_notSave.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PDFApplication.getInstance().getStorageCommon().setNativeSaveAdsImg(null);
            finish();
            startActivity(intent);
        });
        tv_cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Applies one color mode to every page. The adapter work runs off the main thread while the
     * pager is hidden behind the loading view.
     */
    public class loadChangeColor extends AsyncTask<Void, Void, Void> {
        int color;
        SliderShowPhotoAdapter mSliderAdapter;

        public loadChangeColor(int color, SliderShowPhotoAdapter mSliderAdapter) {
            this.color = color;
            this.mSliderAdapter = mSliderAdapter;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on a worker thread. The pager is hidden during this step, and it is rebound
            // afterwards.
            mSliderAdapter.updateColorAll(color);
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mViewPager2.setVisibility(View.GONE);
            viewLoad.setVisibility(View.VISIBLE);
            // The flag is reset and the menu closed here, because the click handler skips those
            // steps when the switch is on.
            checkClickAddColor = true;
            removeAllClickMenu();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            viewLoad.setVisibility(View.GONE);
            mViewPager2.setVisibility(View.VISIBLE);
            // Rebinding resets the pager to page 0, so the saved position is restored right after.
            mViewPager2.setAdapter(mSliderAdapter);
            mViewPager2.setCurrentItem(positionView);
        }
    }

    /**
     * Rotates one preview bitmap by the page angle on a worker thread, then shows it and hides its
     * spinner. The bitmap comes through the constructor, so the execute arguments are not used.
     */
    public class SetColorAsyncTask extends AsyncTask<Bitmap, Void, Bitmap> {
        Context contextParent;
        float rotate;
        Bitmap bitmap;
        ProgressBar mProgressBar;
        ImageView img;

        public SetColorAsyncTask(Context mContext, Bitmap bitmap, float rotate, ImageView img, ProgressBar mProgressBar) {
            this.contextParent = mContext;
            this.rotate = rotate;
            this.bitmap = bitmap;
            this.mProgressBar = mProgressBar;
            this.img = img;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            mProgressBar.setVisibility(View.GONE);
            img.setImageBitmap(bitmap);
        }

        @Override
        protected Bitmap doInBackground(Bitmap... bitmaps) {
            Matrix matrix = new Matrix();
            // With filtering on, a 512×384 preview rotated 90 degrees becomes a smoothed 384×512
            // bitmap.
            matrix.postRotate(rotate);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // After a purchase, the banner container is emptied and the native ad reference dropped.
        if (AppPurchase.getInstance().isPurchased(this)) {
            include.removeAllViews();
            nativeAds = null;
        }
        // Enables reorder and save only when pages exist. checkFile follows the same state, so
        // that back closes without asking when the list is empty.
        if (mSliderAdapter.getSize() > 0) {
            reorder.setClickable(true);
            imgDone.setClickable(true);
            imgDone.setImageDrawable(getDrawable(R.drawable.ic_save_24));
            checkFile = false;
        } else {
            reorder.setClickable(false);
            imgDone.setClickable(false);
            checkFile = true;
            imgDone.setImageDrawable(getDrawable(R.drawable.ic_save_24_hide));
        }
        AppOpenManager.getInstance().enableAppResume();
    }

    public String getNameFileByTime() {
        Date date = new Date();
        // Uses the device's default locale and time zone, so the digits follow local time.
        SimpleDateFormat df2 = new SimpleDateFormat("yyyyMMddHHmmss");
        return "Scan" + "_" + df2.format(date);
    }

    private enum FromActivity {DEVICE, CAMERA}

    @Override
    public void onBackPressed() {
        // With pages, the save-or-discard dialog appears. With none, the task is cleared and
        // MainActivity is started fresh.
        if (mSliderAdapter.getSize() > 0) {
            showDialogBack();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finishAffinity();
            startActivity(intent);
        }
    }

    /**
     * A ColorMatrix with saturation 0 maps each pixel to its luminance. Drawing a mutable
     * ARGB_8888 copy onto itself through that filter leaves the input bitmap unchanged.
     */
    private Bitmap convertColorIntoBlackAndWhiteImage(Bitmap orginalBitmap) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);

        ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(
                colorMatrix);

        Bitmap blackAndWhiteBitmap = orginalBitmap.copy(
                Bitmap.Config.ARGB_8888, true);

        Paint paint = new Paint();
        paint.setColorFilter(colorMatrixFilter);

        Canvas canvas = new Canvas(blackAndWhiteBitmap);
        canvas.drawBitmap(blackAndWhiteBitmap, 0, 0, paint);

        return blackAndWhiteBitmap;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the page list held by the adapter when the activity is destroyed.
        freeMemory();
    }

    public void freeMemory() {
        // Empties the adapter's item list directly, then asks the runtime to finalize and collect
        // garbage.
        mSliderAdapter.mSlideItems.clear();
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    private void stopLoadBanner() {
        // Cancelling stops future banner tasks, and purge removes them from the timer's queue.
        if (bannerTimer != null) {
            bannerTimer.cancel();
            bannerTimer.purge();
        }
    }

    protected Timer bannerTimer;
    protected final Handler bannerHandler = new Handler();
    protected boolean fistRequestBanner = true;

    private void loadBannerEdit() {
        // The banner helper is tied to this activity's lifecycle and puts the ad into the fr_ads
        // container.
        BannerAdHelper bannerAdHelper = new BannerAdHelper(this, this, new BannerAdConfig("YOUR_BANNER_AD_UNIT_ID", true, true));
        bannerAdHelper.setBannerContentView(findViewById(R.id.fr_ads));
        bannerAdHelper.requestAds(BannerAdParam.Request.create());
    }

    /**
     * Appends one SlideItem per Uri to the adapter on the main thread, keeping pages already
     * present. A null or empty list adds nothing, but the pager is still rebound.
     */
    public class loadFile extends AsyncTask<Void, Void, Void> {
        /**
         * The Uris to append, plus the adapter instance shared with the activity.
         */
        List<Uri> listUri;
        Context contextParent;
        SliderShowPhotoAdapter mSliderAdapter;

        public loadFile(List<Uri> listUri, Context context, SliderShowPhotoAdapter mSliderAdapter) {
            this.listUri = listUri;
            this.contextParent = context;
            this.mSliderAdapter = mSliderAdapter;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The adapter and views can only be changed on the main thread, so the loop is posted
            // there. It is queued before this method returns, so it runs ahead of onPostExecute,
            // and the pages are present when the pager is rebound.
            if (listUri != null && listUri.size() > 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        linearNoFile.setVisibility(View.GONE);
                        tvPage.setVisibility(View.VISIBLE);
                        for (Uri item : listUri) {
                            SlideItem mSlideItemNew = new SlideItem(item, 0f);
                            mSliderAdapter.addItemSync(mSlideItemNew);
                        }
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            viewLoad.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            viewLoad.setVisibility(View.GONE);
            // The count is read before the zero check, so an empty list still passes 1 to
            // setOffscreenPageLimit, which rejects 0.
            sizeView = mSliderAdapter.getSize();
            mViewPager2.setAdapter(mSliderAdapter);
            if (sizeView == 0) {
                sizeView = 1;
            }
            mViewPager2.setOffscreenPageLimit(sizeView);
            try {
                // Restores the remembered page. Any exception from an out-of-range index is
                // ignored, and the pager then stays at its current page.
                mViewPager2.setCurrentItem(positionView);
            } catch (Exception e) {
            }

            // Enables save and reorder once there is at least one page.
            if (mSliderAdapter.getSize() > 0) {
                imgDone.setClickable(true);
                imgDone.setImageDrawable(getDrawable(R.drawable.ic_save_24));
                reorder.setClickable(true);
                checkFile = false;
            }
        }
    }

    /**
     * Deletes the current page. The removal happens in onPreExecute on the main thread, so the
     * background step has nothing to do.
     */
    public class  loadDelete extends AsyncTask<Void, Void, Void>{
        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Removes the item at the pager's current index, then hides the pager behind the
            // loading view.
            mSliderAdapter.deleteItem(mViewPager2.getCurrentItem());
            mViewPager2.setVisibility(View.GONE);
            viewLoad.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Toast.makeText(getApplicationContext(), getString(R.string.delete_page_success), Toast.LENGTH_SHORT).show();
            viewLoad.setVisibility(View.GONE);
            mViewPager2.setVisibility(View.VISIBLE);
            // Rebinds and returns to the remembered page. When the list is empty, it switches to
            // the empty state with save and reorder turned off and checkFile set.
            mViewPager2.setAdapter(mSliderAdapter);
            mViewPager2.setCurrentItem(positionView);
            if (mSliderAdapter.getSize() == 0){
                tvPage.setVisibility(View.GONE);
                linearNoFile.setVisibility(View.VISIBLE);
                tvPage.setVisibility(View.GONE);
                reorder.setClickable(false);
                imgDone.setClickable(false);
                imgDone.setImageDrawable(getDrawable(R.drawable.ic_save_24_hide));
                checkFile = true;
            }
        }
    }

    private void getAdsNative() {
    }


}
