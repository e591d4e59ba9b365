package tip

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

/** A short tip shown at the top of a screen: an icon and a text, taken down after a few seconds. */
object TipView {

    private const val SHOW_MILLIS = 3000L

    /** Shows [text] with the icon [iconRes] (0 for none) over [activity]'s content. */
    @JvmStatic
    fun show(iconRes: Int, activity: Activity, text: CharSequence?) {
        if (activity.isFinishing) return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val density = activity.resources.displayMetrics.density
        val padding = (12 * density).toInt()
        val tip = TextView(activity).apply {
            this.text = text
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, padding, padding, padding)
            compoundDrawablePadding = padding / 2
            setBackgroundColor(0xE6333333.toInt())
            setTextColor(0xFFFFFFFF.toInt())
            if (iconRes != 0) {
                val icon = ContextCompat.getDrawable(activity, iconRes)
                setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            }
        }
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.TOP
        )
        content.addView(tip, params)
        Handler(Looper.getMainLooper()).postDelayed({ content.removeView(tip) }, SHOW_MILLIS)
    }
}
