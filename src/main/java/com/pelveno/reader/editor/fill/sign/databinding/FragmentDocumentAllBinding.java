/*
 * Gives typed access to the document-list layout, whose RelativeLayout root holds a RecyclerView,
 * a LinearLayout and a no-files TextView. The inflate overloads inflate fragment_document_all and
 * pass the result to bind. bind resolves the three views by ID and either returns a binding or
 * throws an exception naming the missing ID.
 */
package com.pelveno.reader.editor.fill.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelveno.reader.editor.fill.sign.R;

public final class FragmentDocumentAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rcvListPdf;

  @NonNull
  public final LinearLayout rlEmty;

  @NonNull
  public final TextView tvNoFiles;

  private FragmentDocumentAllBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rcvListPdf, @NonNull LinearLayout rlEmty,
      @NonNull TextView tvNoFiles) {
    this.rootView = rootView;
    this.rcvListPdf = rcvListPdf;
    this.rlEmty = rlEmty;
    this.tvNoFiles = tvNoFiles;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_document_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentAllBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.rcv_list_pdf;
      RecyclerView rcvListPdf = rootView.findViewById(id);
      if (rcvListPdf == null) {
        break missingId;
      }

      // findViewById is generic and takes its type from the variable. If a view of another class
      // carries this ID, the lookup fails with ClassCastException rather than returning null.
      id = R.id.rl_emty;
      LinearLayout rlEmty = rootView.findViewById(id);
      if (rlEmty == null) {
        break missingId;
      }

      id = R.id.tv_no_files;
      TextView tvNoFiles = rootView.findViewById(id);
      if (tvNoFiles == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout. Any other root type
      // throws ClassCastException, and this happens only after all three lookups have succeeded.
      return new FragmentDocumentAllBinding((RelativeLayout) rootView, rcvListPdf, rlEmty,
          tvNoFiles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
