/*
 * Binds the dialog_back_activity_camera layout: a LinearLayout root with a review TextView, back
 * and cancel RelativeLayouts, a content LinearLayout and a message TextView. inflate builds the
 * tree and hands its root to bind. bind resolves the five children by ID and builds the binding
 * only when every one is present; otherwise it throws with the resource name of the first missing
 * ID. The lookups in bind fix the field types, so tvContent is a LinearLayout and btnReview a
 * TextView, as declared.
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

public final class DialogBackActivityCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnReview;

  @NonNull
  public final RelativeLayout tvBack;

  @NonNull
  public final RelativeLayout tvCancel;

  @NonNull
  public final LinearLayout tvContent;

  @NonNull
  public final TextView tvMessage;

  private DialogBackActivityCameraBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnReview, @NonNull RelativeLayout tvBack, @NonNull RelativeLayout tvCancel,
      @NonNull LinearLayout tvContent, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnReview = btnReview;
    this.tvBack = tvBack;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBackActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBackActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, parent, when given, only provides layout parameters. The
    // addView below does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_back_activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBackActivityCameraBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups go btn_review, tv_back, tv_cancel, tv_content, tv_message. The first null one ends
    // the block with id still set to it, so the IDs after it are not checked.
    missingId: {
      id = R.id.btn_review;
      TextView btnReview = rootView.findViewById(id);
      if (btnReview == null) {
        break missingId;
      }

      id = R.id.tv_back;
      RelativeLayout tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RelativeLayout tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      LinearLayout tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogBackActivityCameraBinding((LinearLayout) rootView, btnReview, tvBack,
          tvCancel, tvContent, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
