/*
 * Binds the view_item_language_lfo_border_custom layout: a ConstraintLayout root with two image
 * views and two text views. inflate creates the layout and passes the root to bind. bind finds the
 * four children by id in order and, if one is missing, throws a NullPointerException with that
 * id's resource name, so a returned instance holds no null field.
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

public final class ViewItemLanguageLfoBorderCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIconLanguage;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final TextView txtInternationalLanguage;

  @NonNull
  public final TextView txtNationalLanguage;

  private ViewItemLanguageLfoBorderCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgIconLanguage, @NonNull ImageView imgSelect,
      @NonNull TextView txtInternationalLanguage, @NonNull TextView txtNationalLanguage) {
    this.rootView = rootView;
    this.imgIconLanguage = imgIconLanguage;
    this.imgSelect = imgSelect;
    this.txtInternationalLanguage = txtInternationalLanguage;
    this.txtNationalLanguage = txtNationalLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemLanguageLfoBorderCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; attaching is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemLanguageLfoBorderCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_language_lfo_border_custom, parent, false);
    // attachToParent true needs a non-null parent, since the add happens only here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemLanguageLfoBorderCustomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order sets which id is reported: with imgSelect and txtNationalLanguage both absent,
      // the message names imgSelect.
      id = R.id.imgIconLanguage;
      ImageView imgIconLanguage = rootView.findViewById(id);
      if (imgIconLanguage == null) {
        break missingId;
      }

      id = R.id.imgSelect;
      ImageView imgSelect = rootView.findViewById(id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.txtInternationalLanguage;
      TextView txtInternationalLanguage = rootView.findViewById(id);
      if (txtInternationalLanguage == null) {
        break missingId;
      }

      id = R.id.txtNationalLanguage;
      TextView txtNationalLanguage = rootView.findViewById(id);
      if (txtNationalLanguage == null) {
        break missingId;
      }

      // The root cast comes only after all four lookups; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ViewItemLanguageLfoBorderCustomBinding((ConstraintLayout) rootView,
          imgIconLanguage, imgSelect, txtInternationalLanguage, txtNationalLanguage);
    }
    // Reached only through a break, with id still holding the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
