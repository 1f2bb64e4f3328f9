/*
 * Ties each view field of a PDF list row holder to its view in the inflated row, looked up by
 * resource id, and later sets those fields back to null. The constructor has to run with the row
 * view before the holder's fields are read. unbind works once; a second call throws because the
 * target has already been cleared.
 */
package com.pelveno.reader.editor.fill.sign.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelveno.reader.editor.fill.sign.R;

public class AllPDFAdapter$PDFViewHolder_ViewBinding implements Unbinder {
  private AllPDFAdapter.PDFViewHolder target;

  public AllPDFAdapter$PDFViewHolder_ViewBinding(AllPDFAdapter.PDFViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the row or the view is not of the
    // given class, and it uses the quoted field name in that error.
    target.pathFile = Utils.findRequiredViewAsType(source, R.id.path, "field 'pathFile'", TextView.class);
    target.im_avatar = Utils.findRequiredViewAsType(source, R.id.im_avatar, "field 'im_avatar'", ImageView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.nameFile = Utils.findRequiredViewAsType(source, R.id.tv_name_file, "field 'nameFile'", TextView.class);
  }

  @Override
  public void unbind() {
    AllPDFAdapter.PDFViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pathFile = null;
    target.im_avatar = null;
    target.ll_main = null;
    target.checkbox = null;
    target.ivMore = null;
    target.nameFile = null;
  }
}
