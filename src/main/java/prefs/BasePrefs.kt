package prefs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.context.ContextStore
import appcontext.AppContextHolder
import app.prefs.delegate.IntPrefDelegate
import app.prefs.store.PreferenceEditorHolder
import app.prefs.store.commit
import kotlin.reflect.KProperty

/**
 * Base of the app's preference objects (kotpref style): each subclass is one SharedPreferences file
 * whose properties are delegates that read and write it. A subclass names its file through one of
 * the name hooks below; without a name the class's simple name is used.
 *
 * Besides the value, each delegate write stores its time under "<key>__udt" (read by
 * getUpdateTime and by the "__udt" properties of the subclasses).
 */
abstract class BasePrefs(private val mode: Int = Context.MODE_PRIVATE) : PreferenceEditorHolder() {

    // ---- name hooks: subclasses override the one they use ----
    open fun prefName(): String? = null
    open fun getLabel(): String? = null
    open val PREFS_NAME: String? = null
    open fun getPrefsName(): String? = null
    open fun getPrefName(): String? = null
    open val preferenceKey: String? = null
    open val prefKey: String? = null
    open fun getSpName(): String? = null

    /** True when writes are committed synchronously instead of applied in the background. */
    open fun commitAllPropertiesByDefault(): Boolean = false

    fun commitByDefault(): Boolean = commitAllPropertiesByDefault()

    /** The same as [commitByDefault], for callers that read it as a property. */
    val commitByDefault: Boolean
        get() = commitAllPropertiesByDefault()

    override val prefMode: Int
        get() = mode

    override fun resolvePrefName(): String =
        listOf(prefName(), getLabel(), PREFS_NAME, getPrefsName(), getPrefName(), preferenceKey, prefKey, getSpName())
            .firstOrNull { !it.isNullOrEmpty() } ?: javaClass.simpleName

    override fun holderContext(): Context? = contextProvider.getContext()

    /** Where the preferences get their context from. */
    class ContextProvider {
        fun getContext(): Context? = if (ContextStore.isReady) ContextStore.context else appContext ?: AppContextHolder.appContext

        fun getApplication(): Application? = getContext()?.applicationContext as? Application
    }

    val contextProvider: ContextProvider = ContextProvider()

