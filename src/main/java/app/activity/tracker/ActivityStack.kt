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
}
