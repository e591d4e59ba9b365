package adcollection

import android.content.Context
import prefs.PreferenceStore

/** Whether an entry of a remote ad order list is switched on for an ad slot. */
object AdPrefsReader {

    /**
     * The remote configuration may switch one entry of a slot off ("<slot>_<entry>" = false); an entry
     * that it does not name is on.
     */
    @JvmStatic
    fun read(context: Context, slot: String, entry: String): Boolean =
        PreferenceStore.getBoolean(context, slot + "_" + entry, true)
}
