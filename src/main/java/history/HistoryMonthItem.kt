package history

/** The month title above a month's weeks (type 1), e.g. "Mar 2024". */
class HistoryMonthItem(val title: String) : HistoryItem(1)
