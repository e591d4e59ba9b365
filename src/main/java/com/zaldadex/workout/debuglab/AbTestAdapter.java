/*
 * Presents each A/B test item in the shared debug list, taking the row title from the item's title
 * and the checked state from its enabled flag.
 */
package com.zaldadex.workout.debuglab;

import android.content.Context;

import debugmenu.DebugListAdapter;

import java.util.List;

public final class AbTestAdapter extends DebugListAdapter<DialogAbTestDebug.AbTestItem> {

  public AbTestAdapter(Context context, List<DialogAbTestDebug.AbTestItem> objects) {
    super(context, objects);
  }

  @Override
  protected String getTitle(DialogAbTestDebug.AbTestItem item) {
    return item.title;
  }

  @Override
  protected boolean isChecked(DialogAbTestDebug.AbTestItem item) {
    return item.enabled;
  }

}
