/*
 * Runnable that performs one of six actions on source, chosen by kind. Two branches forward source
 * to static handlers and one marks a fragment for refresh. One destroys a held WebView, and one
 * syncs a progress bar with the shared action list. The rest call AppCompatDelegate's locale sync
 * step through reflection. Each branch returns right after its action.
 */
package app.dispatch

import android.content.ComponentName
import android.content.Context
import android.os.Build
import app.exercise.ui.MyDoActionFragment
import app.ui.events.WebViewHolder
import com.inmobi.media.gi_2
import com.inmobi.media.li_2
import app.exercise.ui.MyDoActionFragment as RefreshTarget

class SwitchRunnable2(
    val source: Any?,
    val kind: Int,
) : java.lang.Runnable {
    override fun run() {
        val d = source
        when (kind) {
            0 -> {
                gi_2.a(d as gi_2)
                return
            }

            1 -> {
                li_2.a(d as li_2)
                return
            }

            2 -> {
                val target = d as RefreshTarget
                // The flag is set before refresh() is called, so refresh already sees it as true.
                target.pendingRefresh = true
                target.refresh()
                return
            }

            3 -> {
                val webView = (d as WebViewHolder).webView
                // A holder whose WebView is null is left alone. Anything thrown by destroy() goes
                // to WebViewHolder.onError instead of leaving run().
                if (webView != null) {
                    try {
                        webView.destroy()
                    } catch (error: Throwable) {
                        WebViewHolder.onError(error)
                    }
                }
                return
            }

            4 -> {
                val bind = d as MyDoActionFragment

                // Skipped when the fragment is detached or hidden. max is set before progress so
                // progress is not clamped to an older, smaller maximum; with 10 actions and
                // currentIndex 3 the bar shows 3 of 10.
                if (bind.isAdded && bind.isVisible) {
                    val bind2 = bind.progressBar
                    bind2.max = bind.sharedData.actionList.size
                    bind2.progress = bind.sharedData.currentIndex
                }

                return
            }

            else -> {
                // On API 33+ the stored app locales are handed to the system once, then the holder service is enabled
                // (the body of AppCompatDelegate's locale sync task, private in the library)
                androidx.appcompat.app.AppCompatDelegate::class.java.getDeclaredMethod("lambda\$syncRequestedAndStoredLocales\$1", Context::class.java).apply { isAccessible = true }.invoke(null, d as Context)
                return
            }
        }
    }
}
