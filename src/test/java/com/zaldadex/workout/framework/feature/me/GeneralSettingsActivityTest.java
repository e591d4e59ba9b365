package com.zaldadex.workout.framework.feature.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import java.time.Duration;
import androidx.appcompat.widget.picker.NumberPickerView;
import app.weight.HealthPrefs;
import org.robolectric.shadows.ShadowDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;
import ralrerio.dumbbellapp.homeworkout.R;

/**
 * Job 18, general settings: its rows open the reminder list, the account page and the privacy policy;
 * the units row's sheet saves kg, and the height unit follows (cm).
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralSettingsActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    public void rowsOpenTheirScreens() {
        GeneralSettingsActivity activity = Robolectric.buildActivity(GeneralSettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ReminderSetActivity2.class.getName(), opens(activity, R.id.me_general_reminder).getComponent().getClassName());
        assertEquals(ManageAccountActivity.class.getName(), opens(activity, R.id.setting_account).getComponent().getClassName());
        Intent policy = opens(activity, R.id.setting_privacy);
        assertEquals(MyPolicyActivity.class.getName(), policy.getComponent().getClassName());
        assertTrue(policy.getStringExtra("url").contains("privacypolicy"));
    }

    @Test
    public void unitsRowSavesTheChosenUnit() {
        HealthPrefs.setWeightUnitAndSync(0); // lbs, ft
        GeneralSettingsActivity activity = Robolectric.buildActivity(GeneralSettingsActivity.class).setup().get();
        activity.findViewById(R.id.setting_units).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        NumberPickerView picker = sheet.findViewById(R.id.unitPicker);
        picker.smoothScrollToValue(0, 1, true); // the user rolls the wheel from lbs, ft to kg, cm
        for (int frame = 0; frame < 20; frame++) { // the wheel's frames until it stops
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            picker.computeScroll();
        }
        sheet.findViewById(R.id.ForgotPasswordButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, HealthPrefs.getWeightUnitValue2());
        assertEquals(0, HealthPrefs.getHeightUnitValue2());
    }

    private static Intent opens(Activity host, int row) {
        host.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivity();
    }
}
