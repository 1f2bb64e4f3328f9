/*
 * Gives typed access to the views of the shimmer_native_langugage_meta layout: ad text fields, an
 * app icon, a media view, and card and constraint containers. inflate builds that layout,
 * optionally adds it to a parent, and hands the root to bind. bind resolves ten child views by id
 * in a fixed order and throws on the first one missing, so a returned instance never holds a null
 * field. The root must be a ShimmerFrameLayout and is exposed twice, through getRoot and through
 * shimmerContainerNative.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.pelveno.reader.editor.fill.sign.R;

public final class ShimmerNativeLangugageMetaBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final AppCompatImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final CardView cardV;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  /**
   * Same object as rootView; bind sets it by casting the root instead of searching for an id.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerContainerNative;

  @NonNull
  public final TextView textView4;

  private ShimmerNativeLangugageMetaBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull TextView adAdvertiser, @NonNull AppCompatImageView adAppIcon,
      @NonNull TextView adBody, @NonNull TextView adCallToAction, @NonNull TextView adHeadline,
      @NonNull MediaView adMedia, @NonNull CardView cardV,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4,
      @NonNull ShimmerFrameLayout shimmerContainerNative, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.cardV = cardV;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.shimmerContainerNative = shimmerContainerNative;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerNativeLangugageMetaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerNativeLangugageMetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching even when attachToParent is true, and the add
    // happens below. Passing attachToParent true with a null parent throws a NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.shimmer_native_langugage_meta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerNativeLangugageMetaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before every lookup so that, after a break, it still names the view that
      // failed. For example, a layout with ad_advertiser and ad_app_icon but no ad_body reports
      // ad_body, and ad_call_to_action and later views are never looked up.
      id = R.id.ad_advertiser;
      TextView adAdvertiser = rootView.findViewById(id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_app_icon;
      AppCompatImageView adAppIcon = rootView.findViewById(id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = rootView.findViewById(id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      TextView adCallToAction = rootView.findViewById(id);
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

      id = R.id.cardV;
      CardView cardV = rootView.findViewById(id);
      if (cardV == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = rootView.findViewById(id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = rootView.findViewById(id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      // A cast, not a lookup: a root of another type raises ClassCastException here. This happens
      // after the nine earlier lookups have succeeded and before textView4 is checked.
      ShimmerFrameLayout shimmerContainerNative = (ShimmerFrameLayout) rootView;

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      return new ShimmerNativeLangugageMetaBinding((ShimmerFrameLayout) rootView, adAdvertiser,
          adAppIcon, adBody, adCallToAction, adHeadline, adMedia, cardV, constraintLayout3,
          constraintLayout4, shimmerContainerNative, textView4);
    }
    // Reached only via a break; getResourceName turns the numeric id into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
