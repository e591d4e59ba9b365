package ralrerio.dumbbellapp.homeworkout.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.dly.detail.weight.BMIView;
import android.os.Environment;
import android.os.Looper;
import androidx.appcompat.widget.picker.NumberPickerView;
import app.weight.HealthPrefs;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import ralrerio.dumbbellapp.homeworkout.R;

/** Weight record: without a height, the height label asks for one; the picked height is stored and gives the BMI. */
@RunWith(RobolectricTestRunner.class)
public class MyWeightRecordHeightTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    public void aPickedHeightIsStored() {
        HealthPrefs.setLastInputHeight(0f); // no height yet (other tests of this process may have stored one)
        HealthPrefs.INSTANCE.setHeightUnitValue(0); // cm
        HealthPrefs.INSTANCE.setWeightUnitValue(1); // kg
        HealthPrefs.INSTANCE.setLastInputWeightValue((float) (72.0 / 0.45359237)); // kept in lbs
        MyWeightRecordActivity activity = Robolectric.buildActivity(MyWeightRecordActivity.class).setup().get();
        // the label that asks for the height says so
        assertEquals("Height", ((android.widget.TextView) activity.findViewById(R.id.tv_height_unit)).getText().toString());
        activity.findViewById(R.id.tv_height_unit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        NumberPickerView whole = sheet.findViewById(R.id.integerPicker);
        whole.setValue(java.util.Arrays.asList(whole.getDisplayedValues()).indexOf("180"));
        ((NumberPickerView) sheet.findViewById(R.id.decimalPicker)).setValue(0);
        sheet.findViewById(R.id.ForgotPasswordButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(180f, HealthPrefs.getLastInputHeight(), 0.05f);
        assertEquals(0, HealthPrefs.getHeightUnitValue2());
        BMIView bmi = activity.findViewById(R.id.bmi_view);
        assertEquals(72.0 / (1.8 * 1.8), bmi.getBMIValue(), 0.05);
        // the height now shows as a record
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.tv_height_unit_record).getVisibility());
    }
}
