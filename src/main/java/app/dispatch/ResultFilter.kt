package app.dispatch

/** Lets through the position codes that mean something ([kind] 1): all but -1 (no change). */
class ResultFilter(private val kind: Int) : (Any?) -> Boolean {
    override fun invoke(code: Any?): Boolean = code != -1
}
