/*
 * Handles a tap on a question row. It logs the question text when the row is about to open, then
 * toggles the adapter's single open position and rebinds the list so the change is drawn.
 */
package com.zaldadex.workout.framework.feature.feedback;

import systembar.SystemBarHelper;
import app.ui.expand.RotationExpander;
import strings.StringDecoder;

import android.content.Context;
import android.view.View;

/**
 * Click listener for FAQ items. Reports the opened item and toggles its expansion.
 */
public final class ContentItemClickListener implements View.OnClickListener {

  public final FAQDialogActivity.ContentAdapter adapter;
  public final int position;
  public final FAQDialogActivity.ContentItem item;

  public ContentItemClickListener(FAQDialogActivity.ContentAdapter adapter, int position,
      FAQDialogActivity.ContentItem item) {
    this.adapter = adapter;
    this.position = position;
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    // Only a row that is currently closed logs, so closing an open question records nothing.
    if (adapter.expandState.openPosition != position) {
      if (view != null && view.getContext() != null) {
        Context context = view.getContext();
        if (item.faqItem != null) {
          SystemBarHelper.logEvent(context, StringDecoder.decode("", ""), item.faqItem.text);
        }
      }
    }
    RotationExpander.ExpandToggler<FAQDialogActivity.ContentAdapter.ContentViewHolder> state = adapter.expandState;
    // Example: with row 3 open, tapping row 5 sets animatingPosition to 3 and openPosition to 5.
    // Tapping row 5 again sets animatingPosition to 5 and openPosition to -1, leaving nothing
    // open.
    if (state.openPosition == position) {
      state.animatingPosition = state.openPosition;
      state.openPosition = -1;
    } else {
      state.animatingPosition = state.openPosition;
      state.openPosition = position;
    }
    adapter.notifyDataSetChanged();
  }
}
