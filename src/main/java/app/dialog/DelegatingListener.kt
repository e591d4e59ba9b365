/*
 * One class serves three callback interfaces, and each method casts the shared target to the type
 * it needs. An instance therefore only works for the interface that matches what it wraps.
 */
package app.dialog

import androidx.appcompat.widget.picker.NumberPickerView
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.storage.r_2
import com.google.firebase.storage.s_2
import com.google.firebase.storage.u_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

class DelegatingListener(@JvmField val target: Any) : NumberPickerView.OnValueChangeListener, u_2.a_2, SynchronizationGuard.CriticalSection<Any?> {

    override fun onValueChange(picker: NumberPickerView?, oldVal: Int, newVal: Int) {
        val dialog = target as OffsetPickerDialog
        // Picker index 0–4 maps to offsets −10 to 10 in steps of 5, the inverse of
        // OffsetPickerDialog's mapping. Index 3 gives 5, and any other index gives 0.
        dialog.offset = when (newVal) {
            0 -> -10
            1 -> -5
            2 -> 0
            3 -> 5
            4 -> 10
            else -> 0
        }
    }

    /**
     * The target is passed to s_2.c.a, then the exception taken from the state object is handed to
     * the failure listener.
     */
    override fun e(listener: Any?, result: Any?) {
        val failureListener = listener as OnFailureListener
        val state = result as r_2.a_2
        val downloadTask = target as r_2
        s_2.c.a(downloadTask)
        val exception = state.a()
        failureListener.onFailure(exception)
    }

    override fun execute(): Any? {
        (Uploader::class.java.getDeclaredField("clientHealthMetricsStore").apply { isAccessible = true }.get(target as Uploader) as ClientHealthMetricsStore).resetClientMetrics() // private in the library
        return null
    }
}
