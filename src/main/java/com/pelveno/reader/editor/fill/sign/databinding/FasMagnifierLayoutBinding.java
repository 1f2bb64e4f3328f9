/*
 * Wraps an inflated magnifier layout so callers reach its views through typed fields instead of
 * repeated lookups. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or pass an already inflated root straight to bind. bind resolves the two
 * image views by ID, reuses the root itself as magnifierView, and throws if either image view is
 * absent.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class FasMagnifierLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView dragObject;

  /**
   * This is the same object as the root returned by getRoot, because bind passes the cast root in
   * both places.
   */
  @NonNull
  public final FrameLayout magnifierView;

  private FasMagnifierLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView background, @NonNull ImageView dragObject,
      @NonNull FrameLayout magnifierView) {
    this.rootView = rootView;
    this.background = background;
    this.dragObject = dragObject;
    this.magnifierView = magnifierView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FasMagnifierLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FasMagnifierLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, so the parent only supplies layout parameters. The
    // separate addView below does any attaching, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fas_magnifier_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FasMagnifierLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.dragObject;
      ImageView dragObject = rootView.findViewById(id);
      if (dragObject == null) {
        break missingId;
      }

      FrameLayout magnifierView = (FrameLayout) rootView;

      return new FasMagnifierLayoutBinding((FrameLayout) rootView, background, dragObject,
          magnifierView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
