package ralrerio.dumbbellapp.homeworkout.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.dly.detail.weight.BMIView;
import android.os.Environment;
import android.os.Looper;
import androidx.appcompat.widget.Toolbar;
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

/** Weight record: a weight picked on the screen's "add" sheet is stored and shown. */
@RunWith(RobolectricTestRunner.class)
public class MyWeightRecordActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    public void aPickedWeightIsStored() {
        HealthPrefs.INSTANCE.setWeightUnitValue(1); // kg
        HealthPrefs.setLastInputHeight(170f);
        MyWeightRecordActivity activity = Robolectric.buildActivity(MyWeightRecordActivity.class).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.right_action, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // the sheet's two steps (weight, then goal) are numbered
        assertEquals("1/2", ((android.widget.TextView) sheet.findViewById(R.id.tvIndicatorFirst)).getText().toString());
        NumberPickerView whole = sheet.findViewById(R.id.np_weight_kg);
        NumberPickerView tenth = sheet.findViewById(R.id.np_weight_lb);
        whole.setValue(java.util.Arrays.asList(whole.getDisplayedValues()).indexOf("70"));
        tenth.setValue(5);
        sheet.findViewById(R.id.tvContinue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the app keeps weights in lbs
        assertEquals(70.5 / 0.45359237, HealthPrefs.getLastInputWeight(), 0.05);
        java.util.List<com.google.code.health.UserWeightInfo> days = app.weight.WeightHistory.INSTANCE.loadWeights();
        assertEquals(70.5 / 0.45359237, days.get(days.size() - 1).getWeight(), 0.05);
        // and shown: the screen's BMI follows the new weight (170 cm)
        BMIView bmi = activity.findViewById(R.id.bmi_view);
        assertEquals(70.5 / (1.7 * 1.7), bmi.getBMIValue(), 0.05);
    }
}
