/*
 * Wraps the dialog_sub_status layout, whose LinearLayout root must contain one close image with ID
 * btnClose. inflate builds the view tree and hands it to bind, which checks for that image and
 * reports its resource name in a NullPointerException if it is absent.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class DialogSubStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  private DialogSubStatusBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose) {
    this.rootView = rootView;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the layout root for bind; the addView below attaches
    // it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sub_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubStatusBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view, a break here always means btnClose is missing, and id still
    // holds its ID for the message.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout.
      return new DialogSubStatusBinding((LinearLayout) rootView, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
