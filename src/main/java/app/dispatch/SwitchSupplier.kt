/*
 * Zero-argument function whose invoke() runs the action chosen by kind on source and returns its
 * result, or Unit for side-effect-only branches. The actions include flagging a delay as elapsed,
 * building a list adapter from workout data and running a wrapped function. Others finish a
 * pending ad-render callback, read a long intent extra, or show a prompt dialog. Any kind outside
 * 0 to 6 returns the context's cache directory after making sure it exists.
 */
package app.dispatch

import app.params.decodeString
import app.ui.PromptDialogFragment
import android.content.Context
import com.zaldadex.workout.instruction.adapter.InstructionListAdapter
import com.zaldadex.workout.instruction.ui.WorkoutListActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h
import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew
import ralrerio.dumbbellapp.homeworkout.ui.MainActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.VideoSpeedActivity

class SwitchSupplier(
    val source: Any?,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        val provider = source
        return when (kind) {
            4 -> {
                (provider as MainActivity).delayElapsed = true
                Unit
            }

            5 -> {
                val provider = provider as WorkoutListActivity
                val listData = provider.workoutListData
                // A new adapter is built on every call from the list data as it is at that moment,
                // so later changes to the list are not reflected in an adapter already returned.
                InstructionListAdapter(2131558895, listData.workoutDataList)
            }

            2 -> {
                (provider as Function0<*>).invoke()
                Unit
            }

            6 -> {
                with(provider as h) {
                    // If q.b holds a value, it is passed with z and i to a() on q.c, which is cast
                    // first. q.b is then cleared whether or not it was set, so one stored value is
                    // delivered at most once.
                    q.b?.let {
                        (q.c as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.A0_2)
                            .a(it, null, z, i)
                    }
                    q.b = null
                    Unit
                }
            }

            // Returns the extra as a Long, or 0 when the intent does not carry it.
            3 -> {
                (provider as VideoSpeedActivity).intent.getLongExtra(
                    VideoSpeedActivity.keyA,
                    0
                )
            }

            1 -> {
                PromptDialogFragment.show(
                    (provider as DebugActivityNew).supportFragmentManager,
                    decodeString("", "")
                )
                Unit
            }

            0 -> {
                com.inmobi.media.L0_2.a(provider as com.inmobi.media.L0_2)
            }

            else -> {
                val context = provider as Context
                val cacheDir = context.getCacheDir()
                // A null cache dir becomes an IllegalStateException. mkdirs() recreates a removed
                // directory, but its Boolean result is not checked before the File is returned.
                if (cacheDir == null) {
                    throw IllegalStateException("cacheDir == null")
                }
                cacheDir.mkdirs()
                cacheDir
            }
        }
    }
}
