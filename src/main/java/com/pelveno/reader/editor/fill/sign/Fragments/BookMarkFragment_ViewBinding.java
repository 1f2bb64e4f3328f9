/*
 * Binds BookMarkFragment's two view fields to views in the given layout: the constructor looks up
 * each required id and assigns it, and unbind sets both fields back to null.
 */
package com.pelveno.reader.editor.fill.sign.Fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelveno.reader.editor.fill.sign.R;

public class BookMarkFragment_ViewBinding implements Unbinder {
  private BookMarkFragment target;

  public BookMarkFragment_ViewBinding(BookMarkFragment target, View source) {
    this.target = target;

    target.rcv_list_pdf_favorite = Utils.findRequiredViewAsType(source, R.id.rcv_list_pdf_favorite, "field 'rcv_list_pdf_favorite'", RecyclerView.class);
    target.tv_no_files = Utils.findRequiredViewAsType(source, R.id.tv_no_files, "field 'tv_no_files'", TextView.class);
  }

  @Override
  public void unbind() {
    BookMarkFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_list_pdf_favorite = null;
    target.tv_no_files = null;
  }
}
