package databinding

import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.picker.ReminderPicker
import androidx.cardview.widget.CardView
import com.zaldadex.workout.framework.widget.WeekDaySelectLayout

/** Views of the reminder screen (reminder_set) that the screen uses after binding. */
class ReminderSetBinding(
    @JvmField val picker: ReminderPicker,
    @JvmField val swReminder: SwitchCompat,
    @JvmField val lyContainer: LinearLayout,
    @JvmField val vMask: CardView,
    @JvmField val weekday: WeekDaySelectLayout,
)
