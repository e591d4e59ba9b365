/*
 * Shows a bottom sheet that guides the user through enabling a health permission in settings, and
 * reports the result through HealthPermissionCallback. The init block picks a right-to-left or
 * left-to-right layout and passes it to the overridden setContentView. That method locks the sheet
 * expanded, adjusts the step text for newer Android versions and wires the confirm button.
 * Confirming calls onConfirm and marks the permission granted before dismissing. Every other
 * dismissal reports onCancel.
 */
package ralrerio.dumbbellapp.homeworkout.permission

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.base.BaseBottomSheetDialog as WorkoutBottomSheetDialog
import ralrerio.dumbbellapp.homeworkout.R
import v7.DimenUtil as DisplayUtils
import lib.framework.main.common.locale.RtlUtils

class HealthPermissionGoToSetDialog(context: Context) : WorkoutBottomSheetDialog(context) {
    var callback: HealthPermissionCallback? = null
    var permissionGranted = false

    init {
        // The RTL layout is chosen for right-to-left locales. Both layouts must contain tv_step_2,
        // tv_prompt and tv_confirm_button, because the lookups below use !! and throw if a view is
        // missing.
        val resId =
            if (RtlUtils.isRtl(context)) R.layout.dialog_activity_permission_gotoset_rtl
            else R.layout.dialog_activity_permission_gotoset
        val view = layoutInflater.inflate(resId, null)
        setContentView(view)
    }

    override fun dismiss() {
        super.dismiss()
        if (!permissionGranted) {
            callback?.onCancel()
        }
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        // a very large peek height keeps the sheet fully expanded
        val parent = view.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        val mcb = HealthPermissionGoToSetSheetCallback(behavior)
        behavior.peekHeight = DisplayUtils.dpToPx(context, 10000f)
        behavior.setBottomSheetCallback(mcb)

        setCanceledOnTouchOutside(false)
        // SDK_INT above 29 means API 30 and up, where the second step uses different wording.
        if (Build.VERSION.SDK_INT > 29) {
            findViewById<TextView>(R.id.tv_step_2)!!.setText(R.string.permission_goto_set_2_api_level_30)
        }
        val prompt = findViewById<TextView>(R.id.tv_prompt)!!
        prompt.text = context.getString(R.string.pg_permission_dialog_sub_title, context.getString(R.string.step_tracker))
        val positiveTextView = findViewById<TextView>(R.id.tv_confirm_button)
        positiveTextView!!.setOnClickListener {
            callback?.onConfirm()
            // The flag has to be set before dismiss(), otherwise the dismiss override would call
            // onCancel right after onConfirm.
            permissionGranted = true
            dismiss()
        }
    }
}
