/*
 * Single-method callback that receives the PageInfo of a clicked item.
 */
package app.ui.listeners2;

import app.ui.listeners.PageInfo;

import org.jetbrains.annotations.NotNull;

public interface ItemClickListener {
  void onItemClicked(@NotNull PageInfo pageInfo);
}
