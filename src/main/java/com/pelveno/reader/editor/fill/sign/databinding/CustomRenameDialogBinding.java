/*
 * Binds the custom_rename_dialog layout, exposing its LinearLayout root and the single EditText
 * inside it. Both inflate overloads pass the new root to bind, which builds the binding if the
 * EditText is found and otherwise throws with that ID's resource name.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class CustomRenameDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText renameDialogEditText;

  private CustomRenameDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText renameDialogEditText) {
    this.rootView = rootView;
    this.renameDialogEditText = renameDialogEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomRenameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRenameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so a parent here only supplies layout parameters. When
    // attachToParent is true, the addView below needs that parent to be non-null.
    View root = inflater.inflate(R.layout.custom_rename_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRenameDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // There is a single lookup, so leaving this block by break always means renameDialogEditText
    // was absent.
    missingId: {
      id = R.id.renameDialogEditText;
      EditText renameDialogEditText = rootView.findViewById(id);
      if (renameDialogEditText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new CustomRenameDialogBinding((LinearLayout) rootView, renameDialogEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
