/*
 * Finds where a clicked result sits in the FAQ list and reports it. It walks the groups from
 * AppModule in order, and within each group walks its tags in order, comparing text. The first
 * match stops the search and is passed as group index and child index to the adapter's
 * resultListener. With no match, nothing is reported.
 */
package app.ui.listeners2;

import module.AppModule;

import android.view.View;

import app.parcel.HtmlText;
import app.parcel.ListPayload;

import ralrerio.dumbbellapp.homeworkout.ui.adapter.ResultAdapter;

public final class ResultItemClickListener implements View.OnClickListener {
  public final HtmlText childItem;
  public final ResultAdapter adapter;

  public ResultItemClickListener(HtmlText htmlText, ResultAdapter resultAdapter) {
    this.childItem = htmlText;
    this.adapter = resultAdapter;
  }

  @Override
  public final void onClick(View view) {
    AppModule.ensureInitialized();
    int groupCount = AppModule.getInstance().getFaqList().size();
    // Example: if the text first appears as tag 2 of group 1, onChildSelected(1, 2) is called and
    // both loops end.
    for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
      AppModule.ensureInitialized();
      // Each FAQ entry must be a ListPayload and each tag an HtmlText, or the casts throw.
      ListPayload group = (ListPayload) AppModule.getInstance().getFaqList().get(groupIndex);
      int childCount = group.tags.size();
      for (int childIndex = 0; childIndex < childCount; childIndex++) {
        // childItem.text is the receiver of equals, so it must not be null; a tag text may be
        // null.
        if (childItem.text.equals(((HtmlText) group.tags.get(childIndex)).text)) {
          ItemActionCallback listener = adapter.resultListener;
          if (listener != null) {
            listener.onChildSelected(groupIndex, childIndex);
          }
          return;
        }
      }
    }
  }
}
