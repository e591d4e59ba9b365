/*
 * Wires the in-app updater to the application and starts an upgrade check, swallowing any
 * exception through runCatching.
 */
package app.workout.ui

import inappupdate.UpgradeEvent
import inappupdate.InAppUpdater as UpgradeManager
import ralrerio.dumbbellapp.homeworkout.App
import kotlinx.coroutines.CoroutineScope

class InitAppUpgradeCoroutine(private val scope: CoroutineScope, private val app: App) {

    fun run() {
        kotlin.runCatching {
            UpgradeManager.app = app
            val manager = UpgradeManager.getUpdateManager(app)
            // The manager may be null, and then only the listener step is skipped.
            manager?.registerListener(UpgradeEvent())
            AppUpgradeHelper.let {
                UpgradeManager.listeners.let { listeners ->
                    if (!listeners.contains(it.upgradeListener)) {
                        listeners.add(it.upgradeListener)
                    }
                }
                it.startUpgrade()
            }
        }
    }

}
