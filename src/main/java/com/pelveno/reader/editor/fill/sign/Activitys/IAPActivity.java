/*
 * Subscription screen where the user picks a yearly or monthly product, then starts the purchase
 * through AppPurchase. SubID holds the chosen product id. pay sends SubID to subscribe after
 * turning off app-resume handling, and the listener turns it back on after an error or a cancel. A
 * successful purchase saves premium status and shows a non-cancelable SubStatus dialog whose
 * callback goes through onBackPressed. onBackPressed opens MainActivity when the screen was
 * started with START_BY set to SPLASH, then finishes.
 */
package com.pelveno.reader.editor.fill.sign.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ads.control.admob.AppOpenManager;
import com.ads.control.billing.AppPurchase;
import com.ads.control.funtion.PurchaseListener;
import com.pelveno.reader.editor.fill.sign.BaseActivity;
import com.pelveno.reader.editor.fill.sign.Dialog.SubStatus;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefUtils;
import com.pelveno.reader.editor.fill.sign.Utils.SystemUtil;

public class IAPActivity extends BaseActivity {
    /**
     * Read from the START_BY extra; only the value SPLASH changes where closing leads.
     */
    String startBy = "OTHER";
    String yearPrice = "";
    String monthPrice = "";

    /**
     * Product id passed to subscribe; it holds the yearly product until one of the option buttons
     * changes it.
     */
    public String SubID = Constants.PRODUCT_ID_YEAR_NEW;

    @BindView(R.id.icPayYear)
    ImageView icPayYear;
    @BindView(R.id.icPayMonth)
    ImageView icPayMonth;
    @BindView(R.id.viewLoad)
    RelativeLayout viewLoad;
    @BindView(R.id.tvMonth)
    TextView tvMonth;
    @BindView(R.id.tvYear)
    TextView tvYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUtil.setLocale(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_pay_iap);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
           startBy = bundle.getString("START_BY","OTHER");
        }

        setPrice();
        AppPurchase.getInstance().setPurchaseListener(new PurchaseListener() {
            @Override
            public void onProductPurchased(String productId, String transactionDetails) {
                // Premium is saved before the dialog appears, so it persists even if the dialog is
                // never dismissed.
                SharePrefUtils.setPremium(IAPActivity.this,true);

                SubStatus subStatus = new SubStatus(IAPActivity.this,R.style.MyThemeDialogNoBg);
                subStatus.init(IAPActivity.this,()->{
                    onBackPressed();
                });
                subStatus.setCancelable(false);
                subStatus.show();
            }
            @Override
            public void displayErrorMessage(String errorMsg) {
                Log.e("PurchaseListioner", "displayErrorMessage:"+errorMsg );
                // Resume handling was turned off in pay; the error and cancel callbacks turn it
                // back on, and the success path does not.
                AppOpenManager.getInstance().enableAppResume();
            }
            @Override
            public void onUserCancelBilling() {
                AppOpenManager.getInstance().enableAppResume();
            }
        });
    }

    @OnClick(R.id.btnClose)
    public void close() {
        onBackPressed();
    }
    /**
     * Wired to btnPayYear: selects the yearly product id and marks the yearly icon as checked.
     */
    @OnClick(R.id.btnPayYear)
    public void payMonth(){
        SubID = Constants.PRODUCT_ID_YEAR_NEW;
        icPayYear.setImageResource(R.drawable.iap_checked_icon);
        icPayMonth.setImageResource(R.drawable.iap_notcheck_icon);
    }

    /**
     * Wired to btnPayMonth: selects the monthly product id and marks the monthly icon as checked.
     */
    @OnClick(R.id.btnPayMonth)
    public void payYear(){

        SubID = Constants.PRODUCT_ID_MONTH_NEW;
        icPayYear.setImageResource(R.drawable.iap_notcheck_icon);
        icPayMonth.setImageResource(R.drawable.iap_checked_icon);
    }

    @OnClick(R.id.btnContinue)
    public void pay(){
        // Turned off before the billing flow starts; the error and cancel callbacks turn it back
        // on.
        AppOpenManager.getInstance().disableAppResume();
       AppPurchase.getInstance().subscribe(this, SubID);
    }


    /**
     * Labels come from fixed string resources, not from store prices.
     */
    private void setPrice() {
        tvYear.setText(getString(R.string.iap_year));
        tvMonth.setText(getString(R.string.iap_month));
    }

    @Override
    public void onBackPressed() {
        // viewLoad is shown after super.onBackPressed has run; MainActivity is started only for
        // SPLASH, before the explicit finish.
        super.onBackPressed();
        viewLoad.setVisibility(View.VISIBLE);
        if (startBy.equals("SPLASH")){
            startActivity(new Intent(this,MainActivity.class));
        }
        finish();
    }
}
