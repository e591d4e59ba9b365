package com.zaldadex.workout.waterplan.data

import android.content.Context
import app.water.WaterRecordTask
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WaterRecordSetRecord {
    companion object {

        /**
         * The JVM initialises Holder once, on the first read of instance.
         */
        private object Holder {
            val instance = WaterRecordSetRecord()
        }

        val instance: WaterRecordSetRecord
            get() = Holder.instance
    }

    fun runInBackground(context: Context, days: Int, cupSize: Int) {
        // Each call starts a new thread.
        Thread(WaterRecordTask(days, this, context, cupSize)).start()
    }

    /**
     * Serialises inserts made through the shared instance.
     */
    @Synchronized
    fun insert(context: Context, waterRecord: WaterRecord) {
        WaterRecordRepository.getOrCreate(context).waterRecordDao().insertRecord(waterRecord)
    }


    /**
     * Counts today's records, with s at local midnight today and e at midnight tomorrow. Any
     * failure yields 0.
     */
    suspend fun query(context: Context): Int {
        return withContext(Dispatchers.IO) {
            val ca = Calendar.getInstance()

            ca[Calendar.MILLISECOND] = 0
            ca[Calendar.SECOND] = 0

            var s = 0L
            var e = 0L

            ca[Calendar.HOUR_OF_DAY] = 0
            ca[Calendar.MINUTE] = 0
            s = ca.timeInMillis
            // Adding a calendar day, rather than 86,400,000 ms, keeps e at midnight on 23- or
            // 25-hour DST days.
            ca.add(Calendar.DAY_OF_YEAR, 1)
            e = ca.timeInMillis
            try {
                WaterRecordRepository.getOrCreate(context).waterRecordDao()
                    .getRecordsBetween(s, e).size
            } catch (e: Throwable) {
                0
            }
        }
    }
}
