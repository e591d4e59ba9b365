/*
 * Five callbacks: child selection by group and child index, reset, refresh, dismiss, and position
 * change.
 */
package app.ui.listeners2;

public interface ItemActionCallback {
  void onChildSelected(int i, int i2);

  void onReset();

  void onRefresh();

  void onDismiss();

  void onPositionChanged(int i);
}
