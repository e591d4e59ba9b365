package media

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import java.io.File
import java.io.FileOutputStream

/** Stores the photo taken by the camera in the feedback cache folder and hands its uri to the feedback screen. */
class CaptureResultCallback(
    private val context: Context,
    private val onPicked: (List<Uri>) -> Unit,
) : ActivityResultCallback<Bitmap?> {

    override fun onActivityResult(result: Bitmap?) {
        val bitmap = result ?: return
        try {
            val dir = File(context.cacheDir, "feedback")
            if (!dir.exists()) dir.mkdirs()
            val file = File(dir, "photo_" + System.currentTimeMillis() + ".jpg")
            FileOutputStream(file).use { out -> bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out) }
            onPicked(listOf(Uri.fromFile(file)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
