/*
 * Connects FASDocumentViewer to its layout. The constructor looks up three views into the target's
 * fields and attaches debouncing click listeners to five buttons, which forward to target methods.
 * It keeps each button in a field so unbind can detach it. unbind clears the target's fields and
 * the listeners, and may run only once. Without an explicit source view, lookups search the
 * activity window's decor view.
 */
package com.pelveno.reader.editor.fill.sign.Document;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelveno.reader.editor.fill.sign.R;

public class FASDocumentViewer_ViewBinding implements Unbinder {
  private FASDocumentViewer target;

  /**
   * These five fields hold the clickable views only so that unbind can remove their listeners.
   */
  private View view7f0a00fd;

  private View view7f0a04d7;

  private View view7f0a045b;

  private View view7f0a010b;

  private View view7f0a04a4;

  public FASDocumentViewer_ViewBinding(FASDocumentViewer target) {
    this(target, target.getWindow().getDecorView());
  }

  public FASDocumentViewer_ViewBinding(final FASDocumentViewer target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view has another type; the quoted text
    // names the member in that error.
    target.nameFile = Utils.findRequiredViewAsType(source, R.id.nameFile, "field 'nameFile'", TextView.class);
    target.showMenuSetting = Utils.findRequiredViewAsType(source, R.id.showMenuSetting, "field 'showMenuSetting'", ImageView.class);
    target.adsbaner = Utils.findRequiredViewAsType(source, R.id.adsbaner, "field 'adsbaner'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
    view7f0a00fd = view;
    // The debouncing listener drops a click that follows another too closely, so rapid taps on
    // Back call onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign, "method 'onSign'");
    view7f0a04d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSign();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile, "method 'onProfile'");
    view7f0a045b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPerineum, "method 'onPerineum'");
    view7f0a010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPerineum();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    view7f0a04a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    FASDocumentViewer target = this.target;
    // A second unbind throws, because target is cleared before the fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameFile = null;
    target.showMenuSetting = null;
    target.adsbaner = null;

    // Removing the listeners stops the buttons from keeping the unbound target reachable.
    view7f0a00fd.setOnClickListener(null);
    view7f0a00fd = null;
    view7f0a04d7.setOnClickListener(null);
    view7f0a04d7 = null;
    view7f0a045b.setOnClickListener(null);
    view7f0a045b = null;
    view7f0a010b.setOnClickListener(null);
    view7f0a010b = null;
    view7f0a04a4.setOnClickListener(null);
    view7f0a04a4 = null;
  }
}
