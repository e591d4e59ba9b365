package app.workout.ui2

/** The plan a stage page shows when the page does not name another ([kind] 0): the first plan. */
class CertsSource(private val kind: Int) : () -> Any {
    override fun invoke(): Any = 100001L
}
