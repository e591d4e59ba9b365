package ralrerio.dumbbellapp.homeworkout.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.initializer.KotprefInitProvider;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.picker.NumberPickerView;
import com.android.utils.reminder.ReminderItem;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ralrerio.dumbbellapp.homeworkout.R;
import ralrerio.dumbbellapp.homeworkout.view.FirstReminderPicker;

/** The first-reminder sheet: its wheels show the time the code set, as 12-hour clock texts, and its controls can be seen. */
@RunWith(RobolectricTestRunner.class)
public class SetFirstReminderActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        app.reminder2.ReminderSp.INSTANCE.setCachedJson(null);
        app.reminder2.ReminderSp.saveReminders(RuntimeEnvironment.getApplication(),
                Collections.singletonList(new ReminderItem(7, 45, 1L))); // the sheet opens at the saved reminder
    }

    @Test
    public void wheelsReadTheSetTimeOnAVisibleSheet() {
        SetFirstReminderActivity activity = Robolectric.buildActivity(SetFirstReminderActivity.class).setup().get();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the sheet slides up
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        FirstReminderPicker picker = activity.findViewById(R.id.first_reminder_picker);
        NumberPickerView hour = picker.findViewById(R.id.hour_picker);
        NumberPickerView minute = picker.findViewById(R.id.minute_picker);
        NumberPickerView amPm = picker.findViewById(R.id.am_pm_picker);

        assertEquals("7:45 AM", hour.getContentByCurrValue() + ":" + minute.getContentByCurrValue() + " " + amPm.getContentByCurrValue());
        picker.setTime(0, 5);
        assertEquals("12:05 AM", hour.getContentByCurrValue() + ":" + minute.getContentByCurrValue() + " " + amPm.getContentByCurrValue());
        picker.setTime(21, 30);
        assertEquals("9:30 PM", hour.getContentByCurrValue() + ":" + minute.getContentByCurrValue() + " " + amPm.getContentByCurrValue());

        for (View v : new View[] {hour, minute, amPm, activity.findViewById(R.id.reminder_btn), activity.findViewById(R.id.card_view)}) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            assertTrue(v + " " + v.getWidth() + "x" + v.getHeight(), v.getWidth() > 0 && v.getHeight() > 0);
            assertTrue(v + " at " + at[0] + "," + at[1], at[0] >= 0 && at[1] >= 0 && at[0] + v.getWidth() <= 1080 && at[1] + v.getHeight() <= 1920);
        }
        assertFalse(((TextView) activity.findViewById(R.id.reminder_btn)).getText().toString().isEmpty());
        assertFalse(((TextView) activity.findViewById(R.id.tv_title)).getText().toString().isEmpty());
    }
}
