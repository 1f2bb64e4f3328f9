/*
 * Binds the item_help_guild layout to typed fields: an ImageView, a TextView and a plain View
 * under a RelativeLayout root. The no-parent inflate delegates to the three-argument one, which
 * inflates, optionally attaches and then calls bind. bind either returns an instance with every
 * field set or throws.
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

public final class ItemHelpGuildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgGuide;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View view;

  private ItemHelpGuildBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgGuide,
      @NonNull TextView tvContent, @NonNull View view) {
    this.rootView = rootView;
    this.imgGuide = imgGuide;
    this.tvContent = tvContent;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpGuildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpGuildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root instead of parent. addView below
    // attaches it only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_help_guild, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpGuildBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID here, so the exception built after the labeled block names
    // the view that was not found. For example, it names view if img_guide and tv_content both
    // resolve.
    int id;
    missingId: {
      id = R.id.img_guide;
      ImageView imgGuide = rootView.findViewById(id);
      if (imgGuide == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new ItemHelpGuildBinding((RelativeLayout) rootView, imgGuide, tvContent, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
