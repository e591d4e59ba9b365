package com.zaldadex.workout.framework.feature.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.initializer.KotprefInitProvider;

import app.reminder2.ReminderSp;

import com.android.utils.reminder.ReminderItem;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ralrerio.dumbbellapp.homeworkout.R;

/** The reminder screen: a time picked with the add button is kept as a reminder with its alarm. */
@RunWith(RobolectricTestRunner.class)
public class ReminderSetActivity2Test {
    @Before
    public void setUp() {
        Robolectric.setupContentProvider(KotprefInitProvider.class);
        ReminderSp.INSTANCE.setCachedJson(null);
    }

    @Test
    public void anAddedTimeIsSavedAndScheduledWhenTheScreenCloses() {
        ActivityController<ReminderSetActivity2> controller =
                Robolectric.buildActivity(ReminderSetActivity2.class).setup();
        ReminderSetActivity2 activity = controller.get();

        activity.findViewById(R.id.fab).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        controller.pause();

        List<ReminderItem> saved = ReminderSp.getReminders(activity, false);
        assertEquals(1, saved.size());
        assertEquals(7, saved.get(0).hour);
        assertEquals(30, saved.get(0).minute);
        assertTrue(saved.get(0).isSelected);
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        assertTrue(Shadows.shadowOf(alarms).getNextScheduledAlarm() != null);
    }

    @Test
    public void aSavedTimeDeletedOnReturnIsDeletedFromTheStore() {
        ActivityController<ReminderSetActivity2> controller =
                Robolectric.buildActivity(ReminderSetActivity2.class).setup();
        ReminderSetActivity2 activity = controller.get();
        activity.findViewById(R.id.fab).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        controller.pause().resume();

        activity.getAdapter().remove(0); // what the row's delete menu does
        controller.pause();

        assertEquals(0, ReminderSp.getReminders(activity, false).size());
    }
}
