package app.callbacks

import android.view.View
import app.adplayer.AdMediaDetails
import app.adplayer.AdPlayerController
import app.adplayer.util.AdListenerDispatcher
import app.color.TransferCoefficients
import app.color.TransferFunction
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.ListenerSet
import io.reactivex.functions.Function
import app.settings.model.SettingItem
import app.settings.model.SettingItemBinder
import app.workout.ui3.StepCacheKey
import app.workoutsettings.WorkoutSettingItem
import app.workoutsettings.WorkoutSettingItemBinder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaldadex.workout.framework.feature.me.WorkoutSettingsActivity
import com.cytevex.widget.setting.view.SettingListView
import ralrerio.dumbbellapp.homeworkout.view.StepGoalDialog

/**
 * Listener whose [kind] selects the branch taken by [invoke]; the other
 * callbacks work on [owner] directly.
 */
class StepGoalClickListener(
    @JvmField val owner: Any,
    @JvmField val kind: Int
) : ListenerSet.Event<Any>,
    TransferFunction,
    SettingListView.ItemBinderFactory,
    Function<Any, Long>,
    BaseQuickAdapter.OnItemClickListener,
    AdListenerDispatcher.Event<Any>
{
    @Suppress("UNCHECKED_CAST")
    override fun apply(p0: Any): Long {
        return (owner as (Any) -> Any?).invoke(p0) as Long
    }

    override fun transform(d: Double): Double {
        val params = owner as TransferCoefficients
        val b1 = params.b
        val e = params.e
        val d1 = params.d
        return if (d >= e * d1) (Math.pow(d - params.f, 1.0 / params.a) - params.c) / b1 else (d - params.g) / d1
    }

    override fun invoke(listener: Any) {
        when (kind) {
            0 -> (listener as Player.Listener).onMediaMetadataChanged(owner as MediaMetadata)
            else -> (listener as AdPlayerController.Listener).onMediaMetadataChanged(owner as AdMediaDetails)
        }
    }

    override fun createProvider(item: SettingItem): SettingItemBinder? {
        return if (item is WorkoutSettingItem) WorkoutSettingItemBinder(owner as WorkoutSettingsActivity) else null
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val dialog = owner as StepGoalDialog
        dialog.selectedPosition = position
        try {
            dialog.selectedGoal = (dialog.items.get(position) as StepCacheKey).position
        } catch (e: Exception) {
            e.printStackTrace()
        }
        adapter.notifyDataSetChanged()
    }
}
