/*
 * Wraps the views of the activity_camera_x_custom layout in one object, so callers reach each
 * widget through a typed, non-null field instead of repeated lookups. Callers usually start with
 * inflate, which builds the view tree and hands its root to bind. bind can also be called directly
 * on a tree that was inflated elsewhere. bind looks up all eleven required views under the root,
 * and the private constructor runs only after every lookup succeeded, so a returned instance never
 * holds a null field. All fields are final and set once.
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
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class ActivityCameraXCustomBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the root it receives to RelativeLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomCapture;

  @NonNull
  public final ImageView btnCapture;

  @NonNull
  public final ImageView btnCaptureFalse;

  @NonNull
  public final ImageView btnFlash;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final ImageView btnPerineum;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final ImageView imgViewPhotoDevice;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final LinearLayout topCapture;

  @NonNull
  public final TextView tvCountImage;

  /**
   * Only bind calls this, and only after each argument was found non-null.
   */
  private ActivityCameraXCustomBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomCapture, @NonNull ImageView btnCapture,
      @NonNull ImageView btnCaptureFalse, @NonNull ImageView btnFlash, @NonNull ImageView btnHome,
      @NonNull ImageView btnPerineum, @NonNull ImageView imgView,
      @NonNull ImageView imgViewPhotoDevice, @NonNull PreviewView previewView,
      @NonNull LinearLayout topCapture, @NonNull TextView tvCountImage) {
    this.rootView = rootView;
    this.bottomCapture = bottomCapture;
    this.btnCapture = btnCapture;
    this.btnCaptureFalse = btnCaptureFalse;
    this.btnFlash = btnFlash;
    this.btnHome = btnHome;
    this.btnPerineum = btnPerineum;
    this.imgView = imgView;
    this.imgViewPhotoDevice = imgViewPhotoDevice;
    this.previewView = previewView;
    this.topCapture = topCapture;
    this.tvCountImage = tvCountImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraXCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached anywhere, so the caller must set it as content or
    // add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraXCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflate with true returns the parent rather than
    // the layout root, and bind needs the layout root; the parent is used only to build the root's
    // layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_camera_x_custom, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraXCustomBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // just failed.
    int id;
    // Each break skips the constructor and falls through to the error path below. Lookups run in
    // this order and stop at the first miss, so only the first missing view is reported. A view
    // found with the right ID but of another type fails the assignment with ClassCastException
    // instead.
    missingId: {
      id = R.id.bottom_capture;
      LinearLayout bottomCapture = rootView.findViewById(id);
      if (bottomCapture == null) {
        break missingId;
      }

      id = R.id.btn_capture;
      ImageView btnCapture = rootView.findViewById(id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btn_capture_false;
      ImageView btnCaptureFalse = rootView.findViewById(id);
      if (btnCaptureFalse == null) {
        break missingId;
      }

      id = R.id.btn_flash;
      ImageView btnFlash = rootView.findViewById(id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.btn_home;
      ImageView btnHome = rootView.findViewById(id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btnPerineum;
      ImageView btnPerineum = rootView.findViewById(id);
      if (btnPerineum == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = rootView.findViewById(id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.imgViewPhotoDevice;
      ImageView imgViewPhotoDevice = rootView.findViewById(id);
      if (imgViewPhotoDevice == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.top_capture;
      LinearLayout topCapture = rootView.findViewById(id);
      if (topCapture == null) {
        break missingId;
      }

      id = R.id.tvCountImage;
      TextView tvCountImage = rootView.findViewById(id);
      if (tvCountImage == null) {
        break missingId;
      }

      // Even when every child is found, a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityCameraXCustomBinding((RelativeLayout) rootView, bottomCapture, btnCapture,
          btnCaptureFalse, btnFlash, btnHome, btnPerineum, imgView, imgViewPhotoDevice,
          previewView, topCapture, tvCountImage);
    }
    // Example: if bottom_capture is found but btn_capture is not, id still holds R.id.btn_capture,
    // and the message names that entry in the package:id/btn_capture form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
