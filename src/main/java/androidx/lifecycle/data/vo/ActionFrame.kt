package androidx.lifecycle.data.vo

import java.io.Serializable

/** One picture of an action's animation: where it lies and how long it shows (ms). */
class ActionFrame(
    @JvmField val url: String,
    @JvmField val rate: Int
) : Serializable {
    override fun toString(): String = "ActionFrame(url=$url, rate=$rate)"

    companion object {
        private const val serialVersionUID = 1L
    }
}
