/*
 * Lets a vertical bounce decorator drive a RecyclerView by reporting the view and whether the list
 * is at its top or its bottom. setUpOverScroll is the only way in, because the constructor is
 * private.
 */
package com.garvora.phonex.os12musics.fragmentos12;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator;
import me.everything.android.ui.overscroll.adapters.IOverScrollDecoratorAdapter;

/**
 * The served overscroll library adapts only AndroidX lists; this adapts the support RecyclerView,
 * so a vertical list bounces when dragged past either end.
 */
class RecyclerOverScroll implements IOverScrollDecoratorAdapter {

    private final RecyclerView recyclerView;

    private RecyclerOverScroll(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    static void setUpOverScroll(RecyclerView recyclerView) {
        new VerticalOverScrollBounceEffectDecorator(new RecyclerOverScroll(recyclerView));
    }

    @Override
    public View getView() {
        return recyclerView;
    }

    @Override
    public boolean isInAbsoluteStart() {
        // When there are too few items to scroll, both this method and isInAbsoluteEnd return
        // true.
        return !recyclerView.canScrollVertically(-1);
    }

    @Override
    public boolean isInAbsoluteEnd() {
        return !recyclerView.canScrollVertically(1);
    }
}
