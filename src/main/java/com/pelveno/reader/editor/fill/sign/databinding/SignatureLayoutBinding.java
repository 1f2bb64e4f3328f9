/*
 * Binds the signature_layout views: create and delete buttons plus containers for a signature and
 * for initials. inflate builds the layout and passes its root to bind. bind looks up six child
 * views by id in a fixed order and throws naming the first id it cannot find. The root must be a
 * LinearLayout, and it is both returned by getRoot and stored as signatureMenu, so the two refer
 * to the same view.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class SignatureLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button createInitials;

  @NonNull
  public final Button createSignature;

  @NonNull
  public final ImageButton deleteInitials;

  @NonNull
  public final ImageButton deleteSignature;

  @NonNull
  public final RelativeLayout initials;

  @NonNull
  public final RelativeLayout signature;

  /**
   * Alias of rootView, filled by casting the root in bind rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout signatureMenu;

  private SignatureLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button createInitials,
      @NonNull Button createSignature, @NonNull ImageButton deleteInitials,
      @NonNull ImageButton deleteSignature, @NonNull RelativeLayout initials,
      @NonNull RelativeLayout signature, @NonNull LinearLayout signatureMenu) {
    this.rootView = rootView;
    this.createInitials = createInitials;
    this.createSignature = createSignature;
    this.deleteInitials = deleteInitials;
    this.deleteSignature = deleteSignature;
    this.initials = initials;
    this.signature = signature;
    this.signatureMenu = signatureMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignatureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignatureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.signature_layout, parent, false);
    // The view is added to the parent only here, so parent must be non-null when attachToParent is
    // true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignatureLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checking order decides which id is reported when several are missing. With both
      // createInitials and signature absent, the message names createInitials.
      id = R.id.createInitials;
      Button createInitials = rootView.findViewById(id);
      if (createInitials == null) {
        break missingId;
      }

      id = R.id.createSignature;
      Button createSignature = rootView.findViewById(id);
      if (createSignature == null) {
        break missingId;
      }

      id = R.id.deleteInitials;
      ImageButton deleteInitials = rootView.findViewById(id);
      if (deleteInitials == null) {
        break missingId;
      }

      id = R.id.deleteSignature;
      ImageButton deleteSignature = rootView.findViewById(id);
      if (deleteSignature == null) {
        break missingId;
      }

      id = R.id.initials;
      RelativeLayout initials = rootView.findViewById(id);
      if (initials == null) {
        break missingId;
      }

      id = R.id.signature;
      RelativeLayout signature = rootView.findViewById(id);
      if (signature == null) {
        break missingId;
      }

      // This cast runs only after all six lookups succeed, so a missing child is reported before a
      // root of the wrong type would throw ClassCastException here.
      LinearLayout signatureMenu = (LinearLayout) rootView;

      return new SignatureLayoutBinding((LinearLayout) rootView, createInitials, createSignature,
          deleteInitials, deleteSignature, initials, signature, signatureMenu);
    }
    // Reached only through a break; the id left by the failed lookup becomes its resource name in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
