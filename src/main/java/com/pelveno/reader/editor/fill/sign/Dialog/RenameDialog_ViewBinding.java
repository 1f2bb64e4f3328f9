/*
 * Looks up RenameDialog's views by id within one source view, writes the label and the edit field
 * into the target's fields, and hangs click listeners on the OK and cancel views. Both listeners
 * call the single target.onclick with the view that was tapped, which onclick must use to choose
 * between confirming and cancelling. unbind reverses these steps.
 */
package com.pelveno.reader.editor.fill.sign.Dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelveno.reader.editor.fill.sign.R;

/**
 * Binds RenameDialog's name label and edit field and routes its OK and cancel buttons to onclick.
 * unbind may run only once.
 */
public class RenameDialog_ViewBinding implements Unbinder {
  private RenameDialog target;

  private View viewOk;
  private View viewCancel;

  public RenameDialog_ViewBinding(RenameDialog target) {
    // Searches the whole window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups throw when an id is absent or its view has another type, so this layout needs tv_name,
   * edt_new_name, tv_ok and tv_cancel.
   */
  public RenameDialog_ViewBinding(final RenameDialog target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.edtNewName = Utils.findRequiredViewAsType(source, R.id.edt_new_name, "field 'edtNewName'", EditText.class);

    viewOk = Utils.findRequiredView(source, R.id.tv_ok, "method 'onclick'");
    // Taps that arrive while an earlier one is still being handled are dropped, so a double tap
    // cannot submit twice.
    viewOk.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });

    viewCancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onclick'");
    viewCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RenameDialog target = this.target;
    // Nulling the target first makes a repeated unbind throw here rather than clear the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.edtNewName = null;

    // With the listeners gone, the views no longer hold the dialog.
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
