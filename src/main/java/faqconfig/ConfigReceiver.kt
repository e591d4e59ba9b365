package faqconfig

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

// Tells a listener when the device's language or configuration changes.
class ConfigReceiver private constructor(private val listener: Listener) : BroadcastReceiver() {

    interface Listener {
        fun onConfigChanged(context: Context, intent: Intent)
    }

    override fun onReceive(context: Context, intent: Intent) {
        listener.onConfigChanged(context, intent)
    }

    companion object {
        @JvmStatic
        fun register(context: Context, listener: Listener): ConfigReceiver {
            val receiver = ConfigReceiver(listener)
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_LOCALE_CHANGED)
            filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED)
            context.applicationContext.registerReceiver(receiver, filter)
            return receiver
        }
    }
}
