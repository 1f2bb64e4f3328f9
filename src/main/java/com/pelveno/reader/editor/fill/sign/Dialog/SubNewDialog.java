/*
 * Shows a full-screen subscription offer with a transparent window background, using view binding
 * instead of ButterKnife. The constructor reads the yearly price for Constants.PRODUCT_ID_YEAR_NEW
 * from AppPurchase, shows it in tvPriceYear, and shows the caller's sale price struck through
 * after the with_just_price text. The close and continue buttons call the OnClickCallback the same
 * way SubDialog does: cancel and then dismiss, or subscribe alone.
 */
package com.pelveno.reader.editor.fill.sign.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.TextView;

import com.ads.control.billing.AppPurchase;
import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefUtils;
import com.pelveno.reader.editor.fill.sign.Utils.SystemUtil;
import com.pelveno.reader.editor.fill.sign.databinding.DialogSubContiueNewBinding;

public class SubNewDialog extends Dialog {
    private OnClickCallback onClickCallback;

    private DialogSubContiueNewBinding binding;

    public SubNewDialog(Context context, int style, String priceYearSale, OnClickCallback onClickCallback) {
        super(context, style);

        if (!SharePrefUtils.isNewUser(context)) {
            SystemUtil.setLocale(context);
        }
        binding = DialogSubContiueNewBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The transparent window background lets the layout's own shape show without the default
        // dialog frame behind it.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.onClickCallback = onClickCallback;

        // The price string returned here goes straight into the format argument of price_per_year.
        String priceSubYear = AppPurchase.getInstance().getPriceSub(Constants.PRODUCT_ID_YEAR_NEW);


        binding.tvPriceYear.setText(context.getString(R.string.price_per_year, priceSubYear));


        // priceYearSale must not be null, because equals is called on it; an empty string selects
        // the plain label with no price.
        if (!priceYearSale.equals("")) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(context.getString(R.string.with_just_price) + " " + priceYearSale);
            // The span starts one past the label's length, which skips the space, and runs to the
            // end. For a 9-character label and the price "$19.99", characters 10 to 15 are struck
            // through.
            spannableStringBuilder.setSpan(new StrikethroughSpan(), context.getString(R.string.with_just_price).length() + 1, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvDiscountYear.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        } else {
            binding.tvDiscountYear.setText(context.getString(R.string.with_just_price));
        }

        binding.btnClose.setOnClickListener(view -> {
            onClickCallback.cancel();
            dismiss();
        });
        // The dialog is not dismissed here; the callback decides.
        binding.btnContinue.setOnClickListener(view -> {
            onClickCallback.subscribe();
        });
    }


    public interface OnClickCallback {

        void cancel();

        void subscribe();
    }
}
