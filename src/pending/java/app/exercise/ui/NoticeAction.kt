package app.exercise.ui

import android.view.ViewGroup
import toast.ToastHelper

class NoticeAction(val relaxFragment: SettingsFragment) : Function1<Boolean?, Unit> {
    override operator fun invoke(visible: Boolean?) {
        if (visible == true) {
            val act = relaxFragment.G0()
            val root = relaxFragment.H0()
            ToastHelper.show(act, root as ViewGroup,
                relaxFragment.I(2131952838))
        }
    }
}
