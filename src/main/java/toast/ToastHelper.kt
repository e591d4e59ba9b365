package toast

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A short message shown inside a screen's own layout: a rounded bar at the top of the given
 * container, with an optional icon, that fades out by itself.
 */
object ToastHelper {

    private const val SHOW_MILLIS = 2000L
    private const val FADE_MILLIS = 250L
    private const val TAG = "in_layout_toast"

    private const val NORMAL_BACKGROUND = 0xE6333333.toInt()
    private const val FAILURE_BACKGROUND = 0xE6E53935.toInt()
    private const val SUCCESS_BACKGROUND = 0xE643A047.toInt()

    @JvmStatic
    fun show(context: Context, root: View, message: CharSequence) =
        showBar(context, root, message, 0, null, NORMAL_BACKGROUND)

    @JvmStatic
    fun show(context: Context, root: View, message: CharSequence, iconRes: Int, onDismiss: Function0<*>?) =
        showBar(context, root, message, iconRes, onDismiss, NORMAL_BACKGROUND)

    @JvmStatic
    fun show(context: Context, root: View, messageRes: Int, iconRes: Int) =
        showBar(context, root, context.getString(messageRes), iconRes, null, NORMAL_BACKGROUND)

    @JvmStatic
    fun showMessage(context: Context, root: View, message: CharSequence) = show(context, root, message)

    @JvmStatic
    fun showToast(context: Context, root: View, message: CharSequence) = show(context, root, message)

    @JvmStatic
    fun showSnackbar(context: Context, root: View, message: CharSequence) = show(context, root, message)

    /** The same as [showSnackbar]. */
    @JvmStatic
    fun showTextSnackbar(context: Context, root: View, message: CharSequence) = show(context, root, message)

    /** The same as [showSnackbarSpannable]. */
    @JvmStatic
    fun showSpannedSnackbar(context: Context, root: View, text: CharSequence) = show(context, root, text)

    /** The same as [showSnackbarWithIcon]. */
    @JvmStatic
    fun showIconSnackbar(context: Context, root: View, message: CharSequence, iconRes: Int, onDismiss: Function0<*>?) =
        showSnackbarWithIcon(context, root, message, iconRes, onDismiss)

    /** The same as [showSnackbar]. */
    @JvmStatic
    fun showSnack(context: Context, root: View, message: CharSequence) = show(context, root, message)

    @JvmStatic
    fun showSpannable(context: Context, root: View, text: CharSequence) = show(context, root, text)

    @JvmStatic
    fun showSnackbarSpannable(context: Context, root: View, text: CharSequence) = show(context, root, text)

    @JvmStatic
    fun showIconToast(context: Context, root: View, message: CharSequence, iconRes: Int, onDismiss: Function0<*>?) =
        show(context, root, message, iconRes, onDismiss)

    @JvmStatic
    fun showWithIcon(context: Context, root: View, message: CharSequence, iconRes: Int, onDismiss: Function0<*>?) =
        show(context, root, message, iconRes, onDismiss)

    @JvmStatic
    fun showTip(context: Context, root: View, message: CharSequence, iconRes: Int, onDismiss: Function0<*>?) =
        show(context, root, message, iconRes, onDismiss)

    @JvmStatic
    fun showSnackbarWithIcon(context: Context, root: View, message: CharSequence, iconRes: Int, onDismiss: Function0<*>?) =
        show(context, root, message, iconRes, onDismiss)

    @JvmStatic
    fun showTipRes(context: Context, root: View, messageRes: Int, iconRes: Int) =
        show(context, root, messageRes, iconRes)

    @JvmStatic
    fun showError(context: Context, root: View, message: CharSequence) =
        showBar(context, root, message, 0, null, FAILURE_BACKGROUND)

    @JvmStatic
    fun showFailure(context: Context, root: View, message: CharSequence) =
        showBar(context, root, message, 0, null, FAILURE_BACKGROUND)

    @JvmStatic
    fun showSuccess(context: Context, root: View, message: CharSequence) =
        showBar(context, root, message, 0, null, SUCCESS_BACKGROUND)

    private fun dp(context: Context, value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics).toInt()

    private fun showBar(
        context: Context,
        root: View,
        message: CharSequence,
        iconRes: Int,
        onDismiss: Function0<*>?,
        background: Int
    ) {
        val container = (root as? ViewGroup) ?: (root.rootView as? ViewGroup) ?: return

        // One bar at a time: a new message takes the place of the one showing
        container.findViewWithTag<View>(TAG)?.let { container.removeView(it) }

        val bar = LinearLayout(context).apply {
            tag = TAG
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            val padH = dp(context, 16f)
            val padV = dp(context, 12f)
            setPadding(padH, padV, padH, padV)
            this.background = GradientDrawable().apply {
                cornerRadius = dp(context, 12f).toFloat()
                setColor(background)
            }
            elevation = dp(context, 4f).toFloat()
            isClickable = true
        }
        if (iconRes != 0) {
            val size = dp(context, 20f)
            bar.addView(ImageView(context).apply { setImageResource(iconRes) },
                LinearLayout.LayoutParams(size, size).apply { marginEnd = dp(context, 8f) })
        }
        bar.addView(TextView(context).apply {
            text = message
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val margin = dp(context, 16f)
        val params: ViewGroup.LayoutParams = if (container is FrameLayout) {
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP or Gravity.CENTER_HORIZONTAL).apply { topMargin = margin }
        } else {
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply { topMargin = margin; leftMargin = margin; rightMargin = margin }
        }
        bar.alpha = 0f
        container.addView(bar, params)
        bar.animate().alpha(1f).setDuration(FADE_MILLIS).start()

        var dismissed = false
        val dismiss = Runnable {
            if (dismissed) return@Runnable
            dismissed = true
            bar.animate().alpha(0f).setDuration(FADE_MILLIS).withEndAction {
                container.removeView(bar)
                onDismiss?.invoke()
            }.start()
        }
        bar.setOnClickListener { dismiss.run() }
        bar.postDelayed(dismiss, SHOW_MILLIS)
    }
}
