package com.pelveno.reader.editor.fill.sign.helper;

/**
 * An adapter whose rows can be moved (dragged) or dismissed through SimpleItemTouchHelperCallback.
 */
public interface ItemTouchHelperAdapter {

    /**
     * A dragged row passed over another: the adapter moves its item from fromPosition to
     * toPosition and notifies. Returns true when the move was made.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * The row at position was swiped away: the adapter removes its item and notifies.
     */
    void onItemDismiss(int position);
}
