/*
 * Produces a value chosen by kind, casting target to what that kind expects. Kind 2 flips a
 * Compose boolean state and copies it into DebugPrefs, and kind 4 runs a callback. Kind 5 reads
 * child serializers from a serial descriptor through reflection, and kind 6 builds the daily-card
 * adapter with a starting selection. The last kind returns a URL's encoded password, and the
 * side-effect kinds return Unit.
 */
package app.dispatch

import app.ui.listeners2.CardOrderAdapter as DailySettingAdapter
import com.inmobi.media.Ql
import app.debugmenu.DebugPrefs
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyDailySettingActivity
import androidx.compose.runtime.MutableState as StateValue
import app.debug.actions.ActionDownloadFragment

class MultiSupplier3(val target: Any, val kind: Int) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    override fun invoke(): Any? {
        when (kind) {
            0 -> return Ql.b(target as Ql)
            1 -> return com.inmobi.media.l1_2.d(target as com.inmobi.media.l1_2)
            2 -> {
                val state = target as StateValue<Boolean>
                state.value = !state.value
                // The pref is written from the already toggled state, so after the call it matches
                // what the state holds.
                DebugPrefs.splashFaqAdError = state.value
                return Unit
            }
            3 -> return app.debug.actions.ActionDownloadListener(target as ActionDownloadFragment)
            4 -> {
                (target as Function0<*>).invoke()
                return Unit
            }
            // Reads the private generatedSerializer field of the descriptor; a descriptor without
            // one yields an empty array rather than null.
            5 -> return (Class.forName("kotlinx.serialization.internal.PluginGeneratedSerialDescriptor").getDeclaredField("generatedSerializer").apply { isAccessible = true }.get(target) as kotlinx.serialization.internal.GeneratedSerializer<*>?)?.childSerializers() ?: arrayOf<kotlinx.serialization.KSerializer<*>>() // internal in the library
            6 -> {
                val c = target as MyDailySettingActivity
                val list = c.cardListLazy.value as MutableList<Int>
                val map = c.cardStatusLazy.value as HashMap<Int, Boolean>
                val adapter = DailySettingAdapter()
                adapter.order = list
                adapter.checkedStates = map
                adapter.selectMode = true
                adapter.callback = c
                // list.size + 1 is the fallback selection, replaced below whenever the computed
                // position is not negative.
                adapter.selectedIndex = list.size + 1
                adapter.setHasStableIds(true)
                // position right after the first entry marked as false
                val firstUnchecked = list.indexOfFirst { adapter.checkedStates[it] == false }
                // indexOfFirst gives −1 when no entry maps to false, so the position becomes 0.
                // Ids absent from the map read as null and are not counted. For example, order [3,
                // 1, 2] with 1 → false selects index 2.
                val position = firstUnchecked + 1
                if (position >= 0) {
                    adapter.selectedIndex = position
                }
                return adapter
            }
            else -> {
                // the password lies between the ':' after the scheme and the '@'
                return (target as io.ktor.http.Url).encodedPassword
            }
        }
    }
}
