/*
 * Shows the dialog_permission layout full screen with ok and cancel buttons and reports the choice
 * to an OnClickButton listener. The constructor inflates and binds the layout, then stretches and
 * centres the window. init supplies the listener, which onclick calls before dismissing the dialog
 * on either button.
 */
package com.pelveno.reader.editor.fill.sign.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelveno.reader.editor.fill.sign.R;

public class PermissionDialog extends Dialog {
    private OnClickButton onClickButton;
    public PermissionDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_permission);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The window fills its parent in both directions and is centred.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * The context parameter is not used. The listener must be set before the first tap, because
     * onclick calls it without checking.
     */
    public void init(Context context, OnClickButton onClick) {
        this.onClickButton = onClick;
    }



    @OnClick({R.id.tv_ok, R.id.tv_cancel})
    public void onclick(View v) {
        // A view id other than the two bound ones would skip both callbacks but still dismiss.
        switch (v.getId()) {
            case R.id.tv_ok:
                onClickButton.success();
                break;
            case R.id.tv_cancel:
                onClickButton.cancel();
                break;
        }
        dismiss();
    }

    public interface OnClickButton {
        void success();
        void cancel();
    }
}
