/*
 * Finds the views of the activity_save_pdf layout by ID and keeps them in final fields, so callers
 * reach each widget without searching again. Both inflate overloads build the view tree and hand
 * it to bind. bind checks each required ID in a fixed order and calls the private constructor only
 * when all of them are found. The root must be a RelativeLayout, and that same root object is also
 * exposed as fragUserInfo.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class ActivitySavePdfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final FrameLayout frAds;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so this field and getRoot()
   * return the same object.
   */
  @NonNull
  public final RelativeLayout fragUserInfo;

  @NonNull
  public final ImageView icMore;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final RelativeLayout layoutShare;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvShare;

  private ActivitySavePdfBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnHome, @NonNull FrameLayout frAds,
      @NonNull RelativeLayout fragUserInfo, @NonNull ImageView icMore, @NonNull ImageView imgSave,
      @NonNull RelativeLayout layoutShare, @NonNull RelativeLayout toolbar,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnHome = btnHome;
    this.frAds = frAds;
    this.fragUserInfo = fragUserInfo;
    this.icMore = icMore;
    this.imgSave = imgSave;
    this.layoutShare = layoutShare;
    this.toolbar = toolbar;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySavePdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySavePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params only, and the returned
    // view is the layout's own root rather than parent. Attaching is done separately below, so
    // attachToParent true needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_save_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySavePdfBinding bind(@NonNull View rootView) {
    // id always holds the ID of the latest lookup, so a break leaves it naming the first missing
    // view. For example, with btnBack present and btnHome absent, id equals R.id.btnHome at the
    // break.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnHome;
      ImageView btnHome = rootView.findViewById(id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.fr_ads;
      FrameLayout frAds = rootView.findViewById(id);
      if (frAds == null) {
        break missingId;
      }

      // The root view itself fills this field, so it needs no lookup or null check. The cast
      // throws ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout fragUserInfo = (RelativeLayout) rootView;

      id = R.id.ic_more;
      ImageView icMore = rootView.findViewById(id);
      if (icMore == null) {
        break missingId;
      }

      id = R.id.img_save;
      ImageView imgSave = rootView.findViewById(id);
      if (imgSave == null) {
        break missingId;
      }

      id = R.id.layoutShare;
      RelativeLayout layoutShare = rootView.findViewById(id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      return new ActivitySavePdfBinding((RelativeLayout) rootView, btnBack, btnHome, frAds,
          fragUserInfo, icMore, imgSave, layoutShare, toolbar, tvShare);
    }
    // The name has the form package:type/entry, for example
    // "com.pelveno.reader.editor.fill.sign:id/btnBack".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
