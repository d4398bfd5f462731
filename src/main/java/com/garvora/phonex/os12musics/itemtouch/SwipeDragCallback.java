package com.garvora.phonex.os12musics.itemtouch;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Item touch callback that adds swipe to dismiss and drag &amp; drop support
 * to a {@link RecyclerView} and forwards the events to an {@link ItemTouchListener}.
 */
public class SwipeDragCallback extends ItemTouchHelper.Callback {
    /**
     * Must be non-null, since every swipe and accepted move calls it without a check.
     */
    private final ItemTouchListener listener;

    private boolean longPressDragEnabled;
    private boolean swipeEnabled;

    /**
     * Callback which provides support for drag &amp; drop as well as swipe to dismiss.
     *
     * @param listener     The listener that receives move and dismiss events.
     * @param dragAllowed  Set whether or not to allow drag &amp; drop
     * @param swipeAllowed Set whether or not to allow swipe to dismiss
     */
    public SwipeDragCallback(ItemTouchListener listener, boolean dragAllowed,
                             boolean swipeAllowed) {
        // Both flags are set only here and never changed, so drag and swipe stay fixed for this
        // callback's lifetime.
        this.listener = listener;
        this.longPressDragEnabled = dragAllowed;
        this.swipeEnabled = swipeAllowed;
    }

    // Movement flags: drag up/down, swipe start/end
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    // Item swiped away
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onItemDismiss(viewHolder.getAdapterPosition());
    }

    // Whether long press starts a drag
    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    // Selection changed
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // Every selected holder must implement TouchViewHolder, otherwise this cast throws.
            TouchViewHolder itemViewHolder = (TouchViewHolder) viewHolder;
            itemViewHolder.onSelected();
        }
        // onSelected runs before the superclass handles the selection.
        super.onSelectedChanged(viewHolder, actionState);
    }

    // Whether swiping items is enabled
    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    // Item moved onto another item's position
    @Override
    public boolean onMove(RecyclerView recyclerView,
                     RecyclerView.ViewHolder source,
                     RecyclerView.ViewHolder target) {
        // Moves between rows of different view types are refused and the listener is not told.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        listener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    // Interaction with the item finished
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The superclass runs first, then the holder's own onCleared.
        super.clearView(recyclerView, viewHolder);

        TouchViewHolder itemViewHolder = (TouchViewHolder) viewHolder;
        itemViewHolder.onCleared();
    }
}
