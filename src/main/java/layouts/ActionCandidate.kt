package layouts

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import ralrerio.dumbbellapp.homeworkout.view.FirstReminderPicker

/** Views of the first-reminder screen that it uses after binding. */
class ActionCandidate(
    @JvmField val cardView: AppCompatTextView,
    @JvmField val closeBtn: View,
    @JvmField val contentLayout: ConstraintLayout,
    @JvmField val firstReminderPicker: FirstReminderPicker,
    @JvmField val reminderBtn: AppCompatTextView,
    @JvmField val viewBackground: View,
) {
    /** The same views under the names the entry animation (app.ui.listeners.DelayedTask) uses. */
    @JvmField val backgroundView: View = viewBackground
    @JvmField val bottomLayout: ConstraintLayout = contentLayout
}
