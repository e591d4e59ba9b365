@file:JvmName("LogArgsKt")

package app.support

import analytics.ActivityLogger

/** Sends this text as the name of an analytics event (no value). */
fun String.logArgs() {
    ActivityLogger.logEvent(null, this, "")
}
