/*
 * Shows a full-screen offer dialog whose text includes a price passed in by the caller, and
 * forwards its two buttons to an OnClickCallback. Close calls cancel and then dismisses; Continue
 * calls subscribe and leaves closing the dialog to the caller.
 */
package com.pelveno.reader.editor.fill.sign.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.SharePrefUtils;
import com.pelveno.reader.editor.fill.sign.Utils.SystemUtil;

public class SubDialog extends Dialog {
    private OnClickCallback onClickCallback;
    TextView tvContent;

    public SubDialog(Context context, int style, String price, OnClickCallback onClickCallback) {
        super(context, style);

        // The locale is applied only for users that SharePrefUtils reports as not new.
        if (!SharePrefUtils.isNewUser(context)) {
            SystemUtil.setLocale(context);
        }
        setContentView(R.layout.dialog_sub_contiue);
        // Binding after setContentView connects btnClose and btnContinue to the @OnClick methods
        // below.
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.onClickCallback = onClickCallback;
        tvContent = findViewById(R.id.contentPrice);

        // price fills the format argument of try_3_days_for_free_then_49_year; the rest of the
        // text comes from that resource.
        tvContent.setText(context.getString(R.string.try_3_days_for_free_then_49_year, price));
    }


    @OnClick(R.id.btnClose)
    public void onclick(View v) {
        // cancel runs before dismiss, so the callback runs while the dialog is still showing.
        onClickCallback.cancel();
        dismiss();
    }

    @OnClick(R.id.btnContinue)
    public void onclickContinue(View v) {
        // The dialog stays open after subscribe.
        onClickCallback.subscribe();
    }


    public interface OnClickCallback {
        void cancel();

        void subscribe();
    }
}
