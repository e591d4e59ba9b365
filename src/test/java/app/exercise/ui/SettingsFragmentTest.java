package app.exercise.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.widget.FrameLayout;

import com.zaldadex.workout.framework.feature.me.LanguageSetActivity;
import com.zaldadex.workout.framework.feature.me.ProfileActivity;
import com.zaldadex.workout.framework.feature.me.WorkoutSettingsActivity;
import me.yokeyword.fragmentation.SupportActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;
import ralrerio.dumbbellapp.homeworkout.R;

/** Me tab (job 4/18): its rows open the profile, workout settings and language screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /** Holds the tab as MainTabsFragment does: a root fragment in a container. */
    public static class Host extends SupportActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.main_container);
            setContentView(container);
            loadRootFragment(R.id.main_container, new SettingsFragment());
        }
    }

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    public void rowsOpenTheirScreens() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ProfileActivity.class.getName(), opens(host, R.id.i_profile));
        assertEquals(WorkoutSettingsActivity.class.getName(), opens(host, R.id.i_workout_settings));
        assertEquals(LanguageSetActivity.class.getName(), opens(host, R.id.i_lang_settings));
    }

    private static String opens(Activity host, int row) {
        host.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }
}
