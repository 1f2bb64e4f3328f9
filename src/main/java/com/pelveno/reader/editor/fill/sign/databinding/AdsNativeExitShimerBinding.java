/*
 * Binds the ads_native_exit_shimer layout, whose root is a ShimmerFrameLayout, to seven child
 * views: three TextViews, an ImageView, a Button, a MediaView from the Google Mobile Ads library,
 * and a RelativeLayout. Both inflate methods end in bind. bind looks up each child by ID in field
 * order and passes them to a private constructor that only stores them. The first missing ID ends
 * binding with a NullPointerException. Unlike AdsNativeShimmerLanguageBinding, no public field
 * refers to the root.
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

public final class AdsNativeExitShimerBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; no public field aliases it.
   */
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
   * Stores each view as bind found it, with no checks; bind is its only caller.
   */
  private AdsNativeExitShimerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull TextView adAdvertiser, @NonNull ImageView adAppIcon, @NonNull TextView adBody,
      @NonNull Button adCallToAction, @NonNull TextView adHeadline, @NonNull MediaView adMedia,
      @NonNull RelativeLayout adUnitContent) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.adUnitContent = adUnitContent;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsNativeExitShimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsNativeExitShimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the ShimmerFrameLayout root that bind
    // casts; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.ads_native_exit_shimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsNativeExitShimerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. If ad_advertiser is missing, for example, the break happens at
    // once with id left at R.id.ad_advertiser, and no later lookup runs.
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
      // findViewById returns its result cast to the declared type, so a view with this ID but
      // another class throws ClassCastException on assignment; the same holds for every lookup
      // here.
      MediaView adMedia = rootView.findViewById(id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_unit_content;
      RelativeLayout adUnitContent = rootView.findViewById(id);
      if (adUnitContent == null) {
        break missingId;
      }

      // The root cast happens only here, after all seven lookups succeed.
      return new AdsNativeExitShimerBinding((ShimmerFrameLayout) rootView, adAdvertiser, adAppIcon,
          adBody, adCallToAction, adHeadline, adMedia, adUnitContent);
    }
    // Example: if ad_body is absent, id is R.id.ad_body and the message ends with the name
    // id/ad_body.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
