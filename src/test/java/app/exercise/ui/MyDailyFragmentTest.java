package app.exercise.ui;

import static org.junit.Assert.assertTrue;
import android.app.Dialog;
import org.robolectric.shadows.ShadowDialog;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.dly.data.DailySp;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.water.WaterPlanPrefs;
import app.weight.HealthPrefs;
import com.zaldadex.workout.waterplan.data.WaterRecord;
import com.zaldadex.workout.waterplan.data.WaterRecordManager;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import ralrerio.dumbbellapp.homeworkout.R;
import ralrerio.dumbbellapp.homeworkout.view.DailyDrinkView;

/** The Daily tab (jobs 11, 12): its cards show today's saved weight and cups of water; its week card opens the history. */
@RunWith(RobolectricTestRunner.class)
public class MyDailyFragmentTest {

    /** The main tabs as MainActivity holds them (see MainTabsFragmentTest.Host), opened on the Daily tab (0). */
    public static class Host extends me.yokeyword.fragmentation.SupportActivity {
        final MainTabsFragment tabs = new MainTabsFragment();

        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            android.os.Bundle args = new android.os.Bundle();
            args.putInt(MainTabsFragment.Companion.getTabStateKey(), 0);
            tabs.setArguments(args);
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            android.widget.FrameLayout container = new android.widget.FrameLayout(this);
            container.setId(R.id.main_container);
            setContentView(container);
            loadRootFragment(R.id.main_container, tabs);
        }
    }

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    public void dailyCardsShowTodaysWeightAndWater() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A weight of 70 kg was entered (kept in lbs) with kg as the unit; two cups were drunk today.
        HealthPrefs.INSTANCE.setWeightUnitValue(1);
        HealthPrefs.INSTANCE.setLastInputWeightValue((float) (70.0 / 0.45359237));
        DailySp.INSTANCE.setHasUnlockWeightPref(true);
        WaterPlanPrefs.INSTANCE.setModuleEnable(true);
        long now = System.currentTimeMillis();
        // the water database lives as long as the process: the cups other tests left today count too
        String cups = (com.zaldadex.workout.waterplan.activity.WaterPlanActivityTest.todayCount(context) + 2) + " ";
        Thread insert = new Thread(() -> { // off the main thread, as the app writes its records
            WaterRecordManager.Companion.insert(context, new WaterRecord(now - 2, now, 0, 250, 0));
            WaterRecordManager.Companion.insert(context, new WaterRecord(now - 1, now, 0, 250, 0));
        });
        insert.start();
        insert.join();

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        assertEquals(false, host.tabs.getTabFragments()[0].isHidden());
        View page = host.tabs.getTabFragments()[0].getView(); // MyDailyFragment
        DailyDrinkView drink = page.findViewById(R.id.drink_view);
        for (int i = 0; i < 100 && !cups.contentEquals(drink.getLabelText().getText()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertEquals("70.0", ((TextView) page.findViewById(R.id.dailyCardWeightValue)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.dailyWeightCardContent).getVisibility());
        assertEquals(cups, drink.getLabelText().getText().toString());

        // The week card's history button opens the workout history page of the detail screen.
        page.findViewById(R.id.dailyWeekCalendarView).findViewById(R.id.historyTodayButton).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(1, started.getIntExtra("workout_history_detail_pager_index", -1));
    }

    /** The weight card's goal sheet: current weight, then goal; Done records the weight (the sheet's pickers by the code's ids). */
    @Test
    public void weightGoalSheetRecordsTheWeight() {
        HealthPrefs.INSTANCE.setLastInputWeightValue((float) (70.0 / 0.45359237));
        DailySp.INSTANCE.setHasUnlockWeightPref(true);
        DailySp.INSTANCE.setHasRecordedWeight(false);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.tabs.getTabFragments()[0].getView().findViewById(R.id.drink_history).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.cancel_button).performClick(); // next: the goal step
        sheet.findViewById(R.id.done_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, DailySp.INSTANCE.getHasRecordedWeight());
        assertEquals(true, HealthPrefs.INSTANCE.getWeightStart() > 0f);
    }

    /** The Google Fit card: refusing the permission for good is stored and the card goes. */
    @Test
    public void refusedFitPermissionIsStoredAndTheCardGoes() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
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

    /** Job 14, step permission refused for good: the go-to-settings sheet opens and its button opens the app's settings page. */
    @Test
    public void refusedStepPermissionLeadsToTheAppSettings() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        androidx.fragment.app.Fragment daily = host.tabs.getTabFragments()[0];
        daily.onRequestPermissionsResult(1001, new String[]{android.Manifest.permission.ACTIVITY_RECOGNITION}, new int[]{-1});
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_button).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
    }
}
