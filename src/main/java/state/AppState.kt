package state

import android.content.Context

/** Small state of the app that outlives a screen: the index of the item the user last selected. */
object AppState {
    private const val PREFS = "app_state"
    private const val KEY_SELECTED_INDEX = "selected_index"

    /** True while no screen of the app is in the foreground; kept by the application's lifecycle observer. */
    @JvmStatic
    var isInBackground: Boolean = false

    /** The index last selected, -1 for none. */
    @JvmStatic
    fun getSelectedIndex(context: Context): Int =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_SELECTED_INDEX, -1)

    /** Stores the selected index; -1 clears the selection. */
    @JvmStatic
    fun setSelectedIndex(context: Context, index: Int) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_SELECTED_INDEX, index).apply()
    }
}
