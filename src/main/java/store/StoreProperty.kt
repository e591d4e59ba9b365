/*
 * Backs a String property of a StoreHolder with a Preferences DataStore entry named by key. Reads
 * block until the store's current preferences arrive and fall back to defaultValue when the entry
 * is absent.
 */
package store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import model.StoreHolder
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.first

internal class StoreProperty(private val key: String, private val defaultValue: String, private val async: Boolean) {
    operator fun getValue(thisRef: StoreHolder, property: KProperty<*>): String {
        val choiceKey = stringPreferencesKey(key)
        var value: String = defaultValue
        runBlocking {
            (thisRef.dataStore.value as DataStore<Preferences>).data.first {
                value = it[choiceKey] ?: defaultValue
                true
            }
        }
        return value
    }

    operator fun setValue(thisRef: StoreHolder, property: KProperty<*>, value: String) {
        val pref = thisRef.dataStore.value as DataStore<Preferences>
        val choiceKey = stringPreferencesKey(key)
        val scope = thisRef.scope
        // Each write also stores the time of the update under "__udt" + key
        if (async)
            // When async is true, the edit runs under runBlocking, so the setter returns only
            // after the write finishes.
            runBlocking {
                pref.edit {
                    it[choiceKey] = value
                    it[longPreferencesKey("__udt$key")] = System.currentTimeMillis()
                }
            }
        else
            scope.launch {
                // Otherwise the edit is launched in the holder's scope, and a read made right
                // after the setter may still see the old value.
                pref.edit {
                    it[choiceKey] = value
                    it[longPreferencesKey("__udt$key")] = System.currentTimeMillis()
                }
            }
    }
}
