package app.settings

import android.view.View
import app.exercise.ui.MyDoActionFragment
import ralrerio.dumbbellapp.homeworkout.helper.LikeAndDislikeHelper

/** The dislike button of the exercise page ([kind] 3): marks the current exercise as disliked. */
class DialogClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = target as MyDoActionFragment
        if (!fragment.isAdded) return
        LikeAndDislikeHelper.setLikeState(fragment.sharedData.currentIndex, 2)
        fragment.updateLikeButtons()
    }
}
