/*
 * Binds the activity_office_viewer layout, whose root is a ConstraintLayout, into ten public view
 * fields. inflate builds the layout and hands its root to bind. bind checks each id in turn and
 * stops at the first missing one with a NullPointerException that names it. Only after every
 * lookup succeeds does bind construct the instance. layoutPdf is the root itself, not a looked-up
 * child.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class ActivityOfficeViewerBinding implements ViewBinding {
  /**
   * Root given to bind and returned by getRoot; layoutPdf holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout appFrame;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Same instance as rootView, assigned by casting the root rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout layoutPdf;

  @NonNull
  public final LinearLayout rlBanner;

  @NonNull
  public final ImageView showMenuSetting;

  @NonNull
  public final RelativeLayout toolbarView;

  @NonNull
  public final TextView tvWork;

  @NonNull
  public final View viewHideMenu;

  /**
   * Private, so bind is the only way in, and it passes only non-null views.
   */
  private ActivityOfficeViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout appFrame, @NonNull ImageView btnBack, @NonNull FrameLayout frAds,
      @NonNull FrameLayout frameLayout, @NonNull ConstraintLayout layoutPdf,
      @NonNull LinearLayout rlBanner, @NonNull ImageView showMenuSetting,
      @NonNull RelativeLayout toolbarView, @NonNull TextView tvWork, @NonNull View viewHideMenu) {
    this.rootView = rootView;
    this.appFrame = appFrame;
    this.btnBack = btnBack;
    this.frAds = frAds;
    this.frameLayout = frameLayout;
    this.layoutPdf = layoutPdf;
    this.rlBanner = rlBanner;
    this.showMenuSetting = showMenuSetting;
    this.toolbarView = toolbarView;
    this.tvWork = tvWork;
    this.viewHideMenu = viewHideMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfficeViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a container and nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfficeViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand below; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_office_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attachment, so a missing id throws with the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOfficeViewerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Ids are tried in this order and the first null ends the block, so only the earliest missing
    // id appears in the error. For example, appFrame is named before tv_work.
    missingId: {
      id = R.id.appFrame;
      // The result of findViewById is cast on assignment, so a view of another class under this id
      // throws ClassCastException here.
      FrameLayout appFrame = rootView.findViewById(id);
      if (appFrame == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fr_ads;
      FrameLayout frAds = rootView.findViewById(id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException instead of the
      // missing-view error, and the remaining ids are never checked.
      ConstraintLayout layoutPdf = (ConstraintLayout) rootView;

      id = R.id.rl_banner;
      LinearLayout rlBanner = rootView.findViewById(id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.showMenuSetting;
      ImageView showMenuSetting = rootView.findViewById(id);
      if (showMenuSetting == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      RelativeLayout toolbarView = rootView.findViewById(id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.tv_work;
      TextView tvWork = rootView.findViewById(id);
      if (tvWork == null) {
        break missingId;
      }

      id = R.id.viewHideMenu;
      View viewHideMenu = rootView.findViewById(id);
      if (viewHideMenu == null) {
        break missingId;
      }

      return new ActivityOfficeViewerBinding((ConstraintLayout) rootView, appFrame, btnBack, frAds,
          frameLayout, layoutPdf, rlBanner, showMenuSetting, toolbarView, tvWork, viewHideMenu);
    }
    // Converts the stored id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
