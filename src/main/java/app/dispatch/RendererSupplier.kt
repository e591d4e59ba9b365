/*
 * Another supplier that dispatches on a stored target and kind. Depending on kind, it starts an
 * activity, launches a coroutine in the main activity's lifecycle scope, or builds a state flow.
 * It can also forward a callback after logging, read a string resource, or return the IO
 * dispatcher.
 */
package app.dispatch

import android.content.Context
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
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
            // An empty pair array means the activity starts with no intent extras.
            val pairs = arrayOf<Pair<String, Any?>>()
            AnkoInternals.internalStartActivity(debugActivity, clazz, pairs)
            Unit
        }
        2 -> (target as Context).getString(2131952524)
        3 -> {
            val mainActivity = target as MainActivity
            // Because it runs in lifecycleScope, the coroutine is cancelled when the activity's
            // lifecycle is destroyed.
            mainActivity.lifecycleScope.launch(
                kotlin.coroutines.EmptyCoroutineContext,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                MainActivity.ResumeDelayCoroutine(mainActivity, null)
            )
            Unit
        }
        4 -> {
            val adRenderer = target as e_2
            val loaded = adRenderer.isLoaded()
            val transform = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.d_2(3, null)
            val combined = combine(loaded, adRenderer.e, transform)
            // Eagerly starts collecting in the renderer's scope at once and reports false until
            // the combined flow emits its first value.
            combined.stateIn(adRenderer.a, SharingStarted.Eagerly, false)
        }
        5 -> {
            MolocoLogger.info("AdWebViewRenderer", "Skip button shown callback triggered in MraidAdContainerScreen")
            (target as Function0<*>).invoke()
            Unit
        }
        else -> kotlinx.coroutines.Dispatchers.IO
    }
}
