/*
 * Records one drink when run: it inserts a non-deleted WaterRecord through the WaterRecordManager.
 * The record is stamped with the current time, the day key for now, and the stored cup size and
 * unit.
 */
package app.water;

import android.content.Context;

import com.zaldadex.workout.waterplan.data.WaterRecord;
import com.zaldadex.workout.waterplan.data.WaterRecordManager;

import java.util.Calendar;

import datetime.DateUtils;

public final class WaterRecordTask implements Runnable {
    public final int cupUnit;
    public final WaterRecordManager writer;
    public final Context context;
    public final int cupSize;

    public WaterRecordTask(int unit, WaterRecordManager waterRecordManager, Context context, int size) {
        this.cupUnit = unit;
        this.writer = waterRecordManager;
        this.context = context;
        this.cupSize = size;
    }

    @Override
    public final void run() {
        Calendar calendar = Calendar.getInstance();
        // Seconds and milliseconds are cleared only for the day key; the record's date still
        // carries the exact current time.
        calendar.set(14, 0);
        calendar.set(13, 0);
        int unit = this.cupUnit;
        WaterRecordManager waterRecordManager = this.writer;
        Context context = this.context;
        int size = this.cupSize;
        // Unit 0 is stored as 0 and any other value as 1, so a unit of 2 is saved as 1.
        if (unit == 0) {
            waterRecordManager.insert(context, new WaterRecord(System.currentTimeMillis(), DateUtils.dayKey(calendar), 0, size, 0));
        } else {
            waterRecordManager.insert(context, new WaterRecord(System.currentTimeMillis(), DateUtils.dayKey(calendar), 0, size, 1));
        }
    }
}
