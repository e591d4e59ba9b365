/*
 * Keeps four upgrade records as string preferences in one named store, each defaulting to empty
 * when unset.
 */
package app.workout.ui

import app.params.decodeString
import app.prefs.PreferenceHolder

object UpgradePreferences : PreferenceHolder(0) {

    var dateRecord: String by property(
        "".decodeString(""), ""
    )

    var flagRecord: String by property(
        "".decodeString(""), ""
    )

    var sessionRecord: String by property(
        "".decodeString(""), ""
    )

    /**
     * The progress dialog stores its day and percentage here, and sessionRecord holds its per-day
     * show count.
     */
    var progressRecord: String by property(
        "".decodeString(""), ""
    )

    override fun prefsName(): String {
        return "".decodeString("")
    }

}
