package com.garvora.phonex.os12musics.itemtouch;

/**
 * Implemented by every ViewHolder that SwipeDragCallback handles; the callback casts to this type
 * without checking, so any other holder throws ClassCastException.
 */
public interface TouchViewHolder {
    /**
     * Called when {@link SwipeDragCallback} selects this ViewHolder for a drag or swipe.
     */
    void onSelected();

    /**
     * Called when {@link SwipeDragCallback} clears this ViewHolder after a drag or swipe.
     */
    void onCleared();
}
