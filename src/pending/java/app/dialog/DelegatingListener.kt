package app.dialog

import androidx.appcompat.widget.picker.NumberPickerView
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.storage.r_2
import com.google.firebase.storage.s_2
import com.google.firebase.storage.u_2

class DelegatingListener(@JvmField val target: Any) : NumberPickerView.OnValueChangeListener, u_2.a_2, m9.b_2.a_2 {

    override fun onValueChange(picker: NumberPickerView?, oldVal: Int, newVal: Int) {
        val dialog = target as OffsetPickerDialog
        dialog.offset = when (newVal) {
            0 -> -10
            1 -> -5
            2 -> 0
            3 -> 5
            4 -> 10
            else -> 0
        }
    }

    override fun e(listener: Any?, result: Any?) {
        val failureListener = listener as OnFailureListener
        val state = result as r_2.a_2
        val downloadTask = target as r_2
        s_2.c.a(downloadTask)
        val exception = state.a()
        failureListener.onFailure(exception)
    }

    override fun b(): Any? {
        (target as k9.l_2).i.c()
        return null
    }
}
