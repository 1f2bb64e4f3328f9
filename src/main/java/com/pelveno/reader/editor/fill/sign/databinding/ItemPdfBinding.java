/*
 * Binds the item_pdf layout to ten typed child views under a RelativeLayout root: four ImageViews,
 * four LinearLayouts and two TextViews. The one-argument inflate passes a null parent to the
 * three-argument form, which inflates the layout unattached, adds it to parent only on request and
 * then calls bind. bind resolves the children in a fixed order and either returns an instance with
 * all public fields set or throws NullPointerException naming the first missing ID.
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

public final class ItemPdfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final ImageView imAvatar;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llContent1;

  @NonNull
  public final LinearLayout llContent2;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView path;

  @NonNull
  public final TextView tvNameFile;

  private ItemPdfBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkbox,
      @NonNull ImageView imAvatar, @NonNull ImageView imgBack, @NonNull ImageView ivMore,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llContent1,
      @NonNull LinearLayout llContent2, @NonNull LinearLayout llMain, @NonNull TextView path,
      @NonNull TextView tvNameFile) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.imAvatar = imAvatar;
    this.imgBack = imgBack;
    this.ivMore = ivMore;
    this.llContent = llContent;
    this.llContent1 = llContent1;
    this.llContent2 = llContent2;
    this.llMain = llMain;
    this.path = path;
    this.tvNameFile = tvNameFile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the item's own root, which bind casts. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfBinding bind(@NonNull View rootView) {
    // Each of the ten lookups writes its ID here first. If the first six resolve but ll_content2
    // does not, the break leaves id at R.id.ll_content2 and the message names that view; later
    // views are never looked up.
    int id;
    missingId: {
      id = R.id.checkbox;
      ImageView checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.im_avatar;
      ImageView imAvatar = rootView.findViewById(id);
      if (imAvatar == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_content1;
      LinearLayout llContent1 = rootView.findViewById(id);
      if (llContent1 == null) {
        break missingId;
      }

      id = R.id.ll_content2;
      LinearLayout llContent2 = rootView.findViewById(id);
      if (llContent2 == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = rootView.findViewById(id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.path;
      TextView path = rootView.findViewById(id);
      if (path == null) {
        break missingId;
      }

      id = R.id.tv_name_file;
      TextView tvNameFile = rootView.findViewById(id);
      if (tvNameFile == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Argument order must match the
      // constructor's parameter order, since several arguments share a type.
      return new ItemPdfBinding((RelativeLayout) rootView, checkbox, imAvatar, imgBack, ivMore,
          llContent, llContent1, llContent2, llMain, path, tvNameFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
