/*
 * When handleAnimation runs, marks owner resumed and clears the content layout's animator
 * listener. A null contentLayout throws.
 */
package app.exercise.ui

import android.animation.Animator
import android.view.View
import util.anim.BaseAnimatorListener

class FragmentAnimatorStartListener(val owner: ExerciseInfoFragment) : BaseAnimatorListener() {
    override fun handleAnimation(animator: Animator) {
        owner.isResumed = true
        val v: View = owner.contentLayout!!
        v.animate().setListener(null)
    }
}
