package app.prefs.delegate

import app.prefs.store.PreferenceEditorHolder
import kotlin.reflect.KProperty

/**
 * Base of the preference delegates: a property of a preference holder read from and written to
 * its SharedPreferences under getKey() (the property name when the key is null or empty). During a bulk
 * edit of the holder the value is staged in the holder's editor.
 */
abstract class IntPrefDelegate<T>(val isNullable: Boolean) {

    abstract fun getKey(): String?

    abstract fun getValue(property: KProperty<*>, thisRef: PreferenceEditorHolder?): T?

    abstract fun putToEditor(property: KProperty<*>, value: T?, editor: PreferenceEditorHolder.Editor)

    abstract fun setValue(property: KProperty<*>, value: T?, holder: PreferenceEditorHolder)

    /** The stored key: getKey(), or the property name when that is null or empty. */
    fun keyOf(property: KProperty<*>): String = getKey().takeUnless { it.isNullOrEmpty() } ?: property.name

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: PreferenceEditorHolder, property: KProperty<*>): T =
        getValue(property, thisRef) as T

    operator fun setValue(thisRef: PreferenceEditorHolder, property: KProperty<*>, value: T?) {
        val bulk = thisRef.bulkEditor
        if (bulk != null) {
            putToEditor(property, value, bulk)
        } else {
            setValue(property, value, thisRef)
        }
    }
}
