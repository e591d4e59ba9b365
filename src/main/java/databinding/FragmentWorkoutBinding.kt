package databinding

import android.view.View
import androidx.constraintlayout.helper.widget.Layer

/** The views of the rest page (layout fragment_workout_v2) that the page uses by binding. */
class FragmentWorkoutBinding(
    /** The layer over the page's title row. */
    @JvmField val flowCowgirl: Layer,
    /** The settings button of the page. */
    @JvmField val icActionSettings: View,
)
