package app.audio

/**
 * One batch of voice files to download: [names] first, then [extraNames], in the voice of
 * [gender] (1 male, 2 female, as GenderSettings stores it); [batchId] tells the batch's
 * listener callbacks apart.
 */
class DownloadTask(
    val batchId: Long,
    val names: MutableList<String>,
    val extraNames: MutableList<String>,
    val gender: Int,
) {
    val isMan: Boolean
        get() = gender == 1
}
