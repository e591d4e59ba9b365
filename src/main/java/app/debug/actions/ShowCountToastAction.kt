/*
 * Closes the debug activity's dialog and shows a toast with count inside its message;
 * InsertDemoWorkoutsAction runs it on the UI thread after inserting that many records.
 */
package app.debug.actions

import android.widget.Toast
import app.params.decodeString

class ShowCountToastAction(
    private val activity: ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew,
    private val count: Int,
) : Function1<androidx.compose.foundation.layout.ColumnScope, Unit> {

    override fun invoke(scope: androidx.compose.foundation.layout.ColumnScope) {
        activity.dismissDialog()
        Toast.makeText(activity, decodeString("", "") + count + decodeString("", ""), Toast.LENGTH_SHORT).show()
        decodeString("", "")
    }
}
