/*
 * Holds the idContent TextView and the ivBg ImageView of the item_slide_sub layout under its
 * RelativeLayout root. Instances come only from bind, reached directly or through the inflate
 * overloads, and exist only when both children were found.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class ItemSlideSubBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idContent;

  @NonNull
  public final ImageView ivBg;

  private ItemSlideSubBinding(@NonNull RelativeLayout rootView, @NonNull TextView idContent,
      @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.idContent = idContent;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlideSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlideSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root for bind; the optional manual addView
    // gives the same result while still letting the parent supply layout params.
    View root = inflater.inflate(R.layout.item_slide_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlideSubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.idContent;
      TextView idContent = rootView.findViewById(id);
      if (idContent == null) {
        break missingId;
      }

      // If control gets here idContent was found, so a failure now reports ivBg, the id stored
      // just before this lookup.
      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      return new ItemSlideSubBinding((RelativeLayout) rootView, idContent, ivBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
