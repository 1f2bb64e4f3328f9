/*
 * Binds the ads_native_shimmer_language layout to the same seven child views, with the same IDs
 * and types, as AdsNativeExitShimerBinding. It adds shimmerContainerNative, which is the
 * ShimmerFrameLayout root itself rather than a looked-up child. Both inflate methods end in bind.
 * bind checks the seven IDs in field order, aliases the root, and hands everything to a private
 * constructor that stores it unchanged. The first ID with no view stops binding with a
 * NullPointerException naming it; the root is cast only after every lookup passes, so a missing
 * view is reported before a wrong root type would be.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.pelveno.reader.editor.fill.sign.R;

public final class AdsNativeShimmerLanguageBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final RelativeLayout adUnitContent;

  /**
   * Same object as rootView and getRoot(), so any change made through one shows through the
   * others.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerContainerNative;

  /**
   * bind passes the root twice, as rootView and as shimmerContainerNative.
   */
  private AdsNativeShimmerLanguageBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull TextView adAdvertiser, @NonNull ImageView adAppIcon, @NonNull TextView adBody,
      @NonNull Button adCallToAction, @NonNull TextView adHeadline, @NonNull MediaView adMedia,
      @NonNull RelativeLayout adUnitContent,
      @NonNull ShimmerFrameLayout shimmerContainerNative) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.adUnitContent = adUnitContent;
    this.shimmerContainerNative = shimmerContainerNative;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsNativeShimmerLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsNativeShimmerLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the ShimmerFrameLayout root; addView below
    // attaches it when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.ads_native_shimmer_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsNativeShimmerLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out with id still set to the ID it searched for.
    missingId: {
      id = R.id.ad_advertiser;
      TextView adAdvertiser = rootView.findViewById(id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_app_icon;
      ImageView adAppIcon = rootView.findViewById(id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = rootView.findViewById(id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      Button adCallToAction = rootView.findViewById(id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = rootView.findViewById(id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = rootView.findViewById(id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_unit_content;
      RelativeLayout adUnitContent = rootView.findViewById(id);
      if (adUnitContent == null) {
        break missingId;
      }

      // Cast with no lookup or null check; a root of another class throws ClassCastException here,
      // after the seven lookups.
      ShimmerFrameLayout shimmerContainerNative = (ShimmerFrameLayout) rootView;

      // This second cast of the same root cannot fail once the cast above has passed.
      return new AdsNativeShimmerLanguageBinding((ShimmerFrameLayout) rootView, adAdvertiser,
          adAppIcon, adBody, adCallToAction, adHeadline, adMedia, adUnitContent,
          shimmerContainerNative);
    }
    // Example: if ad_media is absent, id is R.id.ad_media and the message ends with the name
    // id/ad_media.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
