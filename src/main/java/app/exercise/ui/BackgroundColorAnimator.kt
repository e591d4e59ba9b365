/*
 * Tints owner's root layout black, using each frame's Int value as the alpha, so the animator is
 * expected to run over 0 to 255.
 */
package app.exercise.ui

import android.animation.ValueAnimator
import android.graphics.Color

/**
 * 背景色动画。每次更新时以动画当前值作为透明度，
 * 将根布局背景设为对应的黑色。
 */
class BackgroundColorAnimator(
    val owner: ChipSheetFragment
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        try {
            // A non-Int value throws and is printed; frames after detaching change nothing.
            val alpha = animation.animatedValue as Int
            val color = Color.argb(alpha, 0, 0, 0)
            if (owner.isAdded()) {
                owner.rootLayout.setBackgroundColor(color)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
