/*
 * Scroll listener that calls onLoadMore when the list stops after a scroll toward its end with the
 * last row showing. onScrolled remembers the direction, and onScrollStateChanged checks it on
 * idle.
 */
package com.valrobex.mexcel.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表向上滑动后停下、最后一项可见时调用 onLoadMore
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private boolean isSlidingUpward = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The layout manager must be a LinearLayoutManager or a subclass of it, or this cast
        // throws.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlidingUpward && manager != null
                && manager.findLastVisibleItemPosition() == manager.getItemCount() - 1) {
            onLoadMore();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Positive dy means the last scroll moved toward later rows.
        isSlidingUpward = dy > 0;
    }

    public abstract void onLoadMore();
}
