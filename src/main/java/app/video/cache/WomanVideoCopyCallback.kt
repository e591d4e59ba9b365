package app.video.cache

import android.content.Context

// Marks the woman videos as copied once their folder is done.
class WomanVideoCopyCallback(private val context: Context) : VideoCopier.Callback {

    override fun onCopyFinished(assetDir: String, success: Boolean) {
        if (success && assetDir.endsWith("/woman")) {
            CopyStatePrefs.setCopySuccess(context, false)
        }
    }
}
