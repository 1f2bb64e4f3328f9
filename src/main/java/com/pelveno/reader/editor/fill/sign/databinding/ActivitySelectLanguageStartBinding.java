/*
 * Binds the activity_select_language_start layout: a LinearLayout root holding an ImageView, a
 * FrameLayout and a RecyclerView, each found by ID in bind. It has no btnBack field, unlike the
 * binding for activity_select_language, and adds the fr_ads frame, so code written against one
 * binding can't use the other.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class ActivitySelectLanguageStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivitySelectLanguageStartBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDone, @NonNull FrameLayout frAds,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.frAds = frAds;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLanguageStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLanguageStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params to the inflated root; attaching is left to
    // the check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_language_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLanguageStartBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups share one id variable; whichever returns null first leaves the block with
    // its ID still in id.
    missingId: {
      id = R.id.btn_done;
      ImageView btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.fr_ads;
      FrameLayout frAds = rootView.findViewById(id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after all three views were found; the cast requires a LinearLayout root.
      return new ActivitySelectLanguageStartBinding((LinearLayout) rootView, btnDone, frAds,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
