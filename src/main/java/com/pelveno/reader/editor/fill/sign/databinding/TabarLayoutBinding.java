/*
 * Holds the views of the tabar_layout, grouped by name into containers, icons and labels for
 * AllFile, bookMark, browse and history. inflate builds the layout and hands its root to bind.
 * bind finds twelve child views by id in a fixed order and throws a NullPointerException naming
 * the first missing id. The root must be a LinearLayout and is exposed both by getRoot and as
 * tabar, which are the same object.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class TabarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout AllFile;

  @NonNull
  public final RelativeLayout bookMark;

  @NonNull
  public final RelativeLayout browseFile;

  @NonNull
  public final LinearLayout history;

  @NonNull
  public final ImageView imgAllFile;

  @NonNull
  public final ImageView imgBookMark;

  @NonNull
  public final ImageView imgBrowse;

  @NonNull
  public final ImageView imgHistory;

  /**
   * Same object as rootView, set by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout tabar;

  @NonNull
  public final TextView txtAllFile;

  @NonNull
  public final TextView txtBookMark;

  @NonNull
  public final TextView txtBrowse;

  @NonNull
  public final TextView txtHistory;

  private TabarLayoutBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout AllFile,
      @NonNull RelativeLayout bookMark, @NonNull RelativeLayout browseFile,
      @NonNull LinearLayout history, @NonNull ImageView imgAllFile, @NonNull ImageView imgBookMark,
      @NonNull ImageView imgBrowse, @NonNull ImageView imgHistory, @NonNull LinearLayout tabar,
      @NonNull TextView txtAllFile, @NonNull TextView txtBookMark, @NonNull TextView txtBrowse,
      @NonNull TextView txtHistory) {
    this.rootView = rootView;
    this.AllFile = AllFile;
    this.bookMark = bookMark;
    this.browseFile = browseFile;
    this.history = history;
    this.imgAllFile = imgAllFile;
    this.imgBookMark = imgBookMark;
    this.imgBrowse = imgBrowse;
    this.imgHistory = imgHistory;
    this.tabar = tabar;
    this.txtAllFile = txtAllFile;
    this.txtBookMark = txtBookMark;
    this.txtBrowse = txtBrowse;
    this.txtHistory = txtHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, even when attachToParent is true; a non-null parent is then
    // required by the addView below.
    View root = inflater.inflate(R.layout.tabar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabarLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so the exception names the earliest failure in this
      // order. If imgHistory and txtBrowse are both missing, the message names imgHistory.
      id = R.id.AllFile;
      RelativeLayout AllFile = rootView.findViewById(id);
      if (AllFile == null) {
        break missingId;
      }

      id = R.id.bookMark;
      RelativeLayout bookMark = rootView.findViewById(id);
      if (bookMark == null) {
        break missingId;
      }

      id = R.id.browseFile;
      RelativeLayout browseFile = rootView.findViewById(id);
      if (browseFile == null) {
        break missingId;
      }

      id = R.id.history;
      // Unlike the other three containers, this one is typed as LinearLayout. If the layout's
      // history view is another type, the assignment from findViewById throws ClassCastException.
      LinearLayout history = rootView.findViewById(id);
      if (history == null) {
        break missingId;
      }

      id = R.id.imgAllFile;
      ImageView imgAllFile = rootView.findViewById(id);
      if (imgAllFile == null) {
        break missingId;
      }

      id = R.id.imgBookMark;
      ImageView imgBookMark = rootView.findViewById(id);
      if (imgBookMark == null) {
        break missingId;
      }

      id = R.id.imgBrowse;
      ImageView imgBrowse = rootView.findViewById(id);
      if (imgBrowse == null) {
        break missingId;
      }

      id = R.id.imgHistory;
      ImageView imgHistory = rootView.findViewById(id);
      if (imgHistory == null) {
        break missingId;
      }

      // The root is cast here, after the eight container and icon lookups and before the four
      // label lookups. A root that is not a LinearLayout fails at this point.
      LinearLayout tabar = (LinearLayout) rootView;

      id = R.id.txtAllFile;
      TextView txtAllFile = rootView.findViewById(id);
      if (txtAllFile == null) {
        break missingId;
      }

      id = R.id.txtBookMark;
      TextView txtBookMark = rootView.findViewById(id);
      if (txtBookMark == null) {
        break missingId;
      }

      id = R.id.txtBrowse;
      TextView txtBrowse = rootView.findViewById(id);
      if (txtBrowse == null) {
        break missingId;
      }

      id = R.id.txtHistory;
      TextView txtHistory = rootView.findViewById(id);
      if (txtHistory == null) {
        break missingId;
      }

      return new TabarLayoutBinding((LinearLayout) rootView, AllFile, bookMark, browseFile, history,
          imgAllFile, imgBookMark, imgBrowse, imgHistory, tabar, txtAllFile, txtBookMark, txtBrowse,
          txtHistory);
    }
    // Reached only through a break; the stored id is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
