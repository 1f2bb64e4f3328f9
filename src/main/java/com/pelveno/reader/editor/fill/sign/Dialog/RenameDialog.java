/*
 * Shows a full-screen dialog with a text field for a new name, using the dialog_menu_item layout
 * bound through ButterKnife. Callers construct it, call init to supply the OnResult callback
 * before any click, and read the entered text with getNewName. OK calls OnResult.rename and then
 * shows a toast if the trimmed text is empty or if Constants.checkNameFile returns true for it.
 * Cancel toggles the soft keyboard and dismisses.
 */
package com.pelveno.reader.editor.fill.sign.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelveno.reader.editor.fill.sign.R;
import com.pelveno.reader.editor.fill.sign.Utils.Constants;
import com.pelveno.reader.editor.fill.sign.Utils.LogEvent;
import com.pelveno.reader.editor.fill.sign.Utils.SystemUtil;

public class RenameDialog extends Dialog {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.edt_new_name)
    EditText edtNewName;
    private String name = "";
    private OnResult onResult;
    Context context;


    public RenameDialog(Context context, int style) {
        super(context, style);
        this.context = context;
        // setLocale runs before setContentView, so any locale change it makes on context is
        // already in effect when the layout's text loads.
        SystemUtil.setLocale(context);
        setContentView(R.layout.dialog_menu_item);
        // bind must come after setContentView, because it looks up tv_name and edt_new_name in the
        // content just set.
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // MATCH_PARENT on both axes makes the window fill the screen; with
        // SOFT_INPUT_ADJUST_RESIZE the content shrinks instead of being covered when the keyboard
        // opens.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void init(String name, Context context, OnResult onResult) {
        this.name = name;
        this.onResult = onResult;
        initData();
    }

    public String getNewName() {
        // Trimmed, so "  a.pdf " gives "a.pdf" and input of only whitespace gives the empty
        // string.
        return edtNewName.getText().toString().trim();
    }

    public void setNewName(String s) {
        edtNewName.setText(s);
    }

    public void initData() {
        tvName.setText(context.getResources().getString(R.string.name));
    }

    @OnClick({R.id.tv_ok, R.id.tv_cancel})
    public void onclick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            dismiss();
        }

        // onResult is set only by init, so a click on OK before init throws a
        // NullPointerException.
        if (id != R.id.tv_cancel) {
            if (id == R.id.tv_ok) {
                onResult.rename();
                LogEvent.log(getContext(), "rename_click");
            }
        }

        // The two checks are independent and run after the rename callback; for OK an input can
        // raise one, both or neither toast, and Cancel never shows them.
        if (edtNewName.getText().toString().trim().equals("")) {
            if (id == R.id.tv_ok) {
                Toast.makeText(context, context.getString(R.string.enter_text), Toast.LENGTH_SHORT).show();
            }
        }
        if (Constants.checkNameFile(edtNewName.getText().toString().trim())) {
            if (id == R.id.tv_ok) {
                Toast.makeText(context, context.getString(R.string.file_name_err), Toast.LENGTH_SHORT).show();
            }
        }
    }


    public interface OnResult {
        void rename();
    }
}
