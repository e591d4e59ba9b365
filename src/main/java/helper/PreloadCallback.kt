package helper

import android.util.Log
import java.io.File
import filedownload.FileDownloader

/** Hears how the files of the next workout were fetched; a failure is logged, the workout goes on. */
class PreloadCallback : FileDownloader.Listener {
    override fun onDone(name: String, file: File) {}

    override fun onFailed(name: String, error: Throwable?) {
        Log.w("PreloadCallback", "could not fetch " + name, error)
    }
}
