package app.prefs.delegates

import app.prefs.delegate.IntPrefDelegate
import app.prefs.store.PreferenceEditorHolder
import app.prefs.store.commit
import kotlin.reflect.KProperty

/** A Float preference under key (the property name when null); commit writes synchronously. */
class FloatPreference(
    private val defaultValue: Float,
    private val key: String?,
    private val commit: Boolean,
    isNullable: Boolean
) : IntPrefDelegate<Float>(isNullable) {

    override fun getKey(): String? = key

    override fun getValue(property: KProperty<*>, thisRef: PreferenceEditorHolder?): Float? =
        thisRef?.prefs?.getFloat(keyOf(property), defaultValue) ?: defaultValue

    override fun putToEditor(property: KProperty<*>, value: Float?, editor: PreferenceEditorHolder.Editor) {
        editor.editor.putFloat(keyOf(property), value ?: defaultValue)
    }

    override fun setValue(property: KProperty<*>, value: Float?, holder: PreferenceEditorHolder) {
        holder.prefs.edit().putFloat(keyOf(property), value ?: defaultValue).commit(commit)
    }
}
