package support

/** Tags the support screens log under. */
object SupportTags {
    const val TAG = "SupportTags"
}
