package actionedit

/** One-off effects of the exercise replace screen's view model. */
abstract class MviContract {

    /** The ticked candidate changed from [from] (null: none) to [to]: both rows need a redraw. */
    class Effect(from: Int?, to: Int) : MviContract() {
        @JvmField
        val previousActionId: Int? = from

        @JvmField
        val actionId: Int = to
    }
}
