/*
 * Binds the layout_guide layout, a RelativeLayout root that must contain a DiscreteScrollView with
 * id item_picker. Callers use inflate to create the tree or bind for a tree that already exists.
 * Either way, a missing item_picker raises a NullPointerException carrying its resource name
 * instead of yielding a partly filled holder.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class LayoutGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DiscreteScrollView itemPicker;

  private LayoutGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull DiscreteScrollView itemPicker) {
    this.rootView = rootView;
    this.itemPicker = itemPicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This returns the inflated root because attach is false; attachToParent then adds it by hand,
    // so a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.layout_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_picker;
      DiscreteScrollView itemPicker = rootView.findViewById(id);
      if (itemPicker == null) {
        break missingId;
      }

      // Only the child is searched for; the root is taken by cast, so the cast itself checks its
      // type.
      return new LayoutGuideBinding((RelativeLayout) rootView, itemPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
