/*
 * Tracks the state of an in-app update from the Play Core update library and drives it from one
 * process-wide singleton. The update listener feeds status changes into the shared fields and into
 * a flow of events. Activities that register this object as a lifecycle observer collect that flow
 * while resumed and show a tip for each event. Per-type prompt records in UpgradePreferences keep
 * each prompt to once per app version code. startUpgradeFlow needs upgradeManager.launcher to be
 * set first, and it reads the update info that InAppUpdater last cached.
 */
package app.workout.ui

import android.app.NotificationManager
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import appcontext.AppContextHolder
import appinfo.AppVersion
import appstate.AppStateChecker
import app.params.decodeString
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import app.support.StepCounterConfig
import inappupdate.DefaultUpdateCheck
import inappupdate.InAppUpdateListener
import inappupdate.InAppUpdater
import inappupdate.UpdateCheckAdapter
import inappupdate.UpdateFlowState
import inappupdate.UpdateInfoCallback
import inappupdate.UpdateInfoUtils
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import ralrerio.dumbbellapp.homeworkout.App
import app.media.compat.ConfigAdapter
import textutil.BuilderHelper
import app.text.FormatHelper
import tip.TipView
import androidx.activity.ComponentActivity as InflaterSource

object AppUpgradeHelper : DefaultLifecycleObserver {
    @JvmField
    val logTag = decodeString("", "")
    /**
     * Held weakly so this singleton never keeps a destroyed activity alive; showUpgradeNotice does
     * nothing once it is cleared or null.
     */
    @JvmField
    var activityRef: WeakReference<InflaterSource>? = null
    /**
     * Stored by startUpgradeFlow before any flow is attempted, even when none is then launched.
     */
    @JvmField
    var requestCode = 0
    /**
     * Stays -1 until onStatusChanged sees an update that isUpdateReady accepts; later non-ready
     * statuses keep the last value.
     */
    @JvmField
    var updateVersion = -1
    @JvmField
    var canUpdate = false
    /**
     * Written from each InstallState in onStateUpdate and reset to 0 by onCanceled and
     * OnDownloadedCallback.
     */
    @JvmField
    var installStatus = 0
    // Emitted by the upgrade listener; collected while an activity is resumed to show a tip
    @JvmField
    val events = MutableSharedFlow<Boolean>()
    /**
     * The flow has no replay, so an emission made while no activity is collecting is dropped
     * rather than delivered later.
     */
    @JvmField
    val eventFlow = events.asSharedFlow()

    /** The collector of [eventFlow] started at the last resume; a new resume replaces it. */
    private var noticeJob: Job? = null

    // === AppUpdateManager integration & helpers ===
    @JvmField
    val upgradeManager = UpdateFlowState()
    /**
     * Guards against overlapping update checks; it is set in startUpgrade and cleared by the stop,
     * fail, cancel and status callbacks of upgradeListener.
     */
    @JvmField
    val upgrading = AtomicBoolean(false)

    /**
     * True only when cached info exists and its install status is 11, which Play Core defines as
     * downloaded.
     */
    @JvmStatic
    val isDownloaded: Boolean
        get() {
            val info = InAppUpdater.updateInfo
            return info != null && info.installStatus() == 11
        }

    @JvmStatic
    fun isUpdateAllowed(): Boolean {
        val info = InAppUpdater.updateInfo
        // Requires availability 2 (update available) and at least one update type allowed: 1 is
        // immediate and 0 is flexible.
        return info != null && info.updateAvailability() == 2 && (info.isUpdateTypeAllowed(1) || info.isUpdateTypeAllowed(0))
    }

    /**
     * 记录指定类型的提示已显示
     */
    @JvmStatic
    fun recordPromptShown(type: Int) {
        // With upgrades disabled or no ready update, nothing is recorded, matching
        // shouldShowPrompt, which then returns false.
        if (!isUpgradeEnabled) {
            return
        }

        // Type 1 uses dateRecord and every other type shares flagRecord, so types 2 and 3 would
        // share one history.
        val dateList = if (type == 1) {
            UpgradePreferences.dateRecord.split(decodeString("", ""))
        } else {
            UpgradePreferences.flagRecord.split(decodeString("", ""))
        }
        // Uses the same arguments as shouldShowPrompt, so the recorded value matches the one later
        // checked.
        val metrics =
            AppVersion.code(AppContextHolder.getContext(), 3, null)
        // Duplicates are skipped, so repeated calls for the same version leave the record
        // unchanged.
        if (!dateList.contains(metrics.toString())) {
            if (type == 1) {
                val tempRecord =
                    dateList.toMutableList()
                tempRecord.add(metrics.toString())
                UpgradePreferences.dateRecord =
                    tempRecord.joinToString(decodeString("", ""))
            } else {
                val tempRecord =
                    dateList.toMutableList()
                tempRecord.add(metrics.toString())
                UpgradePreferences.flagRecord = tempRecord.joinToString(decodeString("", ""))
            }
        }
    }

