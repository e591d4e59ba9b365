package app.fit

/**
 * One weight sample: kilograms and the time (ms) it was recorded. A weight of 0 means no reading.
 */
class WeightResult(var weight: Float = 0f, var time: Long = 0L) {
    // The read listeners pass an integer 0 for "no reading".
    constructor(weight: Int) : this(weight.toFloat(), 0L)

    override fun toString(): String = "WeightResult(weight=$weight, time=$time)"
}
