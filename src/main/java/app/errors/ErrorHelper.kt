package app.errors

/** Raises the error of a value that may never be asked for. */
object ErrorHelper {
    @JvmStatic
    fun fail(): Nothing = throw IllegalStateException()
}
