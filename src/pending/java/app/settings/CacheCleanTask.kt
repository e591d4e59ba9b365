package app.settings

import android.content.Context
import android.view.View
import app.io.FileOps
import app.params.decodeString
import app.tables.LookupTables
import app.text.StringChecks
import app.ui.ActivityRunnable
import app.video.cache.VideoStorePaths
import com.zaldadex.workout.framework.feature.me.GeneralSettingsActivity
import com.zaldadex.workout.framework.utils.WatchRewardAdHelper
import org.jetbrains.anko.AnkoAsyncContext

class CacheCleanTask(
        val kind: Int,
        val target: Any,
        val arg: Any
    ) : Function1<Any?, Any?> {

        override fun invoke(o: Any?): Any? {
            when (kind) {
                0 -> {
                    o as AnkoAsyncContext<*>
                    val context = target as Context

                    // Deletes matching video files whose id is not in LookupTables.keptIds,
                    // then clears the cache folders and the reward ad preferences
                    val dataDir = VideoStorePaths.getVideoDataDir(context, true)
                    val otherDataDir = VideoStorePaths.getVideoDataDir(context, false)
                    dataDir.listFiles()?.forEach { file ->
                        val name = file.getName()
                        if (StringChecks.matches(name, decodeString("", ""), false)) {
                            val sb = StringBuilder()
                            val name2 = file.getName()
                            for (i in 0 until name2.length) {
                                val c = name2[i]
                                if (Character.isDigit(c)) sb.append(c)
                            }
                            if (!LookupTables.keptIds.contains(sb.toString().toInt())) {
                                file.delete()
                            }
                        }
                    }
                    otherDataDir.listFiles()?.forEach { file ->
                        val name = file.getName()
                        if (StringChecks.matches(name, decodeString("", ""), false)) {
                            file.delete()
                        }
                    }
                    val cacheDir = VideoStorePaths.getVideoCacheDir(context, true)
                    val otherCacheDir = VideoStorePaths.getVideoCacheDir(context, false)
                    FileOps.deleteDir(cacheDir)
                    FileOps.deleteDir(otherCacheDir)
                    val prefs = WatchRewardAdHelper.WatchRewardSp.instance
                    prefs.beginEdit()
                    prefs.editor!!.clear()
                    prefs.commitEdit()

                    val activity = this.arg as GeneralSettingsActivity
                    activity.runOnUiThread(ActivityRunnable(activity, 1))
                    return Unit
                }
                else -> {
                    val context = o as Context
                    val ad = arg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.n_2
                    return (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.V_2)
                        .invoke(context, ad) as View
                }
            }
        }
}
