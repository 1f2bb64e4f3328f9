/*
 * Binds the item_image_gallery2 layout to typed fields under a LinearLayout root: an ImageView,
 * two RelativeLayouts and a RadioButton stored as tvSelect. It uses the same ID names as the
 * item_image_gallery and item_image_gallery_select bindings, but here tvSelect is a RadioButton
 * rather than a TextView or ImageView. inflate always routes through bind, which yields a complete
 * instance or throws.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class ItemImageGallery2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final RelativeLayout relativeCheckBox;

  @NonNull
  public final RelativeLayout relativeSelectImage;

  @NonNull
  public final RadioButton tvSelect;

  private ItemImageGallery2Binding(@NonNull LinearLayout rootView, @NonNull ImageView imgView,
      @NonNull RelativeLayout relativeCheckBox, @NonNull RelativeLayout relativeSelectImage,
      @NonNull RadioButton tvSelect) {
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
  public static ItemImageGallery2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageGallery2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned View is its own root. When attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_image_gallery2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageGallery2Binding bind(@NonNull View rootView) {
    // Four lookups run in order. The first null leaves the labeled block with id still set to that
    // view's ID, which getResourceName turns into the exception text.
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
      RadioButton tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      // Casting requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new ItemImageGallery2Binding((LinearLayout) rootView, imgView, relativeCheckBox,
          relativeSelectImage, tvSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
