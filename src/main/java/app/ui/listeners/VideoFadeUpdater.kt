/*
 * Drives either a black mask fade on the download activity (type 0) or a horizontal scroll of the
 * swipe menu (other types) from an Int-valued animator.
 */
package app.ui.listeners

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.KeyEvent
import ralrerio.dumbbellapp.homeworkout.ui.activity.VideoDownloadActivity
import ralrerio.dumbbellapp.homeworkout.view.SwipeMenuLayout

class VideoFadeUpdater(private val target: KeyEvent.Callback, private val type: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                // Alpha spans 0 to 255, so 128 gives half-transparent black; a non-Int animated
                // value fails the cast.
                val value = animation.animatedValue as Int
                (target as VideoDownloadActivity).binding.maskView.setBackgroundColor(Color.argb(value, 0, 0, 0))
            }
            else -> {
                val value = animation.animatedValue as Int
                (target as SwipeMenuLayout).scrollTo(value, 0)
            }
        }
    }
}
