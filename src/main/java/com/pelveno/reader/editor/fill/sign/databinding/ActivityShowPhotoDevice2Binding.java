/*
 * Binds the activity_show_photo_device2 layout to typed fields. The inflate overloads build the
 * view tree and pass its root to bind, which looks up ten required child views by id and stores
 * them with the root in an immutable holder. Callers either inflate through this class or hand an
 * already inflated root to bind. On both paths a missing id stops construction with a
 * NullPointerException naming that id, so any instance that is returned has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class ActivityShowPhotoDevice2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView countItemSelect;

  @NonNull
  public final ImageView imageMedia;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final RecyclerView rcvFolder;

  @NonNull
  public final RecyclerView rcvImg;

  @NonNull
  public final RecyclerView rcvImgSelect;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvFolder;

  /**
   * Private, so instances come only from bind after each lookup succeeded; the references are
   * stored without being checked again.
   */
  private ActivityShowPhotoDevice2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView countItemSelect,
      @NonNull ImageView imageMedia, @NonNull LinearLayout llClear, @NonNull LinearLayout llSelect,
      @NonNull RecyclerView rcvFolder, @NonNull RecyclerView rcvImg,
      @NonNull RecyclerView rcvImgSelect, @NonNull TextView tvApply, @NonNull TextView tvFolder) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.countItemSelect = countItemSelect;
    this.imageMedia = imageMedia;
    this.llClear = llClear;
    this.llSelect = llSelect;
    this.rcvFolder = rcvFolder;
    this.rcvImg = rcvImg;
    this.rcvImgSelect = rcvImgSelect;
    this.tvApply = tvApply;
    this.tvFolder = tvFolder;
  }

  /**
   * Returns the root as a LinearLayout rather than a plain View; the cast in bind guarantees that
   * type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until someone adds
   * it to one.
   */
  @NonNull
  public static ActivityShowPhotoDevice2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowPhotoDevice2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater create layout params that suit
    // the parent's type while still returning the inflated root instead of the parent; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.activity_show_photo_device2, parent, false);
    // When attachToParent is true, parent is dereferenced here, so it must be non-null in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowPhotoDevice2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in field order. If btn_back is found but countItemSelect is not, id still
    // holds R.id.countItemSelect when the break runs, and the message below names that entry.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.countItemSelect;
      TextView countItemSelect = rootView.findViewById(id);
      if (countItemSelect == null) {
        break missingId;
      }

      id = R.id.image_media;
      ImageView imageMedia = rootView.findViewById(id);
      if (imageMedia == null) {
        break missingId;
      }

      id = R.id.llClear;
      LinearLayout llClear = rootView.findViewById(id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.llSelect;
      LinearLayout llSelect = rootView.findViewById(id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.rcv_folder;
      RecyclerView rcvFolder = rootView.findViewById(id);
      if (rcvFolder == null) {
        break missingId;
      }

      id = R.id.rcv_img;
      RecyclerView rcvImg = rootView.findViewById(id);
      if (rcvImg == null) {
        break missingId;
      }

      id = R.id.rcv_imgSelect;
      RecyclerView rcvImgSelect = rootView.findViewById(id);
      if (rcvImgSelect == null) {
        break missingId;
      }

      id = R.id.tvApply;
      TextView tvApply = rootView.findViewById(id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_folder;
      TextView tvFolder = rootView.findViewById(id);
      if (tvFolder == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here rather than the missing-view error.
      return new ActivityShowPhotoDevice2Binding((LinearLayout) rootView, btnBack, countItemSelect,
          imageMedia, llClear, llSelect, rcvFolder, rcvImg, rcvImgSelect, tvApply, tvFolder);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception text
    // shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
