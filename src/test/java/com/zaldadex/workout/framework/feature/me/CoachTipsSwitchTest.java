package com.zaldadex.workout.framework.feature.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.SwitchCompat;
import app.settings.PromoDialog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;
import ralrerio.dumbbellapp.homeworkout.R;

/** Job 18, workout settings: showing the remove-ads promo leaves the coach-tips switch as the user had it. */
@RunWith(RobolectricTestRunner.class)
public class CoachTipsSwitchTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    public void promoDoesNotTurnCoachTipsOff() {
        WorkoutSettingsActivity first = Robolectric.buildActivity(WorkoutSettingsActivity.class).setup().get();
        new PromoDialog(first).show();

        WorkoutSettingsActivity activity = Robolectric.buildActivity(WorkoutSettingsActivity.class).setup().get();
        SeekBarItemView row = find(activity.getWindow().getDecorView(), SeekBarItemView.class);
        assertNotNull(row);
        SwitchCompat tips = row.findViewById(R.id.mute_switch);
        assertTrue(tips.isEnabled()); // voice is on
        assertTrue(tips.isChecked());
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
