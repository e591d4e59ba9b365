package ralrerio.dumbbellapp.homeworkout.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ralrerio.dumbbellapp.homeworkout.R;

@RunWith(RobolectricTestRunner.class)
public class RateSharePreferenceUtilTest {

    @Test
    public void rateCountIsStoredInTheRatePreferences() {
        Context context = RuntimeEnvironment.getApplication();
        new RateSharePreferenceUtil(context).setRateCount(3);

        assertEquals(3, context.getSharedPreferences("instaget", Context.MODE_PRIVATE).getInt("rate_count", 0));
        assertEquals(context.getString(R.string.app_name), context.getPackageManager()
                .getApplicationLabel(context.getApplicationInfo()).toString());
    }
}
