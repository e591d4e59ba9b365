/*
 * Merges the user's locally stored fitness data with a remote JSON snapshot and returns the merged
 * snapshot as JSON. mergeUserData first reads ten local sections into one BackupData: workout
 * history, daily steps, water records, recent workouts, custom plans with their actions, per-day
 * progress, profile settings, app data, video speeds and edited plans. It then parses the remote
 * text into the same shape. If that parse fails or yields null, the local snapshot is returned and
 * nothing is written. Otherwise each section goes through its own merge helper, and most helpers
 * keep, per key, the entry with the later timestamp. Edited plans are written inside their merge
 * step, and the write helpers then store five sections before the result is serialized.
 */
package com.zaldadex.workout.framework.feature.me

import android.content.Context
import android.database.Cursor
import android.net.Uri
import androidx.core.cloud.sync.FileSyncUserDataWorker
import com.cylalor.workouthelper.vo.MyTrainingPlan
import androidx.lifecycle.helper.utils.MyPlanActionsSp
import com.cylalor.workouthelper.utils.MyPlanDataHelper
import androidx.room.data.db.RecentWorkoutDao
import androidx.room.data.db.WorkoutDao
import com.zaldadex.workout.data.model.RecentWorkout
import com.zaldadex.workout.data.model.Workout
import androidx.room.data.model.WorkoutProgress
import app.action.WorkoutCache
import app.params.decodeString
import datetime.DateUtils as CalendarUtils
import com.zaldadex.pedometer.model.StepInfo
import com.zaldadex.pedometer.provider.PedometerProvider
import com.zaldadex.workout.framework.data.EditedWorkoutPlanInfo
import com.zaldadex.workout.framework.data.WorkoutProgressSp
import com.zaldadex.workout.framework.model.BackupData
import com.zaldadex.workout.framework.model.CommonSpData
import com.zaldadex.workout.framework.model.VideoSpeedData
import com.zaldadex.workout.framework.model.VideoSpeedItemData
import com.zaldadex.workout.framework.utils.SyncUtils
import com.zaldadex.workout.framework.utils.VideoSpeedHelper
import com.zaldadex.workout.waterplan.data.WaterRecord
import com.zaldadex.workout.waterplan.data.WaterRecordManager
import com.zaldadex.workout.waterplan.data.WaterRecordRepository
import com.google.code.health.UserWeightInfo
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import datetime.DateUtils
import app.database.WorkoutRepository as DbManager
import ralrerio.dumbbellapp.homeworkout.model.AppData
import gsonutil.TypeAdapterHelper
import org.json.JSONArray
import org.json.JSONObject
import app.tables.ActionListStore
import prefs.BasePrefs
import app.debug.actions.MultiKeyComparator
import app.input.keys.StepInfoDb
import app.steps.StepUtils

/**
 * Only mergeUserData is overridden; every other member is a private helper that it calls, either
 * while collecting local data, while merging, or while writing back.
 */
class MySyncWorker : FileSyncUserDataWorker() {

