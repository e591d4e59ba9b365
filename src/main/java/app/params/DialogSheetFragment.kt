/*
 * Base bottom sheet fragment that builds its dialog with a fixed theme, attaches
 * BottomSheetShowListener to adjust the sheet when it appears, and wraps show and dismiss so their
 * failures are logged instead of thrown.
 */
package app.params

import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog

import auth.Logger2 as ErrorLogger

open class DialogSheetFragment : BottomSheetDialogFragment() {

    final override fun getTheme(): Int = 2132017539

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Passes theme, which resolves to the fixed style from getTheme().
        val dialog = SheetDialog(requireContext(), theme)
        val window = dialog.window

        // Hook to listen when bottomsheet show
        dialog.setOnShowListener(BottomSheetShowListener(this))

        return dialog
    }

    final override fun show(fragmentManager: FragmentManager, tag: String?) {
        // Showing is skipped while a fragment with the same tag is already in the manager, so
        // repeated calls do not stack copies.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            try {
                super.show(fragmentManager, tag)
            } catch (t: Throwable) {
                // Any failure from the fragment transaction, such as showing after state was
                // saved, is logged and the sheet stays hidden.
                ErrorLogger.log(t)
            }
        }
    }

    fun dismissSafely() {
        try {
            dismiss()
        } catch (e: Exception) {
            // A failed dismiss leaves the sheet as it was and only prints the stack trace.
            e.printStackTrace()
        }
    }
}
