package app.chain

import kotlinx.coroutines.flow.asSharedFlow
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.params.decodeString
import app.ui.PromptDialogFragment
import toast.ToastHelper
import com.zaldadex.workout.framework.feature.me.SettingsController
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew
import ralrerio.dumbbellapp.homeworkout.feature.streak.DayStreakActivity
import kotlin.math.roundToInt
import androidx.exifinterface.media.ExifInterface
import okio.buffer

/**
 * Function object whose [kind] picks the task run against [target]. Two kinds of the merged original
 * are not kept: kind 8 was a copy of Coil's bitmap decoder body (for app.diskcache.FileFetcher, which
 * nothing creates), and kind 6 read a settings repository that is not part of this program (its lazy
 * value in SettingsController is never read).
 */
internal class ImageLoadTask(
    private val target: Any?,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (target as Function0<*>?)?.invoke()
                Unit
            }

            1 -> com.inmobi.media.d_2.b(target as () -> Unit)
            2 -> com.inmobi.media.q_2.a(target as Context)
            3 -> {
                val activity = target as DebugActivityNew
                val contentView: View = activity.findViewById(android.R.id.content)
                ToastHelper.show(
                    activity,
                    contentView as ViewGroup,
                    activity.getString(R.string.create_success)
                )
                Unit
            }

            4 -> {
                val supportFragmentManager: FragmentManager =
                    (target as DayStreakActivity).supportFragmentManager
                PromptDialogFragment.show(
                    supportFragmentManager,
                    decodeString("", "")
                )
                Unit
            }

            5 -> {
                val feature = decodeString(
                    "",
                    ""
                )
                val fragment = target as PromptDialogFragment
                fragment.trackEvent(feature)
                fragment.dismissSafely()
                Unit
            }

            else -> (target as com.moloco.sdk.internal.ilrd.provider.d_2).f.asSharedFlow()
        }
    }
}
