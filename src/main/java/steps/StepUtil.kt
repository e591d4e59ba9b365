package steps

/** Steps of the no-TTS guide are counted from 1, its pages from 0. */
object StepUtil {

    @JvmStatic
    fun toIndex(step: Int): Int = step - 1
}
