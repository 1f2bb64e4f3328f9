/*
 * Holds typed references to the views of the activity_sub3 layout, so callers can reach them
 * without their own lookups. Both inflate methods end in bind, and a caller with an already
 * inflated root can call bind directly. bind looks up each of the twenty views by ID under the
 * root, in field order, and hands them to a private constructor that only stores them, so every
 * field is set once and, being final, never reassigned. The first ID that finds no view ends
 * binding with a NullPointerException naming it. A root that is not a LinearLayout passes the
 * lookups and then fails with a ClassCastException when the object is built.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelveno.reader.editor.fill.sign.R;

public final class ActivitySub3Binding implements ViewBinding {
  /**
   * Root that bind received; private, and reached only through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final ConstraintLayout ctcontent;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final ImageView ivLifetime;

  @NonNull
  public final ImageView ivMonthly;

  @NonNull
  public final ImageView ivYearly;

  @NonNull
  public final TextView priceLifeTime;

  @NonNull
  public final TextView priceMonth;

  @NonNull
  public final TextView priceYearly;

  @NonNull
  public final TextView priceYearlySale;

  @NonNull
  public final LinearLayout rightYearly;

  @NonNull
  public final RelativeLayout rlLifetime;

  @NonNull
  public final RelativeLayout rlMonthly;

  @NonNull
  public final RelativeLayout rlYearly;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvPremium;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTermOfService;

  @NonNull
  public final TextView tvUnlock;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Stores each argument unchanged and checks nothing itself, so the non-null promise of the
   * fields rests on bind, its only caller in this class.
   */
  private ActivitySub3Binding(@NonNull LinearLayout rootView, @NonNull TextView btnContinue,
      @NonNull ConstraintLayout ctcontent, @NonNull ImageView icClose, @NonNull ImageView ivLifetime,
      @NonNull ImageView ivMonthly, @NonNull ImageView ivYearly, @NonNull TextView priceLifeTime,
      @NonNull TextView priceMonth, @NonNull TextView priceYearly, @NonNull TextView priceYearlySale,
      @NonNull LinearLayout rightYearly, @NonNull RelativeLayout rlLifetime,
      @NonNull RelativeLayout rlMonthly, @NonNull RelativeLayout rlYearly,
      @NonNull TextView textView6, @NonNull TextView tvPremium, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvTermOfService, @NonNull TextView tvUnlock,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ctcontent = ctcontent;
    this.icClose = icClose;
    this.ivLifetime = ivLifetime;
    this.ivMonthly = ivMonthly;
    this.ivYearly = ivYearly;
    this.priceLifeTime = priceLifeTime;
    this.priceMonth = priceMonth;
    this.priceYearly = priceYearly;
    this.priceYearlySale = priceYearlySale;
    this.rightYearly = rightYearly;
    this.rlLifetime = rlLifetime;
    this.rlMonthly = rlMonthly;
    this.rlYearly = rlYearly;
    this.textView6 = textView6;
    this.tvPremium = tvPremium;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermOfService = tvTermOfService;
    this.tvUnlock = tvUnlock;
    this.viewPager2 = viewPager2;
  }

  /**
   * Returns the same LinearLayout reference that bind got, so adding or removing it moves the
   * whole bound hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root to a
   * hierarchy itself.
   */
  @NonNull
  public static ActivitySub3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySub3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout params
    // and the returned view is the layout's own top view, which bind needs as its root; attaching
    // is done below with addView instead.
    View root = inflater.inflate(R.layout.activity_sub3, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySub3Binding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; a failed lookup breaks out with it still set, and
    // the error message below reports it.
    int id;
    // Every failed lookup jumps out of this labeled block to one shared error path; the block's
    // only normal exit is the return at its end.
    missingId: {
      // Lookups stop at the first miss, so only the first absent view in this order is named, even
      // if several are missing.
      id = R.id.btnContinue;
      TextView btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ctcontent;
      ConstraintLayout ctcontent = rootView.findViewById(id);
      if (ctcontent == null) {
        break missingId;
      }

      // Field names do not always match the ID spelling: icClose reads R.id.ic_close, and the tv_
      // IDs below are snake_case while their fields are camelCase.
      id = R.id.ic_close;
      ImageView icClose = rootView.findViewById(id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.ivLifetime;
      ImageView ivLifetime = rootView.findViewById(id);
      if (ivLifetime == null) {
        break missingId;
      }

      id = R.id.ivMonthly;
      ImageView ivMonthly = rootView.findViewById(id);
      if (ivMonthly == null) {
        break missingId;
      }

      id = R.id.ivYearly;
      ImageView ivYearly = rootView.findViewById(id);
      if (ivYearly == null) {
        break missingId;
      }

      id = R.id.priceLifeTime;
      TextView priceLifeTime = rootView.findViewById(id);
      if (priceLifeTime == null) {
        break missingId;
      }

      id = R.id.priceMonth;
      TextView priceMonth = rootView.findViewById(id);
      if (priceMonth == null) {
        break missingId;
      }

      id = R.id.priceYearly;
      TextView priceYearly = rootView.findViewById(id);
      if (priceYearly == null) {
        break missingId;
      }

      id = R.id.priceYearlySale;
      TextView priceYearlySale = rootView.findViewById(id);
      if (priceYearlySale == null) {
        break missingId;
      }

      id = R.id.rightYearly;
      LinearLayout rightYearly = rootView.findViewById(id);
      if (rightYearly == null) {
        break missingId;
      }

      id = R.id.rlLifetime;
      RelativeLayout rlLifetime = rootView.findViewById(id);
      if (rlLifetime == null) {
        break missingId;
      }

      id = R.id.rlMonthly;
      RelativeLayout rlMonthly = rootView.findViewById(id);
      if (rlMonthly == null) {
        break missingId;
      }

      id = R.id.rlYearly;
      RelativeLayout rlYearly = rootView.findViewById(id);
      if (rlYearly == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tv_premium;
      TextView tvPremium = rootView.findViewById(id);
      if (tvPremium == null) {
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

      id = R.id.tv_unlock;
      TextView tvUnlock = rootView.findViewById(id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast runs only after all twenty lookups succeed, so a root of another view type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivitySub3Binding((LinearLayout) rootView, btnContinue, ctcontent, icClose,
          ivLifetime, ivMonthly, ivYearly, priceLifeTime, priceMonth, priceYearly, priceYearlySale,
          rightYearly, rlLifetime, rlMonthly, rlYearly, textView6, tvPremium, tvPrivacyPolicy,
          tvTermOfService, tvUnlock, viewPager2);
    }
    // Example: if ivMonthly is absent, id still holds R.id.ivMonthly at the break, so the message
    // ends with the resource name, which has the form package:id/ivMonthly.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it; a layout that lacks any of
    // these IDs fails on every bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
