package lib.workout.instruction

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

/** Loads the pictures of the instruction screens (covers, icons) from their addresses. */
object ImageLoader {
    @JvmStatic
    fun load(context: Context, url: String?): RequestBuilder<Drawable> = Glide.with(context).load(url)
}
