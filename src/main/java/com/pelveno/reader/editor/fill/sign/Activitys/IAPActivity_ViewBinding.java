/*
 * Connects IAPActivity's annotated fields and click methods to views found under a layout root.
 * The one-argument constructor uses the window's decor view as that root. The two-argument
 * constructor looks up each required view and fills the five widget fields. It also attaches a
 * DebouncingOnClickListener to each of four buttons, forwarding to close, payMonth, payYear or
 * pay. unbind clears the target's fields and the listeners, and may be called only once.
 */
package com.pelveno.reader.editor.fill.sign.Activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelveno.reader.editor.fill.sign.R;

public class IAPActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  private IAPActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View view7f0a0102;

  private View view7f0a010a;

  private View view7f0a0109;

  private View view7f0a0103;

  public IAPActivity_ViewBinding(IAPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IAPActivity_ViewBinding(final IAPActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the id is missing or has
    // another view type.
    target.icPayYear = Utils.findRequiredViewAsType(source, R.id.icPayYear, "field 'icPayYear'", ImageView.class);
    target.icPayMonth = Utils.findRequiredViewAsType(source, R.id.icPayMonth, "field 'icPayMonth'", ImageView.class);
    target.viewLoad = Utils.findRequiredViewAsType(source, R.id.viewLoad, "field 'viewLoad'", RelativeLayout.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'close'");
    view7f0a0102 = view;
    // The debouncing listener ignores repeat clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // btnPayYear is routed to payMonth and btnPayMonth to payYear, as the method names in the
    // messages state.
    view = Utils.findRequiredView(source, R.id.btnPayYear, "method 'payMonth'");
    view7f0a010a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payMonth();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPayMonth, "method 'payYear'");
    view7f0a0109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payYear();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnContinue, "method 'pay'");
    view7f0a0103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
  }

  @Override
  public void unbind() {
    IAPActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icPayYear = null;
    target.icPayMonth = null;
    target.viewLoad = null;
    target.tvMonth = null;
    target.tvYear = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view7f0a0102.setOnClickListener(null);
    view7f0a0102 = null;
    view7f0a010a.setOnClickListener(null);
    view7f0a010a = null;
    view7f0a0109.setOnClickListener(null);
    view7f0a0109 = null;
    view7f0a0103.setOnClickListener(null);
    view7f0a0103 = null;
  }
}
