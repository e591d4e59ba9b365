package app.exercise.ui

import android.view.View
import android.widget.TextView
import androidx.fragment.app.s_2

data class TabHolder(
    val fragment: s_2,
    val view: View,
    val labelView: TextView, val badgeView: TextView
)
