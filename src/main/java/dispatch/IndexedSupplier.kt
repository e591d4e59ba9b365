package dispatch

import android.app.dly.data.DailySp
import android.app.dly.model.DailyCardConfig
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyDailySettingActivity

/**
 * Lazy value of a screen, picked by [mode]. Mode 3: the card on/off map that the daily card
 * settings screen edits, a copy of the saved one (the default map when none is saved).
 */
class IndexedSupplier<T>(private val target: Any, private val mode: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (mode) {
        3 -> {
            target as MyDailySettingActivity
            val saved = DailySp.dailyCardConfig2?.cardStatusMap
            HashMap<Int, Boolean>(saved ?: DailyCardConfig.defaultStatusMap()) as T
        }
        else -> throw IllegalArgumentException("IndexedSupplier mode $mode")
    }
}
