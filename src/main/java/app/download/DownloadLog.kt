package app.download

import analytics.ActivityLogger
import ralrerio.dumbbellapp.homeworkout.App

object DownloadLog {
    fun logError(message: String) {
        // Only reads the settings; no output is produced
        val config = DownloadSettings.config
    }

    fun logInfo(message: String) {
        // Only reads the settings; no output is produced
        val config = DownloadSettings.config
    }

    fun logEvent(title: String, detail: String) {
        DownloadSettings.config?.let {
            ActivityLogger.logEvent(it.app as App, title, detail)
        }
    }
}
