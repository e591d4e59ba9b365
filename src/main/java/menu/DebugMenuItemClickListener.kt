package menu

import android.content.Context
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import app.debugmenu.DebugPrefs
import ralrerio.dumbbellapp.homeworkout.R

/**
 * Toolbar menu clicks of the debug screens, chosen by [mode]:
 * 2: the exercise tab screen: the auto-filter item switches the filtering of the exercise data on
 *    or off and says which.
 */
class DebugMenuItemClickListener(private val context: Context, private val mode: Int) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (mode) {
            2 -> {
                if (item.itemId == R.id.action_auto_filter) {
                    val autoFilterEnable = DebugPrefs.isAutoFilterData
                    DebugPrefs.isAutoFilterData = !autoFilterEnable
                    val tip = if (!autoFilterEnable) "Auto filter of exercise data is on" else "Auto filter of exercise data is off"
                    Toast.makeText(context, tip, Toast.LENGTH_LONG).show()
                }
            }
            else -> throw IllegalArgumentException("unknown mode $mode")
        }
        return true
    }
}
