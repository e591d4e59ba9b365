/*
 * A kind-switched click listener: tracking and then finishing DrinkWaterActivity, opening
 * SoundSettingActivity from MyDoActionFragment, forwarding to ExercisePlayFragment, or cancelling
 * a device-auth dialog. Every kind above 2 reaches the last branch.
 */
package app.ui.listeners

import android.view.View
import app.params.decodeString
import app.analytics.AnalyticsRegistry as UserActionTracker
import app.exercise.ui.ExercisePlayFragment
import app.exercise.ui.MyDoActionFragment
import ralrerio.dumbbellapp.homeworkout.ui.activity.DrinkWaterActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.SoundSettingActivity
import org.jetbrains.anko.internals.AnkoInternals

class ClickDispatchListener(private val target: Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Tracking runs before finish, so the event is sent while the activity is still
                // alive.
                UserActionTracker.getInstance().track(decodeString("", ""))
                (target as DrinkWaterActivity).finish()
            }
            1 -> AnkoInternals.internalStartActivity(
                (target as MyDoActionFragment).requireActivity(),
                SoundSettingActivity::class.java,
                arrayOf<Pair<String, Any?>>()
            )
            2 -> (target as ExercisePlayFragment).onControlClick()
            else -> com.facebook.login.DeviceAuthDialog::class.java.getDeclaredMethod("onCancel").apply { isAccessible = true }.invoke(target as com.facebook.login.DeviceAuthDialog) // protected in the library
        }
    }
}
