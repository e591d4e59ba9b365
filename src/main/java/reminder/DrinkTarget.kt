package reminder

import android.content.Context
import com.zaldadex.workout.waterplan.data.WaterRecordManager
import water.WaterTracker

/** Whether today's drinks (records not deleted) reach the daily target number of cups. */
suspend fun targetCompleted(context: Context): Boolean =
    WaterRecordManager.countToday(context) >= WaterTracker.getInstance(context).settings.target
