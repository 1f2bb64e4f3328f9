/*
 * Binds the views of one PdfHistoryAdapter row. The constructor looks up each required child of
 * the inflated row by id and stores it in the matching PDFViewHolder field. unbind then clears
 * those fields. Utils.findRequiredViewAsType throws if an id is missing or the view has another
 * type, so the row layout must contain all six ids.
 */
package com.pelveno.reader.editor.fill.sign.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelveno.reader.editor.fill.sign.R;

public class PdfHistoryAdapter$PDFViewHolder_ViewBinding implements Unbinder {
  private PdfHistoryAdapter.PDFViewHolder target;

  public PdfHistoryAdapter$PDFViewHolder_ViewBinding(PdfHistoryAdapter.PDFViewHolder target,
      View source) {
    this.target = target;

    target.pathFile = Utils.findRequiredViewAsType(source, R.id.path, "field 'pathFile'", TextView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.nameFile = Utils.findRequiredViewAsType(source, R.id.tv_name_file, "field 'nameFile'", TextView.class);
    target.im_avatar = Utils.findRequiredViewAsType(source, R.id.im_avatar, "field 'im_avatar'", ImageView.class);
  }

  @Override
  public void unbind() {
    PdfHistoryAdapter.PDFViewHolder target = this.target;
    // A second unbind call fails here, because target is set to null before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pathFile = null;
    target.ll_main = null;
    target.checkbox = null;
    target.ivMore = null;
    target.nameFile = null;
    target.im_avatar = null;
  }
}
