package app.prefs

import com.google.gson.Gson

/** The Gson instance that JSON-valued preferences (GsonPreference, AppData) use. */
object GsonHolder {
    @JvmStatic
    var gson: Gson? = Gson()
}
