/*
 * Holds typed references to the views of the layout_tool_bar layout, so callers can reach them
 * without their own findViewById calls. A caller gets an instance from one of the inflate
 * overloads, which inflate the layout and pass its root to bind, or from bind directly on a view
 * tree already inflated from that layout. bind looks up each required child by id and throws at
 * the first one that is absent. Otherwise it passes all of them to the private constructor, whose
 * final fields stay fixed for the life of the binding. The root RelativeLayout can be reached two
 * ways, through getRoot and through the toolbar field.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class LayoutToolBarBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind sets this field and toolbar to the same
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBackGuide;

  @NonNull
  public final ImageView btnBackSearch;

  @NonNull
  public final ImageView btnBackSelect;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnPerineum;

  @NonNull
  public final LinearLayout defaultbar;

  @NonNull
  public final LinearLayout guideBar;

  @NonNull
  public final TextView numberSelect;

  @NonNull
  public final ImageView search;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final LinearLayout selectedBar;

  @NonNull
  public final ImageView showGuide;

  @NonNull
  public final ImageView showMenuSetting;

  @NonNull
  public final ImageView showProfile;

  @NonNull
  public final ImageView showSign;

  @NonNull
  public final EditText textInput;

  @NonNull
  public final TextView title;

  /**
   * This is the root itself, not a child: bind casts rootView for it instead of looking it up by
   * id.
   */
  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Private, so instances come only from bind, which has already checked that each child argument
   * is non-null.
   */
  private LayoutToolBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBackGuide,
      @NonNull ImageView btnBackSearch, @NonNull ImageView btnBackSelect,
      @NonNull ImageView btnDelete, @NonNull ImageView btnPerineum,
      @NonNull LinearLayout defaultbar, @NonNull LinearLayout guideBar,
      @NonNull TextView numberSelect, @NonNull ImageView search, @NonNull LinearLayout searchBar,
      @NonNull LinearLayout selectedBar, @NonNull ImageView showGuide,
      @NonNull ImageView showMenuSetting, @NonNull ImageView showProfile,
      @NonNull ImageView showSign, @NonNull EditText textInput, @NonNull TextView title,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.btnBackGuide = btnBackGuide;
    this.btnBackSearch = btnBackSearch;
    this.btnBackSelect = btnBackSelect;
    this.btnDelete = btnDelete;
    this.btnPerineum = btnPerineum;
    this.defaultbar = defaultbar;
    this.guideBar = guideBar;
    this.numberSelect = numberSelect;
    this.search = search;
    this.searchBar = searchBar;
    this.selectedBar = selectedBar;
    this.showGuide = showGuide;
    this.showMenuSetting = showMenuSetting;
    this.showProfile = showProfile;
    this.showSign = showSign;
    this.textInput = textInput;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached to
   * nothing.
   */
  @NonNull
  public static LayoutToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the call returns the layout's own root rather than the
    // parent. With a non-null parent, that root still receives layout params generated by the
    // parent.
    View root = inflater.inflate(R.layout.layout_tool_bar, parent, false);
    if (attachToParent) {
      // The root is added as the last child of parent before binding, so the returned views are
      // already in the hierarchy; this path needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolBarBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break the exception can name exactly the view
    // that was absent.
    int id;
    // Any lookup that returns null breaks out of this block. The block ends in a return, so
    // reaching the code after it always means a view was missing.
    missingId: {
      id = R.id.btnBackGuide;
      // findViewById searches rootView and its descendants. The assignment checks the view's
      // class, so a view of another type under this id throws ClassCastException instead of
      // reaching the null check.
      ImageView btnBackGuide = rootView.findViewById(id);
      if (btnBackGuide == null) {
        break missingId;
      }

      id = R.id.btnBackSearch;
      ImageView btnBackSearch = rootView.findViewById(id);
      if (btnBackSearch == null) {
        break missingId;
      }

      // Views are checked in this fixed order, so when several are absent only the first is
      // reported; with btnDelete and title both missing, the error names btnDelete.
      id = R.id.btnBackSelect;
      ImageView btnBackSelect = rootView.findViewById(id);
      if (btnBackSelect == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnPerineum;
      ImageView btnPerineum = rootView.findViewById(id);
      if (btnPerineum == null) {
        break missingId;
      }

      id = R.id.defaultbar;
      LinearLayout defaultbar = rootView.findViewById(id);
      if (defaultbar == null) {
        break missingId;
      }

      id = R.id.guideBar;
      LinearLayout guideBar = rootView.findViewById(id);
      if (guideBar == null) {
        break missingId;
      }

      id = R.id.numberSelect;
      TextView numberSelect = rootView.findViewById(id);
      if (numberSelect == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchBar;
      LinearLayout searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.selectedBar;
      LinearLayout selectedBar = rootView.findViewById(id);
      if (selectedBar == null) {
        break missingId;
      }

      id = R.id.showGuide;
      ImageView showGuide = rootView.findViewById(id);
      if (showGuide == null) {
        break missingId;
      }

      id = R.id.showMenuSetting;
      ImageView showMenuSetting = rootView.findViewById(id);
      if (showMenuSetting == null) {
        break missingId;
      }

      id = R.id.showProfile;
      ImageView showProfile = rootView.findViewById(id);
      if (showProfile == null) {
        break missingId;
      }

      id = R.id.showSign;
      ImageView showSign = rootView.findViewById(id);
      if (showSign == null) {
        break missingId;
      }

      id = R.id.textInput;
      EditText textInput = rootView.findViewById(id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The toolbar is the root itself; the cast throws ClassCastException if the view passed in
      // is not a RelativeLayout.
      RelativeLayout toolbar = (RelativeLayout) rootView;

      return new LayoutToolBarBinding((RelativeLayout) rootView, btnBackGuide, btnBackSearch,
          btnBackSelect, btnDelete, btnPerineum, defaultbar, guideBar, numberSelect, search,
          searchBar, selectedBar, showGuide, showMenuSetting, showProfile, showSign, textInput,
          title, toolbar);
    }
    // getResourceName gives the id in its package:type/entry form, so a missing btnDelete is
    // reported with a name ending in id/btnDelete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
