package modulesp

import android.content.Context
import prefs.BasePrefs

/**
 * A module's own preference file (the workout-card order and the drink-unlock flag of the backup
 * data are kept here), opened in the given mode (0 = Context.MODE_PRIVATE). Reads and writes by key
 * and the update times come from [BasePrefs].
 */
class ModuleSp(mode: Int = Context.MODE_PRIVATE) : BasePrefs(mode) {
    override fun getPrefsName(): String = "module_sp"
}
