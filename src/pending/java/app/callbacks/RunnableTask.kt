package app.callbacks

import D3.a0_2
import D3.m_2
import D3.u0_2
import android.view.View
import app.fragments.GuidelineFragment
import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback

class RunnableTask(
    private val kind: Int,
    private val target: Any,     // 目标实例
    private val message: Any
) : Runnable {


    override fun run() {
        // kind 决定执行哪一个分支
        when (kind) {
            0 -> executeExoPlayer()
            1 -> executeJ2()
            2 -> executeXg()
            else -> executeMoloco()
        }
    }

    fun executeExoPlayer() {
        val b = message as u0_2
        val n = target as a0_2

        try {
            synchronized(b) {
            }

            try {
                b.a.i(b.d, b.e)
            } finally {
                b.b(true)
            }
        } catch (e: m_2) {
            x3.l_2.d("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
            throw RuntimeException(e)
        }
    }

    fun executeJ2() {
        val e = target as J2.e_2
        val callback = message as B2.e_2
        val handleVideoLoad = e.h!!
        handleVideoLoad.onResult(callback)
    }

    fun executeXg() {
        val m = target as GuidelineFragment
        if (app.workout.calendar.O()) {
            val windowInsets = (message as View).rootWindowInsets
            if (windowInsets != null) {
                val cutoutCompat = windowInsets.displayCutout
                if (cutoutCompat != null) {
                    m.topGuideline.setGuidelineBegin(cutoutCompat.safeInsetTop)
                }
            }
        }
    }

    fun executeMoloco() {
        // target = MolocoUnityLoadCallback
        (target as MolocoUnityLoadCallback).onAdLoadSuccess(message as String)
    }
}
