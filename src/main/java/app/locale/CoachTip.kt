package app.locale

import java.io.Serializable

/**
 * One coach tip of an exercise: its [type] (tips under 10 are spoken during the exercise) and
 * its [text].
 */
class CoachTip(
    @JvmField var type: Int,
    @JvmField var text: String?
) : Serializable {

    /** The tip's text, empty when it has none. */
    val tips: String
        get() = text ?: ""

    override fun toString(): String = "CoachTip(type=$type, text=$text)"

    companion object {
        private const val serialVersionUID = 1L
    }
}
