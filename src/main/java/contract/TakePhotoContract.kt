package contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

/** Opens the camera for one photo; answers the preview picture the camera hands back (null when cancelled). */
class TakePhotoContract : ActivityResultContract<Unit?, Bitmap?>() {

    override fun createIntent(context: Context, input: Unit?): Intent =
        Intent(MediaStore.ACTION_IMAGE_CAPTURE)

    @Suppress("DEPRECATION")
    override fun parseResult(resultCode: Int, intent: Intent?): Bitmap? {
        if (resultCode != Activity.RESULT_OK || intent == null) return null
        return intent.extras?.get("data") as? Bitmap
    }
}
