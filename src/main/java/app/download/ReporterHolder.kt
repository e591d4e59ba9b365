package app.download

/** Holder of the feedback reporter of the download stack (read where a report has been handled). */
object ReporterHolder {
    @JvmStatic
    val reporter: ReporterHolder
        get() = this
}
