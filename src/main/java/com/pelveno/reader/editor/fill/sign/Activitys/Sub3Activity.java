/*
 * Runs a paywall screen: an auto-scrolling carousel of three guide pages, three selectable plans
 * whose prices come from the AppPurchase singleton, and a Continue button that starts billing for
 * the product id held in idSub. onCreate wires the views, registers the purchase listener, fills
 * the struck-through yearly price and starts the carousel timer, which onDestroy cancels. Leaving
 * goes through onBackPressed, which may show a retention dialog first. When the screen was opened
 * from the splash screen, startNextAct routes the user on, which can include opening a file handed
 * over by another app.
 */
package com.pelveno.reader.editor.fill.sign.Activitys;

import static com.pelveno.reader.editor.fill.sign.Utils.Constants.LIFETIME_NEW;
import static com.pelveno.reader.editor.fill.sign.Utils.Constants.PRODUCT_ID_MONTH_NEW;
import static com.pelveno.reader.editor.fill.sign.Utils.Constants.PRODUCT_ID_YEAR;
import static com.pelveno.reader.editor.fill.sign.Utils.Constants.PRODUCT_ID_YEAR_NEW;
import static com.pelveno.reader.editor.fill.sign.Utils.Constants.URL;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.ads.control.admob.AppOpenManager;
import com.ads.control.billing.AppPurchase;
import com.ads.control.funtion.PurchaseListener;
import com.pelveno.reader.editor.fill.sign.Adapters.SileSubAdapter;
import com.pelveno.reader.editor.fill.sign.DataStorage.DocStore;
import com.pelveno.reader.editor.fill.sign.Dialog.SubDialog;
import com.pelveno.reader.editor.fill.sign.Dialog.SubNewDialog;
import com.pelveno.reader.editor.fill.sign.Dialog.SubStatus;
import com.pelveno.reader.editor.fill.sign.Document.FASDocumentViewer;
import com.pelveno.reader.editor.fill.sign.Models.HelpGuidModel;
import com.pelveno.reader.editor.fill.sign.Models.PdfEntityModel;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.AdsConfig;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;
import com.pelveno.reader.editor.fill.sign.Utils.LogEvent;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefRemote;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefUtils;
import com.pelveno.reader.editor.fill.sign.Utils.SystemUtil;
import com.pelveno.reader.editor.fill.sign.databinding.ActivitySub3Binding;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class Sub3Activity extends AppCompatActivity {

    private ActivitySub3Binding binding;
    private SileSubAdapter adapter;
    /**
     * Carousel pages; its size (three) is also the wrap point for currentPage in scrollViewPager.
     */
    private List<HelpGuidModel> listGuide = new ArrayList<>();
    /**
     * Product id bought by Continue; selectSub overwrites it, and until a tile is tapped it keeps
     * this initial value.
     */
    String idSub = PRODUCT_ID_YEAR;
    /**
     * Only dialogSub is dismissed by the purchase listener; dialogSubNew is kept so the back path
     * can build it.
     */
    SubDialog dialogSub = null;
    SubNewDialog dialogSubNew = null;
    private Intent intent;
    /**
     * Next carousel index to show; it is advanced only on the main thread by the Runnable in
     * scrollViewPager.
     */
    int currentPage = 0;
    /**
     * Created by scrollViewPager and cancelled in onDestroy, so onDestroy relies on onCreate
     * having started it.
     */
    Timer timer;
    final long DELAY_MS = 500;//delay in milliseconds before task is to be executed
    final long PERIOD_MS = 3000;
    /**
     * Yearly price text, kept so showSubBackDialog can pass it to SubDialog.
     */
    String priceYear;
    /**
     * Set true on a completed purchase and false on a dialog cancel; it is sent back as the
     * ISBYSUB result extra.
     */
    boolean isBySub = false;
    /**
     * The file to open, taken from Constants in startViewFile.
     */
    private File file = null;
    /**
     * Error flag for startViewFile; its finally block reads it, shows the toast and resets it to
     * false.
     */
    private boolean checkFile = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locale is applied only for returning users; new users keep the system locale on this
        // screen.
        if (!SharePrefUtils.isNewUser(this)) {
            SystemUtil.setLocale(this);
        }
        binding = ActivitySub3Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        adapter = new SileSubAdapter();
        listGuide.add(new HelpGuidModel(R.drawable.sub3_item1, R.string.sub1));
        listGuide.add(new HelpGuidModel(R.drawable.sub3_item2, R.string.sub2));
        listGuide.add(new HelpGuidModel(R.drawable.sub3_item3, R.string.sub3));

        adapter.setData(listGuide);

        binding.viewPager2.setAdapter(adapter);
        binding.viewPager2.setClipToPadding(false);
        binding.viewPager2.setClipChildren(false);
        // A limit of 3 keeps all three guide pages built at once, so auto-scroll never waits on
        // page inflation.
        binding.viewPager2.setOffscreenPageLimit(3);
        binding.viewPager2.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // With 200 px side padding and child clipping off, the neighbouring pages peek in at both
        // edges of the current page.
        binding.viewPager2.setPadding(200, 0, 200, 0);

        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        // Adds a 50 px gap between adjacent pages.
        compositePageTransformer.addTransformer(new MarginPageTransformer(50));

        binding.viewPager2.setPageTransformer(compositePageTransformer);
        binding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

            }
        });

        // Prices are read once at creation; if the store has not loaded them yet, the labels show
        // whatever AppPurchase returns.
        String priceSub = AppPurchase.getInstance().getPriceSub(PRODUCT_ID_MONTH_NEW);
        priceYear = AppPurchase.getInstance().getPriceSub(PRODUCT_ID_YEAR_NEW);
        String priceLifetime = AppPurchase.getInstance().getPrice(LIFETIME_NEW);

        binding.priceYearly.setText(getString(R.string.subscribe_year, priceYear));
        binding.priceMonth.setText(getString(R.string.subscribe_8_month, priceSub));
        binding.priceLifeTime.setText(priceLifetime);
        // Strike-through marks the old yearly price; getPriceOff fills in its text or hides the
        // view.
        binding.priceYearlySale.setPaintFlags(binding.priceYearlySale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        binding.rlYearly.setOnClickListener(v -> {
            selectSub(1);
        });
        binding.rlMonthly.setOnClickListener(v -> {
            selectSub(2);
        });
        binding.rlLifetime.setOnClickListener(v -> {
            selectSub(3);
        });

        // The close button stays hidden for a remotely configured number of milliseconds, then
        // becomes visible.
        long time = SharePrefRemote.get_config_Long(this, SharePrefRemote.time_show_exit_sub);
        binding.icClose.setVisibility(View.GONE);
        new Handler().postDelayed(() -> binding.icClose.setVisibility(View.VISIBLE), time);

        boolean isFromSplash = getIntent().getBooleanExtra("IS_FROM_SPLASH", false);
        Bundle bundle = new Bundle();
        // The "source" parameter tells whether the screen came after the splash screen or from
        // inside the app.
        bundle.putString("source", isFromSplash ? "after_splash" : "iap_home");
        LogEvent.log(this, "iap_view", bundle);

        binding.btnContinue.setOnClickListener(v -> {
            LogEvent.log(Sub3Activity.this, "iap_continue_click");
            // The lifetime product is a one-time purchase, so it uses purchase(); both plans go
            // through subscribe().
            if (Objects.equals(idSub, LIFETIME_NEW)) {
                if (AppPurchase.getInstance().isAvailable()) {
                    // App-resume handling is switched off before the billing screen opens; the
                    // error and cancel callbacks switch it on again.
                    AppOpenManager.getInstance().disableAppResume();
                    AppPurchase.getInstance().purchase(this, idSub);
                } else {
                    Toast.makeText(this, getString(R.string.sub_err), Toast.LENGTH_SHORT).show();
                }
            } else {
                if (AppPurchase.getInstance().isAvailable()) {
                    AppOpenManager.getInstance().disableAppResume();
                    AppPurchase.getInstance().subscribe(this, idSub);
                } else {
                    Toast.makeText(this, getString(R.string.sub_err), Toast.LENGTH_SHORT).show();
                }

            }
        });

        binding.icClose.setOnClickListener(v -> {
            LogEvent.log(this, "iap_exit_click");
            onBackPressed();

        });

        binding.tvTermOfService.setOnClickListener(v -> {
            // App-resume handling is switched off before leaving for the browser, as in the
            // billing path.
            AppOpenManager.getInstance().disableAppResume();
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.TERM_OF_SERVICE));
            startActivity(i);
        });

        binding.tvPrivacyPolicy.setOnClickListener(v -> {
            AppOpenManager.getInstance().disableAppResume();
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.PRIVACY_POLICY));
            startActivity(i);
        });

        // The listener is registered before any purchase can start, so the result always reaches
        // this activity.
        callBackSub();
        getPriceOff();
        scrollViewPager();

    }

    /**
     * Builds the struck-through yearly price text and returns it for SubNewDialog. The yearly
     * price without currency is scaled by 100 / 75000000 and formatted to one decimal; the whole
     * part before the last separator is then grouped with a US pattern. Example: a scaled value of
     * 12.5 becomes "12.5", then "12", then 12.0, and df prints "12". If the parsed value is zero,
     * the view is hidden and only the currency is returned.
     */
    private String getPriceOff() {
        String currency = getCurrencySub(AppPurchase.getInstance().getPriceSub(PRODUCT_ID_YEAR_NEW));
        // An empty currency means the price string could not be split, so the fixed text is used
        // as the currency.
        if (currency.equals("")) {
            currency = "35,99$";
        }
        String saveYearToMonYear = round2Dec(AppPurchase.getInstance().getPriceWithoutCurrency(PRODUCT_ID_YEAR_NEW, 2) * 100.0 / 75000000);

        // Position of the currency in the store price decides placement: in "35,99$" the "$" is at
        // index 5, so the figure is written before it; at index 0 or 1 it goes after.
        int index = AppPurchase.getInstance().getPriceSub(PRODUCT_ID_YEAR_NEW).indexOf(currency);

        Double price = null;
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        DecimalFormat df = new DecimalFormat("#,###,###", symbols);
        // round2Dec uses the default locale, so the decimal separator may be "." or ","; each
        // branch keeps only the part before the last separator.
        if (saveYearToMonYear.contains(".")) {
            int pos = saveYearToMonYear.lastIndexOf(".");
            if (pos != -1) {
                String tempS = saveYearToMonYear.substring(0, pos);
                try {
                    price = Double.parseDouble(tempS);
                } catch (Exception e) {
                    price = 0.0;
                }
            }
        } else if (saveYearToMonYear.toString().contains(",")) {
            int pos = saveYearToMonYear.lastIndexOf(",");
            if (pos != -1) {
                String tempS = saveYearToMonYear.substring(0, pos);
                try {
                    price = Double.parseDouble(tempS);
                } catch (Exception e) {
                    price = 0.0;
                }
            }
        }
        String tempPr = df.format(price);

        if (price != 0.0) {
            if (index > 1) {
                binding.priceYearlySale.setText(tempPr + currency);
            } else {
                binding.priceYearlySale.setText(currency + tempPr);
            }
            // The returned text always puts the currency first, whatever placement the view uses.
            return currency + tempPr;
        } else {
            binding.priceYearlySale.setVisibility(View.GONE);
            return currency;
        }
    }

    @Override
    public void onBackPressed() {
        // A remote flag decides between showing the retention dialog and leaving at once; direct
        // exits from splash still go on to the next screen.
        if (SharePrefRemote.get_config_boolean(this, "popup_sub")) {
            showSubBackDialogNew();
        } else {
            if (getIntent().getBooleanExtra("IS_FROM_SPLASH", false)) {
                startNextAct();
            }
            finish();
        }
    }

    /**
     * Older retention dialog that reports ISBYSUB through setResult instead of starting the next
     * screen. From splash it is shown only to new users; returning users leave at once.
     */
    private void showSubBackDialog() {
        boolean isFromSplash = getIntent().getBooleanExtra("IS_FROM_SPLASH", false);
        dialogSub = new SubDialog(this, R.style.MyThemeDialogNoBg, priceYear, new SubDialog.OnClickCallback() {
            @Override
            public void cancel() {
                isBySub = false;
                LogEvent.log(Sub3Activity.this, "pop_up_iap_exit_click");
                if (isFromSplash) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("ISBYSUB", isBySub);
                    setResult(Activity.RESULT_OK, returnIntent);
                }
                finish();
            }

            @Override
            public void subscribe() {
                if (AppPurchase.getInstance().isAvailable()) {
                    AppOpenManager.getInstance().disableAppResume();
                    AppPurchase.getInstance().subscribe(Sub3Activity.this, PRODUCT_ID_YEAR_NEW);
                } else {
                    Toast.makeText(Sub3Activity.this, getString(R.string.sub_err), Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialogSub.setCancelable(false);
        // Coming from splash, only new users see the dialog; the rest leave straight away.
        if (isFromSplash) {
            if (SharePrefUtils.isNewUser(this)) {
                dialogSub.show();
                LogEvent.log(Sub3Activity.this, "pop_up_iap_view");
            } else {
                if (isFromSplash) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("ISBYSUB", isBySub);
                    setResult(Activity.RESULT_OK, returnIntent);
                }
                finish();
            }
        } else {
            dialogSub.show();
            LogEvent.log(Sub3Activity.this, "pop_up_iap_view");
        }
    }

    /**
     * Retention dialog used by onBackPressed, showing the getPriceOff text. Its subscribe button
     * always buys the new yearly product, whatever tile is selected. Cancel, or a returning user
     * arriving from splash, goes on through startNextAct before finish.
     */
    private void showSubBackDialogNew() {
        boolean isFromSplash = getIntent().getBooleanExtra("IS_FROM_SPLASH", false);
        dialogSubNew = new SubNewDialog(this, R.style.MyThemeDialogNoBg, getPriceOff(), new SubNewDialog.OnClickCallback() {
            @Override
            public void cancel() {
                isBySub = false;
                LogEvent.log(Sub3Activity.this, "pop_up_iap_exit_click");
                if (isFromSplash) {
                    startNextAct();
                }
                finish();
            }

            @Override
            public void subscribe() {
                if (AppPurchase.getInstance().isAvailable()) {
                    AppOpenManager.getInstance().disableAppResume();
                    AppPurchase.getInstance().subscribe(Sub3Activity.this, PRODUCT_ID_YEAR_NEW);
                } else {
                    Toast.makeText(Sub3Activity.this, getString(R.string.sub_err), Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialogSubNew.setCancelable(false);
        if (isFromSplash) {
            if (SharePrefUtils.isNewUser(this)) {
                dialogSubNew.show();
                LogEvent.log(Sub3Activity.this, "pop_up_iap_view");
            } else {
                startNextAct();
                finish();
            }
        } else {
            dialogSubNew.show();
            LogEvent.log(Sub3Activity.this, "pop_up_iap_view");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        WindowInsetsControllerCompat controller;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            controller = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        } else {
            controller = new WindowInsetsControllerCompat(getWindow(), binding.getRoot());
        }
        // The compat getter can return null on API 30 and higher if the decor view is not attached
        // yet; then nothing is hidden.
        if (controller == null) {
            return;
        }
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE);
        controller.hide(WindowInsetsCompat.Type.navigationBars());
        // When the bars come back (visibility 0, for example after a swipe), they are hidden again
        // 3000 ms later.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
            if (visibility == 0) {
                new Handler().postDelayed(() -> {
                    WindowInsetsControllerCompat controllerC;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        controllerC = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
                    } else {
                        controllerC = new WindowInsetsControllerCompat(getWindow(), binding.getRoot());
                    }
                    if (controllerC != null) {
                        controllerC.hide(WindowInsetsCompat.Type.navigationBars());
                    }
                }, 3000);

            }
        });
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Maps a tile to a product: 1 yearly, 2 monthly, 3 lifetime. The chosen tile gets the selected
     * background and check icon, and the other two are reset. Any other value changes nothing.
     */
    private void selectSub(int type) {
        if (type == 1) {
            idSub = PRODUCT_ID_YEAR_NEW;
            binding.rlYearly.setBackground(getDrawable(R.drawable.sub3_bg_item));
            binding.rlMonthly.setBackground(getDrawable(R.drawable.sub3_bg_item_notselect));
            binding.rlLifetime.setBackground(getDrawable(R.drawable.sub3_bg_item_notselect));

            binding.ivYearly.setImageResource(R.drawable.sub3_item_select);
            binding.ivMonthly.setImageResource(R.drawable.sub3_item_notselect);
            binding.ivLifetime.setImageResource(R.drawable.sub3_item_notselect);

        } else if (type == 2) {
            idSub = PRODUCT_ID_MONTH_NEW;
            binding.rlYearly.setBackground(getDrawable(R.drawable.sub3_bg_item_notselect));
            binding.rlMonthly.setBackground(getDrawable(R.drawable.sub3_bg_item));
            binding.rlLifetime.setBackground(getDrawable(R.drawable.sub3_bg_item_notselect));

            binding.ivYearly.setImageResource(R.drawable.sub3_item_notselect);
            binding.ivMonthly.setImageResource(R.drawable.sub3_item_select);
            binding.ivLifetime.setImageResource(R.drawable.sub3_item_notselect);

        } else if (type == 3) {
            idSub = LIFETIME_NEW;
            binding.rlYearly.setBackground(getDrawable(R.drawable.sub3_bg_item_notselect));
            binding.rlMonthly.setBackground(getDrawable(R.drawable.sub3_bg_item_notselect));
            binding.rlLifetime.setBackground(getDrawable(R.drawable.sub3_bg_item));

            binding.ivYearly.setImageResource(R.drawable.sub3_item_notselect);
            binding.ivMonthly.setImageResource(R.drawable.sub3_item_notselect);
            binding.ivLifetime.setImageResource(R.drawable.sub3_item_select);
        }

    }


    /**
     * Registers this activity as the purchase listener of the AppPurchase singleton. On success it
     * stores the premium flag and shows a SubStatus dialog; closing that dialog routes onward from
     * splash and finishes. Error and cancel only switch app-resume handling back on and log.
     */
    private void callBackSub() {
        AppPurchase.getInstance().setPurchaseListener(new PurchaseListener() {
            @Override
            public void onProductPurchased(String productId, String transactionDetails) {
                isBySub = true;
                Bundle bundle = new Bundle();
                bundle.putString("package_time", idSub);
                bundle.putString("purchase_token", "");
                bundle.putString("source", "sub_scr, popup");
                LogEvent.log(Sub3Activity.this, "iap_successfull", bundle);
                SharePrefUtils.setPremium(Sub3Activity.this, true);
                SubStatus dialog = new SubStatus(Sub3Activity.this, R.style.MyThemeDialogNoBg);
                dialog.init(Sub3Activity.this, () -> {
                    LogEvent.log(Sub3Activity.this, "pop_up_iap_exit_click");
                    if (getIntent().getBooleanExtra("IS_FROM_SPLASH", false)) {
                        startNextAct();
                    }
                    finish();
                });
                dialog.setCancelable(false);
                LogEvent.log(Sub3Activity.this, "pop_up_iap_start_now");
                dialog.show();
                if (dialogSub != null) {
                    dialogSub.dismiss();
                }
                // This compares references; it matches when idSub was set from the same
                // LIFETIME_NEW constant in selectSub.
                if (idSub == LIFETIME_NEW) {
                    AdsConfig.checkIAP = true;
                }
                Log.e("PurchaseListioner", "productId:" + productId);

                // Success events are logged per plan only for yearly and monthly.
                if (idSub.equals(PRODUCT_ID_YEAR_NEW)) {
                    LogEvent.logShowPayYearSuccess(Sub3Activity.this);
                } else if (idSub.equals(PRODUCT_ID_MONTH_NEW)) {
                    LogEvent.logShowPayMonthSuccess(Sub3Activity.this);
                }
            }

            @Override
            public void displayErrorMessage(String message) {
                Log.e("PurchaseListioner", "displayErrorMessage:" + message);
                AppOpenManager.getInstance().enableAppResume();
            }

            @Override
            public void onUserCancelBilling() {
                AppOpenManager.getInstance().enableAppResume();
                Bundle bundle = new Bundle();
                bundle.putString("package_time", idSub);
                // The cancel event carries the selected id and an empty reason_fail.
                bundle.putString("reason_fail", "");
                bundle.putString("source", "sub_scr, popup");
                LogEvent.log(Sub3Activity.this, "iap_successfull", bundle);
            }
        });
    }

    /**
     * Chooses the screen after the paywall: a file handed over by another app goes through
     * startLangOrIntroOrOpenFileWithInter; otherwise the help flag opens MainActivity, the
     * language flag opens IntroActivity, and failing both SplashActivity.startLFO2ByLib decides.
     */
    private void startNextAct() {
        if (getIntent().getExtras().getBoolean("FROM_OTHER_APP", false)) {
            startLangOrIntroOrOpenFileWithInter();
        } else {
            if (SharePrefUtils.getForceOpenFirstHelp(this)) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                if (SharePrefUtils.isStartLang(this)) {
                    startActivity(new Intent(this, IntroActivity.class));

                } else {
                    SplashActivity.startLFO2ByLib(this);
                }
            }
        }

    }

    /**
     * When both flags are set, the shared file is opened; with only the language flag set, the
     * intro is shown; otherwise SplashActivity decides the route.
     */
    private void startLangOrIntroOrOpenFileWithInter() {
        if (SharePrefUtils.isStartLang(this)) {
            if (SharePrefUtils.getForceOpenFirstHelp(this)) {
                startViewFile(Constants.uriOtherApp);
            } else {
                startActivity(new Intent(this, IntroActivity.class));
                finish();
            }
        } else {
            SplashActivity.startLFO2ByLib(this);
            finish();
        }
    }

    /**
     * Opens the file from Constants.fileOtherApp. Paths not ending in ".pdf" go to
     * OfficeViewerActivity. For a PDF, pages are counted with PdfRenderer; if there is at least
     * one, the bytes are stored in DocStore under a new random UUID and FASDocumentViewer opens
     * that id. Any exception sets checkFile, so the finally block shows the not-supported toast
     * and finishes.
     */
    public void startViewFile(Uri uri) {
        Log.d("TAG", "startViewFileUri: " + uri);

        try {
            try {
                file = Constants.fileOtherApp;
            } catch (Exception e) {
                // The Uri string is used as a path only if reading the Constants field throws.
                file = new File(uri.toString());
            }
            Log.d("TAG", "startViewFileUri: " + uri);
            Log.d("TAG", "startViewFileFile: " + file.toString());
            if (!file.getPath().endsWith(".pdf")) {
                Intent myIntent = new Intent(this, OfficeViewerActivity.class);
                myIntent.putExtra(URL, file.getPath());
                myIntent.putExtra("CLEAR_ACTIVITY", true);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(myIntent);
                finish();
            } else {
                int pageCount = 0;
                ParcelFileDescriptor fileDescriptor;
                fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                if (fileDescriptor != null) {
                    try {
                        PdfRenderer renderer = new PdfRenderer(fileDescriptor);
                        pageCount = renderer.getPageCount();
                        renderer.close();
                    } catch (SecurityException securityException) {
                        fileDescriptor.close();
                        Toast.makeText(getApplicationContext(), getString(R.string.not_support_password), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
                // The document is created only when the PDF was opened and has pages.
                if (pageCount > 0) {
                    PdfEntityModel pdfEntityModel = new PdfEntityModel();
                    // The entity is given an empty path and is not passed on; the viewer gets the
                    // document only by its UUID.
                    pdfEntityModel.setPath("");
                    String uuID = UUID.randomUUID().toString();
                    DocStore docStore = DocStore.getInstance(getApplicationContext());
                    DataInputStream data;
                    try {
                        data = new DataInputStream(new FileInputStream(file));
                        docStore.createDocument(uuID, file.getName(), data);
                        intent = new Intent(this, FASDocumentViewer.class);
                        intent.putExtra(FASDocumentViewer.DOCUMENT_UUID, uuID);
                        intent.putExtra("CLEAR_ACTIVITY", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();

                    } catch (Exception exception) {
                        Log.e("yyyy", "Exception :" + exception);
                        exception.printStackTrace();
                        checkFile = true;
                    }
                }
            }
        } catch (Exception e) {
            checkFile = true;
            // The return still runs the finally block, so the toast and finish happen.
            return;

        } finally {
            if (checkFile) {
                Toast.makeText(getApplicationContext(), R.string.not_support_empty, Toast.LENGTH_SHORT).show();
                checkFile = false;
                finish();
            }
        }
    }

    /**
     * Formats with one decimal in the default locale, for example 12.46 becomes "12.5" or "12,5".
     */
    public static String round2Dec(double val) {
        return String.format("%.1f", val);
    }

    /**
     * Extracts the currency from a store price string. If it starts with a digit, dot or comma,
     * the currency is everything from the first other character, so "35,99$" gives "$". Otherwise
     * it is everything before the first digit, so "$35.99" gives "$". It returns an empty string
     * for empty input or when no split point is found.
     */
    public static String getCurrencySub(String strSub) {
        if (strSub.equals("")) {
            return "";
        }
        int pos;
        String result = "";

        if ("0123456789.,".contains(String.valueOf(strSub.charAt(0)))) {
            for (char c : strSub.toCharArray()) {
                if (!"0123456789.,".contains(String.valueOf(c))) {
                    pos = strSub.indexOf(c);
                    result = strSub.substring(pos, strSub.length());
                    break;
                }
            }

        } else {
            for (char c : strSub.toCharArray()) {
                if ("0123456789.,".contains(String.valueOf(c))) {
                    pos = strSub.indexOf(c);
                    result = strSub.substring(0, pos);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * A Timer thread fires after 500 ms and then every 3000 ms, but only posts to a Handler made
     * on the main thread, so the pager is touched only there. Pages go 0, 1, 2, then wrap to 0.
     */
    public void scrollViewPager() {
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                if (currentPage == listGuide.size()) {
                    currentPage = 0;
                }
                // The index is shown, then incremented; at 3 it is reset to 0 on the next tick.
                binding.viewPager2.setCurrentItem(currentPage++, true);
            }
        };
        timer = new Timer(); // This will create a new Thread
        timer.schedule(new TimerTask() { // task to be scheduled
            @Override
            public void run() {
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);
    }
}
