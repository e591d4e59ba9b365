/*
 * Forwards a click on a view to MyDailyFragment.onMenuItemClick, passing the menu item it was
 * built with.
 */
package app.exercise.ui

import android.view.MenuItem
import android.view.View

class MenuClickListener(
    val owner: MyDailyFragment,
    val item: MenuItem,
) : (View) -> Unit {
    override fun invoke(view: View) {
        MyDailyFragment.START_INDEX
        owner.onMenuItemClick(this.item)
    }
}
