package app.dispatch

/** The plan of the first stage page ([kind] 2): the first plan. */
class DaySource(private val kind: Int) : () -> Any {
    override fun invoke(): Any = 100001L
}
