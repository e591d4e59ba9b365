package report

/** What a batch of reports is about: its event type and the placement it belongs to. */
data class ReportKey(val type: String, val placement: String?)
