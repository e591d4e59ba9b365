package faq;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldadex.workout.framework.feature.feedback.FAQDialogActivity;

/** While the user scrolls the FAQ content list, highlights the tab of the group that fills most of it. */
public final class FaqScrollListener extends RecyclerView.OnScrollListener {
  public final FAQDialogActivity activity;

  public FaqScrollListener(FAQDialogActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    LinearLayoutManager layoutManager = activity.contentLayoutManager;
    if (layoutManager != null && recyclerView != null && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
      FAQDialogActivity.updateVisibleGroup(activity, layoutManager.findFirstCompletelyVisibleItemPosition(),
          layoutManager.findLastCompletelyVisibleItemPosition());
    }
  }
}
