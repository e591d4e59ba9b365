/*
 * Shows a non-focusable, wrap-content popup with a transparent background near an anchor view and
 * reports the outcome to a TipListener. Tapping the content confirms it: the popup closes through
 * the superclass dismiss, records the confirmation and calls onConfirm. Any close through the
 * overridden dismiss, such as an outside touch, calls onCancel unless a confirmation was recorded;
 * that flag is never cleared.
 */
package app.workout.calendar

import ralrerio.dumbbellapp.homeworkout.R
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import v7.DimenUtil
class TipPopupWindow(val host: FragmentActivity) : PopupWindow(host) {

    init {
        setHeight(WRAP_CONTENT)
        setWidth(WRAP_CONTENT)
        isOutsideTouchable = true
        isTouchable = true
        isFocusable = false
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val inflate = LayoutInflater.from(host).inflate(R.layout.z_popup_news, null, false)
        contentView = inflate
        inflate.setOnClickListener {
            onConfirm()
        }
    }

    private fun onConfirm() {
        super.dismiss()
        confirmed = true
        listener?.onConfirm()
    }

    fun showAt(view: View, listener: TipListener) {
        // Offsets are relative to the anchor's bottom-left: x shifts to the anchor's center minus
        // 80 dp, and y rises by half the anchor height plus 20 dp.
        val offsetX = (view.width / 2 - DimenUtil.dp(host, 80f))
        val offsetY = -(view.height / 2) - DimenUtil.dp(host, 20f)
        showAsDropDown(view, offsetX, offsetY)
        this.listener = listener
    }

    override fun dismiss() {
        super.dismiss()
        if (!confirmed) {
            listener?.onCancel()
        }
    }

    private var listener: TipListener? = null

    private var confirmed: Boolean = false

    interface TipListener {
        fun onConfirm()
        fun onCancel()
    }
}
