/*
 * Shows a bottom sheet asking for a health permission and reports the result through
 * HealthPermissionCallback. The init block inflates the layout and hands it to the overridden
 * setContentView, which locks the sheet open and wires the confirm button. Confirming calls
 * onConfirm, sets permissionGranted and then dismisses. Any other dismissal calls onCancel.
 */
package ralrerio.dumbbellapp.homeworkout.permission

import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.base.BaseBottomSheetDialog as WorkoutBottomSheetDialog
import ralrerio.dumbbellapp.homeworkout.R
import v7.DimenUtil as DisplayUtils

/**
 * Health Permission Dialog
 */
class HealthPermissionDialog(context: Context) : WorkoutBottomSheetDialog(context) {
    var callback: HealthPermissionCallback? = null
    var permissionGranted = false

    init {
        val view = layoutInflater.inflate(R.layout.dialog_activity_permission, null)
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
        // BottomSheetBehavior.from needs the sheet container that super.setContentView created, so
        // this must come after that call.
        val behavior = BottomSheetBehavior.from(parent)
        val mcb = HealthPermissionSheetCallback(behavior)
        behavior.peekHeight = DisplayUtils.dpToPx(context, 10000f)
        behavior.setBottomSheetCallback(mcb)

        setCanceledOnTouchOutside(false)

        val prompt = findViewById<TextView>(R.id.tv_prompt)!!
        prompt.text = context.getString(R.string.pg_permission_dialog_sub_title, context.getString(R.string.step_tracker))
        val positiveTextView = findViewById<TextView>(R.id.tv_confirm_button)
        positiveTextView!!.setOnClickListener {
            callback?.onConfirm()
            // This is set before dismiss() so that the dismiss override does not also call
            // onCancel after onConfirm.
            permissionGranted = true
            dismiss()
        }
    }
}
