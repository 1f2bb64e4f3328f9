/*
 * Asks the user to confirm a delete in a full-screen dialog styled MyThemeDialogNoBg and reports
 * the answer through an OnSuccess listener set by init. On confirm it calls deleteSuccess and then
 * raises two static flags in Constants. On cancel it calls cancel. In both cases it then dismisses
 * itself.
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
import com.pelveno.reader.editor.fill.sign.Utils.Constants;
import com.pelveno.reader.editor.fill.sign.Utils.SystemUtil;

public class DeleteDialog extends Dialog {

    private OnSuccess onSuccess;
    @BindView(R.id.tvTitle)TextView tvTitle;
    @BindView(R.id.tv_done_or_exit) TextView tvDoneOrExit;


    public DeleteDialog(Context context) {
        super(context, R.style.MyThemeDialogNoBg);
        SystemUtil.setLocale(context);
        setContentView(R.layout.dialog_message_delete);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The window fills its parent in both directions and is centred, and soft input resizes
        // it.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * The context is not used. The listener must be set before either button is tapped, because
     * onclick calls it directly.
     */
    public void init(Context context, OnSuccess onSuccess) {
        this.onSuccess = onSuccess;

    }



    @OnClick({R.id.tv_ok, R.id.tv_cancel})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                onSuccess.deleteSuccess();
                // The flags are set only on confirm and only after deleteSuccess returns. Nothing
                // here resets them, so they stay true until something else clears them.
                Constants.checkLoadFile = true;
                Constants.checkLoadBrowse=true;
                break;
            case R.id.tv_cancel:
                onSuccess.cancel();
                break;
        }
        dismiss();

    }

    public interface OnSuccess {
        void cancel();
        void deleteSuccess();

    }
}
