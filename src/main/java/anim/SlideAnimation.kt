package anim

import android.view.animation.Animation
import android.view.animation.TranslateAnimation

/** A page of the workout slides in from the right ([enter]) or out to the left, in 300 ms. */
class SlideAnimation(enter: Boolean) : TranslateAnimation(
    Animation.RELATIVE_TO_SELF, if (enter) 1f else 0f,
    Animation.RELATIVE_TO_SELF, if (enter) 0f else -1f,
    Animation.RELATIVE_TO_SELF, 0f,
    Animation.RELATIVE_TO_SELF, 0f
) {
    init {
        duration = 300L
    }
}