    /**
     * All local sections are read before the remote text is parsed, so a missing or unreadable
     * remote payload still costs one full local read.
     */
    override fun mergeUserData(remoteData: String): String? {
        val context = context

        // 1. Workout History
        val localWorkoutHistory = getWorkoutHistorySuspend()

        // 2. StepInfo List
        val localStepList = getAllStepsSuspend(context)

        // 3. Drink List
        val localDrinkList = getAllDrinkRecordsSuspend(context)

        // 4. Recent Workout List
        val localRecentWorkoutList = getRecentWorkoutsSuspend()

        // 5. My Training Plan Map
        // Load all plans together with their actions
        val localPlanMap = HashMap<Long, MyTrainingPlan>()
        // Plan actions are stored apart from the plan list, in a store keyed by the absolute plan
        // id, so they are attached here before the plan enters the snapshot; a plan with id -5
        // reads its actions from the store for 5.
        for ((planKey, plan) in MyPlanDataHelper.loadPlans()) {
            plan.actions = MyPlanActionsSp(Math.abs(plan.id)).loadActions()
            localPlanMap[planKey] = plan
        }

        // 6. Workout Progress Map
        val localProgressMap = WorkoutProgressSp.loadAll()

        // 7. Common Data
        val localCommonSpList = getLocalCommonSpData(context)

        // 8. App Data
        val localAppData = ""

        // 9. Video Speed Data
        val localVideoSpeedData = VideoSpeedHelper.VideoSpeedSp.speedData ?: VideoSpeedData()

        // 10. Edited Workout Plan
        val localEditedPlan = getEditedPlan()

        // The arguments are positional, so their order must match BackupData's constructor
        // parameters; the merged snapshot below uses the same order.
        val localBackupData = BackupData(
            localWorkoutHistory,
            localStepList,
            localDrinkList,
            localRecentWorkoutList,
            localPlanMap,
            localProgressMap,
            localCommonSpList,
            localAppData,
            localVideoSpeedData,
            localEditedPlan
        )

        // Merge
        val remoteBackupData = try {
            // Any parse exception is swallowed and handled the same way as a null result.
            Gson().fromJson(remoteData, BackupData::class.java)
        } catch (e: Exception) {
            null
        }

        // With no usable remote data, nothing is merged or written locally, and the local snapshot
        // alone becomes the result.
        if (remoteBackupData == null) {
            return Gson().toJson(localBackupData)
        }

        // 1. Merge Workout History
        val mergedHistory =
            mergeWorkoutHistory(localBackupData.workoutHistoryList, remoteBackupData.workoutHistoryList)

        // 2. Merge StepInfo List
        val mergedStepList = mergeStepList(localBackupData.stepList, remoteBackupData.stepList)

        // 3. Merge Drink List
        val mergedDrinkList = mergeDrinkList(
            localBackupData.drinkList,
            remoteBackupData.drinkList
        )

        // 4. Merge Recent Workout List
        val mergedRecentWorkoutList =
            mergeRecentWorkoutList(localBackupData.recentWorkoutList, remoteBackupData.recentWorkoutList)

        // 5. Merge My Training Plan Map
        val mergedMyTrainingPlanMap =
            mergeMap(localBackupData.myTrainingPlanMap, remoteBackupData.myTrainingPlanMap)

        // 6. Merge Workout Progress Map
        val mergedWorkoutProgressMap =
            mergeWorkoutProgressMap(
                localBackupData.workoutProgressMap,
                remoteBackupData.workoutProgressMap
            )

        // 7. Merge Common Data
        val mergedCommonSpList =
            mergeCommonSpData(localBackupData.commonSpData, remoteBackupData.commonSpData)

        // 8. Merge App Data
        val mergedAppData = mergeAppData(remoteBackupData.appData)

        // 9. Merge Video Speed Data
        val mergedVideoSpeedData =
            mergeVideoSpeedData(
                localBackupData.videoSpeedData,
                remoteBackupData.videoSpeedData
            )

        // 10. Merge Edited Workout Plan
        val mergedEditedPlan =
            mergeEditedPlanInfo(localBackupData.editedWorkoutPlan, remoteBackupData.editedWorkoutPlan)

        // The same ten sections in the same positional order as the local snapshot, now holding
        // the merged values.
        val mergedBackupData = BackupData(
            mergedHistory,
            mergedStepList,
            mergedDrinkList,
            mergedRecentWorkoutList,
            mergedMyTrainingPlanMap,
            mergedWorkoutProgressMap,
            mergedCommonSpList,
            mergedAppData,
            mergedVideoSpeedData,
            mergedEditedPlan
        )

        // Write merged data locally
        writeWorkoutHistory(context, mergedHistory)
        // The merged common data and app data are placed only in the returned JSON; none of the
        // write calls here receives them.
        writeRecentWorkoutList(context, mergedRecentWorkoutList)
        writeMyTrainingPlan(context, mergedMyTrainingPlanMap)
        writeWorkoutProgressMap(mergedWorkoutProgressMap)
        writeDrinkList(context, mergedDrinkList)
        writeStepList(context, mergedStepList)
        writeVideoSpeedData(context, mergedVideoSpeedData)
        // The returned text holds every merged section, including those that were only merged and
        // not stored on this device.
        return Gson().toJson(mergedBackupData)
    }

    /**
     * Returns every stored workout, newest end time first. When the DAO session is not
     * initialized, it returns an empty list, so the merge then sees only the remote history.
     */
    private fun getWorkoutHistorySuspend(): List<Workout> {
        val daoSession = DbManager.daoSession
        return if (daoSession == null)
            ArrayList()
        else
            daoSession.workoutDao.queryBuilder()
                .orderDesc(WorkoutDao.Properties.EndTime)
                .list() as List<Workout>
    }

