package app.dialog

import ralrerio.dumbbellapp.homeworkout.R
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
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

    // The sheets' views are all in their layouts: a view is found, not null
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)!!
}