    // ---- plain reads and writes by key ----
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)
    fun getInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)
    fun getLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)
    fun getFloat(key: String, defaultValue: Float): Float = prefs.getFloat(key, defaultValue)
    fun getString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)

    /** With a non-null default the value is never null. */
    @JvmName("getStringOrDefault")
    fun getString(key: String, defaultValue: String): String = prefs.getString(key, defaultValue) ?: defaultValue

    /** Time of the last delegate write of key (0 when never written). */
    fun getUpdateTime(key: String?): Long = if (key == null) 0L else prefs.getLong(key + UPDATE_TIME_SUFFIX, 0L)

    fun putBoolean(key: String, value: Boolean, commit: Boolean = commitByDefault()) =
        prefs.edit().putBoolean(key, value).commit(commit)

    fun putInt(value: Int, key: String, commit: Boolean = commitByDefault()) =
        prefs.edit().putInt(key, value).commit(commit)

    fun putLong(key: String, value: Long, commit: Boolean = commitByDefault()) =
        prefs.edit().putLong(key, value).commit(commit)

    fun putFloat(key: String, value: Float, commit: Boolean = commitByDefault()) =
        prefs.edit().putFloat(key, value).commit(commit)

    fun putString(key: String, value: String?, commit: Boolean = commitByDefault()) =
        prefs.edit().putString(key, value).commit(commit)

    /** Removes every value of this file. */
    open fun clear() {
        cancelEdit()
        prefs.edit().clear().commit(commitByDefault())
    }

    // ---- delegates ----

    /** A delegate reading and writing one typed value under its key. */
    inner class PrefDelegate<T>(
        private val key: () -> String?,
        private val read: (SharedPreferences, String) -> T,
        private val write: (SharedPreferences.Editor, String, T) -> Unit,
        isNullable: Boolean = false
    ) : IntPrefDelegate<T>(isNullable) {

        override fun getKey(): String? = key()

        override fun getValue(property: KProperty<*>, thisRef: PreferenceEditorHolder?): T? =
            read((thisRef ?: this@BasePrefs).prefs, keyOf(property))

        override fun putToEditor(property: KProperty<*>, value: T?, editor: PreferenceEditorHolder.Editor) {
            val k = keyOf(property)
            @Suppress("UNCHECKED_CAST")
            write(editor.editor, k, value as T)
            editor.editor.putLong(k + UPDATE_TIME_SUFFIX, System.currentTimeMillis())
        }

        override fun setValue(property: KProperty<*>, value: T?, holder: PreferenceEditorHolder) {
            val editor = holder.prefs.edit()
            val k = keyOf(property)
            @Suppress("UNCHECKED_CAST")
            write(editor, k, value as T)
            editor.putLong(k + UPDATE_TIME_SUFFIX, System.currentTimeMillis())
            editor.commit(commitByDefault())
        }
    }

    private fun resKey(keyRes: Int): () -> String? = { contextProvider.getContext()?.getString(keyRes) }

    protected fun booleanPref(defaultValue: Boolean = false, key: String? = null): PrefDelegate<Boolean> =
        PrefDelegate({ key }, { p, k -> p.getBoolean(k, defaultValue) }, { e, k, v -> e.putBoolean(k, v) })

    protected fun resBooleanPref(keyRes: Int, defaultValue: Boolean): PrefDelegate<Boolean> =
        PrefDelegate(resKey(keyRes), { p, k -> p.getBoolean(k, defaultValue) }, { e, k, v -> e.putBoolean(k, v) })

    protected fun booleanResPref(defaultValue: Boolean, keyRes: Int): PrefDelegate<Boolean> =
        resBooleanPref(keyRes, defaultValue)

    protected fun intPref(defaultValue: Int = 0, key: String? = null): PrefDelegate<Int> =
        PrefDelegate({ key }, { p, k -> p.getInt(k, defaultValue) }, { e, k, v -> e.putInt(k, v) })

    /** The third argument (a default-argument mask left in some calls) does not change the delegate. */
    protected fun intPref(defaultValue: Int, key: String?, @Suppress("UNUSED_PARAMETER") mask: Int): PrefDelegate<Int> =
        intPref(defaultValue, key)

    protected fun resIntPref(keyRes: Int, defaultValue: Int): PrefDelegate<Int> =
        PrefDelegate(resKey(keyRes), { p, k -> p.getInt(k, defaultValue) }, { e, k, v -> e.putInt(k, v) })

    protected fun longPref(value: Long = 0L, key: String? = null): PrefDelegate<Long> =
        PrefDelegate({ key }, { p, k -> p.getLong(k, value) }, { e, k, v -> e.putLong(k, v) })

    protected fun resLongPref(keyRes: Int, defaultValue: Long): PrefDelegate<Long> =
        PrefDelegate(resKey(keyRes), { p, k -> p.getLong(k, defaultValue) }, { e, k, v -> e.putLong(k, v) })

    /** A long defaulting to 0; the second argument (a default-argument mask) does not change it. */
    protected fun longPref(key: String?, @Suppress("UNUSED_PARAMETER") mask: Int): PrefDelegate<Long> =
        longPref(0L, key)

    protected fun floatPref(defaultValue: Float = 0f, key: String? = null): PrefDelegate<Float> =
        PrefDelegate({ key }, { p, k -> p.getFloat(k, defaultValue) }, { e, k, v -> e.putFloat(k, v) })

    protected fun floatPref(defaultValue: Float, key: String?, @Suppress("UNUSED_PARAMETER") mask: Int): PrefDelegate<Float> =
        floatPref(defaultValue, key)

    protected fun stringPref(defaultValue: String = "", key: String? = null): PrefDelegate<String> =
        PrefDelegate({ key }, { p, k -> p.getString(k, defaultValue) ?: defaultValue }, { e, k, v -> e.putString(k, v) })

    protected fun stringPref(defaultValue: String, key: String?, @Suppress("UNUSED_PARAMETER") mask: Int): PrefDelegate<String> =
        stringPref(defaultValue, key)

    protected fun nullableStringPref(defaultValue: String? = null, key: String? = null): PrefDelegate<String?> =
        PrefDelegate({ key }, { p, k -> p.getString(k, defaultValue) }, { e, k, v -> e.putString(k, v) }, true)

    companion object {
        const val UPDATE_TIME_SUFFIX = "__udt"

        /** Context used until the application's context store is set. */
        @JvmStatic
        var appContext: Context? = null

        @JvmStatic
        fun init(context: Context) {
            appContext = context.applicationContext ?: context
        }
    }
}
