package app.exercise.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import ralrerio.dumbbellapp.homeworkout.R;

/**
 * Job 24, the Google Fit permission prompt of the Daily tab: a user who refuses it twice ("don't
 * need", then "confirm") is not asked again (the refusal is stored) and the card goes away.
 */
@RunWith(RobolectricTestRunner.class)
public class FitPermissionCardTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    public void refusedFitPermissionIsStoredAndTheCardGoes() {
        MyDailyFragmentTest.Host host = Robolectric.buildActivity(MyDailyFragmentTest.Host.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View card = host.tabs.getTabFragments()[0].getView().findViewById(R.id.fit_permission_card);

        // The page shows the card where Google Play services are present (MyDailyFragment.kt:416).
        card.setVisibility(View.VISIBLE);
        card.performClick(); // no account has the Fit scopes here: the prompt opens
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick(); // "don't need"
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm).performClick(); // the confirm dialog: refuse for good
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("fit_permission_sp", Context.MODE_PRIVATE)
                .getBoolean("fit_permission_user_confirmed", false));
        assertEquals(View.GONE, card.getVisibility());
    }
}
