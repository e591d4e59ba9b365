/*
 * Packs several unrelated zero-argument actions into one function object. The caller fixes a
 * target and a kind number at construction, and each call casts the target to the type that kind
 * expects and runs one branch. A target of the wrong type for its kind fails with a
 * ClassCastException. No state is kept between calls beyond the target. Branches that act only for
 * their side effects return Unit, and the rest return a value such as a string, a controller or an
 * iterator.
 */
package app.dispatch

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.debug.actions.ActionRunnable
import app.debugmenu.DebugPrefs
import app.exercise.ui.SettingsFragment
import app.fit.FitManager
import app.params.decodeString
import app.prefs.AppPreferences
import app.steps.StepDataGenerator
import timeutil.TimeUtils as DateProvider
import com.zaldadex.workout.framework.feature.me.ReminderSetActivity2
import com.zaldadex.workout.framework.feature.me.SettingsController
import com.inmobi.media.lj_2
import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew
import ralrerio.dumbbellapp.homeworkout.feature.streak.DayStreakUtils
import ralrerio.dumbbellapp.homeworkout.ui.MainActivity
import java.lang.ref.WeakReference

class ActionSupplier(val target: Any?, val kind: Int) : Function0<Any?> {
    override operator fun invoke(): Any? = when (kind) {
        0 -> lj_2.s(target as lj_2)
        1 -> {
            @Suppress("UNCHECKED_CAST")
            val stateValue = target as androidx.compose.runtime.MutableState<Any?>
            // Flips the Boolean held in the Compose state, then copies the new value into the
            // debug preference so the two stay equal. A null or non-Boolean value fails the cast.
            stateValue.value = !(stateValue.value as Boolean)
            DebugPrefs.showInfoFlagPref = stateValue.value as Boolean
            Unit
        }
        2 -> {
            val debugActivityNew = target as DebugActivityNew
            DebugPrefs.shouldClearStepInfo = true
            debugActivityNew.showProgressDialog()
            val time = DateProvider.now().time
            AppPreferences.putTime(time, decodeString("", ""))
            StepDataGenerator(WeakReference(debugActivityNew.getApplicationContext())).start()
            // The follow-up action is posted to the main thread two seconds later, after the
            // generator has started with a weakly held application context.
            Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(debugActivityNew, 0), 2000L)
            Unit
        }
        3 -> {
            val arr = arrayOf<Any>(DayStreakUtils.buildRangeText(6, 9))
            (target as Context).getString(2131952189, *arr)
        }
        4 -> {
            val reminderSetActivity2 = target as ReminderSetActivity2
            val intent = reminderSetActivity2.getIntent()
            // Falls back to the activity's TAG when there is no intent or no extra under the key.
            intent?.getStringExtra(ReminderSetActivity2.EXTRA_KEY) ?: ReminderSetActivity2.TAG
        }
        5 -> {
            (target as MainActivity).delayElapsed = true
            Unit
        }
        6 -> {
            val fragment = target as SettingsFragment
            // Reading lazyFitSync.value forces its creation before the controller is built from
            // it.
            SettingsController(fragment, fragment.lazyFitSync.value as FitManager)
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            (target as Array<Any?>).iterator()
        }
    }
}
