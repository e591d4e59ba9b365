package app.dispatch

import android.content.Context
import com.inmobi.media.lj_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e_2
import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew
import ralrerio.dumbbellapp.homeworkout.debug.DebugAllExerciseTabActivity
import ralrerio.dumbbellapp.homeworkout.ui.MainActivity
import org.jetbrains.anko.internals.AnkoInternals

class RendererSupplier(val target: Any?, val kind: Int) : Function0<Any?> {
    override operator fun invoke(): Any? = when (kind) {
        0 -> lj_2.e(target as lj_2)
        1 -> {
            val debugActivity = target as DebugActivityNew
            val clazz = DebugAllExerciseTabActivity::class.java
            val pairs = arrayOf<Pair<String, Any?>>()
            AnkoInternals.internalStartActivity(debugActivity, clazz, pairs)
            Unit
        }
        2 -> (target as Context).getString(2131952524)
        3 -> {
            val mainActivity = target as MainActivity
            zi.h.c(
                androidx.lifecycle.x_2.a(mainActivity),
                null,
                MainActivity.ResumeDelayCoroutine(mainActivity, null),
                3
            )
            Unit
        }
        4 -> {
            val adRenderer = target as e_2
            val loaded = adRenderer.isLoaded()
            val transform = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.d_2(3, null)
            val combined = Ci.Y_2(loaded, adRenderer.e, transform)
            Ci.j_2.o(combined, adRenderer.a, Ci.m0_2.a_2.a, false)
        }
        5 -> {
            MolocoLogger.info("AdWebViewRenderer", "Skip button shown callback triggered in MraidAdContainerScreen")
            (target as Function0<*>).invoke()
            Unit
        }
        else -> Gi.b_2.c
    }
}
