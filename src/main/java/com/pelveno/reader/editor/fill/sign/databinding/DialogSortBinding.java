/*
 * Holds the views of the dialog_sort layout: a ConstraintLayout root, six ImageViews, four
 * RelativeLayouts and three TextViews. The ImageViews come in three pairs, each a plain image and
 * a Select image, for create time, file name and open time. Each of those three entries also has
 * one RelativeLayout and one TextView, and a fourth RelativeLayout is rlTitle. inflate builds the
 * tree and hands it to bind. bind looks up all thirteen views by id and either returns a complete
 * holder or throws, naming the first id it could not find.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class DialogSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are grouped by type, not by sort entry. The create-time views, for example, are
   * imgSortCreateTime, imgSortCreateTimeSelect, rlCreateTime and txtSortCreateTime, spread across
   * the list.
   */
  @NonNull
  public final ImageView imgSortCreateTime;

  @NonNull
  public final ImageView imgSortCreateTimeSelect;

  @NonNull
  public final ImageView imgSortFileName;

  @NonNull
  public final ImageView imgSortFileNameSelect;

  @NonNull
  public final ImageView imgSortOpenTime;

  @NonNull
  public final ImageView imgSortOpenTimeSelect;

  @NonNull
  public final RelativeLayout rlCreateTime;

  @NonNull
  public final RelativeLayout rlFileName;

  @NonNull
  public final RelativeLayout rlOpenTime;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView txtSortCreateTime;

  @NonNull
  public final TextView txtSortFileName;

  @NonNull
  public final TextView txtSortOpenTime;

  /**
   * Parameters follow the field order. Six share ImageView, four share RelativeLayout and three
   * share TextView, so the argument list in bind must match position by position. Otherwise, for
   * example, imgSortFileName and imgSortFileNameSelect could swap without a compile error.
   */
  private DialogSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSortCreateTime, @NonNull ImageView imgSortCreateTimeSelect,
      @NonNull ImageView imgSortFileName, @NonNull ImageView imgSortFileNameSelect,
      @NonNull ImageView imgSortOpenTime, @NonNull ImageView imgSortOpenTimeSelect,
      @NonNull RelativeLayout rlCreateTime, @NonNull RelativeLayout rlFileName,
      @NonNull RelativeLayout rlOpenTime, @NonNull RelativeLayout rlTitle,
      @NonNull TextView txtSortCreateTime, @NonNull TextView txtSortFileName,
      @NonNull TextView txtSortOpenTime) {
    this.rootView = rootView;
    this.imgSortCreateTime = imgSortCreateTime;
    this.imgSortCreateTimeSelect = imgSortCreateTimeSelect;
    this.imgSortFileName = imgSortFileName;
    this.imgSortFileNameSelect = imgSortFileNameSelect;
    this.imgSortOpenTime = imgSortOpenTime;
    this.imgSortOpenTimeSelect = imgSortOpenTimeSelect;
    this.rlCreateTime = rlCreateTime;
    this.rlFileName = rlFileName;
    this.rlOpenTime = rlOpenTime;
    this.rlTitle = rlTitle;
    this.txtSortCreateTime = txtSortCreateTime;
    this.txtSortFileName = txtSortFileName;
    this.txtSortOpenTime = txtSortOpenTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given, then adds the root itself only if
    // attachToParent is true. A null parent with true throws at addView.
    View root = inflater.inflate(R.layout.dialog_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups follow field order, and the first null breaks out with id still set to that view's
    // id. For example, if rl_open_time is absent, the six ImageView lookups and rl_create_time and
    // rl_file_name succeed, then id is R.id.rl_open_time and the exception names it. rl_title and
    // the three TextViews are never checked.
    missingId: {
      id = R.id.img_sort_create_time;
      ImageView imgSortCreateTime = rootView.findViewById(id);
      if (imgSortCreateTime == null) {
        break missingId;
      }

      id = R.id.img_sort_create_time_select;
      ImageView imgSortCreateTimeSelect = rootView.findViewById(id);
      if (imgSortCreateTimeSelect == null) {
        break missingId;
      }

      id = R.id.img_sort_file_name;
      ImageView imgSortFileName = rootView.findViewById(id);
      if (imgSortFileName == null) {
        break missingId;
      }

      id = R.id.img_sort_file_name_select;
      ImageView imgSortFileNameSelect = rootView.findViewById(id);
      if (imgSortFileNameSelect == null) {
        break missingId;
      }

      id = R.id.img_sort_open_time;
      ImageView imgSortOpenTime = rootView.findViewById(id);
      if (imgSortOpenTime == null) {
        break missingId;
      }

      id = R.id.img_sort_open_time_select;
      ImageView imgSortOpenTimeSelect = rootView.findViewById(id);
      if (imgSortOpenTimeSelect == null) {
        break missingId;
      }

      id = R.id.rl_create_time;
      RelativeLayout rlCreateTime = rootView.findViewById(id);
      if (rlCreateTime == null) {
        break missingId;
      }

      id = R.id.rl_file_name;
      RelativeLayout rlFileName = rootView.findViewById(id);
      if (rlFileName == null) {
        break missingId;
      }

      id = R.id.rl_open_time;
      RelativeLayout rlOpenTime = rootView.findViewById(id);
      if (rlOpenTime == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.txt_sort_create_time;
      TextView txtSortCreateTime = rootView.findViewById(id);
      if (txtSortCreateTime == null) {
        break missingId;
      }

      id = R.id.txt_sort_file_name;
      TextView txtSortFileName = rootView.findViewById(id);
      if (txtSortFileName == null) {
        break missingId;
      }

      id = R.id.txt_sort_open_time;
      TextView txtSortOpenTime = rootView.findViewById(id);
      if (txtSortOpenTime == null) {
        break missingId;
      }

      // This is reached only when all thirteen lookups succeeded. The root must be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new DialogSortBinding((ConstraintLayout) rootView, imgSortCreateTime,
          imgSortCreateTimeSelect, imgSortFileName, imgSortFileNameSelect, imgSortOpenTime,
          imgSortOpenTimeSelect, rlCreateTime, rlFileName, rlOpenTime, rlTitle, txtSortCreateTime,
          txtSortFileName, txtSortOpenTime);
    }
    // Turns the failed id into its resource name for the message. The thrown type is
    // NullPointerException, not a layout-specific exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
