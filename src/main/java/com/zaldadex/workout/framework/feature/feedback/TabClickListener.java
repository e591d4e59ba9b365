/*
 * Selects the tapped tab. It highlights the tab, scrolls the content list so the group's header is
 * at the top, and logs the change and scrolls the tab strip through selectTab.
 */
package com.zaldadex.workout.framework.feature.feedback;

import android.view.View;

/**
 * Click listener for FAQ tabs.
 */
public final class TabClickListener implements View.OnClickListener {

  public final FAQDialogActivity.TabAdapter adapter;
  public final int position;

  public TabClickListener(FAQDialogActivity.TabAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    adapter.selectedIndex = position;
    adapter.notifyDataSetChanged();

    adapter.activity.scrollToGroup(position);
    adapter.activity.selectTab(adapter.selectedIndex);
  }
}
