/*
 * First Google Fit permission prompt, opened by ObteNoHelper.showPermissionDialog with request set
 * before show(). "Next" dismisses it and starts sign-in via ObteNoHelper.requestObteNo. "Don't
 * need" dismisses it and opens ObteNoConfirmDialog holding the same request, so the listener
 * travels on to the follow-up. When request is null, both buttons only dismiss.
 */
package app.obteno

import ralrerio.dumbbellapp.homeworkout.R
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import app.obteno.ObteNoHelper.PermissionRequest
import analytics.ActivityLogger
import androidx.appcompat.app.AppCompatDialog as GuideComposables
import android.content.Context

/**
 * Google Fit 权限 提示框
 *
 */
class ObteNoDialog(context: Context?, themeResId: Int) : GuideComposables(context!!, themeResId) {
    var request: PermissionRequest? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_fit_permission)
        // Outside taps are ignored, so the user must pick a button or press back.
        setCanceledOnTouchOutside(false)
        val dialogMessage = findViewById<TextView?>(R.id.tv_dialog_message)
        dialogMessage?.setText(R.string.fit_permission_dialog_message)
        // next
        val tv_next = findViewById<TextView?>(R.id.tv_next)
        tv_next?.setOnClickListener {
            ActivityLogger.log(context, "ObteNo next", "")
            dismiss()
            request?.apply {
                ObteNoHelper.requestObteNo(this.activity)
            }
        }
        // don't need
        val tv_cancel = findViewById<TextView?>(R.id.tv_cancel)
        tv_cancel?.setOnClickListener {
            ActivityLogger.log(context, "ObteNo don't need", "")
            dismiss()
            request?.apply {
                // The dialog is built on the requesting activity rather than this dialog's
                // context. It gets the same request through ConfirmState, so its buttons reach the
                // same listener.
                val confirmDialog = ObteNoConfirmDialog(this.activity, 0)
                confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                confirmDialog.supportRequestWindowFeature(0x01)
                confirmDialog.state = ConfirmState(this)
                confirmDialog.show()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            window?.setLayout(-1, -2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
