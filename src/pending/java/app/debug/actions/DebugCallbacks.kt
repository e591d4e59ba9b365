package app.debug.actions

import androidx.appcompat.widget.picker.NumberPickerView
import callbacks.ListenerList
import choices.ChoiceDialog
import com.zaldadex.workout.framework.data.WorkoutSp
import com.zaldadex.workout.framework.feature.feedback.NewFAQActivity
import debugpages.DebugPageLauncher
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.debug.DebugActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity
import com.cytevex.widget.setting.base.BaseItem
import events.ItemActionListener
import app.dialog.UnitPickerSheet
import player.Playback
import player.PlaybackEngine
import player.PlaybackSnapshot

class DebugCallbacks(val activity: Any?) : ItemActionListener, NumberPickerView.OnValueChangeListener, ChoiceDialog.Listener,
    ListenerList.Event {

    override fun onItemClick(b: BaseItem) {
        DebugPageLauncher.launch(activity as DebugActivity)
    }

    override fun onChoice(z: Boolean) {
        if (z) {
            return
        }
        NewFAQActivity.Companion.start(activity as MyWorkoutReplaceActivity, 0, 0, 14)

        WorkoutSp.markFaqOpened()
    }

    override fun onValueChange(view: NumberPickerView, i1: Int, i2: Int) {
        val sheet = activity as UnitPickerSheet
        val unitPicker = sheet.findViewById<NumberPickerView>(R.id.picker_temp_unit)
        sheet.unitLabel = unitPicker.displayedValues[i2]
        sheet.unit = if (i2 == 0) 0 else 1
    }

    override fun invoke(context: Any?) {
        context as Playback.Listener

        val snapshot = activity as PlaybackSnapshot
        context.onIsPlayingChanged(PlaybackEngine.isPlaying(snapshot))
    }
}
