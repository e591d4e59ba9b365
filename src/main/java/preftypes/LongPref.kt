package preftypes

import app.prefs.delegate.IntPrefDelegate
import app.prefs.store.PreferenceEditorHolder
import app.prefs.store.commit
import kotlin.reflect.KProperty

/** A Long preference under key (the property name when null); commit writes synchronously. */
class LongPref(
    private val defaultValue: Long,
    private val commit: Boolean,
    private val key: String?,
    isNullable: Boolean
) : IntPrefDelegate<Long>(isNullable) {

    override fun getKey(): String? = key

    override fun getValue(property: KProperty<*>, thisRef: PreferenceEditorHolder?): Long? =
        thisRef?.prefs?.getLong(keyOf(property), defaultValue) ?: defaultValue

    override fun putToEditor(property: KProperty<*>, value: Long?, editor: PreferenceEditorHolder.Editor) {
        editor.editor.putLong(keyOf(property), value ?: defaultValue)
    }

    override fun setValue(property: KProperty<*>, value: Long?, holder: PreferenceEditorHolder) {
        holder.prefs.edit().putLong(keyOf(property), value ?: defaultValue).commit(commit)
    }
}
