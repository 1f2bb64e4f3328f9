/*
 * Binds the btnClose view of a SubStatus to its onclick method through a debouncing listener, and
 * keeps the view so unbind can remove the listener. unbind clears target first, so calling it a
 * second time throws IllegalStateException.
 */
package com.pelveno.reader.editor.fill.sign.Dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelveno.reader.editor.fill.sign.R;

public class SubStatus_ViewBinding implements Unbinder {
  private SubStatus target;

  private View closeView;

  public SubStatus_ViewBinding(SubStatus target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubStatus_ViewBinding(final SubStatus target, View source) {
    this.target = target;

    View view;
    // Throws if btnClose is missing from source, so the view tree passed in must contain it.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onclick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
