/*
 * Attaches debounced click listeners to the ok and cancel views of a PermissionDialog so both
 * forward to its onclick method; no fields are bound. The one-argument constructor looks the views
 * up in the dialog's decor view. unbind detaches the listeners and may run only once.
 */
package com.pelveno.reader.editor.fill.sign.Dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelveno.reader.editor.fill.sign.R;

public class PermissionDialog_ViewBinding implements Unbinder {
  private PermissionDialog target;

  private View viewCancel;
  private View viewOk;

  public PermissionDialog_ViewBinding(PermissionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PermissionDialog_ViewBinding(final PermissionDialog target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException if the id is absent from source, so a layout
    // without tv_cancel fails at bind time.
    viewCancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onclick'");
    viewCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });

    viewOk = Utils.findRequiredView(source, R.id.tv_ok, "method 'onclick'");
    // Debouncing drops a second tap that arrives before the first is handled, so onclick and its
    // dismiss run once per press.
    viewOk.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PermissionDialog target = this.target;
    // target was cleared by the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
