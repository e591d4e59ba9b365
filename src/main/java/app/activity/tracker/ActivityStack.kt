package app.activity.tracker

import android.app.Activity
import java.util.LinkedList

@Suppress("MemberVisibilityCanPrivate")
object ActivityStack {
    //缓存所有打开的activity
    @JvmField
    val activities = LinkedList<Activity>()

    @JvmStatic
    @Synchronized
    fun finishAll() {
        val activityCopy = LinkedList(activities)
        if (!activityCopy.isEmpty()) {
            for (activity in activityCopy) {
                val isFinishing = activity.isFinishing
                if (!isFinishing) {
                    activity.finish()
                }
            }
        }
    }

    /**
     * Finishes the screens from the top of the stack down to the topmost one of [cls], that one
     * included; nothing when no screen of [cls] is open.
     */
    @JvmStatic
    @Synchronized
    fun finishUntil(cls: Class<out Activity>) {
        val index = activities.indexOfLast { it.javaClass == cls }
        if (index < 0) {
            return
        }
        val above = ArrayList(activities.subList(index, activities.size))
        for (activity in above.asReversed()) {
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
    }
}
