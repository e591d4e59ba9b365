package app.video.cache

import android.content.Context

// Marks the man videos as copied once their folder is done.
class ManVideoCopyCallback(private val context: Context) : VideoCopier.Callback {

    override fun onCopyFinished(assetDir: String, success: Boolean) {
        if (success && assetDir.endsWith("/man")) {
            CopyStatePrefs.setCopySuccess(context, true)
        }
    }
}
