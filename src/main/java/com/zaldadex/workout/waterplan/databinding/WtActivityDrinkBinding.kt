package com.zaldadex.workout.waterplan.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ralrerio.dumbbellapp.homeworkout.R

/** Views of the drink reminder popup (layout wt_activity_drink). */
class WtActivityDrinkBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val closeButton: ImageView,
    @JvmField val messageText: TextView,
    @JvmField val buttonLayout: LinearLayout,
) : ViewBinding {

    override fun getRoot(): View = rootView

    /** The drink button of the popup ([buttonLayout]). */
    val drinkButton: LinearLayout
        get() = buttonLayout

    companion object {
        @JvmStatic
        fun bind(view: View): WtActivityDrinkBinding = WtActivityDrinkBinding(
            view as LinearLayout,
            view.findViewById(R.id.close_button),
            view.findViewById(R.id.message_text),
            view.findViewById(R.id.button_layout),
        )
    }
}
