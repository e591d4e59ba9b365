package Y4

import com.zaldadex.workout.debuglab.DebugActivity
import com.zaldadex.workout.waterplan.data.WaterRecord
import com.zaldadex.workout.waterplan.data.WaterRecordRepository
import datetime.DateUtils
import java.util.Calendar
import kotlin.random.Random
import kotlin.random.nextInt
import waterplan.CupSizes

/**
 * Test data job of the test tools screen: inserts 5 to 10 drinks of the first cup size for each
 * day of the last year, then closes the screen's progress dialog. [kind]: the screen's mode.
 */
class ClearPurchasesListener(private val activity: DebugActivity, private val kind: Int) : Runnable {

    override fun run() {
        val waterRecordDao = WaterRecordRepository.getOrCreate(activity).waterRecordDao()
        val calendar = Calendar.getInstance()
        calendar[Calendar.MILLISECOND] = 0
        calendar[Calendar.SECOND] = 0
        for (i in 0 until 366) {
            val drinks = Random.nextInt(5..10)
            for (j in 1..drinks) {
                waterRecordDao.insertRecord(
                    WaterRecord(calendar.timeInMillis, DateUtils.dayKey(calendar), 0, CupSizes.cupSizes[0], 0)
                )
            }
            calendar.add(Calendar.DAY_OF_YEAR, -1)
        }
        activity.runOnUiThread { activity.dismissProgress() }
    }
}
