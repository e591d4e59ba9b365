package ralrerio.dumbbellapp.homeworkout.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.room.data.model.WeekWorkoutsInfo;
import androidx.room.data.model.WorkoutsInfo;
import app.water.WaterPlanPrefs;
import com.zaldadex.workout.waterplan.data.WaterRecord;
import com.zaldadex.workout.waterplan.data.WaterRecordRepository;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** Job 15, water history: a recorded cup shows in today's row, and the card's tap opens the drink screen. */
@RunWith(RobolectricTestRunner.class)
public class DrinkDetailActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    public void recordedCupShowsAndTapOpensDrinkScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WaterPlanPrefs.INSTANCE.setModuleEnabled(true);
        long now = System.currentTimeMillis();
        // the app's water database lives as long as the process: count the cups other tests left today
        int before = com.zaldadex.workout.waterplan.activity.WaterPlanActivityTest.todayCount(context);
        Thread insert = new Thread(() -> WaterRecordRepository.Companion.getOrCreate(context).waterRecordDao()
                .insertRecord(new WaterRecord(now, datetime.DateUtils.startOfDay(now), 0, 250, 0)));
        insert.start();
        insert.join();
        DrinkDetailActivity activity = Robolectric.buildActivity(DrinkDetailActivity.class).setup().get();
        for (int i = 0; i < 50 && activity.getDailyDrinkView() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
        }
        int cups = 0;
        for (WeekWorkoutsInfo week : activity.getAdapter().getDataList()) {
            for (WorkoutsInfo day : week.getDaysWorkoutsInfo()) {
                if (day.getStartTime() <= now && now <= day.getEndTime()) cups += day.getCount();
            }
        }
        assertEquals(before + 1, cups);
        activity.getDailyDrinkView().findViewById(ralrerio.dumbbellapp.homeworkout.R.id.clickArea).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrinkWaterActivity.class.getName(), next.getComponent().getClassName());
    }
}
