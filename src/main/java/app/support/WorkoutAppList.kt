/*
 * Holds a fixed list of four app choices and orders them for a picker. workoutItems builds fresh
 * AppChoiceItem objects on every read. getSortedWorkouts ranks the items by recently launched ids,
 * and launchAppAndRecord starts an app and records its id. The recent ids are kept in
 * WorkoutSp.languageCode as a string of single digits, with the newest last.
 */
package app.support

import ui.ToastUtil
import android.content.Context
import app.params.decodeString
import com.zaldadex.workout.framework.data.WorkoutSp
import app.musicapps.AppChoiceItem
import java.util.Collections

internal object WorkoutAppList {

    /**
     * Each read returns a new list, so priorities set on one list do not carry over to the next
     * read.
     */
    val workoutItems: ArrayList<AppChoiceItem>
        get() {
            val items = ArrayList<AppChoiceItem>()

            items.add(
                AppChoiceItem(
                    0,
                    2131231715,
                    2131231716,
                    "".decodeString(""),
                    "".decodeString("")
                )
            )
            items.add(
                AppChoiceItem(
                    1,
                    2131231717,
                    2131231718,
                    "".decodeString(""),
                    "".decodeString("")
                )
            )
            items.add(
                AppChoiceItem(
                    2,
                    2131231711,
                    2131231712,
                    "".decodeString(""),
                    "".decodeString("")
                )
            )
            items.add(
                AppChoiceItem(
                    3,
                    2131231713,
                    2131231714,
                    "".decodeString(""),
                    "".decodeString("")
                )
            )
            return items
        }

    /** The same as [findWorkoutById]. */
    fun find(id: Int): AppChoiceItem? = findWorkoutById(id)

    /**
     * Scans a fresh list linearly by id and returns null when no item matches.
     */
    fun findWorkoutById(id: Int): AppChoiceItem? {
        val items = workoutItems
        try {
            for (i in items.indices) {
                if (id == items[i].id) {
                    return items[i]
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    internal class PriorityComparator : Comparator<AppChoiceItem> {
        override fun compare(lhs: AppChoiceItem, rhs: AppChoiceItem): Int {
            // Higher priority sorts first; for example, 100 comes before 4, which comes before 1.
            return rhs.priority - lhs.priority
        }
    }

    fun getSortedWorkouts(defaultId: Int): ArrayList<AppChoiceItem> {
        val list = workoutItems
        var flattenRecentIds = WorkoutSp.languageCode
        // Only the last four digits are kept and written back; for example, "30210" becomes
        // "0210".
        if (flattenRecentIds.length > 4) {
            flattenRecentIds = flattenRecentIds.substring(flattenRecentIds.length - 4)
            WorkoutSp.languageCode = flattenRecentIds
        }
        for (i in 0 until flattenRecentIds.length) {
            // Each character becomes a digit, and its position gives that id priority i + 1, so
            // ids further right rank higher. For "021", id 0 gets priority 1, id 2 gets 2 and id 1
            // gets 3.
            val index = flattenRecentIds[i] - '0'  // 将char转换为int

            for (j in 0 until list.size) {
                if (list[j].id == index) {
                    list[j].priority = i + 1
                }
            }
        }

        // 找到推荐的那个，设为最高优先级并放到队列的最前面。
        if (defaultId != -1) {
            val positionDefault =
                defaultId

            // defaultId is used as a list index here. The list is built in id order 0 to 3, so the
            // index picks the item with that id, and a value outside 0 to 3 throws
            // IndexOutOfBoundsException. Priority 100 keeps the item first after the sort.
            val item = list.removeAt(positionDefault)
            item.priority = 100
            list.add(0, item)
        }

        Collections.sort(list, PriorityComparator())

        return list
    }

    /**
     * 跳转到其他app，保存跳转记录。
     */
    fun launchAppAndRecord(context: Context, item: AppChoiceItem): Boolean {
        try {
            // When the package has no launch intent, a toast with the package name is shown, and
            // the id is still recorded.
            val jump = context.packageManager.getLaunchIntentForPackage(item.packageName)
            if (jump != null) {
                context.startActivity(jump)
            } else {
                ToastUtil.show(
                    context,
                    String.format("".decodeString(""), item.packageName)
                )
            }

            val appId = item.id

            // 取出当前 recentIds 的字符串表示
            var flattenRecentIds = WorkoutSp.languageCode
            // 如果此前已经有这个 ID，就先把旧的那一段去掉
            flattenRecentIds =
                flattenRecentIds.replace("" + appId.toString(), "")

            // 把新 ID 直接拼到后面,这样拼到后面的，优先级就会大一点
            val finalResult = flattenRecentIds + appId

            // 保存回 WorkoutSp
            WorkoutSp.languageCode = finalResult
            return true
        } catch (e: Exception) {
            // Any exception, including one from startActivity, skips the recording and makes the
            // method return false.
            e.printStackTrace()
        }
        return false
    }
}
