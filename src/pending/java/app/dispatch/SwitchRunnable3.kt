package app.dispatch

import androidx.constraintlayout.widget.ConstraintLayout
import app.feedback.FeedbackViews
import app.request.RequestTask
import app.result.RequestResult
import v7.DimenUtil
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
                if (!self.isFinishing) {
                    val minHeight = DimenUtil.getScreenHeight(self) * 0.3f
                    val binding = (payload as FeedbackViews).contentView
                    if (binding.height < minHeight) {
                        val cparams = binding.layoutParams as ConstraintLayout.LayoutParams
                        cparams.height = minHeight.toInt()
                        binding.layoutParams = cparams
                    }
                }
                return
            }
            3 -> {
                val binding = target as S3.r_2
                val frag = binding.b.`this$0`
                val settings = payload as u3.I_2
                frag.a0 = settings
                val listener = C9.a_2(settings, 1)
                frag.l.e(25, listener)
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
