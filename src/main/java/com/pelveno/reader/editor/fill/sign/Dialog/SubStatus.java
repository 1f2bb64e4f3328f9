package com.pelveno.reader.editor.fill.sign.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.SystemUtil;

/**
 * Full-screen dialog shown after a successful purchase. Its close button runs the OnClose callback
 * and closes the dialog.
 */
public class SubStatus extends Dialog {

    private OnClose onClose;

    public SubStatus(Context context, int style) {
        super(context, style);
        SystemUtil.setLocale(context);
        setContentView(R.layout.dialog_sub_status);
        // Must follow setContentView, because ButterKnife looks up btnClose in the content.
        ButterKnife.bind(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
    }

    /**
     * Must be called before the close button is tapped.
     */
    public void init(Context context, OnClose onClose) {
        this.onClose = onClose;
    }

    @OnClick(R.id.btnClose)
    public void onclick(View v) {
        dismiss();
        onClose.onClose();
    }

    public interface OnClose {
        void onClose();
    }
}
