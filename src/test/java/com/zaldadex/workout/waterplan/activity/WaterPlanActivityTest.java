package com.zaldadex.workout.waterplan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import app.water.WaterPlanPrefs;
import app.welmefen.DrinkSettingsFragment;
import me.yokeyword.fragmentation.SupportHelper;
import com.zaldadex.workout.waterplan.data.WaterRecordRepository;
import java.time.Duration;
import java.util.concurrent.FutureTask;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** Job 15, water plan: the goal page records the cup and schedules the drink reminder; a new interval is kept and rescheduled. */
@RunWith(RobolectricTestRunner.class)
public class WaterPlanActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    /** The tracker is made once per process; a new one for this test's application, as at a process start. */
    @Before
    public void newProcessTracker() throws Exception {
        java.lang.reflect.Field instance = water.WaterTracker.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void goalPageRecordsACupAndSettingsRescheduleTheReminder() throws Exception {
        WaterPlanPrefs.INSTANCE.setModuleEnabled(true);
        Context context = RuntimeEnvironment.getApplication();
        int before = todayCount(context); // the app's water database lives as long as the process
        WaterPlanActivity activity = Robolectric.buildActivity(WaterPlanActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The user opens the settings from the goal page's menu and picks a 120-minute interval.
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        water.WaterTracker.getInstance(context).getReminderHelper().cancelAlarm();
        androidx.appcompat.widget.Toolbar bar = activity.findViewById(ralrerio.dumbbellapp.homeworkout.R.id.wp_unlocked_toolbar);
        bar.getMenu().performIdentifierAction(ralrerio.dumbbellapp.homeworkout.R.id.action_waterplan_setting, 0);
        shadowOf(Looper.getMainLooper()).idle();
        SupportHelper.findFragment(activity.getSupportFragmentManager(), DrinkSettingsFragment.class)
                .getView().findViewById(2131363175).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView().performItemClick(null, 3, 3);
        assertEquals(120 * 60 * 1000, WaterPlanPrefs.INSTANCE.getReminderInterval());
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());

        int count = before;
        for (int i = 0; i < 50 && count == before; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
            count = todayCount(context);
        }
        assertEquals(before + 1, count);
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(action.ActionHelper.action(context, "alarm_drink"),
                shadowOf(alarm.operation).getSavedIntent().getAction());
    }

    public static int todayCount(Context context) throws Exception {
        long start = datetime.DateUtils.startOfDay(System.currentTimeMillis());
        FutureTask<Integer> read = new FutureTask<>(() -> WaterRecordRepository.Companion.getOrCreate(context)
                .waterRecordDao().getRecordsBetween(start, datetime.DateUtils.endOfDay(start)).size());
        new Thread(read).start();
        return read.get();
    }
}
