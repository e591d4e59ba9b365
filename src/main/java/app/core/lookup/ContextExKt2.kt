package app.core.lookup

/**
 * Makes the value a lookup stores when its key is absent (merged lambdas, selected by [mode]).
 * Mode 6: the empty, concurrent attribute map that holds the plugins installed on the HTTP client.
 */
class ContextExKt2(private val mode: Int) : () -> Any {
    override fun invoke(): Any = when (mode) {
        6 -> vh.b_2()
        else -> throw IllegalArgumentException("unknown mode $mode")
    }
}
