/*
 * Binds the activity_show_list_photo layout: two ProgressBars, a RecyclerView, a TextView, a
 * RelativeLayout and an included toolbar, all under a RelativeLayout root. bind looks each one up
 * in field order. The toolbar is found as a plain View and wrapped in its own
 * LayoutToolbarSlideBinding, so callers reach its children through the toolbar field. Any missing
 * view stops bind with a NullPointerException that names it.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class ActivityShowListPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loadFile;

  @NonNull
  public final ProgressBar proLoadListPhoto;

  @NonNull
  public final RecyclerView rclListPhoto;

  /**
   * Holds a nested binding rather than a view; its root is the view with ID toolbar in this
   * layout.
   */
  @NonNull
  public final LayoutToolbarSlideBinding toolbar;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final RelativeLayout viewLoad;

  private ActivityShowListPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar loadFile, @NonNull ProgressBar proLoadListPhoto,
      @NonNull RecyclerView rclListPhoto, @NonNull LayoutToolbarSlideBinding toolbar,
      @NonNull TextView tvHelp, @NonNull RelativeLayout viewLoad) {
    this.rootView = rootView;
    this.loadFile = loadFile;
    this.proLoadListPhoto = proLoadListPhoto;
    this.rclListPhoto = rclListPhoto;
    this.toolbar = toolbar;
    this.tvHelp = tvHelp;
    this.viewLoad = viewLoad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowListPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowListPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_show_list_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowListPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.load_file;
      ProgressBar loadFile = rootView.findViewById(id);
      if (loadFile == null) {
        break missingId;
      }

      id = R.id.proLoadListPhoto;
      ProgressBar proLoadListPhoto = rootView.findViewById(id);
      if (proLoadListPhoto == null) {
        break missingId;
      }

      id = R.id.rcl_list_photo;
      RecyclerView rclListPhoto = rootView.findViewById(id);
      if (rclListPhoto == null) {
        break missingId;
      }

      // Looked up as a plain View because only the nested binding works with its children.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before tv_help and viewLoad are checked, so this nested binding is built even when a
      // later lookup then fails and bind throws.
      LayoutToolbarSlideBinding binding_toolbar = LayoutToolbarSlideBinding.bind(toolbar);

      id = R.id.tv_help;
      TextView tvHelp = rootView.findViewById(id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.viewLoad;
      RelativeLayout viewLoad = rootView.findViewById(id);
      if (viewLoad == null) {
        break missingId;
      }

      // The nested binding, not the toolbar view, goes into the constructor.
      return new ActivityShowListPhotoBinding((RelativeLayout) rootView, loadFile, proLoadListPhoto,
          rclListPhoto, binding_toolbar, tvHelp, viewLoad);
    }
    // For example, if viewLoad is the only view absent, every earlier lookup and the toolbar bind
    // succeed, id is R.id.viewLoad, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
