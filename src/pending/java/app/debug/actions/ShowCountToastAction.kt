package app.debug.actions

import android.widget.Toast
import app.params.decodeString

class ShowCountToastAction(
    private val activity: ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew,
    private val count: Int,
) : Function1<f0.r_2, Unit> {

    override fun invoke(scope: f0.r_2) {
        activity.dismissDialog()
        Toast.makeText(activity, decodeString("", "") + count + decodeString("", ""), Toast.LENGTH_SHORT).show()
        decodeString("", "")
    }
}
