/*
 * ButterKnife binding for BrowseFragment: the constructor looks up the RecyclerView and the
 * directory TextView in the inflated root and assigns them to the fragment's fields, failing if
 * either is absent. unbind nulls both fields and throws if called a second time.
 */
package com.pelveno.reader.editor.fill.sign.Fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelveno.reader.editor.fill.sign.R;

public class BrowseFragment_ViewBinding implements Unbinder {
	private BrowseFragment target;

	public BrowseFragment_ViewBinding(BrowseFragment target, View source) {
		this.target = target;

		target.rcvFolder = Utils.findRequiredViewAsType(source, R.id.rcv_folder, "field 'rcvFolder'", RecyclerView.class);
		target.dir = Utils.findRequiredViewAsType(source, R.id.dir, "field 'dir'", TextView.class);
	}

	@Override
	public void unbind() {
		BrowseFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rcvFolder = null;
		target.dir = null;
	}
}
