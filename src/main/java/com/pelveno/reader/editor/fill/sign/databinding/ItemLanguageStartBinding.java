/*
 * Binds the item_language_start layout to icLang, rdbCheck, tvLang and layoutItem under a
 * RelativeLayout root, with layoutItem being the root view itself. inflate inflates unattached,
 * optionally adds the view to parent and calls bind. bind finds the three children by ID in order
 * and throws NullPointerException naming the first missing one.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class ItemLanguageStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icLang;

  @NonNull
  public final RelativeLayout layoutItem;

  @NonNull
  public final RadioButton rdbCheck;

  @NonNull
  public final TextView tvLang;

  private ItemLanguageStartBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icLang,
      @NonNull RelativeLayout layoutItem, @NonNull RadioButton rdbCheck, @NonNull TextView tvLang) {
    this.rootView = rootView;
    this.icLang = icLang;
    this.layoutItem = layoutItem;
    this.rdbCheck = rdbCheck;
    this.tvLang = tvLang;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root rather than parent, which bind requires. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_language_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageStartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icLang;
      ImageView icLang = rootView.findViewById(id);
      if (icLang == null) {
        break missingId;
      }

      // No lookup is made for layoutItem because it is the root, the same object getRoot()
      // returns. The cast fails here if the root is not a RelativeLayout.
      RelativeLayout layoutItem = (RelativeLayout) rootView;

      // id moves on to rdbCheck only now, so a missing rdbCheck or tvLang is reported under its
      // own ID.
      id = R.id.rdbCheck;
      RadioButton rdbCheck = rootView.findViewById(id);
      if (rdbCheck == null) {
        break missingId;
      }

      id = R.id.tvLang;
      TextView tvLang = rootView.findViewById(id);
      if (tvLang == null) {
        break missingId;
      }

      return new ItemLanguageStartBinding((RelativeLayout) rootView, icLang, layoutItem, rdbCheck,
          tvLang);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
