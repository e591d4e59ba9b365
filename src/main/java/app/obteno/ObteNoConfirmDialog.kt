/*
 * Follow-up dialog shown after the user turns down Google Fit access. Confirming stores a flag
 * that makes ObteNoHelper.shouldRequestPermission return false from then on, and calls the
 * listener's onDeclined. "Still need" restarts sign-in through ObteNoHelper.requestObteNo. Both
 * buttons act only if state, which carries the request's activity and listener, was set before
 * show().
 */
package app.obteno

import ralrerio.dumbbellapp.homeworkout.R
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.widget.TextView
import analytics.ActivityLogger
import androidx.appcompat.app.AppCompatDialog as GuideComposables

/**
 * Google Fit 权限 弹出确认框
 *
 */
class ObteNoConfirmDialog(context: Context?, themeResId: Int) : GuideComposables(context!!, themeResId) {
    var state: ConfirmState? = null
    override fun onBackPressed() {
        super.onBackPressed()
        state?.apply { request.listener }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_fit_confirm)
        // Besides the buttons, only the back key closes the dialog, and that path stores no flag,
        // so the user can be asked again.
        setCanceledOnTouchOutside(false)
        val tv_confirm = findViewById<TextView?>(R.id.tv_confirm)
        val tv_still_need = findViewById<TextView?>(R.id.tv_still_need)

        tv_confirm?.setOnClickListener {
            ActivityLogger.log(context, "ObteNo", "confirm")
            dismiss()
            state?.apply {
                // Shadows the dialog's context so the preference is written through the requesting
                // activity.
                val context = this.request.activity
                val config = context.getSharedPreferences("fit_permission_sp", Context.MODE_PRIVATE)
                // Same file and key that ObteNoHelper.shouldRequestPermission reads; once true,
                // that check returns false.
                config.edit().putBoolean("fit_permission_user_confirmed", true).apply()

                request.listener?.onDeclined()
            }
        }
        tv_still_need?.setOnClickListener {
            ActivityLogger.log(context, "ObteNo", "still need")
            dismiss()
            state?.apply {
                ObteNoHelper.requestObteNo(request.activity)
            }
        }
        // 将<b>标签替换为红色字体
        val tv_message = findViewById<TextView?>(R.id.tv_message)
        var message = context.getString(R.string.fit_permission_dialog_confirm_message)
        // The replace is case-sensitive, so only lowercase <b> tags turn red.
        message = message.replace("<b>", "<font color=\"#FF0000\">", false)
        message = message.replace("</b>", "</font>", false)
        tv_message?.text = Html.fromHtml(message)
    }

    override fun onStart() {
        super.onStart()
        // Clears the window background; any failure here is only printed and the dialog keeps its
        // default look.
        try {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            window?.setLayout(-1, -2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
