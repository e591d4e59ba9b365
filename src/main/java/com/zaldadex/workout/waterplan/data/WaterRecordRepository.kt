/*
 * Declares the Room database holding only WaterRecord rows at schema version 1 and hands out one
 * shared instance per process, built lazily from the application context so no activity is
 * retained.
 */
package com.zaldadex.workout.waterplan.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.water.WaterRecordDao

@Database(entities = [WaterRecord::class], version = 1, exportSchema = false)
abstract class WaterRecordRepository : RoomDatabase() {

    abstract fun waterRecordDao(): WaterRecordDao

    companion object {
        /**
         * Volatile so a thread that skips the lock still sees a fully published instance.
         */
        @Volatile
        private var instance: WaterRecordRepository? = null

        /**
         * The fast path returns without locking once the database exists.
         */
        fun getOrCreate(context: Context): WaterRecordRepository {
            val current = instance
            if (current != null) {
                return current
            }
            synchronized(this) {
                // another thread may have built it while this one waited
                return instance ?: Room.databaseBuilder(
                    context.applicationContext, WaterRecordRepository::class.java,
                    "water_record_db"
                ).build().also { instance = it }
            }
        }


    }
}
