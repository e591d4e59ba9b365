package app.text

/** Starts the builders that event texts are put together in. */
object TextBuilders {

    /** A new builder holding the text of start. */
    @JvmStatic
    fun startWith(start: Any?): StringBuilder = StringBuilder().append(start)
}
