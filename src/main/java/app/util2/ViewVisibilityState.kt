package app.util2

import android.view.View
import android.view.ViewGroup

class ViewVisibilityState {

    val visibilityMap = mutableMapOf<Int, Int>()

    /** The same as [saveVisibility] (the name the ready page uses). */
    fun prepare(rootLy: ViewGroup) = saveVisibility(rootLy)

    /** The same as [restoreVisibility] (the name the ready page uses). */
    fun animate(rootLy: ViewGroup) = restoreVisibility(rootLy)

    /** The same as [saveVisibility]: called before a layout change of [rootLy]. */
    fun beginChange(rootLy: ViewGroup) = saveVisibility(rootLy)

    /** The same as [restoreVisibility]: called after a layout change of [rootLy]. */
    fun endChange(rootLy: ViewGroup) = restoreVisibility(rootLy)

    fun saveVisibility(rootLy: ViewGroup) {
        for (i in 0 until rootLy.childCount) {
            val childAt: View = rootLy.getChildAt(i)
            visibilityMap[childAt.id] = childAt.visibility
        }
    }

    fun restoreVisibility(rootLy: ViewGroup) {
        for ((key, value) in visibilityMap.entries) {
            rootLy.findViewById<View>(key)?.visibility = value
        }
    }
}
