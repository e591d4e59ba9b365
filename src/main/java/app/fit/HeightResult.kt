package app.fit

/**
 * One height sample: whole centimetres and the time (ms) it was recorded. A height of 0 means no
 * reading.
 */
class HeightResult(var height: Int = 0, var time: Long = 0L) {
    override fun toString(): String = "HeightResult(height=$height, time=$time)"
}
