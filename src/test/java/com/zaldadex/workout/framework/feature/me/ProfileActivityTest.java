package com.zaldadex.workout.framework.feature.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import androidx.appcompat.widget.picker.NumberPickerView;
import app.weight.HealthPrefs;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import ralrerio.dumbbellapp.homeworkout.R;

/** Profile: gender, weight and height changed on the screen end up in the profile prefs. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    public void changedProfileIsStored() {
        HealthPrefs.INSTANCE.setWeightUnitValue(1); // kg
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // the gender row: first label male, second label female
        android.widget.TextView female = activity.findViewById(R.id.id_sex).findViewById(R.id.second_label);
        assertEquals("Female", female.getText().toString());
        female.performClick();
        activity.findViewById(R.id.id_weight).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        pick(sheet, R.id.numPickerWeight, "80");
        ((NumberPickerView) sheet.findViewById(R.id.numPickerDecimal)).setValue(0);
        sheet.findViewById(R.id.txt_save).performClick();
        activity.findViewById(R.id.id_height).performClick();
        Dialog heightSheet = ShadowDialog.getLatestDialog();
        pick(heightSheet, R.id.integerPicker, "180");
        ((NumberPickerView) heightSheet.findViewById(R.id.decimalPicker)).setValue(0); // .0: another test may leave a height of 177.8
        heightSheet.findViewById(R.id.ForgotPasswordButton).performClick(); // its "save" button
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, HealthPrefs.getGender2());
        assertEquals(80 / 0.45359237, HealthPrefs.getLastInputWeight(), 0.1);
        assertEquals(180, HealthPrefs.getLastInputHeight(), 0.1);
    }

    private static void pick(Dialog sheet, int picker, String value) {
        NumberPickerView view = sheet.findViewById(picker);
        view.setValue(Arrays.asList(view.getDisplayedValues()).indexOf(value));
    }
}
