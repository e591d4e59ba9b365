/*
 * Stores a typed value in shared preferences as a JSON string. It serializes with the shared Gson
 * instance from GsonHolder and parses back with the stored Type. Reads go through getValue against
 * the holder's prefs. Writes go either through putToEditor into an editor the caller already
 * opened, or through setValue, which opens and finishes its own edit. GsonHolder.gson must be
 * assigned before any write or any read of a stored value, otherwise those paths throw
 * IllegalStateException.
 */
package app.prefs

import android.annotation.SuppressLint
import app.prefs.delegate.IntPrefDelegate
import app.prefs.store.PreferenceEditorHolder
import app.prefs.store.commit
import marker.ClassMarker
import java.lang.reflect.Type
import kotlin.reflect.KProperty

/**
 * To save objects as a json string
 * @param key The key to save this preference value
 */
@ClassMarker
class GsonPreference<T>(
    private val type: Type,
    private val key: String?,
    private val useApply: Boolean,
    isNullable: Boolean
) : IntPrefDelegate<T>(isNullable) {
    override fun getKey(): String? = key

    override fun getValue(property: KProperty<*>, thisRef: PreferenceEditorHolder?): T? {
        // Without a key or holder there is nowhere to read from, so the property reads as null
        // instead of throwing.
        if (key == null || thisRef == null) return null

        val value = thisRef.prefs.getString(key, null)

        if (value == null) {
            return null
        } else {
            val gson = GsonHolder.gson
                ?: throw IllegalStateException("Gson has not been set to Kotpref")
            // Parsing is driven by the Type field, since T is erased at runtime.
            return gson.fromJson<T>(value, type)
        }
    }

    override fun putToEditor(
        property: KProperty<*>,
        value: T?,
        editor: PreferenceEditorHolder.Editor
    ) {
        // A null value is serialized too, giving the text "null" under the key rather than
        // removing it; getValue then parses that back to null.
        val obValue = GsonHolder.gson?.toJson(value)
            ?: throw IllegalStateException("Gson has not been set to Kotpref")

        editor.putString(key, obValue)
    }

    /**
     * The lint suppression covers the edit opened below, which the commit extension finishes in
     * the same statement with useApply.
     */
    @SuppressLint("CommitPrefEdits")
    override fun setValue(property: KProperty<*>, value: T?, holder: PreferenceEditorHolder) {
        val obValue = GsonHolder.gson?.toJson(value)
            ?: throw IllegalStateException("Gson has not been set to Kotpref")

        (holder.edit() as PreferenceEditorHolder.Editor).editor.putString(key, obValue).commit(useApply)
    }
}
