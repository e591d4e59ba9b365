/*
 * Function over three stored arguments plus one call argument. Kind 0 forwards all four to Jc_2.a
 * and returns its result. Any other kind acts as a Compose DisposableEffect body: it attaches a
 * lifecycle observer, built from a TimerCallback and a MutableState, to a LifecycleOwner.
 */
package app.dispatch

import androidx.lifecycle.LifecycleOwner
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Jc_2
import com.inmobi.media.de_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.o_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.r_2
import androidx.compose.runtime.DisposableEffectScope as EffectScope
import androidx.compose.runtime.MutableState as StateValue
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.TimerCallback

class ComposeEffectFunction(@JvmField val firstArg: Any, @JvmField val secondArg: Any,
                            @JvmField val thirdArg: Any, @JvmField val kind: Int) :
        (Any) -> Any? {
    override fun invoke(p1: Any): Any? {
        when (kind) {

            0 -> return Jc_2.a(firstArg as Jc_2,
                    secondArg as de_2, thirdArg as AdMetaInfo, p1 as InMobiNative)

            else -> {
                // The stored arguments are read in reverse role order: firstArg is the owner,
                // secondArg the callback and thirdArg the state, and wrong types fail with
                // ClassCastException. The observer is added to the owner's lifecycle before r_2 is
                // built from that same owner and observer and returned.
                p1 as EffectScope
                val state = thirdArg as StateValue<Any?>
                val callback = secondArg as TimerCallback
                val lifecycleObserver = o_2(callback, state)
                val owner = firstArg as LifecycleOwner
                owner.lifecycle.addObserver(lifecycleObserver)
                return r_2(owner, lifecycleObserver)
            }
        }

    }
}
