/*
 * Bundles a FragmentActivity, a view, and its label and badge TextViews into one value.
 */
package app.exercise.ui

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity

data class TabHolder(
    val fragment: FragmentActivity,
    val view: View,
    val labelView: TextView, val badgeView: TextView
)
