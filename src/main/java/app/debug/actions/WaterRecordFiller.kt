/*
 * Type 0 writes fake water records on a background Anko context for 366 days, counting back from
 * today. Any other type dismisses an account dialog and ignores the TextView it is given.
 */
package app.debug.actions

import android.widget.TextView
import com.zaldadex.workout.waterplan.data.WaterRecord
import com.zaldadex.workout.waterplan.data.WaterRecordRepository
import datetime.DateUtils as DayKeys
import app.dialogs.AccountDialog
import ralrerio.dumbbellapp.homeworkout.debug.DebugActivity
import java.util.Calendar
import kotlin.random.Random
import kotlin.random.nextInt
import org.jetbrains.anko.AnkoAsyncContext
import tasks.ActivityTask
import waterplan.CupSizes as WaterCups

class WaterRecordFiller(val activity: Any?, val type: Int) : (Any?) -> Unit {

    override fun invoke(context: Any?) {
        when(type) {
            0 -> {
                context as AnkoAsyncContext<*>
                activity as DebugActivity

                val waterRecordDao =
                    WaterRecordRepository.getOrCreate(activity).waterRecordDao()

                // Only seconds and milliseconds are cleared, so the current hour and minute stay,
                // and every record on a given day shares one timestamp.
                val ins = Calendar.getInstance()
                ins[Calendar.MILLISECOND] = 0
                ins[Calendar.SECOND] = 0

                var i = 0
                while (i < 366) {
                    // 每天 5 到 10 次
                    val duration = 5..10
                    // nextInt with an IntRange includes both ends, so a day can get anywhere from
                    // 5 to 10 records.
                    val w = Random.nextInt(duration)

                    for (j in 1..w) {
                        val record = WaterRecord(
                            ins.timeInMillis,
                            DayKeys.dayKey(ins),
                            0,
                            WaterCups.cupSizes[0],
                            0
                        )
                        waterRecordDao.insertRecord(record)
                    }
                    // Going back one day at a time makes pass 0 today and pass 365 about a year
                    // earlier; add rolls across year boundaries.
                    ins.add(Calendar.DAY_OF_YEAR, -1)

                    // One ActivityTask of type 1 is posted to the UI thread per day, 366 in total.
                    activity.runOnUiThread(ActivityTask(activity, 1))
                    i++
                }
            }
            else -> {
                context as TextView
                activity as AccountDialog

                activity.dismiss()
            }
        }
    }
}
