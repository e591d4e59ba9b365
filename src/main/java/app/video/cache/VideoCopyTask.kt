package app.video.cache

// Copies one asset folder of videos on a worker thread.
class VideoCopyTask(
    private val copier: VideoCopier,
    private val assetDir: String,
    private val destPath: String
) : Runnable {

    override fun run() {
        val success = try {
            copier.copy(assetDir, destPath)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        copier.onFinished(assetDir, success)
    }
}
