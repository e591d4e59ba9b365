/*
 * Gives a view a rectangular outline of full width that starts a dimension-resource offset below
 * its top edge.
 */
package android.app.dly.detail.workouts.adapter

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class InsetOutlineProvider : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val offset =
            view.resources.getDimensionPixelSize(2131165284)
        outline.setRect(0, offset, view.width, view.height)
    }
}
