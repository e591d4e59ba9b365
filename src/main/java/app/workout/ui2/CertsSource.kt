package app.workout.ui2

/**
 * The plan of a stage page that does not name one itself ([kind] 0): none (0), so that the page
 * opens no workout; each stage page (StageZero/One/TwoFragment) names its own plan. The other
 * version of this page (ui/fragment/stage/StageIndexFragment) gives the same 0.
 */
class CertsSource(private val kind: Int) : () -> Any {
    override fun invoke(): Any = 0L
}
