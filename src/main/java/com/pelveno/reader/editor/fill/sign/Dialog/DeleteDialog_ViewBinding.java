/*
 * Finds the dialog's views by id in one source view, stores the two text views into fields of the
 * target, and gives the OK and cancel views click listeners. Both listeners forward to the same
 * target.onclick with the tapped view, so onclick has to tell the buttons apart by that view.
 * unbind undoes each of these steps.
 */
package com.pelveno.reader.editor.fill.sign.Dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelveno.reader.editor.fill.sign.R;

/**
 * Binds DeleteDialog's two text views and routes its OK and cancel buttons to onclick. unbind may
 * run only once.
 */
public class DeleteDialog_ViewBinding implements Unbinder {
  private DeleteDialog target;

  private View viewOk;
  private View viewCancel;

  public DeleteDialog_ViewBinding(DeleteDialog target) {
    // Searches the whole window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing from source or has the wrong type, so the
   * layout must hold all four ids.
   */
  public DeleteDialog_ViewBinding(final DeleteDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDoneOrExit = Utils.findRequiredViewAsType(source, R.id.tv_done_or_exit, "field 'tvDoneOrExit'", TextView.class);

    viewOk = Utils.findRequiredView(source, R.id.tv_ok, "method 'onclick'");
    // Debouncing drops a tap that arrives while another is being handled, so a quick double tap
    // calls onclick only once.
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
    DeleteDialog target = this.target;
    // The field is cleared before anything else, so a second call fails here instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDoneOrExit = null;

    // Removing the listeners lets the views drop their reference to the dialog.
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
