package app.settings

import android.view.View
import app.exercise.ui.ExerciseSelectFragment
import app.exercise.ui.MyDoActionFragment
import app.params.decodeString
import app.util2.ScaleAnimatorListener
import ralrerio.dumbbellapp.homeworkout.helper.LikeAndDislikeHelper

/**
 * The dislike button of the exercise page ([kind] 3), as the dislike button of the "get ready" page
 * does it ([app.debug.actions.ActionClickListener] mode 2): the button pops; when the exercise is
 * not disliked yet it is marked disliked, the action holds and the reason picker
 * ([ExerciseSelectFragment], closed by [MyDoActionFragment.dismissTipFragment]) opens over the page;
 * otherwise it stays disliked.
 */
class DialogClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = target as MyDoActionFragment
        if (!fragment.isAdded) return
        val dislikeButton = fragment.ivDislike
        dislikeButton.animate().scaleX(1.2f).scaleY(1.2f).setDuration(120L)
            .setListener(ScaleAnimatorListener(dislikeButton)).start()
        val index = fragment.sharedData.currentIndex
        val likeState = LikeAndDislikeHelper.getLikeState(index)
        LikeAndDislikeHelper.setLikeState(index, 2)
        fragment.updateLikeButtons()
        if (likeState == null || likeState != 2) {
            fragment.pause()
            val picker = ExerciseSelectFragment.newInstance(
                fragment.sharedData.currAction.actionId,
                fragment.sharedData.getCurrExercise(false).name
            )
            // Under the tag that dismissTipFragment looks the picker up by
            fragment.childFragmentManager.beginTransaction()
                .add(PICKER_CONTAINER_ID, picker, decodeString("", ""))
                .commitAllowingStateLoss()
            fragment.isDialogShowing = true
        }
    }

    companion object {
        /** The overlay container the exercise pages add the reason picker to. */
        const val PICKER_CONTAINER_ID = 2131364185
    }
}
