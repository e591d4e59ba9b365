package playerprovider

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import player.ExercisePlayer
import ralrerio.dumbbellapp.homeworkout.R

/** Creates the frame player of a list row: it plays in the row's action picture. */
class ExercisePlayerProvider(
    private val view: View,
    private val holder: BaseViewHolder,
) : () -> ExercisePlayer {

    override fun invoke(): ExercisePlayer {
        val image = view.findViewById<ImageView>(R.id.imgAction) ?: firstImage(view)
        return ExercisePlayer(view.context, image, "instruction")
    }

    private fun firstImage(v: View): ImageView? {
        if (v is ImageView) return v
        if (v is ViewGroup) {
            for (i in 0 until v.childCount) {
                firstImage(v.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
