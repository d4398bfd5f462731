package com.garvora.phonex.os12musics.listener;

import android.support.v7.widget.RecyclerView;

/**
 * Single-method callback that receives a RecyclerView holder as its only argument.
 */
public interface ViewHolderListener {
    public void onItemBound(RecyclerView.ViewHolder holder);
}
