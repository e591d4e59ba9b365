package report

import android.content.Context

/** Delivers a batch of reports; [ReportBatcher] hands it one request per key (and per sub-key). */
interface ReportSender {

    fun send(request: Request, context: Context)

    /** One batch: the sender's configuration, the key (and sub-key) it belongs to, and its items. */
    class Request(
        val config: Any?,
        val key: ReportKey,
        val subKey: String?,
        val items: List<Any>
    ) {
        constructor(config: Any?, key: ReportKey, items: List<Any>) : this(config, key, null, items)
    }
}
