/*
 * Binds the activity_save layout, whose root is a LinearLayout, into six typed view fields.
 * inflate builds the layout and passes its root to bind. bind looks up each id in order and stops
 * at the first missing one with a NullPointerException that names it. fragUserInfo is not looked
 * up; it is the root itself.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class ActivitySaveBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same object as fragUserInfo.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final EditText edtNewName;

  @NonNull
  public final LinearLayout fragUserInfo;

  @NonNull
  public final Button profileDelete;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvName;

  private ActivitySaveBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull EditText edtNewName, @NonNull LinearLayout fragUserInfo,
      @NonNull Button profileDelete, @NonNull ScrollView scrollView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.edtNewName = edtNewName;
    this.fragUserInfo = fragUserInfo;
    this.profileDelete = profileDelete;
    this.scrollView = scrollView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so there are no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaveBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Only the first missing id in this order is reported; for example, edt_new_name is named
    // before tv_name.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.edt_new_name;
      // The lookup result is cast on assignment, so a non-EditText view under this id throws
      // ClassCastException.
      EditText edtNewName = rootView.findViewById(id);
      if (edtNewName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, before profile_delete
      // and the ids after it are checked.
      LinearLayout fragUserInfo = (LinearLayout) rootView;

      id = R.id.profile_delete;
      Button profileDelete = rootView.findViewById(id);
      if (profileDelete == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ActivitySaveBinding((LinearLayout) rootView, btnBack, edtNewName, fragUserInfo,
          profileDelete, scrollView, tvName);
    }
    // Names the missing id in the message, using the id left by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
