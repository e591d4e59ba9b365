package app.dispatch

import androidx.lifecycle.I_2
import androidx.lifecycle.l_2
import app.util2.TabStyler
import app.workout.ui2.TabLayoutFragment
import com.inmobi.media.O8_2
import com.inmobi.media.S5_2

class ActionRunnable2(
    @JvmField val action: Any,
    @JvmField val actionType: Int,
) : Runnable {
    override fun run() {
        when (actionType) {
            0 -> O8_2.a(action as S5_2)
            1 -> (action as TabLayoutFragment).run {
                if (isAdded) {
                    val activity = requireActivity()
                    TabStyler.applyStyle(activity, tabLayout, 0)
                }
            }
            else -> (action as I_2).run {
                val registry = f
                if (b == 0) {
                    c = true
                    registry.f(l_2.a_2.ON_PAUSE)
                }
                if (a == 0 && c) {
                    registry.f(l_2.a_2.ON_STOP)
                    d = true
                }
            }
        }
    }
}
