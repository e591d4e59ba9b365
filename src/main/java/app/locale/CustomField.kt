package app.locale

import java.io.Serializable

/**
 * One named value of an exercise: a key and value pair, or a play speed (name of the frame
 * set and its speed in ms).
 */
class CustomField : Serializable {
    @JvmField
    var key: String? = null

    @JvmField
    var value: String? = null

    @JvmField
    var name: String? = null

    @JvmField
    var speed: Int = 0

    override fun toString(): String = "CustomField(key=$key, value=$value, name=$name, speed=$speed)"

    companion object {
        private const val serialVersionUID = 1L
    }
}
