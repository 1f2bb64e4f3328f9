/*
 * Presents a choice between a yearly and a monthly subscription and starts the purchase of the
 * selected one through AppPurchase. onCreate inflates the layout, looks up the views, reads both
 * prices from AppPurchase, writes them into the two labels and then wires the buttons. SubID holds
 * the chosen product: the plan buttons change it and swap the check icons, and Continue passes it
 * to purchase along with mActivity. setmActivity must be called before the dialog is first shown,
 * since both onCreate and the purchase use mActivity.
 */
package com.pelveno.reader.editor.fill.sign.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.control.billing.AppPurchase;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;
import com.pelveno.reader.editor.fill.sign.Utils.SystemUtil;

public class IAPDialog extends Dialog {

    ImageView btnClose;
    RelativeLayout btnPayYear,btnPayMonth;
    ImageView icPayYear,icPayMonth;
    LinearLayout btnContinue;

    private Activity mActivity;
    private Context mContext;

    TextView tvMonth,tvYear;

    String yearPrice="";
    String monthPrice="";

    /**
     * This is the product id handed to purchase. It starts as the yearly plan and only the two
     * plan buttons change it.
     */
    public String SubID= Constants.PRODUCT_ID_YEAR_NEW;

    /**
     * mContext is stored, but onCreate sets the locale from mActivity instead.
     */
    public IAPDialog(Context context) {
        super(context, R.style.AppTheme);
        mContext = context;

    }
    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUtil.setLocale(mActivity);
        setContentView(R.layout.activity_pay_iap);

        // initView must run before setPrice and before the listeners are attached, since both use
        // the views it looks up.
        initView();

        getPrice();
        setPrice();

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close goes through onBackPressed, which cancels the dialog when it is
                // cancelable.
                onBackPressed();
            }
        });
        btnPayMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SubID=Constants.PRODUCT_ID_MONTH_NEW;
                icPayYear.setImageResource(R.drawable.iap_notcheck_icon);
                icPayMonth.setImageResource(R.drawable.iap_checked_icon);
            }
        });
        btnPayYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SubID= Constants.PRODUCT_ID_YEAR_NEW;
                icPayYear.setImageResource(R.drawable.iap_checked_icon);
                icPayMonth.setImageResource(R.drawable.iap_notcheck_icon);
            }
        });
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppPurchase.getInstance().purchase(mActivity,SubID);
                // The purchase is started before the dialog dismisses; its outcome is not handled
                // in this class.
                dismiss();
            }
        });
    }

    public void initView() {
        btnClose = findViewById(R.id.btnClose);
        btnPayYear = findViewById(R.id.btnPayYear);
        btnPayMonth = findViewById(R.id.btnPayMonth);
        icPayYear = findViewById(R.id.icPayYear);
        icPayMonth = findViewById(R.id.icPayMonth);
        btnContinue = findViewById(R.id.btnContinue);
        tvMonth = findViewById(R.id.tvMonth);
        tvYear = findViewById(R.id.tvYear);
    }
    private void getPrice() {
        yearPrice=AppPurchase.getInstance().getPrice(Constants.PRODUCT_ID_YEAR_NEW);
        monthPrice=AppPurchase.getInstance().getPrice(Constants.PRODUCT_ID_MONTH_NEW);
    }

    private void setPrice() {
        // Each label wraps the price string unchanged in fixed text. For example, a yearly price
        // of 29.99 gives "3-day free then $29.99/year". If getPrice returned an empty string, the
        // label reads "3-day free then $/year".
        tvYear.setText("3-day free then $"+yearPrice+"/year");
        tvMonth.setText("3-day free then $"+monthPrice+"/month");
    }
}
