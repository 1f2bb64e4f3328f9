/*
 * Fills HistoryFragment's two view fields from the inflated layout and clears them again.
 * ButterKnife.bind in onCreateView runs the constructor, which requires both views in the layout;
 * unbind nulls the fields and drops the target.
 */
package com.pelveno.reader.editor.fill.sign.Fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelveno.reader.editor.fill.sign.R;

public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    this.target = target;

    target.rcv_list_pdf_recent = Utils.findRequiredViewAsType(source, R.id.rcv_list_pdf_recent, "field 'rcv_list_pdf_recent'", RecyclerView.class);
    target.tv_no_files = Utils.findRequiredViewAsType(source, R.id.tv_no_files, "field 'tv_no_files'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    // A nulled target marks an earlier unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_list_pdf_recent = null;
    target.tv_no_files = null;
  }
}
