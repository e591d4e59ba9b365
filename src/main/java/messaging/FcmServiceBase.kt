package messaging

import android.content.Context
import android.util.Log
import app.reminder2.ReminderUtils
import com.android.utils.reminder.fcm.CurrentNotificationTypeToken
import com.android.utils.reminder.fcm.FCMessage
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

/**
 * Receives the reminder pushes: the token is kept, and each message (fields id, status, action,
 * pushtime) is added to the stored list of current notifications, replacing one with the same id;
 * a message whose time is still to come is scheduled like a reminder, with its action.
 */
open class FcmServiceBase : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("fcm_token", token).apply()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        val action = data["action"]
        if (action.isNullOrEmpty()) {
            return
        }
        val fcMessage = FCMessage(
            id = data["id"]?.toIntOrNull() ?: -1,
            status = data["status"]?.toIntOrNull() ?: 0,
            action = action,
            pushTime = data["pushtime"]?.toLongOrNull() ?: 0L
        )
        Log.i("FcmServiceBase", "message $fcMessage")
        saveMessage(fcMessage)
        if (fcMessage.id >= 0 && fcMessage.pushTime > System.currentTimeMillis()) {
            ReminderUtils.scheduleAlarmAndJob(fcMessage.id, fcMessage.pushTime, this, fcMessage.action)
        }
    }

    private fun saveMessage(fcMessage: FCMessage) {
        val prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val gson = Gson()
        val list = ArrayList<FCMessage>()
        try {
            val stored: List<FCMessage>? = gson.fromJson(
                prefs.getString(KEY_MESSAGES, "[]"),
                CurrentNotificationTypeToken().type
            )
            stored?.filterTo(list) { it.id != fcMessage.id }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        list.add(fcMessage)
        prefs.edit().putString(KEY_MESSAGES, gson.toJson(list)).apply()
    }

    companion object {
        private const val PREFS = "fcm_sp"
        private const val KEY_MESSAGES = "current_notifications"
    }
}
