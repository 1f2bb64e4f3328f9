/*
 * Binds the favourites layout, a RelativeLayout holding a RecyclerView and a no-files TextView, to
 * typed fields. Inflation goes through inflate, which delegates to bind. bind checks the list
 * first and the label second, so when both are missing the error reports the list.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class FragmentFavouriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rcvListPdfFavorite;

  @NonNull
  public final TextView tvNoFiles;

  private FragmentFavouriteBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rcvListPdfFavorite, @NonNull TextView tvNoFiles) {
    this.rootView = rootView;
    this.rcvListPdfFavorite = rcvListPdfFavorite;
    this.tvNoFiles = tvNoFiles;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout parameters from
    // it. Attaching, if requested, is a separate addView call that needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_favourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavouriteBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.rcv_list_pdf_favorite;
      RecyclerView rcvListPdfFavorite = rootView.findViewById(id);
      if (rcvListPdfFavorite == null) {
        break missingId;
      }

      id = R.id.tv_no_files;
      TextView tvNoFiles = rootView.findViewById(id);
      if (tvNoFiles == null) {
        break missingId;
      }

      // This line is reached only when both lookups succeed, so the views passed in are never
      // null. The root cast can still throw if the layout root is not a RelativeLayout.
      return new FragmentFavouriteBinding((RelativeLayout) rootView, rcvListPdfFavorite, tvNoFiles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
