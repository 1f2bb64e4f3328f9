/*
 * Binds the activity_sub1 layout, rooted in a LinearLayout, to typed fields for eight child views:
 * a RelativeLayout, a LinearLayout, an ImageView and five TextViews, among them priceMonth,
 * priceYear and the privacy policy and terms of service texts. Both inflate overloads end in bind.
 * bind looks up the IDs in order from btnContinue to tv_term_of_service and throws a
 * NullPointerException with the resource name of the first one missing. Otherwise it builds the
 * instance through the private constructor, so every field is non-null.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class ActivitySub1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnContinue;

  @NonNull
  public final LinearLayout btnSubscribe;

  @NonNull
  public final TextView con;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView priceMonth;

  @NonNull
  public final TextView priceYear;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTermOfService;

  /**
   * Only bind creates instances. Five parameters are TextViews, so their order must match bind's
   * call exactly, or text fields would silently point at the wrong views.
   */
  private ActivitySub1Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnContinue, @NonNull LinearLayout btnSubscribe,
      @NonNull TextView con, @NonNull ImageView imgClose, @NonNull TextView priceMonth,
      @NonNull TextView priceYear, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvTermOfService) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnSubscribe = btnSubscribe;
    this.con = con;
    this.imgClose = imgClose;
    this.priceMonth = priceMonth;
    this.priceYear = priceYear;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermOfService = tvTermOfService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySub1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySub1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the layout root and not the
    // parent. The optional addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sub1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySub1Binding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // If btnContinue is missing, id stays R.id.btnContinue at the break and none of the later
      // seven IDs is checked, so a second missing view goes unreported until this one exists.
      id = R.id.btnContinue;
      RelativeLayout btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnSubscribe;
      LinearLayout btnSubscribe = rootView.findViewById(id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.con;
      TextView con = rootView.findViewById(id);
      if (con == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.priceMonth;
      TextView priceMonth = rootView.findViewById(id);
      if (priceMonth == null) {
        break missingId;
      }

      id = R.id.priceYear;
      TextView priceYear = rootView.findViewById(id);
      if (priceYear == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_term_of_service;
      TextView tvTermOfService = rootView.findViewById(id);
      if (tvTermOfService == null) {
        break missingId;
      }

      // All eight lookups succeeded. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ActivitySub1Binding((LinearLayout) rootView, btnContinue, btnSubscribe, con,
          imgClose, priceMonth, priceYear, tvPrivacyPolicy, tvTermOfService);
    }
    // The integer ID is turned into its "package:type/entry" name so the exception message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
