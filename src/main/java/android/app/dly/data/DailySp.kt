/*
 * Keeps daily-screen settings in the shared preferences file "daily_sp". It holds a card
 * configuration stored through GsonPreference and a weight-unlock flag. hasRecordedWeight reads
 * and writes that flag directly, with no other logic of its own.
 */
package android.app.dly.data

import android.app.dly.model.DailyCardConfig
import com.google.gson.reflect.TypeToken
import app.prefs.GsonPreference
import prefs.BasePrefs
import java.io.Serializable

object DailySp : BasePrefs(0), Serializable {

    override fun getPrefsName(): String
        = "daily_sp"

    var dailyCardConfig2: DailyCardConfig? by GsonPreference<DailyCardConfig?>(
        object : TypeToken<DailyCardConfig>() {}.type,
        "daily_card_config",
        false,
        true
    )

    var hasUnlockWeightPref: Boolean by booleanPref(key = "has_unlock_weight")

    /** Whether a weight was entered, which unlocks the weight card ([hasUnlockWeightPref]). */
    var hasRecordedWeight: Boolean
        get() = hasUnlockWeightPref
        set(value) {
            hasUnlockWeightPref = value
        }
}
