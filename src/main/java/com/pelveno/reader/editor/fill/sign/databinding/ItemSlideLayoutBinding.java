/*
 * Wraps the item_slide_layout view tree, whose ConstraintLayout root holds one required ImageView,
 * im_LogoSlide. inflate inflates the tree detached and then hands the root to bind, which fails
 * with a NullPointerException naming the id if that image is absent.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class ItemSlideLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imLogoSlide;

  private ItemSlideLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imLogoSlide) {
    this.rootView = rootView;
    this.imLogoSlide = imLogoSlide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that the inflated root, not the parent, reaches bind; with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.item_slide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlideLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.im_LogoSlide;
      ImageView imLogoSlide = rootView.findViewById(id);
      if (imLogoSlide == null) {
        break missingId;
      }

      // This line runs only after the lookup succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ItemSlideLayoutBinding((ConstraintLayout) rootView, imLogoSlide);
    }
    // The numeric id is converted to its full resource name so that the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
