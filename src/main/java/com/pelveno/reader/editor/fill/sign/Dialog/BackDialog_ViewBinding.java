/*
 * Connects a BackDialog to its inflated views. It fills the two TextView fields and gives the ok,
 * cancel and not-save views click listeners that all forward to BackDialog.onclick. The
 * one-argument constructor searches the dialog window's decor view. unbind undoes both steps and
 * may run only once.
 */
package com.pelveno.reader.editor.fill.sign.Dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelveno.reader.editor.fill.sign.R;

public class BackDialog_ViewBinding implements Unbinder {
  private BackDialog target;

  private View viewCancel;
  private View viewOk;
  private View viewNotSave;

  public BackDialog_ViewBinding(BackDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public BackDialog_ViewBinding(final BackDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is missing
    // from source or has another type. A layout without these ids therefore fails when binding,
    // not on first use.
    target.tvDoneOrExit = Utils.findRequiredViewAsType(source, R.id.tv_done_or_exit, "field 'tvDoneOrExit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);

    viewCancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onclick'");
    // The debouncing listener drops a repeat tap that arrives before the previous one is handled,
    // so one press gives one callback and one dismiss.
    viewCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });

    viewOk = Utils.findRequiredView(source, R.id.tv_ok, "method 'onclick'");
    viewOk.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });

    viewNotSave = Utils.findRequiredView(source, R.id.tv_notSave, "method 'onclick'");
    viewNotSave.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BackDialog target = this.target;
    // target is cleared first, so a second unbind throws here instead of touching views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDoneOrExit = null;
    target.tvTitle = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewNotSave.setOnClickListener(null);
    viewNotSave = null;
  }
}
