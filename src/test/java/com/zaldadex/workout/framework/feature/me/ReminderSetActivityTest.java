package com.zaldadex.workout.framework.feature.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.initializer.KotprefInitProvider;
import androidx.appcompat.widget.SwitchCompat;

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
import org.robolectric.android.controller.ActivityController;

import ralrerio.dumbbellapp.homeworkout.R;

/** The single-reminder screen: turning the reminder off is saved when the screen is left. */
@RunWith(RobolectricTestRunner.class)
public class ReminderSetActivityTest {
    @Before
    public void setUp() {
        Robolectric.setupContentProvider(KotprefInitProvider.class);
        ReminderSp.INSTANCE.setCachedJson(null);
        ReminderItem item = new ReminderItem(8, 15, 1L);
        ReminderSp.saveReminders(RuntimeEnvironment.getApplication(), Collections.singletonList(item));
    }

    @Test
    public void aReminderSwitchedOffIsSavedOffAtItsTime() {
        ActivityController<ReminderSetActivity> controller =
                Robolectric.buildActivity(ReminderSetActivity.class).setup();
        ReminderSetActivity activity = controller.get();

        ((SwitchCompat) activity.findViewById(R.id.sw_reminder)).setChecked(false);
        controller.pause();

        List<ReminderItem> saved = ReminderSp.getReminders(activity, false);
        assertEquals(1, saved.size());
        assertFalse(saved.get(0).isSelected);
        assertEquals(8, saved.get(0).hour);
        assertEquals(15, saved.get(0).minute);
    }
}
