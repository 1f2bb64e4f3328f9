/*
 * Shows a subscription screen with monthly and yearly plans, their prices read from AppPurchase
 * and placed into string resources. Each button logs its plan, turns off app-open resume handling
 * and starts billing for that product. A purchase listener set in onCreate restores resume
 * handling on error or cancel. On success it stores the premium flag and shows a SubStatus dialog
 * that exits through onBackPressed. It logs the success event from the product id the callback
 * reports. startBy, taken from the launching intent, decides in onBackPressed whether MainActivity
 * opens before the screen closes.
 */
package com.pelveno.reader.editor.fill.sign.Activitys;

import android.content.Intent;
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
import com.pelveno.reader.editor.fill.sign.databinding.ActivitySub2Binding;

public class Sub2Activity extends BaseActivity {
    ActivitySub2Binding binding;
    /**
     * Stays "OTHER" unless the intent passes START_BY; only "SPLASH" changes what back does.
     */
    String startBy = "OTHER";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySub2Binding.inflate(getLayoutInflater());
        SystemUtil.setLocale(this);
        setContentView(binding.getRoot());
        LogEvent.logShowSub(this);
        // Missing extras keep the default, and a missing key makes getString return "OTHER".
        if (getIntent().getExtras() != null) {
            startBy = getIntent().getExtras().getString("START_BY", "OTHER");
        }
        Log.e("yyyyyyy", "START_BY " + startBy);
        binding.imgClose.setOnClickListener(v -> onBackPressed());

        binding.btnContinue.setOnClickListener(v -> {
            LogEvent.logShowPayYear(this);
            // Turned off before the billing UI opens; displayErrorMessage and onUserCancelBilling
            // turn it back on.
            AppOpenManager.getInstance().disableAppResume();
            AppPurchase.getInstance().subscribe(Sub2Activity.this, Constants.PRODUCT_ID_YEAR);
        });
        binding.btnSubscribe.setOnClickListener(v -> {
            LogEvent.logShowPayMonth(this);
            AppOpenManager.getInstance().disableAppResume();
            AppPurchase.getInstance().subscribe(Sub2Activity.this, Constants.PRODUCT_ID_MONTH);
        });

        // Each price string becomes the format argument of its string resource.
        String priceMonth = AppPurchase.getInstance().getPriceSub(Constants.PRODUCT_ID_MONTH);
        String priceYear = AppPurchase.getInstance().getPriceSub(Constants.PRODUCT_ID_YEAR);
        binding.price.setText(getString(R.string.subscribe_8_month, priceMonth));
        binding.priceYear.setText(getString(R.string.try_3_days_for_free_then_49_year, priceYear));

        // Set after the buttons are wired but still within onCreate, so it is registered before
        // any tap is handled.
        AppPurchase.getInstance().setPurchaseListener(new PurchaseListener() {
            @Override
            public void onProductPurchased(String productId, String transactionDetails) {
                // Saved before the dialog shows, so premium is recorded even if the user never
                // closes it.
                SharePrefUtils.setPremium(Sub2Activity.this, true);
                SubStatus subStatus = new SubStatus(Sub2Activity.this, R.style.MyThemeDialogNoBg);
                subStatus.init(Sub2Activity.this, () -> {
                    onBackPressed();
                });
                // The dialog ignores back and outside taps; leaving goes through the init lambda,
                // which calls onBackPressed.
                subStatus.setCancelable(false);
                subStatus.show();
                // Decided from the productId passed to the callback; any id other than the yearly
                // product, monthly included, logs the monthly success event.
                if (productId.equals(Constants.PRODUCT_ID_YEAR)) {
                    LogEvent.logShowPayYearSuccess(Sub2Activity.this);
                } else {
                    LogEvent.logShowPayMonthSuccess(Sub2Activity.this);
                }
            }

            @Override
            public void displayErrorMessage(String errorMsg) {
                Log.e("PurchaseListioner", "displayErrorMessage:" + errorMsg);
                // Restores resume handling that the button disabled before billing started.
                AppOpenManager.getInstance().enableAppResume();
            }

            @Override
            public void onUserCancelBilling() {
                AppOpenManager.getInstance().enableAppResume();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // when opened from the splash screen, go on to the main screen
        if (startBy.equals("SPLASH")) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        // Called whether or not startBy is "SPLASH", so this screen is closed in either case.
        finish();
    }


}
