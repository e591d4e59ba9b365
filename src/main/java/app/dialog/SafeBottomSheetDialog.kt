package app.dialog

import ralrerio.dumbbellapp.homeworkout.R
import android.annotation.SuppressLint
import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

open class SafeBottomSheetDialog constructor(
    context: Context
) : BottomSheetDialog(context, R.style.BottomSheetDialog) {

    @SuppressLint("RestrictedApi")
    final override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
