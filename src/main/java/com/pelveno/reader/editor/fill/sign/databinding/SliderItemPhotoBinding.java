/*
 * Binds the slider_item_photo layout, whose FrameLayout root holds an image view and a progress
 * bar. inflate builds the layout and passes the root to bind. bind finds both children by id,
 * image first, and throws a NullPointerException naming the first id not found, so every field of
 * a returned instance is non-null.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class SliderItemPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageSlide;

  @NonNull
  public final ProgressBar progressForImage;

  private SliderItemPhotoBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageSlide,
      @NonNull ProgressBar progressForImage) {
    this.rootView = rootView;
    this.imageSlide = imageSlide;
    this.progressForImage = progressForImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.slider_item_photo, parent, false);
    // With attachToParent true, parent must be non-null or this call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderItemPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If both children are missing, the message names imageSlide, since its id is stored and
      // checked first.
      id = R.id.imageSlide;
      ImageView imageSlide = rootView.findViewById(id);
      if (imageSlide == null) {
        break missingId;
      }

      id = R.id.progressForImage;
      ProgressBar progressForImage = rootView.findViewById(id);
      if (progressForImage == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new SliderItemPhotoBinding((FrameLayout) rootView, imageSlide, progressForImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
