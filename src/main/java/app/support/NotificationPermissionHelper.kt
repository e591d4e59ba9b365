/*
 * Decides whether to ask for the notification permission and guides the user through it.
 * requestNotificationPermission returns early through permissionGranted when notifications already
 * work. Otherwise it shows a PopupDialog whose listener either opens the app's settings page or,
 * on Android 13 and later, hands off to PermissionRequestBuilder. launchedAppSettings records that
 * the settings page was opened. needsNotificationPermission also writes WorkoutSp.hapticFeedback,
 * which its own later calls read.
 */
package app.support

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.base.AdHolder
import app.params.decodeString
import app.settings.PopupDialog
import app.support.PermissionHelper.PermissionRequestBuilder
import androidx.core.app.NotificationManagerCompat
import com.zaldadex.workout.framework.data.WorkoutSp

internal object NotificationPermissionHelper {

    /**
     * This is set only on the Android 13+ branch of onGranted, where it holds the denial callback,
     * and nothing in this object clears it.
     */
    var pendingPendingCallBack: (() -> Unit)? = null
    var launchedAppSettings = false
    private val permissionTag = "".decodeString("")

    init {
        // decoded at load time; the value is not kept
        "".decodeString("")
    }

    private val channelId = "".decodeString("")
    private val notificationStep = "".decodeString("")

    fun openAppSettings(context: Context?) {
        // This is set before the null check, so it reads true even when context is null and
        // nothing was opened.
        launchedAppSettings = true
        if (context != null) {
            try {
                context.startActivity(buildSettingsIntent(context.packageName, false))
            } catch (e: Exception) {
                context.startActivity(buildSettingsIntent(context.packageName, true))
            }
        }
    }

    /**
     * When detailedSettings is false, the intent carries the package name as an extra. When it is
     * true, the intent's data URI is built from a scheme and the package name.
     */
    private fun buildSettingsIntent(packageName: String, detailedSettings: Boolean): Intent {
        return Intent().apply {
            if (!detailedSettings) {
                action = "".decodeString("")
                putExtra("".decodeString(""), packageName)
            } else {
                action = "".decodeString("")
                data = Uri.fromParts("".decodeString(""), packageName, null)
            }
        }
    }

    /**
     * Returns false as soon as notifications are enabled. Otherwise, if the system would show a
     * rationale, this records it in WorkoutSp.hapticFeedback, which this method never resets. On
     * Android 13+ the result is true until that flag is set, and after that it is the current
     * rationale answer. Below Android 13 the result is always false.
     */
    fun needsNotificationPermission(activity: Activity): Boolean {
        if (isNotificationEnabled(activity)) {
            return false
        }
        if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, notificationStep)) {
            WorkoutSp.hapticFeedback = true
        }
        if (Build.VERSION.SDK_INT >= 33) {
            if (!WorkoutSp.hapticFeedback) {
                return true
            }
            return androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, notificationStep)
        }
        return false
    }

    fun isNotificationEnabled(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    fun requestNotificationPermission(
        permissionRequestBuilder: PermissionRequestBuilder,
        activity: Activity,
        tracking: String,
        permissionGranted: (() -> Unit)?,
        permissionHasGranted: (() -> Unit)?,
        permissionDenied: (() -> Unit)?
    ) {
        launchedAppSettings = false
        // Below Android 13 the permission check is skipped. From API 33 the runtime permission
        // must be granted (0 is PackageManager.PERMISSION_GRANTED). Even then, notifications may
        // be switched off, and in that case the dialog is still shown.
        if (Build.VERSION.SDK_INT < 33
            || androidx.core.content.ContextCompat.checkSelfPermission(permissionRequestBuilder.activity, notificationStep) == 0
        ) {
            if (isNotificationEnabled(activity)) {
                permissionGranted?.invoke()
                return
            }
        }
        try {
            PopupDialog(activity).apply {
                dismissListener = object : PopupListener {

                    // On Android 13+, when no permission ask is needed, the settings page opens
                    // instead of a system prompt. Otherwise the denial callback is parked in
                    // pendingPendingCallBack and the request goes through the builder.
                    override fun onGranted() {
                        if (Build.VERSION.SDK_INT >= 33) {
                            if (!needsNotificationPermission(activity)) {
                                openAppSettings(activity)
                                permissionHasGranted?.invoke()
                            } else {
                                pendingPendingCallBack = permissionDenied
                                //需要授予权限
                                permissionRequestBuilder.withPermission("".decodeString(""))
                                    .cancel(666)
                                if (tracking == "".decodeString("")) {
                                    "".decodeString("").logArgs()
                                }
                                AdHolder.nativeAd?.track(
                                    "".decodeString(""),
                                    "".decodeString(""),
                                    tracking
                                )
                            }
                        } else {
                            openAppSettings(activity)
                            permissionHasGranted?.invoke()
                        }
                    }

                    // Runs permissionGranted, the same callback as the early return above.
                    override fun onDenied() {
                        permissionGranted?.invoke()
                    }
                }
                // The tracking event is sent only after show returns. If the dialog throws
                // IllegalStateException, the exception is printed and no event is sent.
                show(activity)
                if (tracking == permissionTag) {
                    "".decodeString("").logArgs()
                }
                AdHolder.nativeAd?.track("".decodeString(""), "".decodeString(""), tracking)
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /** Whether the app may post notifications. */
    fun hasPermission(context: Context): Boolean = isNotificationEnabled(context)

    /** Whether the system may still be asked for the notification permission. */
    fun canRequest(activity: Activity): Boolean = needsNotificationPermission(activity)

    /** Asks the system for the notification permission (Android 13+); the answer comes with [requestCode]. */
    fun request(permissionRequestBuilder: PermissionRequestBuilder, requestCode: Int) {
        // Below Android 13 nothing is requested, because POST_NOTIFICATIONS is a runtime
        // permission only from API 33.
        if (Build.VERSION.SDK_INT >= 33) {
            permissionRequestBuilder.withPermission(android.Manifest.permission.POST_NOTIFICATIONS)
                .requestPermissions(requestCode)
        }
    }

    fun cancelNotification(permissionRequestBuilder: PermissionRequestBuilder, id: Int) {
        // Runs only on Android 13+. It passes id to the builder's cancel for this permission and
        // then sends a tracking event.
        if (Build.VERSION.SDK_INT >= 33) {
            permissionRequestBuilder.withPermission(notificationStep).cancel(id)
            AdHolder.nativeAd?.track("".decodeString(""), "".decodeString(""), channelId)
        }
    }
}
