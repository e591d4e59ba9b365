package app.util2

import android.view.View
import android.view.ViewGroup

class ViewVisibilityState {

    val visibilityMap = mutableMapOf<Int, Int>()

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
