package callback

import android.net.Uri
import androidx.activity.result.ActivityResultCallback

/** Hands the pictures picked in the gallery to the feedback screen. */
class PickResultCallback(private val onPicked: (List<Uri>) -> Unit) : ActivityResultCallback<List<Uri>> {
    override fun onActivityResult(result: List<Uri>) {
        if (result.isNotEmpty()) onPicked(result)
    }
}
