package app.toast

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import v7.DimenUtil

/** A short toast with an icon before its text. */
object IconToast {

    @JvmStatic
    fun show(iconRes: Int, context: Context, text: CharSequence) {
        val view = TextView(context)
        view.text = text
        view.gravity = Gravity.CENTER_VERTICAL
        val padding = DimenUtil.dpToPx(context, 12f)
        view.setPadding(padding, padding, padding, padding)
        view.compoundDrawablePadding = DimenUtil.dpToPx(context, 8f)
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
        view.setBackgroundColor(0xE6333333.toInt())
        view.setTextColor(0xFFFFFFFF.toInt())
        val toast = Toast(context.applicationContext)
        @Suppress("DEPRECATION")
        toast.view = view
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
