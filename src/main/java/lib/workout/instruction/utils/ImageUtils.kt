package lib.workout.instruction.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** Shows pictures of the instruction screens in image views. */
object ImageUtils {

    /**
     * Shows the picture (a drawable id, a file, a uri or an address) cropped to the view, with
     * corners rounded by [radius] pixels (0 for square corners).
     */
    @JvmStatic
    fun loadImage(imageView: ImageView, image: Any?, radius: Float) {
        val request = Glide.with(imageView.context).load(image)
        if (radius > 0f) {
            request.transform(CenterCrop(), RoundedCorners(radius.toInt())).into(imageView)
        } else {
            request.centerCrop().into(imageView)
        }
    }
}
