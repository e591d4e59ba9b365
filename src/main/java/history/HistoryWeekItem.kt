package history

import androidx.room.data.model.WorkoutsInfo

/** The summary row of a week (type 2): its bounds, workout count and time. */
class HistoryWeekItem(val workoutsInfo: WorkoutsInfo) : HistoryItem(2)
