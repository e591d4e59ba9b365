package app.ui3;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds spacing after every item and before the first one only, so each pair of neighbours is
 * separated by exactly one gap.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
  public final int spacing;

  public SpacingItemDecoration(int i) {
    this.spacing = i;
  }

  @Override
  public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // Throws NullPointerException when parent is null.
    parent.getClass();
    int position = parent.getChildAdapterPosition(view);
    int offset = spacing;
    outRect.right = offset;
    if (position == 0) {
      outRect.left = offset;
    }
  }
}
