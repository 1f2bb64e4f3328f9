/*
 * Wraps the dialog_sub_contiue layout: a LinearLayout root holding an ImageView, btnClose, and two
 * TextViews, btnContinue and contentPrice. Both inflate overloads create the tree and pass it to
 * bind. bind finds the three views by id and builds the holder through the private constructor, or
 * throws if one is missing.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class DialogSubContiueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * btnContinue is bound as a TextView, not a Button, so code that uses it sees only TextView's
   * type.
   */
  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final TextView contentPrice;

  private DialogSubContiueBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnContinue, @NonNull TextView contentPrice) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.contentPrice = contentPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubContiueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubContiueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The single attach, when requested, is the addView below.
    View root = inflater.inflate(R.layout.dialog_sub_contiue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubContiueBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // btnClose, btnContinue and contentPrice are checked in that order. A layout missing only
    // contentPrice passes the first two lookups, and the exception reports contentPrice.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      TextView btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.contentPrice;
      TextView contentPrice = rootView.findViewById(id);
      if (contentPrice == null) {
        break missingId;
      }

      return new DialogSubContiueBinding((LinearLayout) rootView, btnClose, btnContinue,
          contentPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
