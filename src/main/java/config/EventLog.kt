package config

import app.attrs.AnalyticsTracker
import appcontext.AppContextHolder

/** Category/action/label events of the settings screens, sent to analytics. */
object EventLog {

    @JvmStatic
    fun log(category: String, action: String) {
        log(category, action, "")
    }

    @JvmStatic
    fun log(category: String, action: String, label: String) {
        val context = AppContextHolder.appContext ?: return
        AnalyticsTracker(context).logEvent(category, action, label)
    }
}
