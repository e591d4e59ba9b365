/*
 * Routes clicks for several unrelated screens by kind. Kind 0 opens a reminder time dialog preset
 * to 8:30, and kind 1 handles a permission dialog by opening this app's system details page. Kind
 * 2 forwards the click to its target, and any other kind fades out a focus-area icon. The target
 * is cast to the type its kind expects, so a mismatched pair throws ClassCastException on click.
 */
package app.settings

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import actions.DenyHandler
import app.dialogs.PickerDialogs
import app.exercise.ui.MyDailyFragment
import app.workout.ui3.FadeInListener
import com.zaldadex.workout.framework.feature.me.ReminderSetActivity2
import ralrerio.dumbbellapp.homeworkout.view.FocusAreaView
import permission.PermissionDialog

/** Shared click listener; [kind] selects which target is handled. */
class ClickHandler(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val activity = target as ReminderSetActivity2
                val dialog = PickerDialogs()
                dialog.context = activity
                // The chosen time is delivered to a SettingsListener built with kind 1.
                dialog.showReminderDialog(8, 30, SettingsListener(activity, 1))
            }
            1 -> {
                val dialog2 = target as PermissionDialog
                val callback: DenyHandler? = dialog2.denyCallback
                // With no deny callback the dialog is only dismissed.
                if (callback != null) {
                    val fragment = callback.fragment as MyDailyFragment
                    val context = fragment.requireContext()
                    // Opens the app's system settings page
                    val intent = Intent()
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    // The package-scheme URI carries this app's package name, so the details page
                    // opened is this app's own.
                    intent.data = Uri.fromParts("package", context.packageName, null)
                    // A failed launch is printed and swallowed, and openedAppSettings is still set
                    // to true afterwards.
                    try {
                        context.startActivity(intent)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    fragment.openedAppSettings = true
                }
                dialog2.dismiss()
            }
            2 -> {
                (target as com.my.target.t_2).e.a(v, 2)
            }
            else -> {
                // Each icon's view tag holds its index into selectedIcons; an out-of-range index
                // yields null and the click does nothing.
                val tag = v.tag as Int
                val iconView = (target as FocusAreaView).selectedIcons.getOrNull(tag) as ImageView?
                if (iconView != null) {
                    // A running animation is cancelled first, so repeated taps restart the 500 ms
                    // fade to zero alpha with FadeInListener attached.
                    iconView.animate().cancel()
                    iconView.animate()
                        .alpha(0f)
                        .setDuration(500)
                        .setListener(FadeInListener(iconView))
                        .start()
                }
            }
        }
    }
}
