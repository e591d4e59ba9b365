/*
 * Comparator that orders ReminderItem2 values by time of day, packing hour and minute into one int
 * key.
 */
package app.settings;

import kotlin.comparisons.ComparisonsKt;
import model.ReminderItem2;

import java.util.Comparator;

public final class ItemOrderComparator<T> implements Comparator {
    /**
     * Orders items by the key {@code hour * 100 + minute}.
     */
    @Override
    public final int compare(Object t1, Object t2) {
        ReminderItem2 item1 = (ReminderItem2) t1;
        ReminderItem2 item2 = (ReminderItem2) t2;

        // For 7:05 the key is 7*100+5 = 705, which sorts before 13:00 at 1300.
        int key1 = item1.hour * 100 + item1.minute;
        int key2 = item2.hour * 100 + item2.minute;
        return ComparisonsKt.compareValues(key1, key2);
    }
}
