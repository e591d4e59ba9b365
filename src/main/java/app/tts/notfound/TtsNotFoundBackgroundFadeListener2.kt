/*
 * Turns each animation frame's Int value into the alpha of a black background on the activity's
 * layout; for example, 128 gives a half-transparent black.
 */
package app.tts.notfound

import android.animation.ValueAnimator
import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import com.zj.lib.tts.ui.notts.TTSNotFoundActivity

class TtsNotFoundBackgroundFadeListener2(val activity: TTSNotFoundActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        try {
            // A missing view or a non-Int animated value throws; the catch prints it and leaves
            // the background as it was.
            val color = Color.argb(animation.animatedValue as Int, 0, 0, 0)
            activity.findViewById<ConstraintLayout>(2131363244)!!.setBackgroundColor(color)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
