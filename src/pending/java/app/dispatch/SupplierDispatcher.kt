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
import web.ParsedUrl

class SupplierDispatcher(private val target: Any?, private val selector: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (selector) {
            0 -> return Gd_2.a(target as Gd_2?)
            1 -> return Ql.f(target as Ql?)
            2 -> return (target as DebugActionDetailActivity).intent.getSerializableExtra(
                StringDecoder.decode("", "")
            ) as WorkoutVo
            3 -> {
                // Flips the debug switch and stores the new value
                val state =
                    target as StateValue<Boolean>
                val t: Boolean = state.value
                state.value = !t

                val newValue: Boolean = state.value
                DebugPrefs.rewardFullAdError = newValue
                return Unit
            }
            4 -> {
                (target as () -> Unit).invoke()
                return Unit
            }
            5 -> return DrinkDetailAdapter((target as DrinkDetailActivity).getDrinkRecords())
            6 -> {
                val config = DailySp.getDailyCardConfig()
                val activity = target as MyDailySettingActivity
                var arrayList = config?.configList
                if (arrayList == null) {
                    arrayList = activity.getCardList()
                }
                if (!arrayList.contains(4)) {
                    arrayList.add(0, 4)
                }
                if (!activity.isCardEnabled()) {
                    arrayList.remove(4)
                }
                return arrayList
            }
            7 -> {
                // Path part: from the first '/' after "scheme://" up to '#'
                val url = target as ParsedUrl
                val ind = url.urlString.indexOf('/', url.protocol.name.length + 3)
                if (ind == -1) {
                    return ""
                } else {
                    val ind2 = url.urlString.indexOf('#', ind)
                    if (ind2 == -1) {
                        return url.urlString.substring(ind)
                    } else {
                        return url.urlString.substring(ind, ind2)
                    }
                }
            }
            else -> return (target as ComponentHost).component.value
        }
    }
}
