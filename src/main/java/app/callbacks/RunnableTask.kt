package app.callbacks

import android.view.View
import app.exercise.ui.MyDoActionFragment as GuidelineFragment

class RunnableTask(
    private val kind: Int,
    private val target: Any,     // 目标实例
    private val message: Any
) : Runnable {


    override fun run() {
        // kind 决定执行哪一个分支
        when (kind) {
            // Kinds 0, 1 and 3 were R8-merged lambdas of ExoPlayer, a video SDK and Moloco, which
            // those libraries keep in their own copies.
            2 -> executeXg()
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }

    fun executeXg() {
        val m = target as GuidelineFragment
        if (m.isAdded) {
            val windowInsets = (message as View).rootWindowInsets
            if (windowInsets != null) {
                val cutoutCompat = windowInsets.displayCutout
                if (cutoutCompat != null) {
                    m.guidelineTop.setGuidelineBegin(cutoutCompat.safeInsetTop)
                }
            }
        }
    }
}
