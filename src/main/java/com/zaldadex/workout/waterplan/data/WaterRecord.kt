/*
 * Defines the Room row for table "water_records": one entry per unique date key, with a day value,
 * a deleted flag stored as Int (set to 1 on removal), and the cup size and its unit.
 */
package com.zaldadex.workout.waterplan.data

import androidx.annotation.Keep
import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(
    tableName = "water_records"
)
data class WaterRecord @JvmOverloads constructor(

    @PrimaryKey
    @ColumnInfo(name = "date") @NonNull var date: Long,
    @ColumnInfo(name = "day") @NonNull var day: Long,

    @ColumnInfo(name = "deleted") @NonNull var deleted: Int,
    @ColumnInfo(name = "cup_size") @NonNull var cupSize: Int,
    @ColumnInfo(name = "cup_unit") @NonNull var cupUnit: Int

) {

}
