/*
 * Keeps the FAQ screen's selection in step with the list while the user scrolls. On each scroll
 * event while the list is moving, it passes the first and last fully visible positions to the
 * activity. A scroll state of 0 is idle in RecyclerView, so scrolls made by layout alone are
 * skipped. Any exception from selecting is printed, not rethrown.
 */
package app.ui3;

import androidx.appcompat.faq.activity.FAQActivity;
import androidx.recyclerview.widget.RecyclerView;

public final class FaqScrollListener extends RecyclerView.OnScrollListener {
  public final FAQActivity activity;

  public FaqScrollListener(FAQActivity faqActivity) {
    super();
    this.activity = faqActivity;
  }

  @Override
  public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);

    if (activity.layoutManager != null && recyclerView != null && recyclerView.getScrollState() != 0) {
      try {
        activity.selectVisibleItem(activity.layoutManager.findFirstCompletelyVisibleItemPosition(), activity.layoutManager.findLastCompletelyVisibleItemPosition());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
