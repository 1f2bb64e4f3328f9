/*
 * Attaches debounced click listeners to the rl_cancel and rl_ok views of a PermissionNotiDialog,
 * and both forward to its onclick method. The one-argument constructor searches the dialog's decor
 * view. unbind removes the listeners once and throws if called again.
 */
package com.pelveno.reader.editor.fill.sign.Dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelveno.reader.editor.fill.sign.R;

public class PermissionNotiDialog_ViewBinding implements Unbinder {
  private PermissionNotiDialog target;

  private View viewCancel;
  private View viewOk;

  public PermissionNotiDialog_ViewBinding(PermissionNotiDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PermissionNotiDialog_ViewBinding(final PermissionNotiDialog target, View source) {
    this.target = target;

    // The message string names the bound method, and findRequiredView puts it in the exception it
    // throws if rl_cancel is missing.
    viewCancel = Utils.findRequiredView(source, R.id.rl_cancel, "method 'onclick'");
    viewCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });

    viewOk = Utils.findRequiredView(source, R.id.rl_ok, "method 'onclick'");
    // A repeat tap arriving before the previous one is handled is ignored, so success runs once
    // per press.
    viewOk.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PermissionNotiDialog target = this.target;
    // Nulling target before clearing the views makes a repeated unbind throw at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
