/*
 * Answers parameterless callbacks for several screens; the selector picks both the target's type
 * and the value produced. The results include an adapter and a card list built from activities, an
 * intent extra, a Url's encoded path with its query, and a hosted component's current value. Other
 * branches return Unit after a side effect, such as toggling a debug flag or running a stored
 * lambda.
 */
package app.dispatch

import android.app.dly.data.DailySp
import androidx.lifecycle.data.vo.WorkoutVo
import com.inmobi.media.Gd_2
import com.inmobi.media.Ql
import ralrerio.dumbbellapp.homeworkout.debug.DebugActionDetailActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.DrinkDetailActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyDailySettingActivity
import ralrerio.dumbbellapp.homeworkout.ui.adapter.DrinkDetailAdapter
import host.ComponentHost
import app.debugmenu.DebugPrefs
import androidx.compose.runtime.MutableState as StateValue
import strings.StringDecoder

class SupplierDispatcher(private val target: Any?, private val selector: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (selector) {
            0 -> return Gd_2.a(target as Gd_2?)
            1 -> return Ql.f(target as Ql?)
            // If the extra is missing, the cast to the non-null WorkoutVo type throws.
            2 -> return (target as DebugActionDetailActivity).intent.getSerializableExtra(
                StringDecoder.decode("", "")
            ) as WorkoutVo
            3 -> {
                // Flips the debug switch and stores the new value
                val state =
                    target as StateValue<Boolean>
                val t: Boolean = state.value
                state.value = !t

                // The state is read back after the write, so the preference receives the flipped
                // value.
                val newValue: Boolean = state.value
                DebugPrefs.rewardFullAdError = newValue
                return Unit
            }
            4 -> {
                (target as () -> Unit).invoke()
                return Unit
            }
            5 -> return DrinkDetailAdapter((target as DrinkDetailActivity).getWeeks())
            6 -> {
                val config = DailySp.dailyCardConfig2
                val activity = target as MyDailySettingActivity
                // Without a stored config, the activity's own card list is used instead.
                var arrayList = config?.configList
                if (arrayList == null) {
                    arrayList = activity.cardList()
                }
                // Card 4 is put at the front when absent, then removed again for non-pro users.
                // For example, [1, 2, 3] becomes [4, 1, 2, 3] for a pro user and stays [1, 2, 3]
                // otherwise.
                if (!arrayList.contains(4)) {
                    arrayList.add(0, 4)
                }
                if (!activity.isPro()) {
                    // remove takes the element value 4 here, not an index.
                    arrayList.remove(4)
                }
                return arrayList
            }
            // encodedPathAndQuery also includes the query part after '?'.
            7 -> {
                // Path part: from the first '/' after "scheme://" up to '#'
                return (target as io.ktor.http.Url).encodedPathAndQuery
            }
            else -> return (target as ComponentHost).component.value
        }
    }
}
