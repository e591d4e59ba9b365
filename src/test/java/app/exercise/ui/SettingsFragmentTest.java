package app.exercise.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.widget.FrameLayout;

import com.zaldadex.workout.framework.feature.me.FeedbackActivity;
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

/** Me tab (job 4/18): its rows open the profile, workout settings, language, streak-widget and feedback screens. */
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
        // The streak-widget row (the streak experiment's switch, on by default) opens the widget list.
        android.view.View title = withText(host.getWindow().getDecorView(), host.getString(R.string.streak_widget));
        while (!(title instanceof app.dialogs.RowView)) title = (android.view.View) title.getParent();
        title.performClick();
        assertEquals(ralrerio.dumbbellapp.homeworkout.feature.widget.StreakWidgetListActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackRowAndFeedbackCardOpenFeedback() {
        com.zaldadex.workout.framework.data.WorkoutSp.INSTANCE.setHintsEnabled(true);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FeedbackActivity.class.getName(), opens(host, R.id.i_feedback));
        // The settings group folds after five rows; its card (a CardItemView) is behind the fold.
        withText(host.getWindow().getDecorView(), "\u2026").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View card = card(host.getWindow().getDecorView());
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog promo = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(app.settings.PromoDialog.class, promo.getClass());
        promo.findViewById(R.id.btn_keep_ads).performClick();
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** On a phone-sized screen the tab's rows lie on screen with a real height (the list scrolls below the fold). */
    @Test
    public void rowsAreOnScreen() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View decor = host.getWindow().getDecorView();
        decor.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        for (int id : new int[] {R.id.i_profile, R.id.i_workout_settings, R.id.i_general_settings, R.id.i_lang_settings}) {
            android.view.View row = host.findViewById(id);
            int[] at = new int[2];
            row.getLocationInWindow(at);
            assertTrue(row.getHeight() > 0 && row.getWidth() > 0);
            assertTrue(at[1] >= 0 && at[1] + row.getHeight() <= 1920);
        }
    }

    private static android.view.View card(android.view.View v) {
        if (v instanceof app.settings.CardItemView) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = card(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static android.view.View withText(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = withText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String opens(Activity host, int row) {
        host.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }
}
