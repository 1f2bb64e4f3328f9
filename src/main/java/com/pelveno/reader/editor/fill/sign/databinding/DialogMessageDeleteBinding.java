/*
 * Builds a holder for the dialog_message_delete layout: a LinearLayout root plus two
 * RelativeLayout and two TextView descendants. Either inflate overload creates the tree and passes
 * it to bind. bind resolves each child by id in a fixed order and throws on the first one that is
 * absent, so a returned holder has every field set.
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

public final class DialogMessageDeleteBinding implements ViewBinding {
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

  private DialogMessageDeleteBinding(@NonNull LinearLayout rootView,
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
    return rootView;
  }

  @NonNull
  public static DialogMessageDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached, and the inflater has no container to resolve
    // its layout params against. The caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_message_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageDeleteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw below, and only reaching the return
    // skips that throw. When several ids are absent, only the first in this order is reported. For
    // example, if tv_ok and tvTitle are both missing, the message names tv_ok.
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

      return new DialogMessageDeleteBinding((LinearLayout) rootView, tvCancel, tvDoneOrExit, tvOk,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
