package app.numbers

/** A number as text, or as the start of a builder. */
object NumberText {

    @JvmStatic
    fun of(value: Number): String = value.toString()

    @JvmStatic
    fun format(value: Number): String = value.toString()

    @JvmStatic
    fun builder(value: Number): StringBuilder = StringBuilder().append(value)
}
