package com.pelveno.reader.editor.fill.sign.helper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asked by an adapter to start dragging one of its rows.
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
