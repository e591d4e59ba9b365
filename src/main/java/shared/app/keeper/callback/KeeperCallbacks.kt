package shared.app.keeper.callback

import android.content.Context
import shared.app.util.ViewUtils

/** Told when the watcher service of the keeper is created and destroyed. */
object KeeperCallbacks {

    @JvmStatic
    fun onWatcherCreate(context: Context?) {
        ViewUtils.log(context, "watcher created")
    }

    @JvmStatic
    fun onWatcherDestroy(context: Context?) {
        ViewUtils.log(context, "watcher destroyed")
    }
}
