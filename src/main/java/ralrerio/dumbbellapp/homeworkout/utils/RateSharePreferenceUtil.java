/*
 * Stores the rate count as an int under rate_count in the instaget preferences file, writing
 * through one editor created at construction.
 */
package ralrerio.dumbbellapp.homeworkout.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class RateSharePreferenceUtil {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public RateSharePreferenceUtil(Context context) {
        prefs = context.getSharedPreferences("instaget", 0);
        editor = prefs.edit();
    }

    public void setRateCount(int rateCount) {
        editor.putInt("rate_count", rateCount);
        editor.apply();
    }
}
