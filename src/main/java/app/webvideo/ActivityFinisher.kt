/*
 * A callable that finishes the given activity, if there is one.
 */
package app.webvideo

import androidx.fragment.app.FragmentActivity

class ActivityFinisher(private val activity: FragmentActivity?) : () -> Unit {

    override fun invoke() {
        activity?.finish()
    }
}
