/*
 * Binds the activity_user_profile layout to typed fields. Both inflate methods end in bind, which
 * looks up each view by ID under the root and passes them to a private constructor that stores
 * them as they are. Unlike the others, fragUserInfo is not looked up: it is the root itself, so it
 * and getRoot() return the same LinearLayout. The first ID that finds no view stops binding with a
 * NullPointerException naming it.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class ActivityUserProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnPerineum;

  @NonNull
  public final LinearLayout btnSaveCustom;

  @NonNull
  public final LinearLayout customFieldContainer;

  @NonNull
  public final LinearLayout customFieldControls;

  /**
   * Same object as rootView; bind sets it from the root, not by lookup.
   */
  @NonNull
  public final LinearLayout fragUserInfo;

  @NonNull
  public final Button profileDelete;

  @NonNull
  public final ImageView profileEdit;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EditText txtKey;

  @NonNull
  public final EditText txtValue;

  @NonNull
  public final LinearLayout userCustom;

  @NonNull
  public final LinearLayout userDetail;

  /**
   * bind passes the same reference as rootView and fragUserInfo, so both fields alias one view.
   */
  private ActivityUserProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnPerineum, @NonNull LinearLayout btnSaveCustom,
      @NonNull LinearLayout customFieldContainer, @NonNull LinearLayout customFieldControls,
      @NonNull LinearLayout fragUserInfo, @NonNull Button profileDelete,
      @NonNull ImageView profileEdit, @NonNull ScrollView scrollView, @NonNull EditText txtKey,
      @NonNull EditText txtValue, @NonNull LinearLayout userCustom,
      @NonNull LinearLayout userDetail) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPerineum = btnPerineum;
    this.btnSaveCustom = btnSaveCustom;
    this.customFieldContainer = customFieldContainer;
    this.customFieldControls = customFieldControls;
    this.fragUserInfo = fragUserInfo;
    this.profileDelete = profileDelete;
    this.profileEdit = profileEdit;
    this.scrollView = scrollView;
    this.txtKey = txtKey;
    this.txtValue = txtValue;
    this.userCustom = userCustom;
    this.userDetail = userDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only lends layout params and root stays the layout's top
    // view; addView below attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the view it was looking for, so the first miss
    // in this order is the one reported.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnPerineum;
      ImageView btnPerineum = rootView.findViewById(id);
      if (btnPerineum == null) {
        break missingId;
      }

      id = R.id.btnSaveCustom;
      LinearLayout btnSaveCustom = rootView.findViewById(id);
      if (btnSaveCustom == null) {
        break missingId;
      }

      id = R.id.customFieldContainer;
      LinearLayout customFieldContainer = rootView.findViewById(id);
      if (customFieldContainer == null) {
        break missingId;
      }

      id = R.id.customFieldControls;
      LinearLayout customFieldControls = rootView.findViewById(id);
      if (customFieldControls == null) {
        break missingId;
      }

      // No lookup or null check here: the root is cast directly, so a root that is not a
      // LinearLayout throws ClassCastException at this point, after the first five lookups pass
      // and before the rest run.
      LinearLayout fragUserInfo = (LinearLayout) rootView;

      // IDs profile_delete and profile_edit are snake_case while their fields are camelCase.
      id = R.id.profile_delete;
      Button profileDelete = rootView.findViewById(id);
      if (profileDelete == null) {
        break missingId;
      }

      id = R.id.profile_edit;
      ImageView profileEdit = rootView.findViewById(id);
      if (profileEdit == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txtKey;
      EditText txtKey = rootView.findViewById(id);
      if (txtKey == null) {
        break missingId;
      }

      id = R.id.txtValue;
      EditText txtValue = rootView.findViewById(id);
      if (txtValue == null) {
        break missingId;
      }

      id = R.id.userCustom;
      LinearLayout userCustom = rootView.findViewById(id);
      if (userCustom == null) {
        break missingId;
      }

      id = R.id.userDetail;
      LinearLayout userDetail = rootView.findViewById(id);
      if (userDetail == null) {
        break missingId;
      }

      // The cast root is passed twice, once as rootView and once as fragUserInfo.
      return new ActivityUserProfileBinding((LinearLayout) rootView, btnBack, btnPerineum,
          btnSaveCustom, customFieldContainer, customFieldControls, fragUserInfo, profileDelete,
          profileEdit, scrollView, txtKey, txtValue, userCustom, userDetail);
    }
    // Example: if txtValue is absent, id was set to R.id.txtValue just before the break, so the
    // message ends with the name id/txtValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
