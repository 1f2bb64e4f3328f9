/*
 * Shows a subscription screen with monthly and yearly plans, whose prices are read from
 * AppPurchase and placed into string resources. Each plan button records its product in idSub,
 * turns off app-open resume handling and starts billing for that product. The purchase listener
 * registered in onCreate handles the result. Failure or cancel turns resume handling back on.
 * Success stores the premium flag, shows a SubStatus dialog whose callback leaves through
 * onBackPressed, and logs a success event chosen from idSub. startBy is read from the launching
 * intent and decides in onBackPressed whether MainActivity is opened first.
 */
package com.pelveno.reader.editor.fill.sign.Activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.ads.control.admob.AppOpenManager;
import com.ads.control.billing.AppPurchase;
import com.ads.control.funtion.PurchaseListener;
import com.pelveno.reader.editor.fill.sign.BaseActivity;
import com.pelveno.reader.editor.fill.sign.Dialog.SubStatus;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;
import com.pelveno.reader.editor.fill.sign.Utils.LogEvent;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefUtils;
import com.pelveno.reader.editor.fill.sign.Utils.SystemUtil;
import com.pelveno.reader.editor.fill.sign.databinding.ActivitySub1Binding;

public class Sub1Activity extends BaseActivity {
    ActivitySub1Binding binding;
    /**
     * Defaults to "OTHER", so MainActivity is only opened on back when the intent explicitly
     * carried "SPLASH" under START_BY.
     */
    String startBy = "OTHER";
    /**
     * Each plan button overwrites this before calling subscribe; it starts as the yearly product,
     * so a success callback with no button tapped logs the yearly event.
     */
    String idSub = Constants.PRODUCT_ID_YEAR;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySub1Binding.inflate(getLayoutInflater());
        SystemUtil.setLocale(this);
        setContentView(binding.getRoot());
        LogEvent.logShowSub(this);

        // With no extras the default stays; with extras but no START_BY key, getString falls back
        // to "OTHER".
        if (getIntent().getExtras() != null) {
            startBy = getIntent().getExtras().getString("START_BY", "OTHER");
        }
        // Each price string is passed as the format argument of its string resource.
        String priceMonth = AppPurchase.getInstance().getPriceSub(Constants.PRODUCT_ID_MONTH);
        String priceYear = AppPurchase.getInstance().getPriceSub(Constants.PRODUCT_ID_YEAR);
        binding.priceMonth.setText(getString(R.string.subscribe_8_month, priceMonth));
        binding.priceYear.setText(getString(R.string.try_3_days_for_free_then_49_year, priceYear));
        // Registered on the shared AppPurchase instance inside onCreate, so it is set before any
        // button tap can start a purchase.
        AppPurchase.getInstance().setPurchaseListener(new PurchaseListener() {
            @Override
            public void onProductPurchased(String productId, String transactionDetails) {
                // The premium flag is saved before the dialog is shown, so it is stored even if
                // the dialog is never closed.
                SharePrefUtils.setPremium(Sub1Activity.this, true);
                SubStatus subStatus = new SubStatus(Sub1Activity.this, R.style.MyThemeDialogNoBg);
                subStatus.init(Sub1Activity.this, () -> {
                    onBackPressed();
                });
                // Back and outside taps cannot dismiss the dialog; the lambda given to init calls
                // onBackPressed, which applies the START_BY check.
                subStatus.setCancelable(false);
                subStatus.show();
                Log.e("PurchaseListioner", "productId:" + productId);
                // the plan chosen last decides which success event is logged
                if (idSub.equals(Constants.PRODUCT_ID_YEAR)) {
                    LogEvent.logShowPayYearSuccess(Sub1Activity.this);
                } else {
                    LogEvent.logShowPayMonthSuccess(Sub1Activity.this);
                }
            }

            @Override
            public void displayErrorMessage(String errorMsg) {
                Log.e("PurchaseListioner", "displayErrorMessage:" + errorMsg);
                // Restores app resume handling that the plan buttons switched off before billing.
                AppOpenManager.getInstance().enableAppResume();
            }

            @Override
            public void onUserCancelBilling() {
                AppOpenManager.getInstance().enableAppResume();
            }

        });

        binding.imgClose.setOnClickListener(v -> onBackPressed());
        binding.btnContinue.setOnClickListener(v -> {
            LogEvent.logShowPayYear(this);
            // Switched off before the billing UI opens; the error and cancel callbacks switch it
            // back on.
            AppOpenManager.getInstance().disableAppResume();
            idSub = Constants.PRODUCT_ID_YEAR;
            AppPurchase.getInstance().subscribe(Sub1Activity.this, Constants.PRODUCT_ID_YEAR);
        });
        binding.btnSubscribe.setOnClickListener(v -> {
            LogEvent.logShowPayMonth(this);
            idSub = Constants.PRODUCT_ID_MONTH;
            AppOpenManager.getInstance().disableAppResume();
            AppPurchase.getInstance().subscribe(Sub1Activity.this, Constants.PRODUCT_ID_MONTH);
        });
        binding.tvTermOfService.setOnClickListener(view -> {
            // Switched off before leaving for the external viewer, like the plan buttons.
            AppOpenManager.getInstance().disableAppResume();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.TERM_OF_SERVICE));
            startActivity(intent);
        });

        binding.tvPrivacyPolicy.setOnClickListener(view -> {
            AppOpenManager.getInstance().disableAppResume();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.PRIVACY_POLICY));
            startActivity(intent);

        });
    }

    @Override
    public void onBackPressed() {
        // when opened from the splash screen, go on to the main screen
        if (startBy.equals("SPLASH")) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        finish();
    }
}
