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
        // made at once for this test's application, so that a thread an earlier test left running makes none
        // for its own (old) application in its place
        water.WaterTracker.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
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

    /**
     * Water tracker off, on a phone screen: the turn-on page opens (its header picture sized by the code) and its
     * button turns the tracker on; then each row of the settings page (from the goal page's menu) is on screen with
     * its label, and a tap on the interval row opens its choices.
     */
    @Test
    public void turnOnThenSettingsRowsShowAndOpenTheirPickers() {
        WaterPlanPrefs.INSTANCE.setModuleEnabled(false);
        WaterPlanActivity activity = Robolectric.buildActivity(WaterPlanActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        layOut(activity);
        android.view.View button = activity.findViewById(ralrerio.dumbbellapp.homeworkout.R.id.policy_container);
        org.junit.Assert.assertTrue(button.getHeight() >= 48 && button.getWidth() > 0 && firstText(button).length() > 0);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertTrue(WaterPlanPrefs.INSTANCE.getWelmeFenOn());

        androidx.appcompat.widget.Toolbar bar = activity.findViewById(ralrerio.dumbbellapp.homeworkout.R.id.wp_unlocked_toolbar);
        bar.getMenu().performIdentifierAction(ralrerio.dumbbellapp.homeworkout.R.id.action_waterplan_setting, 0);
        shadowOf(Looper.getMainLooper()).idle();
        layOut(activity);
        android.view.View page = SupportHelper.findFragment(activity.getSupportFragmentManager(), DrinkSettingsFragment.class).getView();
        int[] rows = {ralrerio.dumbbellapp.homeworkout.R.id.capacity_text, ralrerio.dumbbellapp.homeworkout.R.id.target_layout,
                ralrerio.dumbbellapp.homeworkout.R.id.interval_layout, ralrerio.dumbbellapp.homeworkout.R.id.reminder_start_layout,
                ralrerio.dumbbellapp.homeworkout.R.id.reminder_end_layout, ralrerio.dumbbellapp.homeworkout.R.id.reminder_mode_layout};
        for (int id : rows) {
            android.view.View row = page.findViewById(id);
            int[] at = new int[2];
            row.getLocationInWindow(at);
            String name = activity.getResources().getResourceEntryName(id);
            org.junit.Assert.assertTrue(name + " has room", row.getWidth() > 0 && row.getHeight() >= 48);
            org.junit.Assert.assertTrue(name + " on screen", at[1] >= 0 && at[1] + row.getHeight() <= 1920);
            org.junit.Assert.assertTrue(name + " labelled", firstText(row).length() > 0);
        }
        page.findViewById(ralrerio.dumbbellapp.homeworkout.R.id.interval_layout).performClick();
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow());
    }

    private static void layOut(android.app.Activity activity) {
        android.view.View screen = activity.getWindow().getDecorView();
        screen.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
    }

    private static CharSequence firstText(android.view.View view) {
        if (view instanceof android.widget.TextView) return ((android.widget.TextView) view).getText();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CharSequence text = firstText(group.getChildAt(i));
                if (text.length() > 0) return text;
            }
        }
        return "";
    }

    public static int todayCount(Context context) throws Exception {
        long start = datetime.DateUtils.startOfDay(System.currentTimeMillis());
        FutureTask<Integer> read = new FutureTask<>(() -> WaterRecordRepository.Companion.getOrCreate(context)
                .waterRecordDao().getRecordsBetween(start, datetime.DateUtils.endOfDay(start)).size());
        new Thread(read).start();
        return read.get();
    }
}
