/*
 * Binds the activity_search layout: under a LinearLayout root it finds an EditText, three
 * ImageViews, a FrameLayout, a nested LinearLayout, a RecyclerView and two TextViews, nine views
 * in all. inflate builds the tree from that layout and then calls bind, so both routes go through
 * the same checks. bind looks the views up in field order and stops at the first one missing,
 * throwing with its resource name. Only a complete set reaches the private constructor, which is
 * why every public field can be marked non-null.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final FrameLayout flNoFile;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final ImageView ivNoFiles;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * Only found here; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final TextView tvNoFiles;

  @NonNull
  public final TextView tvRecent;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull EditText edtSearch,
      @NonNull FrameLayout flNoFile, @NonNull ImageView ivBack, @NonNull ImageView ivClearText,
      @NonNull ImageView ivNoFiles, @NonNull LinearLayout llSearch,
      @NonNull RecyclerView rvSearch, @NonNull TextView tvNoFiles, @NonNull TextView tvRecent) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.flNoFile = flNoFile;
    this.ivBack = ivBack;
    this.ivClearText = ivClearText;
    this.ivNoFiles = ivNoFiles;
    this.llSearch = llSearch;
    this.rvSearch = rvSearch;
    this.tvNoFiles = tvNoFiles;
    this.tvRecent = tvRecent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps inflate from adding root to parent itself, so the addView below is the only
    // attach and happens only when asked. Passing attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The labelled block is left by break at the first null lookup, carrying that lookup's ID out
    // in id.
    int id;
    missingId: {
      id = R.id.edt_search;
      // findViewById is generic, so if a view with this ID has another class, the assignment
      // throws ClassCastException instead of yielding null.
      EditText edtSearch = rootView.findViewById(id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.fl_no_file;
      FrameLayout flNoFile = rootView.findViewById(id);
      if (flNoFile == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clearText;
      ImageView ivClearText = rootView.findViewById(id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.iv_no_files;
      ImageView ivNoFiles = rootView.findViewById(id);
      if (ivNoFiles == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rv_search;
      RecyclerView rvSearch = rootView.findViewById(id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.tv_no_files;
      TextView tvNoFiles = rootView.findViewById(id);
      if (tvNoFiles == null) {
        break missingId;
      }

      id = R.id.tv_recent;
      TextView tvRecent = rootView.findViewById(id);
      if (tvRecent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, even when
      // every child was found.
      return new ActivitySearchBinding((LinearLayout) rootView, edtSearch, flNoFile, ivBack,
          ivClearText, ivNoFiles, llSearch, rvSearch, tvNoFiles, tvRecent);
    }
    // For example, if only tv_recent is absent, the lookups up to tv_no_files succeed and the
    // message ends with the resource name for tv_recent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