    /**
     * Builds one StepInfo per row of the pedometer content provider, read in ascending date order.
     * The info column becomes a JSONArray unless it is null, empty or the text "null". Rows
     * without data are dropped. Any exception stops the read and returns the rows collected so
     * far, and the finally block closes the cursor on every path.
     */
    private fun getAllStepsSuspend(context: Context): ArrayList<StepInfo> {
        val stepList = ArrayList<StepInfo>()
        val uri: Uri = PedometerProvider.getUri(context)
        var c: Cursor? = null
        try {
            c = context.contentResolver.query(uri, null, null, null, "date asc")
            if (c != null) {
                if (c.moveToFirst()) {
                    val idColumn = c.getColumnIndex("_id")
                    val dateColumn = c.getColumnIndex("date")
                    val infoColumn = c.getColumnIndex("info")
                    do {
                        val id = c.getInt(idColumn)
                        val date = c.getLong(dateColumn)
                        val infoStr = c.getString(infoColumn)
                        var info: JSONArray? = null
                        if (!(infoStr == null || infoStr == "" || infoStr == "null")) {
                            info = JSONArray(infoStr)
                        }
                        val stepInfo =
                            StepInfo(context, id.toLong(), date, info)
                        // For the row dated at the start of today, the stored totals are replaced
                        // with the current StepUtils steps and calories, so the snapshot carries
                        // the live counts.
                        if (DateUtils.startOfDay(System.currentTimeMillis()) == stepInfo.mDate) {
                            stepInfo.setTotalSteps(StepUtils.steps)
                            stepInfo.setTotalCalorie(StepUtils.calories)
                        }

                        if (stepInfo.hasData()) {
                            stepList.add(stepInfo)
                        }
                    } while (c.moveToNext())
                }

                // When the provider has no rows at all, a record for today is created so that
                // today can still appear in the snapshot.
                if (c.count == 0) {
                    val stepInfo = StepInfoDb.createTodayStepInfo(context)
                    if (stepInfo != null) {
                        stepList.add(stepInfo)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            c?.close()
        }
        return stepList
    }

    /**
     * Loads every water record from the database; the cast requires the DAO to return a mutable
     * list.
     */
    private fun getAllDrinkRecordsSuspend(context: Context): MutableList<WaterRecord> {
        val retVal = WaterRecordRepository.getOrCreate(context).waterRecordDao().allRecords()
        return retVal as MutableList<WaterRecord>
    }

    /**
     * Same pattern as the workout history read, but ordered by last time, newest first, and again
     * empty when the DAO session is missing.
     */
    private fun getRecentWorkoutsSuspend(): List<RecentWorkout> {
        val daoSession = DbManager.daoSession
        if (daoSession == null)
            return ArrayList<RecentWorkout>()
        return daoSession.recentWorkoutDao
            .queryBuilder()
            .orderDesc(RecentWorkoutDao.Properties.LastTime)
            .list() as List<RecentWorkout>
    }

    /**
     * The edited-plan section of the snapshot is the JSON array text built from the
     * ActionListStore preferences.
     */
    private fun getEditedPlan(): String {
        return getPlanInfoStore()
    }

    /**
     * Returns a new CommonSpData from its no-argument constructor. mergeCommonSpData later fills
     * this object in place as its first argument.
     */
    private fun getLocalCommonSpData(context: Context): CommonSpData {
        return CommonSpData()
    }

    /**
     * Turns each ActionListStore preference entry into a JSON object holding the key, its stored
     * value and the update time ActionListStore reports for that key. If the preferences are null,
     * the result is the empty array text "[]".
     */
    private fun getPlanInfoStore(): String {
        val jsonArray = JSONArray()
        val preferences = ActionListStore.prefs
        if (preferences != null) {
            val all = preferences.all
            if (all != null) {
                for ((key, value) in all) {
                    // Empty keys and keys starting with the decoded prefix never enter the
                    // snapshot.
                    if (key.isEmpty() || key.startsWith(decodeString("", ""))) {
                        continue
                    }
                    val jsonObject = JSONObject()
                    jsonObject.put(decodeString("", ""), key)
                    jsonObject.put(decodeString("", ""), value)
                    jsonObject.put(decodeString("", ""), ActionListStore.getUpdateTime(key))
                    jsonArray.put(jsonObject)
                }
            }
        }
        return jsonArray.toString()
    }

    /**
     * Starts from the local list and matches each remote workout by endTime. An unmatched remote
     * workout is appended, and a matched one replaces the local entry only when its updateTime is
     * strictly greater, so ties keep the local copy. For example, local endTime 1000 with
     * updateTime 5 against remote endTime 1000 with updateTime 7 gives the remote one. The search
     * covers remote entries already appended, so two remote workouts with the same endTime
     * collapse into one.
     */
    private fun mergeWorkoutHistory(
        localHistoryList: List<Workout>,
        remoteHistoryList: List<Workout>
    ): ArrayList<Workout> {
        val mergedList = ArrayList<Workout>()
        mergedList.addAll(localHistoryList)
        for (remoteWorkout in remoteHistoryList) {
            val localWorkout = mergedList.firstOrNull { it.endTime == remoteWorkout.endTime }
            if (localWorkout == null) {
                mergedList.add(remoteWorkout)
            } else if (remoteWorkout.updateTime > localWorkout.updateTime) {
                val index = mergedList.indexOf(localWorkout)
                if (index >= 0) {
                    mergedList[index] = remoteWorkout
                }
            }
        }
        return mergedList
    }

    /**
     * Same rule as the history merge, but keyed by workoutId and compared by lastTime. The remote
     * entry wins only when it is strictly newer, and remote-only workouts are appended after the
     * local ones.
     */
    private fun mergeRecentWorkoutList(
        localRecentList: List<RecentWorkout>,
        remoteRecentList: List<RecentWorkout>
    ): ArrayList<RecentWorkout> {
        val mergedList = ArrayList<RecentWorkout>()
        mergedList.addAll(localRecentList)
        for (remoteWorkout in remoteRecentList) {
            val localWorkout = mergedList.firstOrNull { it.workoutId == remoteWorkout.workoutId }
            if (localWorkout == null) {
                mergedList.add(remoteWorkout)
            } else if (remoteWorkout.lastTime > localWorkout.lastTime) {
                val index = mergedList.indexOf(localWorkout)
                if (index >= 0) {
                    mergedList[index] = remoteWorkout
                }
            }
        }
        return mergedList
    }

    /**
     * Both lists become maps through SyncUtils.toDrinkMap, and a null list counts as empty. For a
     * key present on both sides, the remote record replaces the local one whatever its timestamps
     * are; only the deleted flag is carried over. The LinkedHashMap keeps local keys first, in
     * local order, followed by remote-only keys.
     */
    private fun mergeDrinkList(
        localList: List<WaterRecord>?,
        remoteList: List<WaterRecord>?
    ): ArrayList<WaterRecord> {
        val remoteRecords = remoteList ?: ArrayList()
        val localMap = SyncUtils.toDrinkMap(localList ?: ArrayList())
        val remoteMap = SyncUtils.toDrinkMap(remoteRecords)
        val mergedMap = LinkedHashMap<Long, WaterRecord>()
        mergedMap.putAll(localMap)
        for ((date, remoteRecord) in remoteMap) {
            if (mergedMap.containsKey(date)) {
                val localRecord = mergedMap[date]
                // a record deleted on either side stays deleted
                if (localRecord != null && remoteRecord != null &&
                    (localRecord.deleted == 1 || remoteRecord.deleted == 1)
                ) {
                    // The flag is set on the remote record object itself. For example, local
                    // deleted=1 with remote deleted=0 yields a merged record with deleted=1.
                    remoteRecord.deleted = 1
                }
                mergedMap[date] = remoteRecord
                continue
            }
            mergedMap[date] = remoteRecord
        }
        val mergedList = ArrayList<WaterRecord>()
        for ((_, record) in mergedMap) {
            mergedList.add(record)
        }
        return mergedList
    }

    /**
     * Copies the local plans, then lets a remote plan replace one with the same key only when its
     * updateTime is strictly greater. Remote-only plans are added, and plans that exist only
     * locally are kept.
     */
    private fun mergeMap(
        localPlanMap: Map<Long, MyTrainingPlan>,
        remotePlanMap: Map<Long, MyTrainingPlan>
    ): HashMap<Long, MyTrainingPlan> {
        val mergedMap = HashMap<Long, MyTrainingPlan>()
        mergedMap.putAll(localPlanMap)
        for ((key, remotePlan) in remotePlanMap) {
            if (mergedMap.containsKey(key)) {
                if (remotePlan.updateTime > mergedMap[key]!!.updateTime) {
                    mergedMap[key] = remotePlan
                }
                continue
            }
            mergedMap[key] = remotePlan
        }
        return mergedMap
    }

    /**
     * Merges progress per workout key. When both sides have a key, the days are merged one by one:
     * a remote day replaces a local day only when its saveTime is strictly greater, and days
     * missing locally are added. For example, local day 3 with saveTime 100, against remote day 3
     * with saveTime 150 plus a remote day 4, yields remote day 3 and remote day 4 alongside the
     * other local days.
     */
    private fun mergeWorkoutProgressMap(
        localProgressMap: Map<Long, WorkoutProgress>,
        remoteProgressMap: Map<Long, WorkoutProgress>
    ): HashMap<Long, WorkoutProgress> {
        val mergedMap = HashMap<Long, WorkoutProgress>()
        for ((key, value) in localProgressMap) {
            mergedMap[key] = value
        }
        for ((key, remoteProgress) in remoteProgressMap) {
            if (mergedMap.containsKey(key)) {
                val localProgress = mergedMap[key]!!
                // The local day map is copied, so the local WorkoutProgress object is left
                // untouched, and a new WorkoutProgress is built from the copy.
                val dayProgressMap = LinkedHashMap(localProgress.dayProgress)
                for ((day, remoteDay) in remoteProgress.dayProgress) {
                    if (dayProgressMap.containsKey(day)) {
                        val localDay = dayProgressMap[day]!!
                        if (remoteDay.saveTime > localDay.saveTime) {
                            dayProgressMap[day] = remoteDay
                        }
                    } else {
                        dayProgressMap[day] = remoteDay
                    }
                }
                mergedMap[key] = WorkoutProgress(dayProgressMap)
            } else {
                mergedMap[key] = remoteProgress
            }
        }
        return mergedMap
    }

    /**
     * The direction is the reverse of the other map merges: it starts from the remote speeds, and
     * a local item overrides only when its updateTime is strictly greater, so ties keep the remote
     * item. Local-only items are added, null local items are skipped, and null data on either side
     * counts as an empty map.
     */
    private fun mergeVideoSpeedData(
        localData: VideoSpeedData?,
        remoteData: VideoSpeedData?
    ): VideoSpeedData {
        var remoteMap: Map<Int, VideoSpeedItemData> = LinkedHashMap()
        var localMap: Map<Int, VideoSpeedItemData> = LinkedHashMap()
        LinkedHashMap<Int, VideoSpeedItemData>()
        if (localData != null) {
            localMap = localData.speedMap
        }
        if (remoteData != null) {
            remoteMap = remoteData.speedMap
        }
        val mergedMap = LinkedHashMap<Int, VideoSpeedItemData>()
        mergedMap.putAll(remoteMap)
        for ((key, localItem) in localMap) {
            if (localItem != null) {
                val remoteItem = remoteMap[key]
                if (remoteItem != null) {
                    if (localItem.updateTime > remoteItem.updateTime) {
                        mergedMap[key] = localItem
                    }
                    continue
                }
                mergedMap[key] = localItem
            }
        }
        return VideoSpeedData(mergedMap)
    }

    /**
     * Returns an empty string when SyncUtils.syncStore is null. Otherwise it builds a fresh
     * AppData and, for five fields, stores SyncUtils.pickNewerInfo of the fresh value and the
     * remote value. The remote app-data section is read here, while the local "" placed in the
     * snapshot is not passed in.
     */
    private fun mergeAppData(
        remoteAppData: String
    ): String {
        val gson = Gson()
        val result: String
        if (SyncUtils.syncStore == null) {
            result = ""
        } else {
            val appData = AppData()
            val remoteAppDataObj = gson.fromJson(remoteAppData, AppData::class.java)

            // Gson returns null for an empty input string, so an empty remote app-data section
            // leads to serializing the fresh AppData unchanged.
            result = if (remoteAppDataObj == null) {
                Gson().toJson(appData) ?: ""
            } else {
                appData.lastProjectIdInfo =
                    SyncUtils.pickNewerInfo(
                        appData.lastProjectIdInfo,
                        remoteAppDataObj.lastProjectIdInfo
                    )

                appData.hasShowFirstReminderDialogInfo =
                    SyncUtils.pickNewerInfo(
                        appData.hasShowFirstReminderDialogInfo,
                        remoteAppDataObj.hasShowFirstReminderDialogInfo
                    )

                appData.likeData =
                    SyncUtils.pickNewerInfo(appData.likeData, remoteAppDataObj.likeData)

                appData.hasOpenStepInfo =
                    SyncUtils.pickNewerInfo(appData.hasOpenStepInfo, remoteAppDataObj.hasOpenStepInfo)

                appData.stepGoalInfo =
                    SyncUtils.pickNewerInfo(
                        appData.stepGoalInfo,
                        remoteAppDataObj.stepGoalInfo
                    )

                Gson().toJson(appData) ?: ""
            }
        }
        return result
    }

    /**
     * Parses both sides with ActionListStore.parsePlanInfo and keys the entries by info.key, local
     * first. A remote entry is taken when its key is absent locally or its udt is strictly
     * greater. Every merged entry, including unchanged local ones, is then written back to
     * ActionListStore, and the matching WorkoutCache entry is removed, so this step writes local
     * state before mergeUserData's write phase.
     */
    private fun mergeEditedPlanInfo(
        localData: String?,
        remoteData: String?
    ): String {

        // 将字符串解析为数据类列表
        fun parsePlanList(data: String?): List<EditedWorkoutPlanInfo> {
            return ActionListStore.parsePlanInfo(data.orEmpty())
        }

        // 解析本地和远端数据
        val localList = parsePlanList(localData.orEmpty())
        val remoteList = parsePlanList(remoteData.orEmpty())

        // 构建一个 map 来辅助合并 list 的数据
        val mapForList = mutableMapOf<String, EditedWorkoutPlanInfo>()
        for (info in localList) {
            mapForList[info.key] = info
        }
        // 与本地的进行合并
        for (remoteInfo in remoteList) {
            val key = remoteInfo.key
            val localInfo = mapForList[key]
            if (localInfo == null) {
                mapForList[key] = remoteInfo
                continue
            }
            if (localInfo.udt < remoteInfo.udt) {
                mapForList[key] = remoteInfo
            }
        }

        // 保存合并后的计划
        val mergedList = mapForList.values.toList()
        for (info in mergedList) {
            val key = info.key
            val udt = info.udt
            val planStr = info.planStr
            val actionListStore = ActionListStore
            actionListStore.putString(key, planStr, actionListStore.commitByDefault())
            // The update time goes under the plan key plus BasePrefs.UPDATE_TIME_SUFFIX, next to
            // the plan string that was stored under the key itself.
            actionListStore.putLong(key + BasePrefs.UPDATE_TIME_SUFFIX, udt)
            // Each key must split into at least two numeric parts, plan id first and action id
            // second; otherwise toLong, toInt or params[1] throws and the whole merge stops.
            val params = key.split(decodeString("", "")).toTypedArray()
            val planId = params[0].toLong()
            val actionId = params[1].toInt()
            WorkoutCache.removeWorkout(actionId, planId)
        }

        // 将合并后的数据转换为字符串
        // 将数据类列表转换为 JSONArray 字符串
        fun convertListToJsonString(dataList: List<EditedWorkoutPlanInfo>): String {
            // An empty merged list yields "" rather than "[]"; a later parsePlanInfo call receives
            // that empty text through orEmpty.
            if (dataList.isEmpty()) {
                return ""
            }

            val jsonArray = JSONArray()

            for (planInfo in dataList) {
                val jsonObject = JSONObject()
                jsonObject.put(decodeString("", ""), planInfo.key)
                jsonObject.put(decodeString("", ""), planInfo.planStr)
                jsonObject.put(decodeString("", ""), planInfo.udt)
                jsonArray.put(jsonObject)
            }

            return jsonArray.toString()
        }


        return convertListToJsonString(mergedList)
    }

    /**
     * Sorts the list with MultiKeyComparator(1) and writes it in one insert-or-replace
     * transaction; nothing is written when the DAO session is missing.
     */
    private fun writeWorkoutHistory(context: Context, workoutHistory: List<Workout>) {
        val daoSession = DbManager.daoSession
        if (daoSession != null) {
            val sortList = workoutHistory.sortedWith(MultiKeyComparator(1))
            daoSession.workoutDao.insertOrReplaceInTx(sortList)
        }
    }

    /**
     * Insert-or-replace in a single transaction, skipped when the DAO session is not initialized.
     */
    private fun writeRecentWorkoutList(context: Context, mergedRecentWorkoutList: List<RecentWorkout>) {
        val daoSession = DbManager.daoSession
        if (daoSession != null)
            daoSession.recentWorkoutDao.insertOrReplaceInTx(mergedRecentWorkoutList)
    }

    private fun writeVideoSpeedData(context: Context, mergedVideoSpeedData: VideoSpeedData) {
        VideoSpeedHelper.VideoSpeedSp.speedData = mergedVideoSpeedData
    }

    /**
     * Saves each day through StepInfoDb. StepUtils.lastDate is then set to -1 before tryInitSteps
     * and the service update request, in that order.
     */
    private fun writeStepList(context: Context, stepList: List<StepInfo>) {
        for (stepInfo in stepList) {
            StepInfoDb.saveStepInfo(context, stepInfo)
        }
        StepUtils.lastDate = -1L
        StepUtils.tryInitSteps(context)
        StepUtils.sendServiceUpdateRequest(context)
    }

    /**
     * Inserts each merged water record through WaterRecordManager, one at a time and in list
     * order.
     */
    private fun writeDrinkList(context: Context, drinkList: List<WaterRecord>) {
        for (info in drinkList) {
            WaterRecordManager.insert(context, info)
        }
    }

    private fun writeWorkoutProgressMap(workoutProgressMap: Map<Long, WorkoutProgress>) {
        var entry: Map.Entry<Long, WorkoutProgress>
        val itr = workoutProgressMap.entries.iterator()
        while (itr.hasNext()) {
            entry = itr.next()
            WorkoutProgressSp.saveWorkoutProgress(entry.key, entry.value)
        }
    }

    /**
     * For each merged plan, the saved plan map is reloaded, this plan is put under its own id, and
     * the whole map is serialized with the TypeAdapterHelper exclusion strategy into the
     * "my_training_plans" preferences. The plan's actions are then saved under the absolute id.
     * Saved plans missing from the merged map stay in the reloaded map.
     */
    private fun writeMyTrainingPlan(
        context: Context,
        mergedMyTrainingPlanMap: Map<Long, MyTrainingPlan>
    ) {
        for (myTrainingPlan in mergedMyTrainingPlanMap.values.toList()) {
            val planId = myTrainingPlan.id

            val planMap = MyPlanDataHelper.loadPlans()
            planMap[planId] = myTrainingPlan
            val gson = GsonBuilder().setExclusionStrategies(TypeAdapterHelper()).create()
            val json = gson.toJson(planMap)
            val sp = MyPlanDataHelper.context.getSharedPreferences("my_training_plans", Context.MODE_PRIVATE)
            sp.edit().putString("my_training_plans_json", json).apply()

            // save Actions
            val planActionsSp = MyPlanActionsSp(Math.abs(planId))
            planActionsSp.saveActions(myTrainingPlan.actions)
        }
    }

    /**
     * Fills the local object data1 in place and returns it. Most fields take
     * SyncUtils.pickNewerInfo of the local and remote values. isNewUserInfo keeps the earlier
     * recorded time: local 200 against remote 150 gives remote, while local 0 against remote 100
     * keeps local, because 100 is not below 0.
     */
    private fun mergeCommonSpData(
        data1: CommonSpData,
        data2: CommonSpData
    ): CommonSpData {
        val localInfo = data1.isNewUserInfo
        val remoteInfo = data2.isNewUserInfo
        // keep the earlier of the two recorded states unless both are unset
        data1.isNewUserInfo =
            if ((localInfo.time != 0L || remoteInfo.time != 0L) && remoteInfo.time < localInfo.time) {
                remoteInfo
            } else {
                localInfo
            }
        data1.ageInfo = SyncUtils.pickNewerInfo(data1.ageInfo, data2.ageInfo)
        data1.genderInfo = SyncUtils.pickNewerInfo(data1.genderInfo, data2.genderInfo)
        data1.birthdayInfo = SyncUtils.pickNewerInfo(data1.birthdayInfo, data2.birthdayInfo)
        data1.weightStartInfo = SyncUtils.pickNewerInfo(data1.weightStartInfo, data2.weightStartInfo)
        data1.weightGoalInfo = SyncUtils.pickNewerInfo(data1.weightGoalInfo, data2.weightGoalInfo)

        val localWeights = data1.weightInfos
        val remoteWeights = data2.weightInfos
        val mergedWeights = ArrayList<UserWeightInfo>()
        if (remoteWeights.isEmpty()) {
            mergedWeights.addAll(localWeights)
        } else if (localWeights.isEmpty()) {
            mergedWeights.addAll(remoteWeights)
        } else {
            // walk day by day over the combined range, one record per day
            var day = Math.min(localWeights.first().date, remoteWeights.first().date)
            val lastDay = Math.max(localWeights.last().date, remoteWeights.last().date)
            while (day <= lastDay) {
                val localOfDay = localWeights.filter { it.date == day }
                val remoteOfDay = remoteWeights.filter { it.date == day }
                // The day's records are already filtered, so advancing the day here does not
                // affect the choice below. Each day takes only the first record from each side,
                // and a modifyTime tie keeps local: local 10 against remote 12 gives remote.
                day = CalendarUtils.nextDay(day)
                if (localOfDay.isNotEmpty() || remoteOfDay.isNotEmpty()) {
                    if (remoteOfDay.isEmpty()) {
                        mergedWeights.add(localOfDay[0])
                    } else if (localOfDay.isEmpty()) {
                        mergedWeights.add(remoteOfDay[0])
                    } else if (localOfDay[0].modifyTime >= remoteOfDay[0].modifyTime) {
                        mergedWeights.add(localOfDay[0])
                    } else {
                        mergedWeights.add(remoteOfDay[0])
                    }
                }
            }
        }
        data1.weightInfos = mergedWeights

        data1.weightUnit = SyncUtils.pickNewerInfo(data1.weightUnit, data2.weightUnit)
        data1.heightUnit = SyncUtils.pickNewerInfo(data1.heightUnit, data2.heightUnit)
        data1.heightInfo = SyncUtils.pickNewerInfo(data1.heightInfo, data2.heightInfo)
        data1.dailyConfigInfo = SyncUtils.pickNewerInfo(data1.dailyConfigInfo, data2.dailyConfigInfo)
        data1.workCardConfigInfo =
            SyncUtils.pickNewerInfo(data1.workCardConfigInfo, data2.workCardConfigInfo)
        data1.hasUnlockWeightInfo =
            SyncUtils.pickNewerInfo(data1.hasUnlockWeightInfo, data2.hasUnlockWeightInfo)
        data1.hasDrinkUnlockedInfo =
            SyncUtils.pickNewerInfo(data1.hasDrinkUnlockedInfo, data2.hasDrinkUnlockedInfo)
        data1.waterModuleEnableInfo =
            SyncUtils.pickNewerInfo(data1.waterModuleEnableInfo, data2.waterModuleEnableInfo)
        data1.hasSetReminderInfo =
            SyncUtils.pickNewerInfo(data1.hasSetReminderInfo, data2.hasSetReminderInfo)
        data1.lastExerciseTimeInfo =
            SyncUtils.pickNewerInfo(data1.lastExerciseTimeInfo, data2.lastExerciseTimeInfo)
        data1.lastWorkoutInfo = SyncUtils.pickNewerInfo(data1.lastWorkoutInfo, data2.lastWorkoutInfo)
        data1.addRestTimeInfo = SyncUtils.pickNewerInfo(data1.addRestTimeInfo, data2.addRestTimeInfo)
        data1.remindersInfo = SyncUtils.pickNewerInfo(data1.remindersInfo, data2.remindersInfo)
        data1.hasSetPushUpFactorInfo =
            SyncUtils.pickNewerInfo(data1.hasSetPushUpFactorInfo, data2.hasSetPushUpFactorInfo)
        data1.pushUpsFactorInfo = SyncUtils.pickNewerInfo(data1.pushUpsFactorInfo, data2.pushUpsFactorInfo)
        data1.hasShowFemaleCoachBubbleInfo =
            SyncUtils.pickNewerInfo(data1.hasShowFemaleCoachBubbleInfo, data2.hasShowFemaleCoachBubbleInfo)
        data1.defaultMusicPalyer = SyncUtils.pickNewerInfo(data1.defaultMusicPalyer, data2.defaultMusicPalyer)
        data1.usageRecordPalyer = SyncUtils.pickNewerInfo(data1.usageRecordPalyer, data2.usageRecordPalyer)

        return data1
    }

    /**
     * Drops days without data and indexes local days by mDate. A remote day with the same date is
     * folded into the local object through mergeHour, which changes that local StepInfo, and
     * remote-only days are added. The casts require both lists to be ArrayList instances.
     */
    private fun mergeStepList(
        localList: List<StepInfo>?,
        remoteList: List<StepInfo>?
    ): List<StepInfo> {
        val tmp = (localList ?: ArrayList<StepInfo>()) as ArrayList<StepInfo>
        val tmp2 = (remoteList ?: ArrayList<StepInfo>()) as ArrayList<StepInfo>

        val otherHashMap = HashMap<Long, StepInfo>(tmp.size)
        val otherUniqueKeys = HashSet<Long>(tmp2.size)

        for (info in tmp) {
            if (!info.hasData()) continue
            otherHashMap[info.mDate] = info
            otherUniqueKeys.add(info.mDate)
        }

        for (info in tmp2) {
            if (!info.hasData()) continue
            val existing = otherHashMap[info.mDate]
            if (existing == null)
                otherHashMap[info.mDate] = info
            else
                existing.mergeHour(info)
            otherUniqueKeys.remove(info.mDate)
        }

        val keys = otherHashMap.keys
        val availableTimes = ArrayList<Long>(keys.size)
        availableTimes.addAll(keys)
        availableTimes.sort()
        // newest day first
        val result = ArrayList<StepInfo>(keys.size)
        // The ascending list of keys is walked backwards; keys 1, 3, 2 sort to 1, 2, 3 and are
        // emitted as 3, 2, 1.
        for (i in availableTimes.size - 1 downTo 0) {
            val info = otherHashMap[availableTimes[i]]
            if (info != null) {
                result.add(info)
            }
        }
        return result
    }
}
