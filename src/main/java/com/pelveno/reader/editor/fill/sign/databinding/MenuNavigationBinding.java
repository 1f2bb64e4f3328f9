/*
 * Wraps the menu_navigation layout, whose root is a LinearLayout, and exposes only that root,
 * because the binding has no child fields. inflate builds the view and passes it to bind, which
 * only checks for null and casts.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class MenuNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MenuNavigationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuNavigationBinding bind(@NonNull View rootView) {
    // No child is looked up, so a null root is the only absence checked; the message names the
    // parameter rather than a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a LinearLayout.
    return new MenuNavigationBinding((LinearLayout) rootView);
  }
}
