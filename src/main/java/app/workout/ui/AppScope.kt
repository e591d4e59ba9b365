/*
 * Holds two app-wide coroutine scopes, for IO and main-thread work; each uses a SupervisorJob, so
 * one failing child does not cancel the others.
 */
package app.workout.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object AppScope {
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    val uiScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
}
