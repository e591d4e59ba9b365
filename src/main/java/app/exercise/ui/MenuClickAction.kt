/*
 * Wraps a view-click callback: invoking it with any View forwards the stored MenuItem to
 * MyDailyFragment.onMenuItemClick.
 */
package app.exercise.ui

import android.view.MenuItem
import android.view.View
import kotlin.Unit as UnitValue
import kotlin.Function1 as SingleArgFunction

class MenuClickAction(val menuFragment: MyDailyFragment, val menuItem: MenuItem) :
    SingleArgFunction<View, UnitValue> {

    override fun invoke(it: View): UnitValue {
        menuFragment.onMenuItemClick(menuItem)
        return UnitValue
    }
}
