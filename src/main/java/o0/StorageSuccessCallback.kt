package o0

import com.google.android.gms.tasks.OnSuccessListener

/** Passes a cloud storage task's success to [callback]. */
class StorageSuccessCallback<T>(private val callback: (T) -> Unit) : OnSuccessListener<T> {
    override fun onSuccess(result: T) {
        callback(result)
    }
}
