/*
 * Receives the chosen AppChoiceItem with its adapter position, or -1 when deselected.
 */
package app.ui.listeners2;

import app.musicapps.AppChoiceItem;

import org.jetbrains.annotations.NotNull;

public interface ItemSelectListener {
  void onItemSelected(@NotNull AppChoiceItem appChoiceItem, int i);
}
