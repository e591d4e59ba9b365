package app.dispatch

import com.inmobi.media.I2_2
import com.inmobi.media.y3_2

class SemanticsTransform(val kind: Int) : Function1<Any?, Any?> {
    override operator fun invoke(input: Any?): Any? = when (kind) {
        0 -> y3_2.a(input as I2_2)
        1 -> {
            val receiver = input as app.semantics.A_2
            k1.x_2.d(receiver, "rewarded_countdown_timer")
            k1.x_2.f(receiver, "rewarded_countdown_timer")
            Unit
        }
        else -> Unit
    }
}