    /** Registers the app with the update manager, listens to its events and starts the update check. */
    @JvmStatic
    suspend fun initAppUpgrade(app: App) = coroutineScope {
        // coroutineScope suspends the caller until every coroutine launched in this scope
        // completes, and a failure in one cancels the others.
        InitAppUpgradeCoroutine(this, app).run()
    }

    @JvmStatic
    fun startUpgrade() {
        if (upgrading.get()) {
            Logger.tag(logTag).warn(decodeString("", ""))
            return
        }
        // The earlier get only adds a log line; compareAndSet ensures one caller proceeds when two
        // arrive at once.
        if (upgrading.compareAndSet(false, true)) {
            val mgr = InAppUpdater.app
            if (mgr != null) {
                InAppUpdater.checkUpdate(mgr, DefaultUpdateCheck())
            }
        }
    }

    @JvmStatic
    fun completeUpdate() {
        // Any error from the manager is swallowed, so the notification below is cancelled even
        // when completion fails.
        try {
            InAppUpdater.app?.let { mgr ->
                InAppUpdater.getManager(mgr)?.completeUpdate()
            }
        } catch (t: Throwable) {
            InAppUpdater.app
        }

        // 关闭升级通知
        val context = AppContextHolder.getContext()
        val notificationManager = context.getSystemService(decodeString("", "")) as NotificationManager
        // Cancels the notification with id 5000.
        notificationManager.cancel(5000)
    }

    @JvmStatic
    val isUpgradeEnabled: Boolean
        get() {
            // The remote config can be absent; a null config or a missing "settingEnable" key both
            // count as "true".
            val config =
                StepCounterConfig.lazyHolder.value
            val upgradeEnabled =
                config?.optString("settingEnable", "true")
                    ?: "true"
            return "true".equals(upgradeEnabled, ignoreCase = true) && isUpdateReady()
        }

    @JvmStatic
    fun isUpdateReady(): Boolean {
        val info =
            InAppUpdater.updateInfo ?: return false
        // Ready means available, already downloaded, or install status 2 or 1, which Play Core
        // defines as downloading and pending.
        return UpdateInfoUtils.isAvailable(info) || UpdateInfoUtils.isDownloaded(info) || info.installStatus() == 2 || info.installStatus() == 1
    }

    @JvmStatic
    fun completeIfDownloaded() {
        val info = InAppUpdater.updateInfo
        if (info == null) {
            Logger.tag(logTag).debug(decodeString("", ""))
            return
        }
        // Logs the described status instead when the update is not downloaded yet.
        if (!UpdateInfoUtils.isDownloaded(info)) {
            Logger.tag(logTag).debug(ConfigAdapter.wrap("", "", UpdateInfoUtils.describe(info), StringBuilder()))
            return
        }
        completeUpdate()
    }

    class OnDownloadedCallback : UpdateInfoCallback {
        override fun onResult(info: AppUpdateInfo?) {
            // installStatus is reset before the check, so a null result leaves it unchanged while
            // any other result clears it.
            info ?: return
            installStatus = 0
            // Posts the notification only when the refreshed info says the download is complete.
            if (info.installStatus() == 11) {
                NotificationHelper.showNotification(AppContextHolder.getContext())
                Logger.tag(decodeString("", "")).debug(decodeString("", ""))
            }
        }
    }

    @JvmStatic
    fun shouldShowPrompt(type: Int): Boolean { return try {
        // A prompt is due when upgrades are enabled and the current version code is not yet in
        // that type's record; any exception means no prompt.
        if (!isUpgradeEnabled) return false
        val metrics =
            AppVersion.code(
                AppContextHolder.getContext(),
                0b11,
                null
            )
        val dateListStr = if (type == 1) {
            UpgradePreferences.dateRecord.split(decodeString("", ""))
        } else {
            UpgradePreferences.flagRecord.split(decodeString("", ""))
        }
        Logger.tag(logTag).debug(
            decodeString("", "") +
                metrics +
                decodeString("", "") + dateListStr
        )
        dateListStr.none {
            it == metrics.toString()
        }
    } catch (ignored: Throwable) {
        false
    } }

