/*
 * Binds the item_image_photo layout to an ImageView imgPhoto and a TextView posPhoto under a
 * LinearLayout root. Both inflate overloads finish in bind, which returns an instance only after
 * finding both views and otherwise throws.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class ItemImagePhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final TextView posPhoto;

  private ItemImagePhotoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPhoto,
      @NonNull TextView posPhoto) {
    this.rootView = rootView;
    this.imgPhoto = imgPhoto;
    this.posPhoto = posPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImagePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImagePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is returned and passed to bind. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_image_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImagePhotoBinding bind(@NonNull View rootView) {
    // With only two lookups, the exception names img_photo if the first fails and pos_photo if
    // only the second does, because id is updated before each findViewById.
    int id;
    missingId: {
      id = R.id.img_photo;
      ImageView imgPhoto = rootView.findViewById(id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.pos_photo;
      TextView posPhoto = rootView.findViewById(id);
      if (posPhoto == null) {
        break missingId;
      }

      return new ItemImagePhotoBinding((LinearLayout) rootView, imgPhoto, posPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
