package app.workout.ui

import app.upgrade.UpgradeEvent
import app.upgrade.UpgradeManager
import ralrerio.dumbbellapp.homeworkout.App
import kotlinx.coroutines.CoroutineScope

class InitAppUpgradeCoroutine(private val scope: CoroutineScope, private val app: App) {

    fun run() {
        kotlin.runCatching {
            UpgradeManager.app = app
            val manager = UpgradeManager.getUpdateManager(app)
            manager?.requestUpdate(UpgradeEvent())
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
