/*
 * Adds extra bottom space to rows in the FAQ list by reading the activity's contentItems. The row
 * just before each header gets sectionBottomSpacing, and the final row gets lastBottomSpacing,
 * which ApplyDataTask sets to half the screen height.
 */
package com.zaldadex.workout.framework.feature.feedback;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds larger spacing between sections and a final bottom gap.
 */
public final class SectionSpacingDecoration extends RecyclerView.ItemDecoration {

  public final FAQDialogActivity activity;
  public final int sectionBottomSpacing;
  public final int lastBottomSpacing;

  public SectionSpacingDecoration(FAQDialogActivity activity, int sectionBottomSpacing, int lastBottomSpacing) {
    this.activity = activity;
    this.sectionBottomSpacing = sectionBottomSpacing;
    this.lastBottomSpacing = lastBottomSpacing;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view);

    // Example: for rows H0 Q1 Q2 H3 Q4, row 2 gets sectionBottomSpacing because row 3 is a header,
    // and row 4 gets lastBottomSpacing. Any other row keeps no extra offset.
    if (position + 1 < activity.contentItems.size()) {
      if (activity.contentItems.get(position + 1).viewType == 1) {
        outRect.bottom = sectionBottomSpacing;
      }
    }

    if (position == activity.contentItems.size() - 1) {
      outRect.bottom = lastBottomSpacing;
    }
  }
}
