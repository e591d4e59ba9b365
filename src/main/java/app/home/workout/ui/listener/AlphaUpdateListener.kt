package app.home.workout.ui.listener

import android.animation.ValueAnimator
import android.graphics.Color
import ralrerio.dumbbellapp.homeworkout.ui.fragment.MyInfoFragment

/** Dims the info page's background as its opening animation runs (the value is the alpha, 0..255). */
class AlphaUpdateListener(private val fragment: MyInfoFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (!fragment.isAdded) return
        val value = animation.animatedValue as Int
        fragment.mainContainer.setBackgroundColor(Color.argb(value, 0, 0, 0))
    }
}
