/*
 * Binds the dialog_menu_item layout: a LinearLayout root holding a CardView, an EditText for the
 * new name, cancel and OK RelativeLayouts, and TextViews for done, name and title. The inflate
 * overloads create the tree and pass its root to bind, which looks up the seven children by ID in
 * a fixed order. The binding is constructed only when every child is found; otherwise bind throws
 * with the resource name of the first missing ID.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class DialogMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final TextView done;

  @NonNull
  public final EditText edtNewName;

  @NonNull
  public final RelativeLayout tvCancel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RelativeLayout tvOk;

  @NonNull
  public final TextView tvTitle;

  private DialogMenuItemBinding(@NonNull LinearLayout rootView, @NonNull CardView cardview,
      @NonNull TextView done, @NonNull EditText edtNewName, @NonNull RelativeLayout tvCancel,
      @NonNull TextView tvName, @NonNull RelativeLayout tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.done = done;
    this.edtNewName = edtNewName;
    this.tvCancel = tvCancel;
    this.tvName = tvName;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters. The addView below attaches
    // the root and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMenuItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The IDs mix styles and must be declared in the layout exactly as written: tv_cancel and
    // tv_ok use underscores, but tvTitle is camel case. For example, a layout missing both
    // edt_new_name and tvTitle reports edt_new_name, the earlier of the two.
    missingId: {
      id = R.id.cardview;
      CardView cardview = rootView.findViewById(id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = R.id.edt_new_name;
      EditText edtNewName = rootView.findViewById(id);
      if (edtNewName == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RelativeLayout tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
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

      // Reaching here means all seven lookups returned views. The cast still throws
      // ClassCastException if the root is not a LinearLayout.
      return new DialogMenuItemBinding((LinearLayout) rootView, cardview, done, edtNewName,
          tvCancel, tvName, tvOk, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
