/*
 * Binds the activity_splash layout, whose root is a ConstraintLayout, to typed fields for a Lottie
 * animation view, a FrameLayout, a LinearLayout and a TextView. inflate builds the tree and hands
 * its root to bind, which checks the four IDs in order. If one is absent, bind throws a
 * NullPointerException naming the first missing ID; otherwise it builds the instance through the
 * private constructor, so all fields are non-null.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.pelveno.reader.editor.fill.sign.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The type comes from the Lottie library, so the layout must declare that class under this ID,
   * or bind's assignment throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvSplashDesc;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull FrameLayout frAds,
      @NonNull LinearLayout llBottom, @NonNull TextView tvSplashDesc) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.frAds = frAds;
    this.llBottom = llBottom;
    this.tvSplashDesc = tvSplashDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root, which bind's
    // ConstraintLayout cast depends on. Passing attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // Lookups stop at the first null. If animationView is absent, id stays R.id.animationView
      // and the remaining three IDs are never checked.
      id = R.id.animationView;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.fr_ads;
      FrameLayout frAds = rootView.findViewById(id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_splash_desc;
      TextView tvSplashDesc = rootView.findViewById(id);
      if (tvSplashDesc == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySplashBinding((ConstraintLayout) rootView, animationView, frAds, llBottom,
          tvSplashDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
