/*
 * Binds the my_spinner_style layout, which is a single TextView root, so getRoot and the textView
 * field return the same object. inflate builds that view and hands it to bind, which checks for
 * null, casts once for each field and constructs the binding.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class MySpinnerStyleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private MySpinnerStyleBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MySpinnerStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySpinnerStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_spinner_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySpinnerStyleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is itself the text view, so no findViewById is needed and no missing-id failure can
    // occur. A root of another class throws ClassCastException here.
    TextView textView = (TextView) rootView;

    // Passing the same view twice keeps rootView and textView identical.
    return new MySpinnerStyleBinding((TextView) rootView, textView);
  }
}
