/*
 * Wraps the LinearLayout root of the dialog_create_menu layout, which exposes no child views. Both
 * inflate overloads end in bind, which only validates and casts the root.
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

public final class DialogCreateMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogCreateMenuBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only gives layout parameters. Attaching is done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_create_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateMenuBinding bind(@NonNull View rootView) {
    // There are no child lookups that would fail first, so a null root is rejected here
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogCreateMenuBinding((LinearLayout) rootView);
  }
}
