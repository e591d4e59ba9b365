package report

import android.content.Context

/**
 * Collects reports per [ReportKey] (and per sub-key within a key) until they are flushed: the flush
 * ([app.dispatch.DispatchRunnable2] mode 2) takes [pending] under the lock and sends each batch
 * through [sender] while [enabled].
 */
class ReportBatcher(
    @JvmField val context: Context?,
    @JvmField val sender: ReportSender,
    @JvmField val config: Any?
) {
    @JvmField
    var pending: HashMap<ReportKey, Entry> = HashMap()

    @JvmField
    var enabled: Boolean = true

    /** Adds [item] to the batch of [key], or of [subKey] within it when one is given. */
    @Synchronized
    fun add(key: ReportKey, subKey: String?, item: Any) {
        val entry = pending.getOrPut(key) { Entry() }
        if (subKey == null) {
            entry.items.add(item)
        } else {
            entry.children.getOrPut(subKey) { Entry() }.items.add(item)
        }
    }

    /** The reports of one key: its own items and those of its sub-keys. */
    class Entry {
        val items: ArrayList<Any> = ArrayList()
        val children: HashMap<String, Entry> = HashMap()
    }
}
