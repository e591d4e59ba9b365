/*
 * Builds a hidden toast-like overlay from an inflated icon-and-text layout and fades it out on
 * request. The constructor checks that both child views exist, attaches the layout and starts the
 * view as GONE. hide() cancels any pending delayed hide posted to the main-thread handler, then
 * plays a 300 ms fade. At the end of the fade it sets the view GONE, clears the hiding flag and
 * calls the dismiss listener. The hiding flag is shared by hide() and isShowing, so a toast that
 * is fading out counts as not showing and ignores further hide calls.
 */
package ralrerio.dumbbellapp.homeworkout.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import views.ViewFinder
import app.dialogs.ActionClickListener2
import app.dispatch.DispatchRunnable2
import ralrerio.dumbbellapp.homeworkout.R
import codec.StringCodec

class AdjustLevelToast : FrameLayout {
    /**
     * Main-looper handler; hide() removes hideRunnable from it so a delayed hide cannot fire after
     * a manual dismiss.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    var hideRunnable: Runnable? = null
    /**
     * Set only by hide(): true from the start of the fade until onAnimationEnd, which is what
     * stops a second fade from starting.
     */
    var hiding = false
        private set

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        val sysWindow =
            LayoutInflater.from(context).inflate(R.layout.view_adjust_level_toast, null, false)
        val iconView = ViewFinder.findChildViewById<ImageView>(R.id.icon, sysWindow)
        val textView = ViewFinder.findChildViewById<TextView>(R.id.text_view, sysWindow)
        // If either child is missing, throws with the resource name of the missing id, checking
        // the icon first.
        if (iconView == null || textView == null) {
            throw NullPointerException(StringCodec.decode("", "") + sysWindow.getResources().getResourceName(if (iconView == null) R.id.icon else R.id.text_view))
        } else {
            // The cast throws ClassCastException if the inflated layout's root is not a
            // ConstraintLayout.
            addView(sysWindow as ConstraintLayout)
            // Starting as GONE means hide() returns at once until something makes the view
            // visible.
            visibility = View.GONE
            setOnClickListener(ActionClickListener2(this,3))
        }
    }

    fun hide() {
        if (visibility == GONE || hiding) {
            return
        } else {
            // Clearing the pending runnable before fading keeps a queued hide from running after
            // this one has finished.
            hideRunnable?.let { mainHandler.removeCallbacks(it) }
            hideRunnable = null
            hiding = true
            val alphaAnimation = AlphaAnimation(1f, 0f)
            alphaAnimation.setDuration(300L)
            alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    // Visibility changes only after the fade, so the alpha animation stays visible
                    // while it runs.
                    visibility = GONE
                    hiding = false
                    dismissListener?.let { it.listener.invoke() }
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
            startAnimation(alphaAnimation)
        }
    }

    /** True while the toast is on screen and not fading out. */
    val isShowing: Boolean
        get() = visibility == View.VISIBLE && !hiding

    /** Fades the toast out (see [hide]). */
    fun dismiss() = hide()

    /**
     * Holds a single listener; each setOnDismissListener call replaces the previous one.
     */
    private var dismissListener: DismissListener? = null

    fun setOnDismissListener(listener: () -> Unit) {
        dismissListener = DismissListener(listener)
    }

    class DismissListener(val listener: () ->Unit)
}
