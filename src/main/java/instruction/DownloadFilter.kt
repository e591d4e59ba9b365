package instruction

/** Which files of a workout count as its downloads: every video and audio file that has a name. */
class DownloadFilter {
    fun accept(name: String?): Boolean = !name.isNullOrEmpty()
}
