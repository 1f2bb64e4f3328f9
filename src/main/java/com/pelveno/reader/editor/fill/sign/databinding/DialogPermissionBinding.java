/*
 * Holds the views of the dialog_permission layout: a LinearLayout root with two RelativeLayout and
 * two TextView descendants, looked up under the same four ids and in the same order as the delete
 * message dialog. A holder is made only by bind, called either directly or through inflate, and
 * bind throws instead of returning if any child is missing.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class DialogPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout tvCancel;

  @NonNull
  public final TextView tvDoneOrExit;

  @NonNull
  public final RelativeLayout tvOk;

  @NonNull
  public final TextView tvTitle;

  private DialogPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout tvCancel, @NonNull TextView tvDoneOrExit,
      @NonNull RelativeLayout tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDoneOrExit = tvDoneOrExit;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was given to bind, typed as LinearLayout. The fields already
    // point into this tree, so no lookup happens here.
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      RelativeLayout tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_done_or_exit;
      TextView tvDoneOrExit = rootView.findViewById(id);
      if (tvDoneOrExit == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      RelativeLayout tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root that is not a LinearLayout
      // throws ClassCastException here, not the missing-view error.
      return new DialogPermissionBinding((LinearLayout) rootView, tvCancel, tvDoneOrExit, tvOk,
          tvTitle);
    }
    // id still holds the last id tried, which is the one that failed. getResourceName turns it
    // into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
