/*
 * Keeps one lazily created preferences object and editor, shared with RevenueReporter, and writes
 * the unreported revenue remainder under the key that RevenueReporter reads.
 */
package app.ads2

import android.content.Context
import android.content.SharedPreferences

internal object TaiChiPrefs {
    var prefs: SharedPreferences? = null
    var prefsEditor: SharedPreferences.Editor? = null

    /**
     * The editor is created once and reused, and apply() updates the in-memory preferences before
     * the write to disk finishes.
     */
    fun saveTroasValue(context: Context, troas: Float) {
        if (TaiChiPrefs.prefsEditor == null) {
            if (TaiChiPrefs.prefs == null) {
                TaiChiPrefs.prefs = context.getSharedPreferences("sp_tai_chi", Context.MODE_PRIVATE)
            }
            TaiChiPrefs.prefsEditor = TaiChiPrefs.prefs!!.edit()
        }

        TaiChiPrefs.prefsEditor!!.putFloat("taichiTroasCache", troas).apply()
    }
}
