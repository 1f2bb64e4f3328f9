package com.pelveno.reader.editor.fill.sign.helper;

/**
 * A ViewHolder told when it is picked up for a drag and when it is let go, to show that state.
 */
public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
