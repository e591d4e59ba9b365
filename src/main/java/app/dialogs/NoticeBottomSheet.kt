/*
 * Shows a bottom sheet with a notice text built from HTML markup and a button that dismisses it.
 * The sheet is kept expanded: any drag is answered by expanding it again. All of this happens only
 * when the View overload of setContentView is called.
 */
package app.dialogs

import ralrerio.dumbbellapp.homeworkout.R
import android.content.Context
import android.text.Html
import android.view.View
import android.widget.TextView
import app.dialog.SafeBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior

class NoticeBottomSheet(context: Context) : SafeBottomSheetDialog(context) {
    override fun setContentView(view: View) {
        super.setContentView(view)
        // view.parent is the sheet container only after super.setContentView has attached the
        // view, so that call must come first.
        val slideBottomSheetBehavior = BottomSheetBehavior.from(view.parent as View)
        slideBottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(view: View, slideOffset: Float) {}
            override fun onStateChanged(view: View, newState: Int) {
                // In BottomSheetBehavior, state 1 is STATE_DRAGGING and state 3 is STATE_EXPANDED,
                // so a drag snaps the sheet back open.
                if (newState == 1) {
                    slideBottomSheetBehavior.setState(3)
                }
            }
        })
        val tvText = findViewById<TextView>(R.id.tv_sub_text)
        tvText?.text = Html.fromHtml(context.getString(R.string.disclaim_content))
        val button = findViewById<TextView>(R.id.btn_done)
        button?.setOnClickListener { dismiss() }
    }
}
