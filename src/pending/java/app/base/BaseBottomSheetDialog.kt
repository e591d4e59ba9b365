package app.base

import ralrerio.dumbbellapp.homeworkout.R
import android.content.Context
import android.os.Build
import app.controller.InsetsControllerImpl
import app.insets.InsetsControllerApi20
import app.insets.InsetsControllerApi30
import app.insets.SoftKeyboardController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

// Bottom sheet dialog that switches the status bar to the light appearance below API 28.
open class BaseBottomSheetDialog(context: Context) : BottomSheetDialog(context, R.style.Theme_Screen_Form_Bar) {

    override fun show() {
        try {
            super.show()

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                val dialogWindow = window
                if (dialogWindow != null) {
                    val decorView = dialogWindow.decorView
                    val keyboardController = SoftKeyboardController(decorView)
                    val insetsController: InsetsControllerImpl
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val api30Controller = InsetsControllerApi30(dialogWindow.insetsController, keyboardController)
                        insetsController = api30Controller
                        api30Controller.window = dialogWindow
                    } else {
                        insetsController = InsetsControllerApi20(dialogWindow, keyboardController)
                    }
                    insetsController.setLightStatusBars(true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        // Registers SheetExpandCallback on the behavior and passes the largest int to L.
        @JvmStatic
        fun setupBehavior(
            dialog: BaseBottomSheetDialog,
            behavior: BottomSheetBehavior<*>
        ) {
            behavior.J(SheetExpandCallback(behavior))
            behavior.L(Int.MAX_VALUE)
        }
    }
}
