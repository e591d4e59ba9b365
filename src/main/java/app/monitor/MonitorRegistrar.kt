package app.monitor

import java.util.concurrent.CopyOnWriteArrayList

// Listeners told when the error monitor is switched on or off.
object MonitorRegistrar {

    interface Listener {
        fun onChanged(booleanValue: Boolean)
    }

    private val listeners = CopyOnWriteArrayList<Listener>()

    @JvmStatic
    fun register(listener: Listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
        listener.onChanged(ErrorMonitor.instance().enabled)
    }

    @JvmStatic
    fun unregister(listener: Listener) {
        listeners.remove(listener)
    }

    internal fun dispatch(enabled: Boolean) {
        for (listener in listeners) {
            listener.onChanged(enabled)
        }
    }
}
