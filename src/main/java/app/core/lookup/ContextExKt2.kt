package app.core.lookup

/**
 * Makes the value a lookup stores when its key is absent (merged lambdas, selected by [mode]).
 * Mode 6: the empty, concurrent attribute map that holds the plugins installed on the HTTP client.
 */
class ContextExKt2(private val mode: Int) : () -> io.ktor.util.Attributes {
    override fun invoke(): io.ktor.util.Attributes = when (mode) {
        6 -> io.ktor.util.Attributes(concurrent = true)
        else -> throw IllegalArgumentException("unknown mode $mode")
    }
}
