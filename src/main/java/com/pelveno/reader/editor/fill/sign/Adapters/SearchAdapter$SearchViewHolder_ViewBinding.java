/*
 * Binds the five views of one search-result row to the fields of a SearchAdapter.SearchViewHolder,
 * and unbind releases them again. The constructor looks up each view by id inside the row's view
 * and stores it on the holder. unbind clears those fields and the held holder reference, so it
 * works once per binding.
 */
package com.pelveno.reader.editor.fill.sign.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelveno.reader.editor.fill.sign.R;

public class SearchAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.SearchViewHolder target;

  @UiThread
  public SearchAdapter$SearchViewHolder_ViewBinding(SearchAdapter.SearchViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, ends binding with an
    // exception whose message uses the quoted field name.
    target.pathFile = Utils.findRequiredViewAsType(source, R.id.path_1, "field 'pathFile'", TextView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main_1, "field 'll_main'", LinearLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more_1, "field 'ivMore'", ImageView.class);
    target.nameFile = Utils.findRequiredViewAsType(source, R.id.tv_name_file_1, "field 'nameFile'", TextView.class);
    target.im_avatar = Utils.findRequiredViewAsType(source, R.id.im_avatar_1, "field 'im_avatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.SearchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind reach the exception above instead of
    // running again.
    this.target = null;

    target.pathFile = null;
    target.ll_main = null;
    target.ivMore = null;
    target.nameFile = null;
    target.im_avatar = null;
  }
}
