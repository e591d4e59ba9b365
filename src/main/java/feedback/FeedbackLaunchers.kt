package feedback

import android.graphics.Bitmap
import androidx.activity.result.ActivityResultLauncher

/** The gallery and camera launchers of the open feedback screen (cleared when it is destroyed). */
object FeedbackLaunchers {
    @JvmField
    var pick: ActivityResultLauncher<Unit?>? = null

    @JvmField
    var capture: ActivityResultLauncher<Unit?>? = null

    @JvmStatic
    fun clear() {
        pick = null
        capture = null
    }
}
