package Q4

/**
 * Read (and discarded) by the test tools' step data action before its filler thread starts; the
 * first commit keeps no more of it than that read, so it holds an empty array.
 */
object FloatArrayHolder {
    @JvmField
    val values = FloatArray(0)
}
