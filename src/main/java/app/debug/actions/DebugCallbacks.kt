/*
 * Implements four listener interfaces on one object whose single activity field is cast to a
 * different type in each callback. A row click opens a debug page. A false dialog result opens the
 * FAQ screen and records that in preferences, while a true result does nothing. A picker change
 * updates a unit sheet, and a listener-set event reports the current playing state to a player
 * listener.
 */
package app.debug.actions

import androidx.appcompat.widget.picker.NumberPickerView
import com.google.android.exoplayer2.util.ListenerSet as ListenerList
import adapter.InterstitialAdapter as ChoiceDialog
import com.zaldadex.workout.framework.data.WorkoutSp
import com.zaldadex.workout.framework.feature.feedback.FAQDialogActivity as NewFAQActivity
import debugpages.DebugPageLauncher
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.debug.DebugActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity
import com.cytevex.widget.setting.base.BaseItem
import com.cytevex.widget.setting.base.OnRowClickListener as ItemActionListener
import app.dialog.UnitPickerSheet
import com.google.android.exoplayer2.Player as Playback
import player.PlaybackEngine
import player.PlaybackSnapshot

class DebugCallbacks(val activity: Any?) : ItemActionListener, NumberPickerView.OnValueChangeListener, ChoiceDialog.ShowListener,
    ListenerList.Event<Any?> {

    override fun onRowClick(b: BaseItem) {
        DebugPageLauncher.launch(activity as DebugActivity)
    }

    override fun onResult(z: Boolean) {
        if (z) {
            return
        }
        NewFAQActivity.start(activity as MyWorkoutReplaceActivity)

        WorkoutSp.recordFaqOpened()
    }

    override fun onValueChange(view: NumberPickerView, i1: Int, i2: Int) {
        val sheet = activity as UnitPickerSheet
        val unitPicker = sheet.findViewById<NumberPickerView>(R.id.unitPicker)
        // The new value i2 indexes displayedValues directly, so the picker's values are expected
        // to start at 0 and must have display strings.
        sheet.unitLabel = unitPicker.displayedValues[i2]
        // Only index 0 maps to unit 0; any other index, for example 2, maps to unit 1.
        sheet.unit = if (i2 == 0) 0 else 1
    }

    override fun invoke(context: Any) {
        context as Playback.Listener

        val snapshot = activity as PlaybackSnapshot
        context.onIsPlayingChanged(PlaybackEngine.isPlaying(snapshot))
    }
}
