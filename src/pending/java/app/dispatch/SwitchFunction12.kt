/*
 * One-argument function chosen by kind: kind 0 forwards to Jc_2.a, any kind above 1 reports the
 * item picked in a dialog, and kind 1 handles a state h for a linear VAST renderer. For kind 1 the
 * state is turned into a time and a duration. These drive progress tracking, the skip countdown
 * and a countdown visibility flag, and then the state is stored in the MutableState passed as
 * payload. State h.b_2.a is stored with no other work.
 */
package app.dispatch

import app.debugmenu.SyncStatusDialog
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Jc_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.A0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.h
import androidx.compose.runtime.MutableState

class SwitchFunction12(private val kind: Int, private val target: Any?, private val payload: Any?) : Function1<Any?, Any?> {
    override operator fun invoke(arg1: Any?): Any? {
        when (this.kind) {
            0 -> {
                return Jc_2.a(target as Jc_2, payload as AdMetaInfo, arg1 as InMobiNative)
            }
            1 -> {
                val state = arg1 as h
                val e = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.c_2
                val i = e as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h
                // Each state maps to (time, duration): a_2 uses its one value for both, c_2 gives
                // both, and d_2 gives the duration with time 0; for example, c_2 with 3000 and
                // 10000 becomes (3000, 10000).
                val vt: Pair<Int, Int> = if (state is h.a_2) {
                    val lvt = state.a.toInt()
                    Pair(lvt, lvt)
                } else if (state is h.c_2) Pair(state.a.toInt(), state.b.toInt())
                else if (state is h.d_2) Pair(0, state.a.toInt())
                else if (state == h.b_2.a) {
                    (payload as MutableState<h>).value = state
                    return Unit
                }
                else throw NoWhenBranchMatchedException()
                val videoTime = vt.component1()
                val videoDuration = vt.component2()
                i.z = videoTime
                // Tracking is skipped while i.y is set and for d_2 states. Each event list resumes
                // from its saved index (o or m), sends only the leading entries whose threshold
                // has been reached, and then moves the index past them so that no event is sent
                // twice.
                if (!i.y && state !is h.d_2) {
                    val videoPercent = videoTime.toDouble() / videoDuration * 100
                    val events = i.w
                    val tracker = events.k as A0_2
                    // Linear events compare their percent threshold b with videoPercent, and
                    // takeWhile stops at the first one not yet reached, so an entry is sent only
                    // after every entry before it. With 2500 of 10000 played, thresholds of 0 and
                    // 25 are sent but 50 is not.
                    val linearEvents = events.n.subList(events.o, events.n.size).takeWhile { it.b.toDouble() <= videoPercent }.map { it.a }
                    tracker.a(linearEvents, null, videoTime, i.i)
                    events.o += linearEvents.size
                    // Progress events compare their threshold b directly with the time value
                    // instead of a percent.
                    val progressEvents = events.l.subList(events.m, events.l.size).takeWhile { it.b <= videoTime }.map { it.a }
                    tracker.a(progressEvents, null, videoTime, i.i)
                    events.m += progressEvents.size
                }
                val trackingEvents = i.a
                if (state is h.a_2) {
                    if (!i.y) {
                        i.h(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.d_2.b_2.a)
                        trackingEvents.e?.let { i.e.b(it) }
                        if (i.c) i.i(false, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.i.a)
                    }
                    // i.y is cleared after every a_2 state, so the tracking above and the calls in
                    // this block run again on later states.
                    i.y = false
                }
                val videoPercent = videoTime.toDouble() / videoDuration * 100
                val videoSkippable = i.x
                // Once time reaches duration, the skip state becomes a_3.a. Before that, a missing
                // offset sets c_3.a, and a present offset starts the timer once, while
                // videoSkippable.d is still null.
                if (videoTime >= videoDuration) {
                    videoSkippable.f.setValue(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.c_2.a_2.a_3.a)
                } else {
                    val a = videoSkippable.a
                    if (a == null) {
                        videoSkippable.f.setValue(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.c_2.a_2.c_3.a)
                    } else if (videoSkippable.d == null) {
                        MolocoLogger.info("LinearGoNextActionImpl", "Starting timer")
                        if (a is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.t_2.a_2) {
                            MolocoLogger.info("LinearGoNextActionImpl", "Offset Percents detected")
                            val skipAfterPercent = videoPercent.toInt()
                            // For example, an offset of 50 percent with 20 percent played and a
                            // duration of 30000 leaves 30 percent, and 30 * 30000 / 100 / 1000 =
                            // 9.0, so the timer gets 9.
                            val activationOffset = a.a - skipAfterPercent
                            val percentTillActivation = activationOffset.coerceAtLeast(0)
                            val skipAfterActivation = (percentTillActivation * videoDuration) / 100.0 / 1000
                            videoSkippable.a(skipAfterActivation.coerceAtLeast(0.0).toUInt().toLong())
                        } else if (a is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.t_2.b_2) {
                            MolocoLogger.info("LinearGoNextActionImpl", "Offset Millis detected")
                            // A millisecond offset is cut to whole seconds by integer division, so
                            // 5500 becomes 5.
                            videoSkippable.a(a.a / 1000L)
                        } else throw NoWhenBranchMatchedException()
                    }
                }
                val playerCountdown = trackingEvents.g
                if (playerCountdown != null) {
                    val offset = playerCountdown.h
                    // A percent offset is scaled by duration / 100 in integer math, so 25 with a
                    // duration of 9950 gives 25 * 99 = 2475; the result is then clamped into
                    // 0..duration.
                    val offsetTime = when (offset) {
                        is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.t_2.a_2 -> (offset.a * (videoDuration / 100))
                        is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.t_2.b_2 -> offset.a.toInt()
                        else -> 0
                    }.coerceIn(0..videoDuration)
                    val endTime = playerCountdown.g
                    // Without an end time g the flag stays true from the offset onward; with one,
                    // it is true only within offset..offset+g, inclusive at both ends.
                    val isWithinRange = if (endTime == null) {
                        videoTime >= offsetTime
                    } else {
                        val rangeTime = (offsetTime..offsetTime + endTime)
                        videoTime in rangeTime
                    }
                    i.s.h(null, isWithinRange)
                }
                (payload as MutableState<h>).value = state
                return Unit
            }
            else -> {
                val self = target as SyncStatusDialog
                val which = self.selectedIndex
                // Only indices 0 to 2 act. The listener gets a 1-based position and the matching
                // payload string, and the dialog closes; for any other index it stays open.
                if (which < 3) {
                    val priority = (payload as Array<String>)[which]
                    self.listener.onSelected(which + 1, priority)
                    self.dismiss()
                }
                return Unit
            }
        }
    }
}
