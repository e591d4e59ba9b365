package settings

/** Reads the app settings that [Settings] names: each key knows where its current value comes from. */
object SettingsStore {
    /** A setting: [read] gives its current value. */
    class Key<T>(val read: () -> T)

    @JvmStatic
    fun <T> get(key: Key<T>): T = key.read()
}
