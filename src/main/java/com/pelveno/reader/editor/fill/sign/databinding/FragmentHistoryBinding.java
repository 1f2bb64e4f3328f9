/*
 * Wraps the history layout and exposes its RelativeLayout root, a RecyclerView, a
 * SwipeRefreshLayout and a no-files TextView as final fields. Callers either inflate through one
 * of the inflate overloads or bind an existing view tree. Every path ends in bind, which resolves
 * the three views by ID in order and throws NullPointerException naming the first one it cannot
 * find.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rcvListPdfRecent;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvNoFiles;

  private FragmentHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rcvListPdfRecent, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvNoFiles) {
    this.rootView = rootView;
    this.rcvListPdfRecent = rcvListPdfRecent;
    this.swipeRefresh = swipeRefresh;
    this.tvNoFiles = tvNoFiles;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): there is no parent, no layout parameters from
    // a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.rcv_list_pdf_recent;
      RecyclerView rcvListPdfRecent = rootView.findViewById(id);
      if (rcvListPdfRecent == null) {
        break missingId;
      }

      // findViewById searches the whole tree under rootView, so the refresh layout can sit at any
      // depth. Only its ID and its class matter.
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_no_files;
      TextView tvNoFiles = rootView.findViewById(id);
      if (tvNoFiles == null) {
        break missingId;
      }

      return new FragmentHistoryBinding((RelativeLayout) rootView, rcvListPdfRecent, swipeRefresh,
          tvNoFiles);
    }
    // The name is read from rootView's Resources. For example, a missing tv_no_files produces a
    // message ending in id/tv_no_files.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
