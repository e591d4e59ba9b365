package app.download

import appcontext.AppContextHolder
import util.NetworkUtils
import app.dispatch.DispatchTask
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import app.sdk.SdkCore
import app.sdk.SettingsStore
import app.sdk.events.SessionStarter
import app.sdk.guard.FailureGuard
import com.facebook.internal.m_2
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
            file.exists() && file.length() > 0L -> emitter.onNext("Exist")
            !NetworkUtils.isNetworkAvailable(AppContextHolder.getAppContext()) -> emitter.onNext("no_net")
            else -> emitter.onNext(url)
        }
    }

    fun initAnalytics() {
        val appContext = url
        if (!FailureGuard.isBlocked(SessionStarter::class.java)) {
            val accessToken = target as m_2?
            try {
                var metadataAvailable = false
                val limitEventUsage = accessToken != null && accessToken.g
                if (!FailureGuard.isBlocked(SettingsStore::class.java)) {
                    try {
                        SettingsStore.ensureInitialized()
                        metadataAvailable = SettingsStore.featureSetting.isEnabled()
                    } catch (throwable: Throwable) {
                        FailureGuard.handleFailure(SettingsStore::class.java, throwable)
                    }
                }
                if (limitEventUsage && metadataAvailable) {
                    val starter = SessionStarter
                    if (!FailureGuard.isBlocked(starter)) {
                        try {
                            if (!SessionStarter.started) {
                                SessionStarter.started = true
                                SdkCore.getExecutor().execute(DispatchTask(appContext, 3))
                            }
                        } catch (throwable: Throwable) {
                            FailureGuard.handleFailure(starter, throwable)
                        }
                    }
                }
            } catch (throwable: Throwable) {
                FailureGuard.handleFailure(SessionStarter::class.java, throwable)
            }
        }
    }
}
