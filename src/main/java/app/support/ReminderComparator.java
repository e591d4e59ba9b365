/*
 * Orders reminders by hour and then by minute, with the earliest first.
 */
package app.support;

import com.android.utils.reminder.ReminderItem;

import java.util.Comparator;

public final class ReminderComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        ReminderItem reminderItem = (ReminderItem) o1;
        ReminderItem reminderItem2 = (ReminderItem) o2;
        int hour1 = reminderItem.hour;
        int hour2 = reminderItem2.hour;
        // Returns 1 only when o1 is later, by hour and then by minute; equal times also give -1.
        // For example, 7:30 against 7:15 gives 1.
        return (hour1 > hour2 || (hour1 == hour2 && reminderItem.minute > reminderItem2.minute)) ? 1 : -1;
    }

    public ReminderComparator() {
    }
}