    @JvmStatic
    fun startUpgradeFlow(activityReqCode: Int, context: Context): Boolean {
        // Returns false at once without cached info, because the choice below depends on
        // availability and the allowed types.
        val info = InAppUpdater.updateInfo ?: run {
            Logger.tag(logTag).debug(decodeString("", ""))
            return false
        }

        // If already downloaded, complete installation immediately
        if (UpdateInfoUtils.isDownloaded(info)) {
            Logger.tag(logTag).debug(decodeString("", ""))
            // A finished download skips the flow and installs, and the call counts as success.
            completeUpdate()
            return true
        }

        // Only proceed if update is available
        if (!UpdateInfoUtils.isAvailable(info)) {
            val upgradeStatus =
                UpdateInfoUtils.describe(info)
            Logger.tag(logTag).debug(ConfigAdapter.wrap("", "", upgradeStatus, StringBuilder()))
            return false
        }

        // A null config or missing key means flexible is preferred.
        val flexibleSetting =
            StepCounterConfig.lazyHolder.value?.optString("isFlexible", "true") ?: "true"
        val isFlexibleUpdate =
            "true".equals(flexibleSetting, ignoreCase = true)

        requestCode = activityReqCode

        val mgr = upgradeManager
        try {
            InAppUpdater.log("startUpgrade :" + if (isFlexibleUpdate) "flexible" else "immediate")

            // With no launcher, nothing is launched and the method falls through to false.
            if (mgr.launcher != null) {
                val updateAvailable = info.updateAvailability() == 2
                val flexibleAllowed = info.isUpdateTypeAllowed(0)
                val immediateAllowed = info.isUpdateTypeAllowed(1)
                // 0: no update flow, 1: immediate update, 2: flexible update
                mgr.updateType = when {
                    // Each preference falls back to the other type. For example, flexible
                    // preferred but only immediate allowed gives 1, and immediate preferred but
                    // only flexible allowed gives 2.
                    !updateAvailable || !(flexibleAllowed || immediateAllowed) -> 0
                    isFlexibleUpdate -> if (!flexibleAllowed) 1 else 2
                    else -> if (immediateAllowed) 1 else 2
                }
                if (mgr.updateType != 0) {
                    val launcher = mgr.launcher!!
                    // Maps the internal choice onto the Play Core type: 2 (flexible) becomes 0 and
                    // 1 (immediate) stays 1.
                    val appUpdateType = if (mgr.updateType == 2) 0 else 1
                    val updateManager =
                        if (info.isUpdateTypeAllowed(appUpdateType)) InAppUpdater.getManager(context) else null

                    // Start update with selected type
                    val isUpdateSuccessful = updateManager?.startUpdateFlowForResult(
                        info,
                        launcher,
                        AppUpdateOptions.newBuilder(appUpdateType).build()
                    ) ?: false
                    // Records whether a flow actually started; a missing manager or an unallowed
                    // type counts as not started.
                    mgr.started = isUpdateSuccessful
                    if (isUpdateSuccessful) return true
                }
            }
        } catch (ignored: Throwable) {
            // Any error during launch is swallowed and reported as false.
            InAppUpdater.app
        }
        return false
    }

