/*
 * Binds the item_image_gallery_select layout to typed fields under a LinearLayout root, where
 * tvSelect is an ImageView. Callers get an instance through inflate, which inflates and optionally
 * attaches before delegating to bind, or through bind on an existing view. bind checks each
 * required child in turn and throws NullPointerException naming the first one absent.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class ItemImageGallerySelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final RelativeLayout relativeCheckBox;

  @NonNull
  public final RelativeLayout relativeSelectImage;

  @NonNull
  public final ImageView tvSelect;

  private ItemImageGallerySelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgView,
      @NonNull RelativeLayout relativeCheckBox, @NonNull RelativeLayout relativeSelectImage,
      @NonNull ImageView tvSelect) {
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
  public static ItemImageGallerySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageGallerySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself. The manual addView then attaches it
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_image_gallery_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageGallerySelectBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup being tried, so the exception after the labeled block reports
    // exactly the view that was null.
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

      id = R.id.tvSelect;
      // Unlike the other two gallery bindings, this lookup expects an ImageView for tvSelect.
      ImageView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      // bind only succeeds on a LinearLayout root that holds all four IDs; any other root type
      // throws ClassCastException on this cast.
      return new ItemImageGallerySelectBinding((LinearLayout) rootView, imgView, relativeCheckBox,
          relativeSelectImage, tvSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
