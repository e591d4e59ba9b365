package app.callbacks

/**
 * Runs once the Fit permission asked from a card is granted ([kind] 1: the daily page's card).
 * The card's own visibility is already set by the permission helper; the page has nothing more to load.
 */
class FitCardCallback(private val kind: Int) : () -> Unit {
    override fun invoke() {
        // kind 1: nothing further to load
    }
}
