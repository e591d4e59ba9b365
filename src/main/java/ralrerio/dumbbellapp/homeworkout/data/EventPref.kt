/*
 * Keeps a set of event names as one JSON array string in a named preference store; addEvent
 * decodes it, adds a name and saves it all back.
 */
package ralrerio.dumbbellapp.homeworkout.data

import app.params.decodeString
import prefs.BaseNamedPrefs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object EventPref : BaseNamedPrefs() {
    override fun prefName(): String {
        return decodeString("", "")
    }

    val gson = Gson()
    val setType: Type =
        object : TypeToken<Set<String>>() {}.type

    private val eventsDelegate =
        storeProperty(
            pref = this,
            key = decodeString("", ""),
            default = gson.toJson(mutableSetOf<String>())
        )
    private var events by eventsDelegate
    val eventsJson: String get() = events

    fun addEvent(event: String) {
        val current = events
        val set = gson.fromJson<MutableSet<String>>(current, setType)
        // A name already in the set leaves it unchanged, so each name is stored once.
        set.add(event)
        events = gson.toJson(set)
    }
}
