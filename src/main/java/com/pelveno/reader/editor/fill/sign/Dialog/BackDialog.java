/*
 * Shows a full-screen prompt with three choices and passes the tapped one to an OnBack listener:
 * save, leave without saving, or cancel. The constructor sets the locale, inflates the layout and
 * binds the views, then sizes the window. init must supply the listener before any button is
 * tapped, because onclick calls it directly. The dialog dismisses itself after each callback
 * returns.
 */
package com.pelveno.reader.editor.fill.sign.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.SystemUtil;

public class BackDialog extends Dialog {

    private OnBack onBack;

    @BindView(R.id.tv_done_or_exit) TextView tvDoneOrExit;
    @BindView(R.id.tvTitle) TextView tvTitle;

    public BackDialog(Context context, int theme) {
        super(context, theme);
        SystemUtil.setLocale(context);
        setContentView(R.layout.dialog_message_back);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The window stretches to match its parent in both directions and is centred. Soft input
        // resizes the window instead of panning it.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * The context argument is not used; only the listener is kept.
     */
    public void init(Context context, OnBack onBack) {
        this.onBack = onBack;
    }



    @OnClick({R.id.tv_ok, R.id.tv_cancel,R.id.tv_notSave})
    public void onclick(View v) {
        // Each callback runs while the dialog is still showing, and dismiss follows whichever
        // branch ran.
        switch (v.getId()) {
            case R.id.tv_ok:
                onBack.save();
                break;
            case R.id.tv_notSave:
                onBack.notSave();
                break;
            case R.id.tv_cancel:
                onBack.cancel();
                break;
        }
        dismiss();
    }

    public interface OnBack {
        void save();
        void notSave();
        void cancel();
    }
}
