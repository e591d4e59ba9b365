/*
 * Orders reminders by time of day using hour*100+minute, so 7:05 (705) sorts before 9:30 (930).
 */
package com.zaldadex.workout.framework.feature.me

import model.ReminderItem2

internal class ReminderComparator<T> : java.util.Comparator<ReminderItem2> {
    override fun compare(o1: ReminderItem2, o2: ReminderItem2): Int {
        return (o1.hour * 100 + o1.minute).compareTo(o2.hour * 100 + o2.minute)
    }
}
