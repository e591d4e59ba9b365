package app.base

import ralrerio.dumbbellapp.homeworkout.R
import android.content.Context
import android.os.Build
import android.view.View
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

// Bottom sheet dialog (in the given theme) that switches the status bar to the light appearance below API 28.
open class BaseBottomSheetDialog @JvmOverloads constructor(
    context: Context,
    theme: Int = R.style.Theme_Screen_Form_Bar
) : BottomSheetDialog(context, theme) {

    override fun show() {
        try {
            super.show()

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                val dialogWindow = window
                if (dialogWindow != null) {
                    val decorView = dialogWindow.decorView
                    // The compat controller picks the API 30 or the older window implementation.
                    val insetsController = WindowInsetsControllerCompat(dialogWindow, decorView)
                    insetsController.isAppearanceLightStatusBars = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        // Registers SheetExpandCallback on the behavior and sets the largest peek height, so the sheet stays expanded.
        @JvmStatic
        fun setupBehavior(
            dialog: BaseBottomSheetDialog,
            behavior: BottomSheetBehavior<View>
        ) {
            behavior.addBottomSheetCallback(SheetExpandCallback(behavior))
            behavior.peekHeight = Int.MAX_VALUE
        }
    }
}
