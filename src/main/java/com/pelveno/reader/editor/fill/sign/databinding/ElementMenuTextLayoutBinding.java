/*
 * Binds element_menu_text_layout, a CardView holding a LinearLayout with ID menu_layout and five
 * image buttons with IDs checkButton, combButton, crossButton, dotButton and textButton. inflate
 * produces the tree and bind resolves the six children in that order. The binding is built only
 * when all six are present, and the first absent one is reported by resource name in a
 * NullPointerException. The public final fields let callers attach click handlers to each button
 * without their own lookups.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class ElementMenuTextLayoutBinding implements ViewBinding {
  /**
   * A CardView, unlike the LinearLayout and RelativeLayout roots of the other bindings here;
   * getRoot returns it with that type, so callers get CardView methods without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton checkButton;

  @NonNull
  public final ImageButton combButton;

  @NonNull
  public final ImageButton crossButton;

  @NonNull
  public final ImageButton dotButton;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final ImageButton textButton;

  /**
   * Private, so the only way in is bind, which calls it after every child was found.
   */
  private ElementMenuTextLayoutBinding(@NonNull CardView rootView,
      @NonNull ImageButton checkButton, @NonNull ImageButton combButton,
      @NonNull ImageButton crossButton, @NonNull ImageButton dotButton,
      @NonNull LinearLayout menuLayout, @NonNull ImageButton textButton) {
    this.rootView = rootView;
    this.checkButton = checkButton;
    this.combButton = combButton;
    this.crossButton = crossButton;
    this.dotButton = dotButton;
    this.menuLayout = menuLayout;
    this.textButton = textButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementMenuTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the card is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementMenuTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false makes the inflater return the CardView root itself, so bind's cast works;
    // the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.element_menu_text_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementMenuTextLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If, for example, dotButton and textButton are both absent,
    // the break happens at dotButton, so only that name appears in the message.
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

      id = R.id.dotButton;
      ImageButton dotButton = rootView.findViewById(id);
      if (dotButton == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      LinearLayout menuLayout = rootView.findViewById(id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.textButton;
      ImageButton textButton = rootView.findViewById(id);
      if (textButton == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a CardView; a different root type throws
      // ClassCastException instead of the missing-ID exception.
      return new ElementMenuTextLayoutBinding((CardView) rootView, checkButton, combButton,
          crossButton, dotButton, menuLayout, textButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
