package app.support

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.lang.ref.WeakReference

/**
 * A broadcast receiver that hands each broadcast (with its action) to a listener it holds weakly,
 * so a registered receiver does not keep a finished screen alive.
 */
class BroadcastRegistration<T : BroadcastRegistration.BroadcastListener?>(listener: T) : BroadcastReceiver() {

    /** Told of each broadcast the registration receives. */
    interface BroadcastListener {
        fun onReceive(context: Context?, action: String, intent: Intent?)
    }

    private val listenerRef = WeakReference(listener)

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action ?: return
        listenerRef.get()?.onReceive(context, action, intent)
    }
}
