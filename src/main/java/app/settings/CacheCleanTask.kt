/*
 * Runs the cache cleanup behind the general settings screen. For kind 0, invoke reads the Context
 * from target and the GeneralSettingsActivity from arg. It prunes video files in two data
 * directories, deletes both cache directories and clears the reward-ad preference store. It then
 * posts ActivityRunnable code 1 to the activity's UI thread. Any other kind throws
 * IllegalArgumentException.
 */
package app.settings

import android.content.Context
import app.params.decodeString
import app.tables.LookupTables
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
                    // The cast only checks the receiver type; the async context is not used
                    // afterwards.
                    o as AnkoAsyncContext<*>
                    val context = target as Context

                    // Deletes matching video files whose id is not in LookupTables.keptIds,
                    // then clears the cache folders and the reward ad preferences
                    val dataDir = VideoStorePaths.getVideoDataDir(context, true)
                    val otherDataDir = VideoStorePaths.getVideoDataDir(context, false)
                    // listFiles gives null for a missing or unreadable directory, so the ?. skips
                    // that directory rather than failing.
                    dataDir.listFiles()?.forEach { file ->
                        val name = file.getName()
                        if (name.contains(decodeString("", ""), false)) {
                            // Keeps every digit of the name in order, so a name like "a12b3"
                            // yields "123" and id 123 is checked.
                            val sb = StringBuilder()
                            val name2 = file.getName()
                            for (i in 0 until name2.length) {
                                val c = name2[i]
                                if (Character.isDigit(c)) sb.append(c)
                            }
                            // If the name has no digits or too many for an Int, toInt throws and
                            // the later steps do not run.
                            if (!LookupTables.keptIds.contains(sb.toString().toInt())) {
                                file.delete()
                            }
                        }
                    }
                    // In the second data directory, matching files are deleted without the id
                    // check.
                    otherDataDir.listFiles()?.forEach { file ->
                        val name = file.getName()
                        if (name.contains(decodeString("", ""), false)) {
                            file.delete()
                        }
                    }
                    val cacheDir = VideoStorePaths.getVideoCacheDir(context, true)
                    val otherCacheDir = VideoStorePaths.getVideoCacheDir(context, false)
                    // deleteRecursively removes each directory together with its contents; its
                    // false result on a partial failure is ignored.
                    cacheDir.deleteRecursively()
                    otherCacheDir.deleteRecursively()
                    val prefs = WatchRewardAdHelper.WatchRewardSp
                    prefs.beginEdit()
                    // bulkEditor must be non-null once beginEdit has run, and the clear only takes
                    // effect at commitEdit.
                    prefs.bulkEditor!!.clear()
                    prefs.commitEdit()

                    val activity = this.arg as GeneralSettingsActivity
                    // This code runs on a background thread, so the screen update has to be posted
                    // to the UI thread.
                    activity.runOnUiThread(ActivityRunnable(activity, 1))
                    return Unit
                }
                // R8 had merged in a Moloco ad-renderer lambda, which that SDK keeps in its own copy.
                else -> throw IllegalArgumentException("unknown kind $kind")
            }
        }
}
