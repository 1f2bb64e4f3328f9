/*
 * Gives typed access to the content_sign_and_fill layout, whose root is a ConstraintLayout and
 * which exposes no child views. Both inflate overloads end in bind, the only place an instance is
 * built, so bind only has to check the root and cast it.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class ContentSignAndFillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentSignAndFillBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSignAndFillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSignAndFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever the caller asks, so parent only supplies layout parameters.
    // The actual attach, if requested, is the addView below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.content_sign_and_fill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSignAndFillBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentSignAndFillBinding((ConstraintLayout) rootView);
  }
}
