/*
 * Binds the views of the activity_guidle_help layout to final, non-null fields of one object.
 * inflate creates the tree and passes its root to bind, and bind finds the six required views
 * under it, failing on the first one that is absent. The constructor is private, so every instance
 * comes from bind with all six fields filled.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelveno.reader.editor.fill.sign.R;

public final class ActivityGuidleHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final LinearLayout dot;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Declared as a plain View, so any widget carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View viewLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityGuidleHelpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext,
      @NonNull TextView btnSkip, @NonNull LinearLayout dot, @NonNull ProgressBar progressBar,
      @NonNull View viewLayout, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.dot = dot;
    this.progressBar = progressBar;
    this.viewLayout = viewLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuidleHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuidleHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root for bind; the parent only supplies layout
    // params until the optional addView below.
    View root = inflater.inflate(R.layout.activity_guidle_help, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuidleHelpBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to that view's ID, and the later lookups
    // are skipped.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      TextView btnSkip = rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.dot;
      LinearLayout dot = rootView.findViewById(id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewLayout;
      View viewLayout = rootView.findViewById(id);
      if (viewLayout == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityGuidleHelpBinding((ConstraintLayout) rootView, btnNext, btnSkip, dot,
          progressBar, viewLayout, viewPager2);
    }
    // Example: with btn_next present and btn_skip absent, the break happens while id equals
    // R.id.btn_skip, so the exception text ends with id/btn_skip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
