/*
 * Wires the views of a ListFolderAdapter.FolderViewHolder to its fields from an inflated item
 * view, and sets those fields back to null on unbind. Each lookup is by resource id and view
 * class. The description string names the field in the exception that findRequiredViewAsType
 * throws when a required view is missing.
 */
package com.pelveno.reader.editor.fill.sign.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelveno.reader.editor.fill.sign.R;

public class ListFolderAdapter$FolderViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind hits the IllegalStateException check instead of
   * repeating the work.
   */
  private ListFolderAdapter.FolderViewHolder target;

  public ListFolderAdapter$FolderViewHolder_ViewBinding(ListFolderAdapter.FolderViewHolder target,
      View source) {
    this.target = target;

    target.pathFile = Utils.findRequiredViewAsType(source, R.id.path, "field 'pathFile'", TextView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.nameFile = Utils.findRequiredViewAsType(source, R.id.tv_name_file, "field 'nameFile'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.im_avatar, "field 'img'", ImageView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    ListFolderAdapter.FolderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the holder no longer reaches the item view through these
    // fields.
    target.pathFile = null;
    target.ll_main = null;
    target.checkbox = null;
    target.ivMore = null;
    target.nameFile = null;
    target.img = null;
    target.img_back = null;
  }
}
