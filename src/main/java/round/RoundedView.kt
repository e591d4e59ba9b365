package round

/** A view whose corners are rounded by a [RoundDelegate]. */
interface RoundedView {
    val roundDelegate: RoundDelegate
}
