package app.weight;

import static org.junit.Assert.assertEquals;

import android.content.initializer.KotprefInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** Profile units: the height unit follows the weight unit, and the stored height (cm) shows in it. */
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
}
