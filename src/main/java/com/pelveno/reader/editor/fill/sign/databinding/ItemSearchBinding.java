/*
 * Gives typed, non-null handles to the nine child views of the item_search layout and to its
 * RelativeLayout root. Both inflate overloads end in bind, which can also be called directly on a
 * view that was inflated elsewhere. bind resolves the children by id one after another and builds
 * the holder only when every lookup succeeds. The first id that is not found stops the search and
 * is reported by name in a NullPointerException. Because the constructor is private, bind is the
 * one way an instance is made.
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

public final class ItemSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imAvatar1;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivMore1;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llContent1;

  @NonNull
  public final LinearLayout llContent2;

  @NonNull
  public final LinearLayout llMain1;

  @NonNull
  public final TextView path1;

  @NonNull
  public final TextView tvNameFile1;

  private ItemSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imAvatar1,
      @NonNull ImageView imgBack, @NonNull ImageView ivMore1, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llContent1, @NonNull LinearLayout llContent2,
      @NonNull LinearLayout llMain1, @NonNull TextView path1, @NonNull TextView tvNameFile1) {
    this.rootView = rootView;
    this.imAvatar1 = imAvatar1;
    this.imgBack = imgBack;
    this.ivMore1 = ivMore1;
    this.llContent = llContent;
    this.llContent1 = llContent1;
    this.llContent2 = llContent2;
    this.llMain1 = llMain1;
    this.path1 = path1;
    this.tvNameFile1 = tvNameFile1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes have no container to be resolved
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attach false, so the call returns the layout's own root rather than
    // the parent; parent is still passed so that matching layout params are created. Attaching is
    // done afterwards, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    // id is written before each lookup so that after a break it names the view that was missing.
    // If im_avatar_1, img_back and iv_more_1 are found but ll_content is not, the error reports
    // ll_content and the later ids are never checked.
    int id;
    missingId: {
      id = R.id.im_avatar_1;
      ImageView imAvatar1 = rootView.findViewById(id);
      if (imAvatar1 == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_more_1;
      ImageView ivMore1 = rootView.findViewById(id);
      if (ivMore1 == null) {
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

      id = R.id.ll_main_1;
      LinearLayout llMain1 = rootView.findViewById(id);
      if (llMain1 == null) {
        break missingId;
      }

      id = R.id.path_1;
      TextView path1 = rootView.findViewById(id);
      if (path1 == null) {
        break missingId;
      }

      id = R.id.tv_name_file_1;
      TextView tvNameFile1 = rootView.findViewById(id);
      if (tvNameFile1 == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is another type fails here with a
      // ClassCastException.
      return new ItemSearchBinding((RelativeLayout) rootView, imAvatar1, imgBack, ivMore1,
          llContent, llContent1, llContent2, llMain1, path1, tvNameFile1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
