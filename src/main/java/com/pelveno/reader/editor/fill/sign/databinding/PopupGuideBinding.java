/*
 * Wraps the root of the popup_guide layout, which must be a RelativeLayout, and exposes it both
 * through getRoot and as actionGuide, which are the same object. inflate builds the layout,
 * optionally adds it to a parent, and passes the root to bind.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class PopupGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionGuide;

  private PopupGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionGuide) {
    this.rootView = rootView;
    this.actionGuide = actionGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_guide, parent, false);
    // The layout was inflated unattached, so it is only added here, and parent must then be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGuideBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException naming the parameter, before either cast
    // below runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout actionGuide = (RelativeLayout) rootView;

    return new PopupGuideBinding((RelativeLayout) rootView, actionGuide);
  }
}
