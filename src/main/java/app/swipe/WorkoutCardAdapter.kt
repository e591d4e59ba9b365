package app.swipe

import androidx.recyclerview.widget.RecyclerView

/**
 * The adapter that advrecyclerview's RecyclerViewDragDropManager.createWrappedAdapter hands back
 * (a plain RecyclerView adapter wrapping the card list's own adapter).
 */
typealias WorkoutCardAdapter = RecyclerView.Adapter<*>
