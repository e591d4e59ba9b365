/*
 * Merge helpers for synced data: one picks whichever SpInfo was updated later, the other indexes
 * water records by date.
 */
package com.zaldadex.workout.framework.utils

import sync.SyncStore

import app.prefs2.SpInfo

import com.zaldadex.workout.waterplan.data.WaterRecord

object SyncUtils {

    var syncStore: SyncStore? = null
    fun <T> pickNewerInfo(localInfo: SpInfo<T>, remoteInfo: SpInfo<T>): SpInfo<T> {
        var info = localInfo
        // Local wins unless remote is strictly newer, so both 0 or a tie keeps local: local 5 and
        // remote 5 returns local.
        if (!(localInfo.updateTime == 0L && remoteInfo.updateTime == 0L)) {
            info = if (remoteInfo.updateTime > localInfo.updateTime) {
                remoteInfo
            } else {
                localInfo
            }
        }
        return info
    }

    fun toDrinkMap(list: List<WaterRecord?>): LinkedHashMap<Long, WaterRecord> {
        val hashMap = LinkedHashMap<Long, WaterRecord>()
        for (waterRecord in list) {
            if (waterRecord != null) {
                // Null records are skipped; a repeated date overwrites the value but keeps the
                // key's first insertion position.
                hashMap[waterRecord.date] = waterRecord
            }
        }
        return hashMap
    }

}
