package app.animation

import m1.D_2

// Default no-op lambda for AutoSizeText
class NoOpTextLayoutListener : (D_2) -> Unit {
    override fun invoke(it: D_2) {}

    companion object {
        /**
         * One shared instance serves as the default listener, so every defaulted call passes the
         * same object.
         */
        @JvmField
        val instance = NoOpTextLayoutListener()
    }
}
