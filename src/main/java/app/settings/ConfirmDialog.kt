/*
 * Builds a confirmation dialog from an inflated layout. One text view gets a
 * ConfirmDialogClickListener and the confirm view gets a MultiClickListener, both constructed with
 * this dialog. The caller sets listener afterwards, as CallbackDispatcher does with a
 * StatementWrapper, and then calls show, which sizes the window before displaying it.
 */
package app.settings

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.dispatch.MultiClickListener
import app.workout.db.StatementWrapper

class ConfirmDialog(context: Context, detail: Boolean) {
  @JvmField
  var listener: StatementWrapper? = null
  @JvmField
  val dialog: AlertDialog?

  init {
    val view = LayoutInflater.from(context).inflate(2131558731, null)
    view.findViewById<TextView>(2131363993).setOnClickListener(ConfirmDialogClickListener(this, 0))
    val confirmView = view.findViewById<TextView>(2131364006).apply {
      setOnClickListener(MultiClickListener(this@ConfirmDialog, 1))
    }
    dialog = AlertDialog.Builder(context).apply {
      setView(view)
      // When detail is true, the image, title, content and confirm text are replaced with other
      // resources; otherwise the layout's own values stay.
      if (detail) {
        val image = view.findViewById<ImageView>(2131363068)
        val title = view.findViewById<TextView>(2131364116)
        val content = view.findViewById<TextView>(2131364104)
        image.setImageResource(2131231621)
        title.text = context.getString(2131951979)
        content.text = context.getString(2131951981)
        confirmView.text = context.getString(2131951978)
      }
    }.create()
  }

  fun show(context: Context) {
    if (dialog != null) {
      try {
        // Showing is skipped while the dialog is already visible, so repeated calls don't reapply
        // the sizing; any exception from show is printed and swallowed.
        if (!dialog.isShowing) {
          applyAdaptation(context)
          dialog.show()
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  private fun applyAdaptation(context: Context) {
    val displayMetrics = context.resources.displayMetrics
    val density = displayMetrics.density
    val widthPixels = displayMetrics.widthPixels
    val window: Window? = dialog?.window
    val params: WindowManager.LayoutParams? = window?.attributes
    if (params != null && window != null) {
      // Zero padding and a transparent background leave the inflated view alone to set the
      // dialog's visible bounds.
      window.decorView.setPadding(0, 0, 0, 0)
      window.setBackgroundDrawable(ColorDrawable(0))
      // The width is the screen width less 40 density-independent pixels; on a 1080-pixel-wide
      // screen at density 2.75 that is 1080 - 110 = 970 pixels.
      params.width = (widthPixels - 40
        * density).toInt()
      window.attributes = params
    }
  }
}
