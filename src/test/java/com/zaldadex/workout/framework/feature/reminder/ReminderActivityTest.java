package com.zaldadex.workout.framework.feature.reminder;

import static org.junit.Assert.assertNotNull;
import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import java.util.Calendar;
import org.robolectric.shadows.ShadowDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.initializer.KotprefInitProvider;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.reminder2.ReminderSp;

import com.android.utils.reminder.ReminderItem;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ralrerio.dumbbellapp.homeworkout.R;

/**
 * The reminder list screen (fragment version): a stored reminder is listed, and unticking it saves it off; + asks a time,
 * then the week days, and the new reminder is saved and its alarm set.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderActivityTest {
    @Before
    public void setUp() {
        Robolectric.setupContentProvider(KotprefInitProvider.class);
        ReminderSp.INSTANCE.setCachedJson(null);
        ReminderSp.saveReminders(RuntimeEnvironment.getApplication(),
                Collections.singletonList(new ReminderItem(8, 15, 1L)));
    }

    @Test
    public void aListedReminderUntickedIsSavedOff() {
        ReminderActivity activity = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rvReminder);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        CheckBox checkbox = row.itemView.findViewById(R.id.checkbox);
        assertTrue(checkbox.isChecked());

        checkbox.performClick();

        Context context = RuntimeEnvironment.getApplication();
        List<ReminderItem> saved = ReminderSp.getReminders(context, true);
        assertEquals(1, saved.size());
        assertFalse(saved.get(0).isSelected);
        assertEquals(8, saved.get(0).hour);
    }

    @Test
    public void anAddedReminderIsSavedWithItsDaysAndScheduled() {
        ReminderActivity activity = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.fabAdd).performClick();

        TimePickerDialog timeDialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timeDialog.updateTime(21, 45);
        timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Untick a week day that is neither today nor tomorrow (index 0 is Sunday).
        int offDay = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1 + 3) % 7;
        AlertDialog daysDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        daysDialog.getListView().performItemClick(null, offDay, offDay);
        daysDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Context context = RuntimeEnvironment.getApplication();
        List<ReminderItem> saved = ReminderSp.getReminders(context, true);
        assertEquals(2, saved.size()); // the stored one and the added one
        ReminderItem added = saved.get(0).hour == 21 ? saved.get(0) : saved.get(1);
        assertEquals(21, added.hour);
        assertEquals(45, added.minute);
        assertTrue(added.isSelected);
        assertFalse(added.repeat[offDay]);
        assertTrue(added.repeat[(offDay + 4) % 7]);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void aRecreatedScreenShowsTheListOnce() {
        org.robolectric.android.controller.ActivityController<ReminderActivity> screen =
                Robolectric.buildActivity(ReminderActivity.class).setup();
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int lists = 0;
        for (androidx.fragment.app.Fragment f : screen.get().getSupportFragmentManager().getFragments())
            if (f instanceof app.reminder.ReminderFragment) lists++;
        assertEquals(1, lists);
    }
}
