/*
 * Decides whether action resources need downloading, runs the downloads through one shared
 * okdownload listener manager, and keeps action version data in a database table and an in-memory
 * map. fetchVersions builds a resource list from stored versions, and checkDownloads sends each
 * item through downloadIfNeeded at the same time. downloadIfNeeded compares versions and hands
 * tasks to startTask, which stays suspended until a listener or an unzip runner resumes it.
 * saveActions writes a batch under a class lock and then fills actionsById, which buildFileName
 * reads. The asset mapping is loaded once into ActionResource.actionDownloadCache and reused.
 */
@file:JvmName("ActionDownloader")

package app.download3

import android.database.sqlite.SQLiteDatabase
import androidx.core.content.db.ActionDownload
import androidx.core.content.db.ActionJson
import com.liulishuo.okdownload.UnifiedListenerManager as DownloadManager
import app.download4.LogUtils
import util.NetworkUtils
import app.workout.ui3.ProgressListener
import app.util.CommonUtils as AssetDecoder
import com.google.android.decode.AoeUtils
import config.AppConfig
import app.download.db.ActionDownloadDb
import app.download.db.ActionDownloadOpenHelper
import db.ActionMappingDao
import com.liulishuo.okdownload.OkDownload as DownloadEngine
import com.liulishuo.okdownload.StatusUtil as DownloadStatus
import com.liulishuo.okdownload.DownloadTask as DownloadTaskImpl
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.actions.ActionResource
import app.video.DownloadItem
import app.video.ResourceSet
import app.video.TextResource
import app.video.VersionedResource
import app.video.WorkoutFactory
import result.DownloadResult

@JvmField
val managerLazy: Lazy<DownloadManager> = lazy {
    DownloadManager()
}

/**
 * Only saveActions writes to this map, after its database step; buildFileName reads it.
 */
val actionsById = ConcurrentHashMap<Int, ActionJson>()

val unzipMutex: Mutex = Mutex()

fun saveActions(actionsInThisBatch: List<ActionJson>) {
    // Writers that lock on the same DAO class object take turns, and the whole batch goes into one
    // transaction.
    synchronized(ActionMappingDao::class.java) {
        var dbDownload: SQLiteDatabase? = null
        try {
            dbDownload = ActionDownloadOpenHelper(AppConfig.application).writableDatabase
            dbDownload.beginTransaction()
            for (download in actionsInThisBatch) {
                try {
                    // 如果该条本身已存在，则覆盖更新
                    val cv = download.toContentValues()
                    // CONFLICT_REPLACE overwrites a row with the same unique key, so saving a
                    // batch twice leaves a single row per key.
                    dbDownload.insertWithOnConflict(
                        "action_mapping", null, cv,
                        SQLiteDatabase.CONFLICT_REPLACE
                    )
                } catch (e: Throwable) {
                    // A failing row is logged and skipped, so the rest of the batch still commits.
                    e.printStackTrace()
                }
            }
            // Skipped only if opening the database or starting the transaction throws;
            // endTransaction without this mark rolls the batch back.
            dbDownload.setTransactionSuccessful()
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            // 结束事务
            if (dbDownload != null) {
                dbDownload.endTransaction()
                ActionMappingDao.close(dbDownload)
            }
        }
    }
    // 对该批次的下载信息做后续其他的操作。
    for (download in actionsInThisBatch) {
        // The map is updated whether or not the database write succeeded, and a later entry with
        // the same actionId replaces an earlier one.
        actionsById[download.actionId] = download
    }
}

suspend fun startTask(
    task: DownloadTaskImpl,
    shouldUnzip: Boolean = true,
    action: DownloadItem? = null,
    progressCallback: ProgressListener? = null
): DownloadResult {
    // Fails before touching the engine when there is no network, even if the file is already
    // complete.
    if (!NetworkUtils.isNetworkAvailable(AppConfig.appContext())) {
        return DownloadResult(false, task, Exception("network is unavailable"))
    }

    return suspendCancellableCoroutine { continuation ->
        // 任务已经存在并且下载完毕。
        if (task.isPassIfAlreadyCompleted && DownloadStatus.isCompleted(task)) {
            if (shouldUnzip && action != null) {
                CoroutineScope(Dispatchers.IO).launch {
                    UnzipRunner(task, continuation, action).run(this)
                }
            } else {
                continuation.resume(DownloadResult(true, task))
            }

        } else {
            // On this path the continuation goes only to the listener, so the coroutine stays
            // suspended until the listener resumes it.
            val listener = ActionDownloadListener(
                task, action, progressCallback, shouldUnzip, continuation
            )

            val downloadManager = managerLazy.value
            // If the engine already runs the same task, the new listener joins it and nothing is
            // enqueued again; otherwise listeners left on this id are detached first, then the
            // task is enqueued through the host listener.
            synchronized(downloadManager) {
                val isRunning = DownloadEngine.with().downloadDispatcher().findSameTask(task) != null
                if (!isRunning) {
                    downloadManager.detachListener(task.id)
                }
                downloadManager.attachListener(task, listener)
                if (!isRunning) {
                    task.enqueue(downloadManager.hostListener)
                }
            }

            LogUtils.logInfo("start download " + task.url)
        }
    }
}

