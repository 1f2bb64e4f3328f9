/*
 * Connects SubDialog's btnClose and btnContinue to its onclick and onclickContinue methods through
 * debouncing listeners, and keeps both views only so unbind can detach them. unbind may run once:
 * the first call nulls target, and a second call throws IllegalStateException.
 */
package com.pelveno.reader.editor.fill.sign.Dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelveno.reader.editor.fill.sign.R;

public class SubDialog_ViewBinding implements Unbinder {
  private SubDialog target;

  private View closeView;
  private View continueView;

  public SubDialog_ViewBinding(SubDialog target) {
    // Searches the window's decor view, so the dialog's content must be set first; SubDialog binds
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SubDialog_ViewBinding(final SubDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onclick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnContinue, "method 'onclickContinue'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickContinue(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target also serves as the flag that shows whether this binding is still active.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeView.setOnClickListener(null);
    closeView = null;
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
