/*
 * Runs on the UI thread with freshly built FAQ rows and groups and copies them into the activity's
 * lists. Once the root view exists, it posts the setup of the tab strip and the content list:
 * layout managers, adapters, spacing decorations and a scroll listener. It then applies the group
 * and item requested in the launch extras. The matching tab is highlighted, and the list either
 * scrolls to the requested question and expands it, or scrolls to the group's header.
 */
package com.zaldadex.workout.framework.feature.feedback;

import faqconfig.DeviceUtils;
import app.ui.expand.RotationExpander;
import faq.FaqScrollListener;
import app.ui3.SpacingItemDecoration;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

/**
 * Applies parsed FAQ data to the UI on the main thread, then triggers initial tab/scroll selection
 * based on the intent extras stored in the activity.
 */
public final class ApplyDataTask implements Runnable {

  public final FaqDataCallback callback;
  public final ArrayList<FAQDialogActivity.ContentItem> contentItems;
  public final ArrayList<FAQDialogActivity.GroupInfo> groups;

  public ApplyDataTask(FaqDataCallback callback, ArrayList<FAQDialogActivity.ContentItem> contentItems,
      ArrayList<FAQDialogActivity.GroupInfo> groups) {
    this.callback = callback;
    this.contentItems = contentItems;
    this.groups = groups;
  }

  @Override
  public void run() {
    FAQDialogActivity activity = callback.activity;
    // The contents are copied into the activity's final lists rather than replacing them, because
    // the adapters created below and SectionSpacingDecoration read those same list objects.
    activity.contentItems.clear();
    activity.contentItems.addAll(contentItems);
    activity.groups.clear();
    activity.groups.addAll(groups);

    // Without a root view the data is kept, but no views are set up.
    if (activity.rootView == null) {
      return;
    }

    // The view setup is posted to the root view's queue so it runs after the current UI-thread
    // work. The null checks inside guard against state that changed in the meantime.
    activity.rootView.post(new Runnable() {
      @Override
      public void run() {
        if (activity.rootView == null || activity.groups == null || activity.contentItems == null) {
          return;
        }

        // Tabs run horizontally, with the layout reversed on right-to-left devices.
        activity.tabRecycler.setLayoutManager(
            new LinearLayoutManager(
                activity,
                LinearLayoutManager.HORIZONTAL,
                DeviceUtils.isRtl(activity)
            )
        );
        activity.tabAdapter = activity.new TabAdapter(activity.groups);
        activity.tabRecycler.setAdapter(activity.tabAdapter);

        int tabSpacing = (int) activity.getResources().getDimension(2131165316);
        // Index -1 appends this decoration after any existing ones.
        activity.tabRecycler.addItemDecoration(new SpacingItemDecoration(tabSpacing), -1);

        int sectionBottomSpacing = (int) activity.getResources().getDimension(2131165416);

        // The last item gets half the screen height as bottom spacing
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE))
            .getDefaultDisplay()
            .getMetrics(metrics);
        // Example: a 1920-pixel-tall display gives 960 pixels of space below the last row, which
        // lets the final rows scroll further up.
        int lastBottomSpacing = metrics.heightPixels / 2;

        activity.contentLayoutManager = new LinearLayoutManager(activity);
        activity.contentRecycler.setLayoutManager(activity.contentLayoutManager);
        activity.contentAdapter = activity.new ContentAdapter(activity.contentItems);
        activity.contentRecycler.setAdapter(activity.contentAdapter);
        activity.contentRecycler.addItemDecoration(
            new SectionSpacingDecoration(activity, sectionBottomSpacing, lastBottomSpacing),
            -1
        );

        activity.contentRecycler.addOnScrollListener(new FaqScrollListener(activity));

        // A value of -1 from a missing extra skips all initial selection. The first tab then stays
        // highlighted through TabAdapter's default of 0, and the list stays at its top.
        if (activity.selectedGroupIndex >= 0) {
          if (activity.tabAdapter != null && activity.tabAdapter.selectedIndex != activity.selectedGroupIndex) {
            activity.tabAdapter.selectedIndex = activity.selectedGroupIndex;
            activity.tabAdapter.notifyDataSetChanged();
          }
          activity.selectTab(activity.selectedGroupIndex);

          // At this point initialItemIndex is a row position in contentItems, as rewritten by
          // FaqDataCallback when it found the requested question.
          if (activity.initialItemIndex >= 0) {
            if (activity.contentLayoutManager != null) {
              activity.contentLayoutManager.scrollToPositionWithOffset(activity.initialItemIndex, 0);
            }

            if (activity.contentAdapter != null) {
              RotationExpander.ExpandToggler<FAQDialogActivity.ContentAdapter.ContentViewHolder> state =
                  activity.contentAdapter.expandState;
              // This is the same toggle as in ContentItemClickListener: it opens the requested
              // row, or closes it if it is already open, and records the previously open row as
              // animatingPosition.
              if (state.openPosition == activity.initialItemIndex) {
                state.animatingPosition = state.openPosition;
                state.openPosition = -1;
              } else {
                state.animatingPosition = state.openPosition;
                state.openPosition = activity.initialItemIndex;
              }
              activity.contentAdapter.notifyDataSetChanged();
            }
          } else {
            // When no question was requested, the list scrolls to the group's header row instead.
            activity.scrollToGroup(activity.selectedGroupIndex);
          }
        }
      }
    });
  }
}
