// Stand-in for Anko Commons (org.jetbrains.anko), not served by Maven Central: doAsync runs a task
// on a background thread with a weak reference to its receiver, uiThread hands that receiver back
// on the main thread while it is still alive.
package org.jetbrains.anko

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private object AsyncSupport {
    val executor: ExecutorService = Executors.newFixedThreadPool(
        2 * Runtime.getRuntime().availableProcessors()
    ) { runnable -> Thread(runnable, "anko-async").apply { isDaemon = true } }

    val mainHandler = Handler(Looper.getMainLooper())
}

/** Runs f with the receiver on the main thread; false when the receiver is gone. */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val ref = weakRef.get() ?: return false
    if (ref is Activity && ref.isFinishing) return false
    if (ref is Fragment && (ref.isDetached || ref.activity == null)) return false
    if (Looper.myLooper() == Looper.getMainLooper()) {
        f(ref)
    } else {
        AsyncSupport.mainHandler.post { weakRef.get()?.let(f) }
    }
    return true
}

fun <T> T.doAsync(
    exceptionHandler: ((Throwable) -> Unit)? = null,
    task: AnkoAsyncContext<T>.() -> Unit
): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return AsyncSupport.executor.submit<Unit> {
        try {
            context.task()
        } catch (thr: Throwable) {
            exceptionHandler?.invoke(thr) ?: throw thr
        }
    }
}
