/*
 * Collects the imgBack and imgChooseLanguage images and the txtTitleLanguage text of the
 * layout_header_language_custom layout, which is rooted in a ConstraintLayout. The path runs from
 * inflate to bind, which searches the three ids in order and constructs the holder only when none
 * is missing. A missing view ends the search and raises a NullPointerException naming it, so
 * callers never see a null field.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class LayoutHeaderLanguageCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgChooseLanguage;

  @NonNull
  public final TextView txtTitleLanguage;

  private LayoutHeaderLanguageCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBack, @NonNull ImageView imgChooseLanguage,
      @NonNull TextView txtTitleLanguage) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgChooseLanguage = imgChooseLanguage;
    this.txtTitleLanguage = txtTitleLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderLanguageCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderLanguageCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so the returned view is this layout's root; attaching happens
    // below only when requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_header_language_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderLanguageCustomBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that the error after a break names the right view.
    // With imgBack present and imgChooseLanguage absent, the message names imgChooseLanguage and
    // txtTitleLanguage is not searched.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgChooseLanguage;
      ImageView imgChooseLanguage = rootView.findViewById(id);
      if (imgChooseLanguage == null) {
        break missingId;
      }

      id = R.id.txtTitleLanguage;
      TextView txtTitleLanguage = rootView.findViewById(id);
      if (txtTitleLanguage == null) {
        break missingId;
      }

      return new LayoutHeaderLanguageCustomBinding((ConstraintLayout) rootView, imgBack,
          imgChooseLanguage, txtTitleLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
