package ralrerio.dumbbellapp.homeworkout.ui.activity;

import static org.junit.Assert.assertEquals;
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

    private static void tap(NewUserGuideActivity activity, int page, int viewId) {
        activity.getFragments().get(page).requireView().findViewById(viewId).performClick();
        next(activity);
    }

    private static void next(NewUserGuideActivity activity) {
        activity.findViewById(2131363983).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
