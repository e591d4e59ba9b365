/*
 * Keeps one WaterRecordManager per process and routes reads and writes of water_records through
 * it. Adds run on a fresh thread via WaterRecordTask, counting and deleting are suspend calls that
 * move to Dispatchers.IO, and insert plus the read-and-update in deleteLastRecord lock the same
 * manager so they never interleave. Each day query spans local midnight to the next local
 * midnight.
 */
package com.zaldadex.workout.waterplan.data

import android.content.Context
import app.water.WaterRecordTask
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WaterRecordManager {
    companion object {

        /**
         * The holder object is initialised on first access, which builds the single manager lazily
         * and once.
         */
        private object Holder {
            val instance = WaterRecordManager()
        }

        @JvmField
        val instance: WaterRecordManager = Holder.instance

        /** Today's records, counted on the IO dispatcher. */
        suspend fun countToday(context: Context): Int = instance.countToday(context)

        fun runInBackground(context: Context, unit: Int, cupSize: Int) =
            instance.runInBackground(context, unit, cupSize)

        /** Adds one drink of cupSize (unit 0 or 1) now, on a background thread. */
        fun addRecord(context: Context, unit: Int, cupSize: Int) =
            instance.runInBackground(context, unit, cupSize)

        fun insert(context: Context, waterRecord: WaterRecord) = instance.insert(context, waterRecord)

        suspend fun deleteLastRecord(context: Context) = instance.deleteLastRecord(context)
    }

    fun runInBackground(context: Context, days: Int, cupSize: Int) {
        // Each call starts a new, unpooled thread; nothing waits for it or sees its result.
        Thread(WaterRecordTask(days, this, context, cupSize)).start()
    }

    @Synchronized
    fun insert(context: Context, waterRecord: WaterRecord) {
        WaterRecordRepository.getOrCreate(context).waterRecordDao().insertRecord(waterRecord)
    }


    suspend fun countToday(context: Context): Int {
        return withContext(Dispatchers.IO) {
            val ca = Calendar.getInstance()

            ca[Calendar.MILLISECOND] = 0
            ca[Calendar.SECOND] = 0

            var s = 0L
            var e = 0L

            // Example: at 15:42:07.318 on any day, s becomes that day's 00:00:00.000 and e the
            // next day's; adding a DAY_OF_YEAR keeps local midnight, so across a clock change the
            // span is 23 or 25 hours, and on a year's last day e rolls into the next year.
            ca[Calendar.HOUR_OF_DAY] = 0
            ca[Calendar.MINUTE] = 0
            s = ca.timeInMillis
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

    /**
     * Marks today's latest record as deleted (its row stays, with deleted = 1); does nothing when
     * today has none.
     */
    suspend fun deleteLastRecord(context: Context) {
        withContext(Dispatchers.IO) {
            val ca = Calendar.getInstance()
            ca[Calendar.MILLISECOND] = 0
            ca[Calendar.SECOND] = 0
            ca[Calendar.MINUTE] = 0
            ca[Calendar.HOUR_OF_DAY] = 0
            val s = ca.timeInMillis
            ca.add(Calendar.DAY_OF_YEAR, 1)
            val e = ca.timeInMillis
            val dao = WaterRecordRepository.getOrCreate(context).waterRecordDao()
            synchronized(this@WaterRecordManager) {
                val last = dao.getRecordsBetween(s, e).maxByOrNull { it.date } ?: return@withContext
                last.deleted = 1
                dao.updateRecord(last)
            }
        }
    }
}
