/*
 * Works like the other suppliers here: a stored target and kind pick one branch on each call. Each
 * branch builds or looks up one object, such as a string, a reminder adapter or a pager adapter.
 */
package app.dispatch

import android.content.Context
import app.reminder.ReminderFragment
import app.ui.listeners2.InstructionPagerAdapter
import com.zaldadex.workout.framework.feature.reminder.ReminderAdapter
import com.inmobi.media.ea_2
import ralrerio.dumbbellapp.homeworkout.ui.activity.NewUserGuideActivity

class FactorySupplier(val target: Any?, val kind: Int) : Function0<Any?> {
    override operator fun invoke(): Any? = when (kind) {
        0 -> ea_2.a(target as ea_2)
        1 -> (target as Context).getString(2131952832)
        2 -> ReminderAdapter((target as ReminderFragment).reminders)
        else -> {
            val newUserGuideActivity = target as NewUserGuideActivity
            val fragmentManager = newUserGuideActivity.getSupportFragmentManager()
            val fragments = newUserGuideActivity.fragments
            // The adapter gets the activity's fragment list after construction, so it pages over
            // exactly those fragments.
            InstructionPagerAdapter(fragmentManager).apply {
                items = fragments
            }
        }
    }
}
