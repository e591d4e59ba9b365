/*
 * Builds and posts a high-importance notification under one fixed id, and cancels it again when
 * the app is opened from it. A tap leads to MainActivity with an extra flag only while a native ad
 * is held; otherwise the notification has no content intent. Channel, keys and log text come from
 * decodeString values.
 */
package app.workout.ui

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.base.AdHolder
import auth.Logger2
import app.params.decodeString
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.MainActivity

object NotificationHelper {

    val logTag = "".decodeString("")

    val channelId = "".decodeString("")

    val channelName = "".decodeString("")

    val extraKey = "".decodeString("")

    @JvmStatic
    fun showNotification(
        context: Context,
    ) {
        // NotificationChannel needs API 26. Creating a channel that already exists does not change
        // its importance.
        val channel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_HIGH
        )
        val noteManager =
            context.getSystemService(
                "".decodeString("")
            ) as NotificationManager
        noteManager.createNotificationChannel(channel)
        val notificationManager =
            context.getSystemService(
                "".decodeString("")
            ) as NotificationManager
        val builder =
            NotificationCompat.Builder(context, channelId)

        builder.setSmallIcon(
            R.drawable.my_logo
        )
        builder.setContentTitle(context.getString(R.string.am_new_app,
            "".decodeString("")))
        builder.setContentText(context.getString(R.string.discover_now))

        builder.setDefaults(NotificationCompat.DEFAULT_ALL)
        builder.setAutoCancel(true)
        // The ad is read once here, so the intent choice follows its state at posting time.
        val native = AdHolder.nativeAd
        val intent =
            if (native != null) Intent(
                context,
                MainActivity::class.java
            ).apply {
                putExtra(extraKey, true)
            } else null

        var pendingIntent: PendingIntent? = null
        if (intent != null) {
            intent.setPackage(context.packageName)
            // FLAG_UPDATE_CURRENT with request code 0 makes a later post reuse the pending intent
            // with fresh extras. FLAG_IMMUTABLE is required from API 31.
            pendingIntent =
                PendingIntent.getActivity(
                    context,
                    0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

        }
        builder.setContentIntent(pendingIntent)
        val notification = builder.build()
        // Reusing id 5000 replaces any earlier copy, and onLaunchFromNotification cancels the same
        // id.
        notificationManager.notify(
            5000, notification
        )
        Logger2.tag(logTag).log("".decodeString(""))
    }

    /** The app was opened from this notification: take the notification down and note it. */
    fun onLaunchFromNotification(context: Context) {
        // A failed cancel is only printed, so the launch is still logged.
        try {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(5000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Logger2.tag(logTag).log("launched from notification")
    }
}
