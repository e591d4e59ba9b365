package app.dispatch

import android.content.ComponentName
import android.content.Context
import android.os.Build
import app.exercise.ui.MyDoActionFragment
import app.ui.events.WebViewHolder
import com.inmobi.media.gi_2
import com.inmobi.media.li_2
import refresh.RefreshTarget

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
                target.pendingRefresh = true
                target.refresh()
                return
            }

            3 -> {
                val webView = (d as WebViewHolder).webView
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

                if (bind.O() && bind.F0()) {
                    val bind2 = bind.progressBar
                    bind2.max = bind.workoutData.actionList.size
                    bind2.progress = bind.workoutData.currentIndex
                }

                return
            }

            else -> {
                // On API 33+ the stored app locales are handed to the system once, then the holder service is enabled
                if (Build.VERSION.SDK_INT >= 33) {
                    val context = d as Context
                    val componentName = ComponentName(
                        context,
                        "androidx.appcompat.app.AppLocalesMetadataHolderService"
                    )
                    val packageManager = context.packageManager

                    val isManuallyEnabled =
                        packageManager.getComponentEnabledSetting(componentName) ==
                                android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED

                    if (!isManuallyEnabled) {
                        val locales = if (n2.a_2.b()) {
                            val locale = w.f_2.g.mapNotNull { it.get() }.firstNotNullOfOrNull { adapter ->
                                adapter.g()
                            }?.getSystemService(Context.LOCALE_SERVICE)

                            if (locale != null) {
                                n2.j_2(n2.l_2(w.f_2.b_2.a(locale)))
                            } else {
                                n2.j_2.b
                            }
                        } else {
                            w.f_2.c ?: n2.j_2.b
                        }

                        if (locales.a.a.isEmpty()) {
                            val storedLocales = w.t_2.b(context)
                            context.getSystemService(Context.LOCALE_SERVICE)?.let { localeManager ->
                                w.f_2.b_2.b(localeManager, w.f_2.a_2.a(storedLocales))
                            }
                        }
                        packageManager.setComponentEnabledSetting(
                            componentName,
                            1,
                            1
                        )
                    }
                }

                w.f_2.f = true
                return
            }
        }
    }
}
