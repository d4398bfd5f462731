package com.garvora.phonex.os12musics.listener;

import android.support.v7.widget.RecyclerView;

/**
 * Told when a row's drag handle is touched, so that the implementer starts dragging that row.
 */
public interface ViewHolderListener {
    public void onStartDrag(RecyclerView.ViewHolder holder);
}
