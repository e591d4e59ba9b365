package app.support

import android.app.Activity
import android.view.View
import app.obteno.ObteNoHelper.shouldRequestPermission
import app.obteno.ObteNoListener
import app.params.decodeString
import app.analytics.AnalyticsRegistry as ReminderHelper

/**
 * Answers the fitness permission request started from a card: on success the card stays only while
 * permission is still missing and the data is refreshed; on failure the card goes (as [showObteNo]).
 */
class ObteNoCallback(
    private val activity: Activity,
    private val obteNoView: View,
    private val updateData: () -> Any?,
) : ObteNoListener {

    override fun onSuccess() {
        obteNoView.visibility = if (shouldRequestPermission(activity)) View.VISIBLE else View.GONE
        updateData()
    }

    override fun onFailure() {
        obteNoView.visibility = View.GONE
        ReminderHelper.getReminderHelper().cancelReminder("".decodeString(""))
    }
}
