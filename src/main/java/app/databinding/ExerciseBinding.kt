package app.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Views of the "get ready" page of a workout that the page reaches through its binding. */
class ExerciseBinding(
    val countDownHint: TextView,
    val videoContainer: FrameLayout,
    val progressBackground: View,
    val secondsText: TextView,
    val tipsText: TextView,
    val topShadow: View,
    val bottomShadow: View,
    val leftShadow: View,
    val rightShadow: View,
    val countDownLayout: ConstraintLayout,
    val listFrame: FrameLayout,
    val maskView: View
) : ViewBinding {

    /** The page's layout (the constraint layout the views are in). */
    override fun getRoot(): View = countDownLayout.parent as? View ?: countDownLayout
}
