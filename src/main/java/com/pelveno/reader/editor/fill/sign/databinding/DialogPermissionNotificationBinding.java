/*
 * Binds the dialog_permission_notification layout, whose root is a LinearLayout, to a holder with
 * two RelativeLayout fields and two TextView fields. The inflate overloads create the tree from
 * the layout and pass it to bind. bind finds each descendant by id and throws on the first id it
 * cannot find. Otherwise it builds the holder through the private constructor.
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

public final class DialogPermissionNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlOk;

  @NonNull
  public final TextView tvDoneOrExit;

  @NonNull
  public final TextView tvTitle;

  /**
   * The two RelativeLayout parameters share a type, and so do the two TextView parameters. A
   * swapped pair in bind's call would still compile but would assign the wrong views, for example
   * rlOk into rlCancel.
   */
  private DialogPermissionNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlCancel, @NonNull RelativeLayout rlOk,
      @NonNull TextView tvDoneOrExit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rlCancel = rlCancel;
    this.rlOk = rlOk;
    this.tvDoneOrExit = tvDoneOrExit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed together with false, so the root gets layout params suited to parent
    // without the inflater adding it. Letting both the inflater and addView attach it would add
    // the same view twice.
    View root = inflater.inflate(R.layout.dialog_permission_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rl_cancel;
      // findViewById searches rootView's subtree and returns the first match it finds. If two
      // views in the layout shared rl_cancel, only the first one found would be bound.
      RelativeLayout rlCancel = rootView.findViewById(id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.rl_ok;
      RelativeLayout rlOk = rootView.findViewById(id);
      if (rlOk == null) {
        break missingId;
      }

      id = R.id.tv_done_or_exit;
      TextView tvDoneOrExit = rootView.findViewById(id);
      if (tvDoneOrExit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogPermissionNotificationBinding((LinearLayout) rootView, rlCancel, rlOk,
          tvDoneOrExit, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
