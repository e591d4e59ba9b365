package model

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import app.context.ContextStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Owner of one Preferences DataStore, named by prefName() and created on first use in the app's
 * files; scope runs the writes that callers do not wait for.
 */
abstract class StoreHolder {

    abstract fun prefName(): String

    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val dataStore: Lazy<DataStore<Preferences>> = lazy {
        PreferenceDataStoreFactory.create(scope = scope) {
            ContextStore.context.preferencesDataStoreFile(prefName().ifEmpty { javaClass.simpleName })
        }
    }
}
