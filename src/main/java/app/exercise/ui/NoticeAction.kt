/*
 * Shows a toast over the settings fragment's root view when called with true; false or null does
 * nothing, and the fragment must be attached.
 */
package app.exercise.ui

import android.view.ViewGroup
import toast.ToastHelper

class NoticeAction(val relaxFragment: SettingsFragment) : Function1<Boolean?, Unit> {
    override operator fun invoke(visible: Boolean?) {
        if (visible == true) {
            val act = relaxFragment.requireActivity()
            val root = relaxFragment.requireView()
            ToastHelper.show(act, root as ViewGroup,
                relaxFragment.getString(2131952838))
        }
    }
}
