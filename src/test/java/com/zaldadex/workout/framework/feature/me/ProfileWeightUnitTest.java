package com.zaldadex.workout.framework.feature.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.picker.NumberPickerView;
import app.weight.HealthPrefs;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import ralrerio.dumbbellapp.homeworkout.R;

/** Profile: the weight sheet's unit wheel turned to lbs converts the weight, and lbs becomes the app's unit. */
@RunWith(RobolectricTestRunner.class)
public class ProfileWeightUnitTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    public void weightSavedInLbsAfterTheUnitWheelTurns() {
        HealthPrefs.setWeightUnitAndSync(1); // kg, cm
        HealthPrefs.saveWeight(80 / 0.45359237, System.currentTimeMillis()); // 80 kg (kept in lbs)
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        activity.findViewById(R.id.id_weight).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the sheet is shown and laid out before the user rolls a wheel
        Dialog sheet = ShadowDialog.getLatestDialog();
        NumberPickerView units = sheet.findViewById(R.id.np2_units);
        assertTrue(units.getHeight() > 0 && sheet.findViewById(R.id.txt_save).getHeight() > 0);
        units.smoothScrollToValue(0, 1, true); // the user rolls the wheel from kg to lbs
        for (int frame = 0; frame < 20; frame++) { // the wheel's frames until it stops
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            units.computeScroll();
        }
        NumberPickerView whole = sheet.findViewById(R.id.numPickerWeight);
        assertEquals("176", whole.getContentByCurrValue()); // the sheet now shows lbs
        sheet.findViewById(R.id.txt_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, HealthPrefs.getWeightUnitValue2()); // lbs, and ft the height unit with it
        assertEquals(3, HealthPrefs.getHeightUnitValue2());
        assertEquals(176.4, HealthPrefs.getLastInputWeight(), 0.05);
        assertTrue(shows(activity.findViewById(R.id.id_weight), "176.4 lbs")); // the profile's weight row
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
