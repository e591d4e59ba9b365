package app.weight;

import static org.junit.Assert.assertEquals;

import android.content.initializer.KotprefInitProvider;

import com.google.code.health.UserWeightInfo;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** Weight and height: units follow each other, heights show in the unit, weighings are kept a record a day. */
@RunWith(RobolectricTestRunner.class)
public class HealthPrefsTest {
    @Before
    public void setUp() {
        // the app stores its context from this provider as its process starts
        Robolectric.setupContentProvider(KotprefInitProvider.class);
    }

    @Test
    public void heightFollowsTheWeightUnit() {
        HealthPrefs.setLastInputHeight(177.8f);

        HealthPrefs.setWeightUnitAndSync(0);
        assertEquals(3, HealthPrefs.INSTANCE.getHeightUnitValue());
        assertEquals("5'10\"", HealthPrefs.getHeightText());

        HealthPrefs.setWeightUnitAndSync(1);
        assertEquals(0, HealthPrefs.INSTANCE.getHeightUnitValue());
        assertEquals("177.8 cm", HealthPrefs.getHeightText());
    }

    @Test
    public void aWeighingReplacesThatDaysRecordAndRecordsSortByDay() {
        Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.MARCH, 3, 8, 0);
        long tuesdayMorning = day.getTimeInMillis();
        day.set(Calendar.HOUR_OF_DAY, 20);
        long tuesdayEvening = day.getTimeInMillis();
        day.add(Calendar.DAY_OF_MONTH, -1);
        long monday = day.getTimeInMillis();

        HealthPrefs.INSTANCE.setWeights("[]"); // the weights another test of this process recorded
        WeightHistory.INSTANCE.setCachedWeights(null);
        HealthPrefs.saveWeight(70.0, tuesdayMorning);
        HealthPrefs.saveWeight(71.0, tuesdayEvening);
        HealthPrefs.saveWeight(72.0, monday);

        List<UserWeightInfo> weights = WeightHistory.INSTANCE.loadWeights();
        assertEquals(2, weights.size());
        assertEquals(72.0, weights.get(0).getWeight(), 0.0);
        assertEquals(71.0, weights.get(1).getWeight(), 0.0);
    }
}
