package app.exercise.databinding

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import ralrerio.dumbbellapp.homeworkout.R

/**
 * Views of the exercise page (layout wp_fragment_do_action) that the page reaches through its
 * binding: the dimming layer shown over the page while it is held ([pauseOverlay], also named
 * [overlayView]) and the menu button.
 */
class DoActionBinding(private val rootView: View, val pauseOverlay: View, val menuButton: ImageView) : ViewBinding {

    override fun getRoot(): View = rootView

    /** The same view as [pauseOverlay] (the name the workout screen uses). */
    val overlayView: View
        get() = pauseOverlay

    /** The same view as [pauseOverlay] (the name the page's click helpers use). */
    val pauseLayout: View
        get() = pauseOverlay

    companion object {
        @JvmStatic
        fun bind(view: View): DoActionBinding {
            val overlay = view.findViewById<View>(R.id.pause_overlay)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.pause_overlay))
            val menu = view.findViewById<ImageView>(R.id.menu_button)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.menu_button))
            return DoActionBinding(view, overlay, menu)
        }
    }
}
