package app.dispatch

import com.inmobi.media.f6_2

class ModifierTransform(val kind: Int) : Function1<Any?, Any?> {
    override operator fun invoke(input: Any?): Any? = when (kind) {
        0 -> f6_2.a(input as Int)
        else -> {
            val receiver = input as app.semantics.A_2
            k1.x_2.d(receiver, "timer_container")
            k1.x_2.f(receiver, "timer_container")
            Unit
        }
    }
}