    @JvmField
    val upgradeListener = object : InAppUpdateListener {
        override fun onStateUpdate(state: InstallState) {
            Logger.tag(decodeString("", "")).info(decodeString("", "") + state)

            // Update installation status
            installStatus = state.installStatus()

            // A state with error code -100 triggers a new check through startUpgrade, which is
            // subject to the same in-progress guard.
            if (state.installErrorCode() == -100) {
                startUpgrade()
            }
        }

        override fun onProgress(downloadedBytes: Long, totalBytes: Long) {
            Logger.tag(decodeString("", "")).info(decodeString("", "") + downloadedBytes + decodeString("", "") + totalBytes)
        }

        override fun onStartDownload() {
            Logger.tag(decodeString("", "")).info(decodeString("", ""))
        }

        override fun onUpgradePending() {
            Logger.tag(decodeString("", "")).info(decodeString("", ""))
            val appContext = AppContextHolder.getContext()
            // The event is emitted only when AppStateChecker.check returns false for the app
            // context.
            if (!AppStateChecker.check(appContext)) {
                MainScope().launch {
                    events.emit(true)
                }
            }
        }

        override fun onInstallStopped() {
            upgrading.set(false)
            Logger.tag(decodeString("", "")).info(decodeString("", ""))
        }

        override fun onFailed() {
            // Clearing the flag lets a later startUpgrade run a fresh check.
            upgrading.set(false)
            Logger.tag(decodeString("", "")).debug(decodeString("", ""))
            MainScope().launch {
                events.emit(true)
            }
        }

        override fun onCanceled() {
            upgrading.set(false)
            Logger.tag(decodeString("", "")).debug(decodeString("", ""))
            installStatus = 0
            MainScope().launch {
                events.emit(true)
            }
        }

        override fun onDownloaded() {
            MainScope().launch {
                // After a short pause, the update info is fetched again and OnDownloadedCallback
                // decides whether to post the notification.
                delay(200)
                val callback = OnDownloadedCallback()
                InAppUpdater.app?.let { mgr ->
                    InAppUpdater.checkUpdate(mgr, UpdateCheckAdapter(callback))
                }
            }
        }

        override fun onStatusChanged(info: AppUpdateInfo?) {
            // Every status result ends the in-progress check, including a null one.
            upgrading.set(false)
            val logger = Logger.tag(decodeString("", ""))
            val statusText = if (info == null) {
                decodeString("", "")
            } else {
                val isAllowedMetrics = UpdateInfoUtils.isAvailable(info)
                val isAllowedCompleted = UpdateInfoUtils.isDownloaded(info)
                val isStalledUpdate = info.installStatus() == 2
                val isSuspendedUpdate = info.installStatus() == 3
                val isFlexibleUpdate = info.isUpdateTypeAllowed(0)
                val isDownloadingHint = info.installStatus() == 1
                val updateWindowDays = UpdateInfoUtils.describe(info)
                val hashCode = info.hashCode()
                val builder = StringBuilder()
                BuilderHelper.appendWith(hashCode, "", "", builder)
                builder.append(decodeString("", "")).toString() +
                    decodeString("", "") + isAllowedMetrics + decodeString("", "") +
                    decodeString("", "") + isAllowedCompleted + decodeString("", "") +
                    decodeString("", "") + isStalledUpdate + decodeString("", "") +
                    decodeString("", "") + isSuspendedUpdate + decodeString("", "") +
                    decodeString("", "") + isFlexibleUpdate + decodeString("", "") +
                    decodeString("", "") + isDownloadingHint + decodeString("", "") +
                    decodeString("", "") + info.availableVersionCode() + decodeString("", "") +
                    decodeString("", "") + updateWindowDays
            }
            logger.info(ConfigAdapter.wrap("", "", statusText, StringBuilder()))
            // A null info is only logged; the fields below keep their previous values.
            info ?: return

            // Remember the available version when an update can proceed
            canUpdate = isUpdateReady()
            if (canUpdate) {
                updateVersion = info.availableVersionCode()
            }

            Logger.tag(logTag).debug(
                FormatHelper.appendAndBuild(
                    updateVersion, "", "",
                    StringBuilder().append(decodeString("", "")).append(canUpdate)
                )
            )
            // This check only decides whether the final debug line is logged; the state has
            // already been updated above.
            if (!UpdateInfoUtils.isAvailable(info) && !UpdateInfoUtils.isDownloaded(info)) {
                val status = info.installStatus()
                if (status != 1 && status != 2) {
                    return
                }
            }
            Logger.tag(decodeString("", "")).debug(decodeString("", ""))
        }
    }

    // === Lifecycle handling ===
    override fun onResume(owner: LifecycleOwner) {
        val scope = owner.lifecycleScope
        // Cancels the previous collector so that only one collection runs at a time, even after
        // repeated resumes.
        noticeJob?.cancel()
        // launchWhenResumed suspends collection while the owner is paused, and the lifecycle scope
        // cancels it on destroy.
        noticeJob = scope.launchWhenResumed {
            eventFlow.collect { isDownloaded ->
                showUpgradeNotice(isDownloaded)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Unregisters this singleton so the destroyed owner is no longer referenced by it.
        owner.lifecycle.removeObserver(this)
    }

    private suspend fun showUpgradeNotice(isDownloaded: Boolean) {
        // Short pause before showing the tip
        delay(100)
        // The tip is shown on the activity held by activityRef, which may differ from the owner
        // whose resume started the collection.
        activityRef?.get()?.let { activity ->
            TipView.show(2131231746, activity, activity.getString(2131952543))
        }
    }

}
