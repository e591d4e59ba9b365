package app.dispatch

import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import adapter.DailySettingAdapter
import com.inmobi.media.Ql
import app.debugmenu.DebugPrefs
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyDailySettingActivity
import androidx.compose.runtime.MutableState as StateValue
import app.debug.actions.ActionDownloadFragment

class MultiSupplier3(val target: Any, val kind: Int) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> return Ql.b(target as Ql)
            1 -> return com.inmobi.media.l1_2.d(target as com.inmobi.media.l1_2)
            2 -> {
                val state = target as StateValue<Boolean>
                state.value = !state.value
                DebugPrefs.debugSwitch = state.value
                return Unit
            }
            3 -> return ActionDownloadFragment.ActionDownloadListener(target as ActionDownloadFragment)
            4 -> {
                (target as Function0<*>).invoke()
                return Unit
            }
            5 -> return (target as PluginGeneratedSerialDescriptor).generatedSerializer?.childSerializers() ?: EMPTY_SERIALIZER_ARRAY
            6 -> {
                val c = target as MyDailySettingActivity
                val list = c.cardListLazy.value as List<Int>
                val map = c.cardStatusLazy.value as HashMap<Int, Boolean>
                val adapter = DailySettingAdapter(0)
                adapter.dataList = list
                adapter.checkMap = map
                adapter.enabled = true
                adapter.callback = c
                adapter.splitPosition = list.size + 1
                adapter.setHasStableIds(true)
                // position right after the first entry marked as false
                val firstUnchecked = list.indexOfFirst { adapter.checkMap[it] == false }
                val position = firstUnchecked + 1
                if (position >= 0) {
                    adapter.splitPosition = position
                }
                return adapter
            }
            else -> {
                val url = target as rh.O_2
                val password = url.e
                return if (password == null) {
                    null
                } else if (password.isEmpty()) {
                    ""
                } else {
                    // the password lies between the ':' after the scheme and the '@'
                    val start = url.i.a.length + 3
                    url.g.substring(url.g.indexOf(':', start) + 1, url.g.indexOf('@'))
                }
            }
        }
    }
}
