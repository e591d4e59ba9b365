/*
 * Decides what a download should do first, and separately may start an SDK analytics session.
 * subscribe reads `target` as the destination File and emits one of two marker strings or the url
 * itself. initAnalytics reads the same `target` as nullable fetched settings and the `url` field
 * as the string given to the dispatched task. A given instance therefore suits only one of the two
 * methods.
 */
package app.download

import appcontext.AppContextHolder
import util.NetworkUtils
import app.dispatch.DispatchTask
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import com.facebook.FacebookSdk as SdkCore
import com.facebook.FacebookSdk as SettingsStore
import app.sdk.events.SessionStarter
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as FailureGuard
import com.facebook.internal.FetchedAppSettings
import java.io.File

class DownloadPrecheck(
    @JvmField val target: Any,
    @JvmField val url: String,
) : ObservableOnSubscribe<String> {

    // Emits "Exist" for a cached file, "no_net" when offline, otherwise the url to download.
    override fun subscribe(emitter: ObservableEmitter<String>) {
        val file = target as File
        val url = url
        when {
            // A file that exists but is empty counts as not cached and falls through to the
            // network check.
            file.exists() && file.length() > 0L -> emitter.onNext("Exist")
            // The cache check runs first, so a cached file is reported as "Exist" even while
            // offline.
            !NetworkUtils.isNetworkAvailable(AppContextHolder.getAppContext()) -> emitter.onNext("no_net")
            else -> emitter.onNext(url)
        }
    }

    /**
     * A task is scheduled only when the fetched settings enable codeless events and the SDK's
     * codeless setup flag is also on. Each stage is skipped while its class is marked as crashing,
     * and any throwable goes to the guard instead of the caller.
     */
    fun initAnalytics() {
        val appContext = url
        if (!FailureGuard.isObjectCrashing(SessionStarter::class.java)) {
            val accessToken = target as FetchedAppSettings?
            try {
                var metadataAvailable = false
                // Null settings count as disabled.
                val limitEventUsage = accessToken != null && accessToken.codelessEventsEnabled
                if (!FailureGuard.isObjectCrashing(SettingsStore::class.java)) {
                    try {
                        // If this read throws, the flag stays false and no task is scheduled.
                        metadataAvailable = SettingsStore.getCodelessSetupEnabled()
                    } catch (throwable: Throwable) {
                        FailureGuard.handleThrowable(throwable, SettingsStore::class.java)
                    }
                }
                if (limitEventUsage && metadataAvailable) {
                    val starter = SessionStarter
                    if (!FailureGuard.isObjectCrashing(starter)) {
                        try {
                            // The static flag is set before scheduling, so later calls in the same
                            // process never post the task again.
                            if (!SessionStarter.started) {
                                SessionStarter.started = true
                                SdkCore.getExecutor().execute(DispatchTask(appContext, 3))
                            }
                        } catch (throwable: Throwable) {
                            FailureGuard.handleThrowable(throwable, starter)
                        }
                    }
                }
            } catch (throwable: Throwable) {
                FailureGuard.handleThrowable(throwable, SessionStarter::class.java)
            }
        }
    }
}
