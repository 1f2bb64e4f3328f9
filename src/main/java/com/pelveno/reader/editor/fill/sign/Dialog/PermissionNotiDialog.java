/*
 * Shows the dialog_permission_notification layout full screen and treats rl_ok and rl_cancel as
 * its two tappable views. It passes the choice to an OnClickButton listener set by init and then
 * dismisses itself. The constructor inflates and binds the layout and stretches and centres the
 * window.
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

public class PermissionNotiDialog extends Dialog {
    private OnClickButton onClickButton;
    public PermissionNotiDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_permission_notification);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Only the listener is kept. It must be set before the first tap, since onclick calls it
     * directly.
     */
    public void init(Context context, OnClickButton onClick) {
        this.onClickButton = onClick;
    }



    /**
     * These ids are the rl_ views, not the tv_ views used by PermissionDialog. The layout must
     * contain both, or binding throws.
     */
    @OnClick({R.id.rl_ok, R.id.rl_cancel})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.rl_ok:
                onClickButton.success();
                break;
            case R.id.rl_cancel:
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