suspend fun checkDownloads(resourceSet: ResourceSet): DownloadResult {
    var finished = 0
    val hasDownload = resourceSet.resources.size

    val mutex = Mutex()

    // flatMapMerge runs several downloads at once (the library's default concurrency), so results
    // come in completion order, not input order.
    val results = resourceSet.resources.asFlow()
        .flatMapMerge { resource ->
            flow { emit(downloadIfNeeded(resource, null)) }
        }
        .onEach {
            mutex.withLock { finished++ }
        }
        .toList()

    // Every resource must succeed: 3 resources with 2 successes gives 2 < 3 and a failure naming
    // the actionId, while an empty set gives 0 >= 0 and succeeds.
    val lastResult = results.count {
        it.success
    }
    if (lastResult >= hasDownload) {
        return DownloadResult(true)
    } else {
        // 只要有一条下载失败就失败
        val errorStr = "action[" + resourceSet.actionId + "] download failed，"
        return DownloadResult(false,
            exception = RuntimeException(errorStr))
    }
}

suspend fun fetchVersions(actionId: Int, parts: List<Int>, isMale: Boolean): DownloadResult {
    val debugge = AppConfig.isDebug

    val dbVersion: ActionJson? = ActionMappingDao.findByActionId(actionId)
    // A missing stored version becomes -1, which downloadIfNeeded reports as a failure without
    // downloading.
    val resources =
        mutableListOf<DownloadItem>(VersionedResource(actionId,
            dbVersion?.attrsVersion ?: -1
        ))
    resources.add(
        TextResource(actionId,
            dbVersion?.textVersion ?: -1
        ))

    val list = ArrayList<DownloadItem>()
    // Adds one item per requested part, using the stored version for that part's JSON name, gender
    // and debug flag.
    for (part in parts) {
        val name = ActionJson.jsonNameOf(part)
        val v = dbVersion?.getVersion(name, isMale, debugge)
        list.add(
            WorkoutFactory.createWorkout(part, isMale, actionId, debugge, v ?: -1)
        )
    }
    resources.addAll(list)

    return checkDownloads(ResourceSet(resources, actionId))
}

suspend fun downloadIfNeeded(item: DownloadItem, listener: ProgressListener?): DownloadResult {
    val zipPath = item.getZipPath()
    val localFile = item.getLocalFile()
    var downloadJson: Map<Int, ActionDownload> =
        ActionResource.actionDownloadCache
    // Assets are read only while the shared cache is empty; an empty or unreadable asset leaves
    // the cache empty, so the next call tries again.
    if (downloadJson.isEmpty()) {
        // 没有则尝试从本地加载
        val actionJsonPath = if (AppConfig.assetDir.length > 0)
            AppConfig.assetDir +
                    File.separator + AppConfig.mappingFileName
        else
            AppConfig.mappingFileName
        val actionMapJson: String?
        if (AppConfig.mode == 1) {
            actionMapJson = AssetDecoder.decodeZipAsset(AppConfig.appContext().assets, actionJsonPath)
        } else {
            actionMapJson = AoeUtils.readAssetDecoded(
                AppConfig.appContext().assets, actionJsonPath)
        }
        if (actionMapJson != null && !actionMapJson.isEmpty()) {
            // Keyed by actionId; when two entries share an id, toMap keeps the later one.
            downloadJson = ActionResource.parseMappingToDownloads(actionMapJson)
                .map { it.actionId to it }
                .toMap()
            ActionResource.actionDownloadCache.clear()
            ActionResource.actionDownloadCache.putAll(downloadJson)
        } else {
            downloadJson = HashMap()
        }
    }

    val actionId = item.id
    val download = downloadJson[actionId]
    // A negative version skips the download decision and ends in the failure result below.
    if (item.version >= 0) {
        val dbDownloadJson: ActionDownload? =
            ActionDownloadDb.getActionDownload(actionId)
        val remoteVersion = download?.getVersion(item.getKey()) ?: -1
        val ndbRemoteVersion = dbDownloadJson?.getVersion(item.getKey()) ?: -1
        // 下载或者更新
        val isDownloadOrUpdate = if (ndbRemoteVersion >= 0) {
            ndbRemoteVersion < item.version
        } else {
            if (remoteVersion >= item.version) {
                item.version = remoteVersion
                !item.assetExists()
            } else {
                true
            }
        }

        if (isDownloadOrUpdate) {
            val builder = DownloadTaskImpl.Builder(zipPath,
                localFile.parent!!, localFile.name
            )
            // Progress callbacks arrive at most once every 100 ms.
            builder.setMinIntervalMillisCallbackProcess(100)
            return startTask(
                builder.build(),
                action = item,
                progressCallback = listener
            )
        }
    }

    LogUtils.logInfo(
        actionId.toString() + " [" + item.getKey() + "] no need to download or update")

    if (item.version < 0) {
        return DownloadResult(false, exception = RuntimeException("no need to download or update"))
    } else {
        // The empty URL means this task only carries the local file location for the caller; it is
        // never enqueued here.
        val task = DownloadTaskImpl.Builder("",
            localFile.parent!!, localFile.name
        ).build()
        return DownloadResult(true, task)
    }
}

fun buildFileName(actionId: Int, part: Int, isMale: Boolean): String {
    val debugVersion = AppConfig.isDebug

    val actionJson: ActionJson? =
        actionsById[actionId]
    // 如果DB为空，此处默认设置为1
    return WorkoutFactory.createWorkout(part, isMale, actionId, debugVersion,
        actionJson?.getVersion(ActionJson.jsonNameOf(part),
            isMale, debugVersion).let {
            // A missing entry, a null version or a version of 1 or less becomes 1, e.g. 0 gives 1
            // while 4 stays 4.
            if (it == null || it <= 1) 1 else it
        }
        ).getFileName()
}
