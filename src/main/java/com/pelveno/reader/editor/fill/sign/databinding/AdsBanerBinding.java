/*
 * Binds the ads_baner layout: a RelativeLayout root, exposed both as llAds and through getRoot,
 * plus two FrameLayouts, bannerContainer and flShimemr, found under it by ID. Both inflate methods
 * end in bind. bind checks the two lookups in that order and throws a NullPointerException naming
 * the first ID it cannot find.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class AdsBanerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final FrameLayout flShimemr;

  /**
   * Same object as rootView; bind sets it from the root rather than by lookup.
   */
  @NonNull
  public final RelativeLayout llAds;

  private AdsBanerBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout bannerContainer,
      @NonNull FrameLayout flShimemr, @NonNull RelativeLayout llAds) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.flShimemr = flShimemr;
    this.llAds = llAds;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsBanerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsBanerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the root stays the layout's top view; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.ads_baner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsBanerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.fl_shimemr;
      FrameLayout flShimemr = rootView.findViewById(id);
      if (flShimemr == null) {
        break missingId;
      }

      // The root is cast only after both lookups, so a missing FrameLayout is reported before a
      // root of the wrong type could throw ClassCastException.
      RelativeLayout llAds = (RelativeLayout) rootView;

      return new AdsBanerBinding((RelativeLayout) rootView, bannerContainer, flShimemr, llAds);
    }
    // id holds R.id.banner_container or R.id.fl_shimemr, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
