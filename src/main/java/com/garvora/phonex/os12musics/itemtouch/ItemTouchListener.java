package com.garvora.phonex.os12musics.itemtouch;

/**
 * Receives move and dismiss events from {@link SwipeDragCallback}.
 *
 * @see TouchViewHolder
 */
public interface ItemTouchListener {
    /**
     * Called when an item is dragged from source position to target position.
     * <p/>
     *
     * @param srcAdapterPosition  The start position of the moved item.
     * @param destAdapterPosition The position the item was moved to.
     */
    void onItemMove(int srcAdapterPosition, int destAdapterPosition);

    /**
     * Called when an item is swiped away.
     * <p/>
     *
     * @param position The position of the item dismissed.
     */
    void onItemDismiss(int position);
}
