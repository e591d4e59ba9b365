package app.water

import androidx.room.RoomDatabase
import com.zaldadex.workout.waterplan.data.WaterRecord

/** Access to the water_records table (implemented by [WaterRecordDao_Impl]). */
interface WaterRecordDao {

    /** The database that holds the table. */
    val db: RoomDatabase

    /** Inserts or replaces the record with the same date; returns its row id. */
    fun insertRecord(waterRecord: WaterRecord): Long

    /** Records not deleted whose date lies in [from, to], both inclusive. */
    fun getRecordsBetween(from: Long, to: Long): MutableList<WaterRecord>

    /** Every record, deleted ones included, oldest first. */
    fun allRecords(): MutableList<WaterRecord>

    /** Writes the record's values over the row with its date; returns the rows changed. */
    fun updateRecord(waterRecord: WaterRecord): Int
}
