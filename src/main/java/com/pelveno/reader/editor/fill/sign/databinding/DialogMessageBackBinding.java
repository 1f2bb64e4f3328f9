/*
 * Wraps the dialog_message_back layout in a holder that exposes its LinearLayout root and five
 * descendant views as final fields. Callers either inflate the layout through one of the inflate
 * overloads, which hand the new tree to bind, or call bind directly on an existing tree. bind
 * looks up each child by id and either returns a fully populated holder or throws. The private
 * constructor is called only from bind, and only with views it found, so a returned holder never
 * has a null field.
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

public final class DialogMessageBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout tvCancel;

  @NonNull
  public final TextView tvDoneOrExit;

  @NonNull
  public final RelativeLayout tvNotSave;

  @NonNull
  public final RelativeLayout tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way an instance gets built, and arguments arrive in the order
   * bind passes them. Three parameters share the RelativeLayout type and two share TextView, so
   * swapping two of them in bind's call would still compile but would wire the wrong view to a
   * field.
   */
  private DialogMessageBackBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout tvCancel, @NonNull TextView tvDoneOrExit,
      @NonNull RelativeLayout tvNotSave, @NonNull RelativeLayout tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDoneOrExit = tvDoneOrExit;
    this.tvNotSave = tvNotSave;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates with attachToParent false and passes parent only so the inflater can
    // build layout params for the root. The attach is done by hand below, so the root is added at
    // most once. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_message_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageBackBinding bind(@NonNull View rootView) {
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

      id = R.id.tv_notSave;
      RelativeLayout tvNotSave = rootView.findViewById(id);
      if (tvNotSave == null) {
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

      return new DialogMessageBackBinding((LinearLayout) rootView, tvCancel, tvDoneOrExit,
          tvNotSave, tvOk, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
