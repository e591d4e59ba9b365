package ralrerio.dumbbellapp.homeworkout.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import app.support.GenderSettings;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;
import ralrerio.dumbbellapp.homeworkout.R;
import ralrerio.dumbbellapp.homeworkout.data.AppSp;

/**
 * Onboarding: answering every guide page and pressing Next on the last stores the answers and opens the "plan ready" page;
 * the close button shows from the second page on.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserGuideActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    public void answersAreStoredAndSuccessPageOpens() {
        NewUserGuideActivity activity = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the close button (a step back) is hidden on the first page, as the page listener hides it there
        assertEquals(View.INVISIBLE, activity.getBinding().closeButton.getVisibility());
        tap(activity, 0, R.id.option_2_icon);   // second gender option
        assertEquals(View.VISIBLE, activity.getBinding().closeButton.getVisibility());
        tap(activity, 1, R.id.card_5_bg);       // fifth workout card
        tap(activity, 2, R.id.option_one_root); // first goal
        next(activity);                         // weight page: keeps its default
        next(activity);                         // height page: Next stores and leaves
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewUserGuideSuccessActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, GenderSettings.INSTANCE.getSelected());
        List<Long> order = AppSp.INSTANCE.getWorkoutCardOrderConfig().getOrderList();
        assertEquals(Long.valueOf(200003L), order.get(1));
        assertEquals(Long.valueOf(200103L), order.get(6));
    }

    @Test
    public void everyGuideOptionShowsItsWordsAndCanBeTapped() {
        NewUserGuideActivity activity = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View page0 = activity.getFragments().get(0).requireView();
        View page1 = activity.getFragments().get(1).requireView();
        View page2 = activity.getFragments().get(2).requireView();
        // gender page: both options are labelled; cards page: every card is labelled
        for (int id : new int[]{R.id.title_text, R.id.subtitle_text}) {
            assertShown(page0.findViewById(id), true);
        }
        for (int id : new int[]{R.id.card_1_label, R.id.card_2_label, R.id.card_3_label, R.id.card_4_label, R.id.card_5_label}) {
            assertShown(page1.findViewById(id), true);
        }
        tap(activity, 0, R.id.option_1_icon);
        tap(activity, 1, R.id.card_1_bg);
        // goal page: each option has a height, its title and subtitle inside it, and answers a tap
        int[][] options = {
                {R.id.option_one_root, R.id.option_one_title, R.id.option_one_subtitle},
                {R.id.option_two_root, R.id.option_two_title, R.id.option_two_subtitle},
                {R.id.option_three_root, R.id.option_three_title, R.id.option_three_subtitle}};
        for (int level = 0; level < 3; level++) {
            View root = page2.findViewById(options[level][0]);
            assertShown(root, false);
            for (int k = 1; k < 3; k++) {
                View text = page2.findViewById(options[level][k]);
                assertShown(text, true);
                int[] r = new int[2];
                int[] t = new int[2];
                root.getLocationOnScreen(r);
                text.getLocationOnScreen(t);
                assertTrue(t[1] >= r[1] && t[1] + text.getHeight() <= r[1] + root.getHeight());
            }
            root.performClick();
            assertEquals(level, com.zaldadex.workout.framework.data.WorkoutSp.INSTANCE.getUserLevel());
        }
    }

    private static void assertShown(View view, boolean withText) {
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        if (withText) {
            assertTrue(((android.widget.TextView) view).getText().length() > 0);
        }
    }

    private static void tap(NewUserGuideActivity activity, int page, int viewId) {
        activity.getFragments().get(page).requireView().findViewById(viewId).performClick();
        next(activity);
    }

    private static void next(NewUserGuideActivity activity) {
        activity.findViewById(2131363983).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
