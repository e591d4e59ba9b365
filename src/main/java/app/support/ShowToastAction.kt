/*
 * When invoked with true, shows the send-success message as a toast on the activity's window decor
 * view; false does nothing. The activity must be an AppCompatActivity, and a failed cast or toast
 * error is printed and swallowed.
 */
package app.support

import ralrerio.dumbbellapp.homeworkout.R
import android.app.Activity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity as ActivityWrapper
import toast.ToastHelper

class ShowToastAction(val activity: Activity) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        if (value) {
            try {
                val rootView = (activity as ActivityWrapper).window.decorView
                ToastHelper.showToast(activity, rootView as ViewGroup, activity.getString(R.string.send_success))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
