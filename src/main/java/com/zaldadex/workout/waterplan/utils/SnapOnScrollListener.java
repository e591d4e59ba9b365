/*
 * Attaches to a RecyclerView as a scroll listener, but both callbacks are empty, so registering it
 * changes no scrolling behavior.
 */
package com.zaldadex.workout.waterplan.utils;

import androidx.recyclerview.widget.RecyclerView;

public final class SnapOnScrollListener extends RecyclerView.OnScrollListener {

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
