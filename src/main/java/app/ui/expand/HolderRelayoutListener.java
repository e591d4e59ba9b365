/*
 * When an opening animation ends, asks the whole item view to lay out again so the row settles at
 * the panel's final size, and makes the panel fully opaque. Unlike HideOnEndListener, it does
 * nothing on cancel.
 */
package app.ui.expand;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HolderRelayoutListener extends AnimatorListenerAdapter {

    public final RecyclerView.ViewHolder holder;
    public final View view;

    public HolderRelayoutListener(RecyclerView.ViewHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        holder.itemView.requestLayout();
        view.setAlpha(1.0F);
    }

}
