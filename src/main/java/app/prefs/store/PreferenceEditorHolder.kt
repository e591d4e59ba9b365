package app.prefs.store

import android.content.Context
import android.content.SharedPreferences

/**
 * Owner of one SharedPreferences file: gives the preferences, their editor and a bulk edit
 * (beginEdit / commitEdit / cancelEdit) during which delegates only stage their values.
 */
abstract class PreferenceEditorHolder {

    /** Context used to open the file; null before the application has started. */
    protected abstract fun holderContext(): Context?

    /** File name of the preferences. */
    abstract fun resolvePrefName(): String

    /** Context.MODE_* used to open the file. */
    open val prefMode: Int
        get() = Context.MODE_PRIVATE

    private var cachedPrefs: SharedPreferences? = null

    val prefs: SharedPreferences
        get() {
            cachedPrefs?.let { return it }
            val context = holderContext()
                ?: throw IllegalStateException("Preferences used before the application context was set")
            return context.getSharedPreferences(resolvePrefName(), prefMode).also { cachedPrefs = it }
        }

    /** Editor of the current bulk edit, or null outside one. */
    var bulkEditor: Editor? = null
        private set

    val inBulkEdit: Boolean
        get() = bulkEditor != null

    /** A new editor (wrapped so that delegates can reach the platform editor). */
    fun edit(): SharedPreferences.Editor = Editor(prefs.edit())

    fun beginEdit() {
        bulkEditor = Editor(prefs.edit())
    }

    fun commitEdit() {
        bulkEditor?.editor?.apply()
        bulkEditor = null
    }

    fun blockingCommitEdit() {
        bulkEditor?.editor?.commit()
        bulkEditor = null
    }

    fun cancelEdit() {
        bulkEditor = null
    }

    // Kotpref's names for the same bulk edit.
    fun beginBulkEdit() = beginEdit()

    fun commitBulkEdit() = commitEdit()

    fun blockingCommitBulkEdit() = blockingCommitEdit()

    fun cancelBulkEdit() = cancelEdit()

    class Editor(val editor: SharedPreferences.Editor) : SharedPreferences.Editor by editor
}

/** Writes the editor's changes: synchronously when commit is true, else in the background. */
fun SharedPreferences.Editor.commit(commit: Boolean) {
    if (commit) commit() else apply()
}
