/*
 * Binds the layout_shimmerframe layout, in which a ShimmerFrameLayout root contains a
 * RelativeLayout with id ad_unit_content. bind checks only that one child and reuses the root as
 * shimmerContainerNative, so getRoot and that field return the same object.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelveno.reader.editor.fill.sign.R;

public final class LayoutShimmerframeBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final RelativeLayout adUnitContent;

  @NonNull
  public final ShimmerFrameLayout shimmerContainerNative;

  private LayoutShimmerframeBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull RelativeLayout adUnitContent,
      @NonNull ShimmerFrameLayout shimmerContainerNative) {
    this.rootView = rootView;
    this.adUnitContent = adUnitContent;
    this.shimmerContainerNative = shimmerContainerNative;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShimmerframeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShimmerframeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false returns the shimmer root itself; with attachToParent true the root is added to
    // parent afterwards, which must then be non-null.
    View root = inflater.inflate(R.layout.layout_shimmerframe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShimmerframeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so a missing-view error from this binding always names
      // ad_unit_content.
      id = R.id.ad_unit_content;
      RelativeLayout adUnitContent = rootView.findViewById(id);
      if (adUnitContent == null) {
        break missingId;
      }

      // The root view itself is the shimmer container.
      ShimmerFrameLayout shimmerContainerNative = (ShimmerFrameLayout) rootView;

      // The cast is applied to rootView for both arguments; a root that is not a
      // ShimmerFrameLayout has already failed at the cast above.
      return new LayoutShimmerframeBinding((ShimmerFrameLayout) rootView, adUnitContent,
          shimmerContainerNative);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
