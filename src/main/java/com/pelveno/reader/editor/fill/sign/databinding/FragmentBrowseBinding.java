/*
 * Holds typed references to the seven views that bind requires from the browse layout, plus its
 * RelativeLayout root. Both inflate overloads funnel into bind, which looks up each view by ID in
 * a fixed order and builds the instance only when all are found. The fields are final, so a
 * binding never points at a different view after construction, and rebinding means calling bind
 * again.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class FragmentBrowseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dir;

  @NonNull
  public final LinearLayout lnNotFoundFile;

  @NonNull
  public final ProgressBar loadFilePdf;

  @NonNull
  public final RecyclerView rcvFolder;

  @NonNull
  public final RelativeLayout reTV;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvNoFiles;

  /**
   * The constructor is private, so instances come only from bind. It stores the references without
   * checking them and relies on bind to pass only views that were found.
   */
  private FragmentBrowseBinding(@NonNull RelativeLayout rootView, @NonNull TextView dir,
      @NonNull LinearLayout lnNotFoundFile, @NonNull ProgressBar loadFilePdf,
      @NonNull RecyclerView rcvFolder, @NonNull RelativeLayout reTV,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvNoFiles) {
    this.rootView = rootView;
    this.dir = dir;
    this.lnNotFoundFile = lnNotFoundFile;
    this.loadFilePdf = loadFilePdf;
    this.rcvFolder = rcvFolder;
    this.reTV = reTV;
    this.swipeRefresh = swipeRefresh;
    this.tvNoFiles = tvNoFiles;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout parameters from
    // it. Any attaching is done by addView below, which needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_browse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.dir;
      TextView dir = rootView.findViewById(id);
      if (dir == null) {
        break missingId;
      }

      id = R.id.lnNotFoundFile;
      LinearLayout lnNotFoundFile = rootView.findViewById(id);
      if (lnNotFoundFile == null) {
        break missingId;
      }

      // The lookup uses the layout's own ID name, load_file_pdf, not the field name, so renaming
      // the ID in the layout means changing this line too.
      id = R.id.load_file_pdf;
      ProgressBar loadFilePdf = rootView.findViewById(id);
      if (loadFilePdf == null) {
        break missingId;
      }

      id = R.id.rcv_folder;
      RecyclerView rcvFolder = rootView.findViewById(id);
      if (rcvFolder == null) {
        break missingId;
      }

      id = R.id.reTV;
      RelativeLayout reTV = rootView.findViewById(id);
      if (reTV == null) {
        break missingId;
      }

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

      return new FragmentBrowseBinding((RelativeLayout) rootView, dir, lnNotFoundFile, loadFilePdf,
          rcvFolder, reTV, swipeRefresh, tvNoFiles);
    }
    // id still holds the last ID tried, so the message names the first view that was not found.
    // For example, if only the folder list is absent, id is R.id.rcv_folder and getResourceName
    // gives the package-qualified name ending in id/rcv_folder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
