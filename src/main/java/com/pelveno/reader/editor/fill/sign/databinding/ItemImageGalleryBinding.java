/*
 * Binds the item_image_gallery layout to typed fields under a LinearLayout root: imgView,
 * relativeCheckBox, relativeSelectImage and a TextView tvSelect. The no-parent inflate calls the
 * three-argument form, which inflates, optionally adds the view to parent and hands it to bind.
 * bind returns only when all four views are found, so no field of an instance is null.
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

public final class ItemImageGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final RelativeLayout relativeCheckBox;

  @NonNull
  public final RelativeLayout relativeSelectImage;

  @NonNull
  public final TextView tvSelect;

  private ItemImageGalleryBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgView,
      @NonNull RelativeLayout relativeCheckBox, @NonNull RelativeLayout relativeSelectImage,
      @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.imgView = imgView;
    this.relativeCheckBox = relativeCheckBox;
    this.relativeSelectImage = relativeSelectImage;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the inflated root rather than parent, so
    // bind receives the right view. parent only contributes layout params here.
    View root = inflater.inflate(R.layout.item_image_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageGalleryBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. If relativeSelectImage is absent after imgView and
    // relativeCheckBox resolve, the thrown message names relativeSelectImage.
    int id;
    missingId: {
      id = R.id.imgView;
      ImageView imgView = rootView.findViewById(id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.relativeCheckBox;
      RelativeLayout relativeCheckBox = rootView.findViewById(id);
      if (relativeCheckBox == null) {
        break missingId;
      }

      id = R.id.relativeSelectImage;
      RelativeLayout relativeSelectImage = rootView.findViewById(id);
      if (relativeSelectImage == null) {
        break missingId;
      }

      // Here tvSelect is typed as a TextView, while item_image_gallery2 and
      // item_image_gallery_select bind the same ID as a RadioButton and an ImageView.
      id = R.id.tvSelect;
      TextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      return new ItemImageGalleryBinding((LinearLayout) rootView, imgView, relativeCheckBox,
          relativeSelectImage, tvSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
