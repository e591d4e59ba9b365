/*
 * Runnable that runs one of five actions, chosen by the integer kind given at construction, and
 * casts target and payload to the types that action needs. Kinds 0, 1 and 3 and any other value
 * pass the payload to a callback or listener held in target, while kind 2 makes a feedback view
 * taller. A kind that does not match its argument types fails with ClassCastException when run,
 * not when built.
 */
package app.dispatch

import androidx.constraintlayout.widget.ConstraintLayout
import databinding.FeedbackBinding as FeedbackViews
import app.request.RequestTask
import app.result.RequestResult
import v7.DimenUtil
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.video.VideoSize
import com.zaldadex.workout.framework.feature.me.FeedbackActivity
import com.inmobi.ads.AdMetaInfo
import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback

class SwitchRunnable3(private val kind: Int, private val target: Any?, private val payload: Any?) : Runnable {
    override fun run() {
        when (this.kind) {
            0 -> {
                com.inmobi.media.W1_2.a(target as com.inmobi.media.W1_2, payload as AdMetaInfo)
                return
            }
            1 -> {
                val activeAd = target as RequestTask
                val customParams = payload as RequestResult
                val callback = activeAd.callback
                callback.onResult(customParams)
                return
            }
            2 -> {
                val self = target as FeedbackActivity
                // The resize is skipped once the activity is finishing, since its views are being
                // torn down.
                if (!self.isFinishing) {
                    // The floor is 30 percent of the value DimenUtil.getScreenHeight returns; with
                    // 2000 it is 600.0, so a 450-pixel content view is raised to 600.
                    val minHeight = DimenUtil.getScreenHeight(self) * 0.3f
                    val binding = (payload as FeedbackViews).contentView
                    if (binding.height < minHeight) {
                        // The layout params are read, changed and assigned back so that the view
                        // relayouts with the new height; the cast requires the parent to be a
                        // ConstraintLayout.
                        val cparams = binding.layoutParams as ConstraintLayout.LayoutParams
                        cparams.height = minHeight.toInt()
                        binding.layoutParams = cparams
                    }
                }
                return
            }
            3 -> {
                val binding = target as VideoRendererEventListener
                val settings = payload as VideoSize
                binding.onVideoSizeChanged(settings)
                return
            }
            else -> {
                val banner = target as MolocoUnityShowCallback
                banner.onAdShowFailed(payload as String, "Ad cannot be shown as it was not loaded")
                return
            }
        }
    }
}
