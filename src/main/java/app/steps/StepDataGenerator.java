/*
 * Wipes the step records through the pedometer content provider, then saves one generated StepInfo
 * per calendar day into the database through StepInfoDb, starting at today's midnight and walking
 * backward. While looping it tracks the record with the most steps and the oldest day, and stores
 * them as the max-record date and first date in the counter preferences. It then resets the week
 * record dates, forces StepUtils to reload today's totals, and asks the service to refresh. It
 * runs as its own thread, so the 1095 inserts stay off the caller's thread.
 */
package app.steps;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.BaseColumns;
import android.util.Log;

import com.zaldadex.pedometer.model.StepInfo;
import com.zaldadex.pedometer.provider.PedometerProvider;

import app.input.keys.StepInfoDb;
import datetime.DateUtils;
import prefs.CounterPrefs;

import java.lang.ref.WeakReference;
import java.util.Calendar;

/**
 * Clears all step records and fills the database with generated test data
 * for the last 1095 days.
 */
public final class StepDataGenerator extends Thread {

    /**
     * Held weakly so the generator keeps no Context alive; run does nothing once the context has
     * been collected.
     */
    public final WeakReference contextRef;

    public StepDataGenerator(WeakReference reference) {
        this.contextRef = reference;
    }

    @Override
    public final void run() {
        Context context = (Context)this.contextRef.get();
        Log.d("StepUtils", "generateTest start and context " + context);
        if (context != null) {
            try {
                Uri uri = PedometerProvider.getContentUri(context);
                ContentResolver resolver = context.getContentResolver();
                String selection = BaseColumns._ID + " >= 0";
                // The selection matches every row with a non-negative id. A failure here is only
                // printed, and generation carries on over whatever rows remain.
                resolver.delete(uri, selection, (String[])null);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.d("StepUtils", "generateTest clear all records");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            StepInfo maxInfo = null;
            long endDate = 0L;

            int index;

            // Index 0 is today and index 1094 is the oldest day, because the calendar moves back
            // one day after each save.
            for(index = 0; index < 1095; ++index) {
                long date = DateUtils.millisToDate(calendar.getTimeInMillis());
                StepInfo stepInfo = new StepInfo(context, -1L, date);
                stepInfo.setTotalCalorie(10.0D);
                if (index == 0) {
                    System.out.println(stepInfo.getTotalSteps() + "==startDate==" + date);
                }

                if (index == 1094) {
                    System.out.println(stepInfo.getTotalSteps() + "==endDate==" + date);
                    // The oldest day becomes the candidate first date written to preferences
                    // below.
                    endDate = stepInfo.mDate;
                }

                // Strict greater-than keeps the newest day among ties, since newer days are
                // visited first.
                if (maxInfo == null || stepInfo.getTotalSteps() > maxInfo.getTotalSteps()) {
                    maxInfo = stepInfo;
                }

                if (index % 30 == 0) {
                    Log.d("StepUtils", "generateTest date " + date);
                }

                StepInfoDb.saveStepInfo(context, stepInfo);
                calendar.add(Calendar.DAY_OF_YEAR, -1);
            }

            // maxInfo is set on the first pass of a loop that always runs, so it is not null here.
            System.out.println("==maxDate==" + maxInfo.mDate);
            CounterPrefs counterPrefs = StepUtils.getCounterPrefs(context);
            SharedPreferences.Editor editor = counterPrefs.edit();
            long maxDate = maxInfo.mDate;
            CounterPrefs.CounterPrefsEditor prefsEditor = (CounterPrefs.CounterPrefsEditor) editor;
            prefsEditor.putLong("key_max_record_date", maxDate);
            // A missing first date reads as Long.MAX_VALUE, so it is always replaced, while an
            // existing earlier date is kept.
            if (counterPrefs.sharedPreferences.getLong("key_first_date", Long.MAX_VALUE) > endDate) {
                prefsEditor.putLong("key_first_date", endDate);
            }

            prefsEditor.apply();
            Log.d("StepUtils", "generateTest quit");
            if (-1L < DateUtils.calendarToDate(Calendar.getInstance())) {
                StepUtils.resetWeekRecordDates(context);
            }

            // Setting lastDate to -1 makes tryInitSteps see a date change and reload today's
            // totals from the new data.
            StepUtils.lastDate = -1L;
            StepUtils.tryInitSteps(context);
            StepUtils.sendServiceUpdateRequest(context);
        }

    }
}
