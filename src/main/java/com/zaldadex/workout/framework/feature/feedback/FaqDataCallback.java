/*
 * Turns the loaded FAQ tabs into the activity's flat row list and group ranges, then passes both
 * to ApplyDataTask on the UI thread. Each tab becomes a header row followed by one question row
 * per entry. While flattening, it converts the requested item's within-group index into its row
 * position. Group ranges are then rebuilt from the header rows, and a load error simply closes the
 * activity.
 */
package com.zaldadex.workout.framework.feature.feedback;

import common.FaqLoader;
import listutil.ListAccess;
import app.parcel.HtmlText;
import app.parcel.ListPayload;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback for FAQ data loading. Converts payload into UI models and applies
 * them to the activity on the main thread.
 */
public final class FaqDataCallback implements FaqLoader.Callback {

  public final FAQDialogActivity activity;

  public FaqDataCallback(FAQDialogActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError() {
    activity.finish();
  }

  @Override
  public void onResult(ArrayList planList) {
    ArrayList<FAQDialogActivity.ContentItem> newContentItems = new ArrayList<>();

    // targetFound stops a second rewrite. For group 0, item 0, the index becomes 1, which would
    // match again at j = 1.
    boolean targetFound = false;
    for (int i = 0; i < planList.size(); i++) {
      ListPayload tab = (ListPayload) planList.get(i);

      FAQDialogActivity.ContentItem titleItem = new FAQDialogActivity.ContentItem();
      titleItem.title = tab.source;
      titleItem.subtitle = tab.author;
      titleItem.key = tab.caption;
      titleItem.viewType = 1;
      newContentItems.add(titleItem);

      List tags = tab.tags;
      for (int j = 0; j < tags.size(); j++) {
        if (activity.selectedGroupIndex == i && activity.initialItemIndex == j && !targetFound) {
          targetFound = true;
          // Example: requesting group 1, item 0 after a group 0 with three questions gives rows 0
          // to 3 for group 0 and row 4 for the new header. The question therefore lands at row 5,
          // which is the list size at this moment.
          activity.initialItemIndex = newContentItems.size();
        }
        HtmlText item = (HtmlText) tags.get(j);
        FAQDialogActivity.ContentItem contentItem = new FAQDialogActivity.ContentItem();
        contentItem.faqItem = item;
        contentItem.viewType = 2;
        newContentItems.add(contentItem);
      }
    }

    ArrayList<FAQDialogActivity.GroupInfo> newGroups = new ArrayList<>();
    // Each header row closes the previous group at the row before it. Example: seven rows with
    // headers at 0 and 4 give groups 0 to 3 and 4 to 6.
    for (int i = 0; i < newContentItems.size(); i++) {
      FAQDialogActivity.ContentItem item = newContentItems.get(i);
      if (item.viewType != 1) {
        continue;
      }
      if (newGroups.size() > 0) {
        ((FAQDialogActivity.GroupInfo) ListAccess.getFromEnd(newGroups, 1)).endIndex = i - 1;
      }
      FAQDialogActivity.GroupInfo group = new FAQDialogActivity.GroupInfo();
      group.title = item.key;
      group.description = item.subtitle;
      group.startIndex = i;
      newGroups.add(group);
    }
    // The last group runs to the final row. With no tabs, no groups are made and nothing is
    // closed.
    if (newGroups.size() > 0) {
      ((FAQDialogActivity.GroupInfo) ListAccess.getFromEnd(newGroups, 1)).endIndex = newContentItems.size() - 1;
    }

    // runOnUiThread runs the task at once when already on the UI thread, and otherwise posts it.
    activity.runOnUiThread(new ApplyDataTask(this, newContentItems, newGroups));
  }
}
