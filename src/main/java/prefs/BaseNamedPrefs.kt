package prefs

import model.StoreHolder
import store.StoreProperty

/** Base of the preference objects kept in a Preferences DataStore (see StoreHolder). */
abstract class BaseNamedPrefs : StoreHolder() {

    /** A String property of pref stored under key; async = false returns before the write is committed. */
    internal fun storeProperty(pref: StoreHolder, key: String, default: String, async: Boolean = true): StoreProperty {
        check(pref === this) { "a property belongs to the store that declares it" }
        return StoreProperty(key, default, async)
    }
}
