/*
 * Binds element_prop_menu_layout, a RelativeLayout root with a LinearLayout menu_layout and nine
 * image buttons. These are the check, comb, cross, dot and text buttons also found in the
 * element_menu_text_layout binding, plus buttons with IDs decButton, delButton, ellipsisButton and
 * incButton. inflate creates the tree and bind looks up all ten children, failing with a
 * NullPointerException that names the first missing ID. Because the fields are final and set once,
 * a binding stays tied to one inflated tree; inflating again yields a new binding over new views.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class ElementPropMenuLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; a RelativeLayout, unlike the CardView root of the text-element menu
   * binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton checkButton;

  @NonNull
  public final ImageButton combButton;

  @NonNull
  public final ImageButton crossButton;

  @NonNull
  public final ImageButton decButton;

  @NonNull
  public final ImageButton delButton;

  @NonNull
  public final ImageButton dotButton;

  @NonNull
  public final ImageButton ellipsisButton;

  @NonNull
  public final ImageButton incButton;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final ImageButton textButton;

  /**
   * Private, so instances exist only after bind has found all ten children.
   */
  private ElementPropMenuLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton checkButton, @NonNull ImageButton combButton,
      @NonNull ImageButton crossButton, @NonNull ImageButton decButton,
      @NonNull ImageButton delButton, @NonNull ImageButton dotButton,
      @NonNull ImageButton ellipsisButton, @NonNull ImageButton incButton,
      @NonNull LinearLayout menuLayout, @NonNull ImageButton textButton) {
    this.rootView = rootView;
    this.checkButton = checkButton;
    this.combButton = combButton;
    this.crossButton = crossButton;
    this.decButton = decButton;
    this.delButton = delButton;
    this.dotButton = dotButton;
    this.ellipsisButton = ellipsisButton;
    this.incButton = incButton;
    this.menuLayout = menuLayout;
    this.textButton = textButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementPropMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the menu is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementPropMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false makes the inflater return the RelativeLayout root itself, so bind can cast
    // it; the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.element_prop_menu_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementPropMenuLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves the first missing ID in it. Example: if
    // decButton and incButton are both absent, the block exits at decButton, since its lookup runs
    // first, and incButton is never searched for.
    missingId: {
      id = R.id.checkButton;
      ImageButton checkButton = rootView.findViewById(id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.combButton;
      ImageButton combButton = rootView.findViewById(id);
      if (combButton == null) {
        break missingId;
      }

      id = R.id.crossButton;
      ImageButton crossButton = rootView.findViewById(id);
      if (crossButton == null) {
        break missingId;
      }

      id = R.id.decButton;
      ImageButton decButton = rootView.findViewById(id);
      if (decButton == null) {
        break missingId;
      }

      id = R.id.delButton;
      ImageButton delButton = rootView.findViewById(id);
      if (delButton == null) {
        break missingId;
      }

      id = R.id.dotButton;
      ImageButton dotButton = rootView.findViewById(id);
      if (dotButton == null) {
        break missingId;
      }

      id = R.id.ellipsisButton;
      ImageButton ellipsisButton = rootView.findViewById(id);
      if (ellipsisButton == null) {
        break missingId;
      }

      id = R.id.incButton;
      ImageButton incButton = rootView.findViewById(id);
      if (incButton == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      LinearLayout menuLayout = rootView.findViewById(id);
      if (menuLayout == null) {
        break missingId;
      }

      // This is the last lookup; passing its check means every child was found.
      id = R.id.textButton;
      ImageButton textButton = rootView.findViewById(id);
      if (textButton == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a RelativeLayout, otherwise it throws
      // ClassCastException rather than the missing-ID exception.
      return new ElementPropMenuLayoutBinding((RelativeLayout) rootView, checkButton, combButton,
          crossButton, decButton, delButton, dotButton, ellipsisButton, incButton, menuLayout,
          textButton);
    }
    // getResourceName gives the package:id/entry form of the ID, so the message names the child
    // that is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
