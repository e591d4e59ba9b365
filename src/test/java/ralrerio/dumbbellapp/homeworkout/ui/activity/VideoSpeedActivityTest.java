package ralrerio.dumbbellapp.homeworkout.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.appcompat.widget.picker.NumberPickerView;
import com.zaldadex.workout.framework.utils.VideoSpeedHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** Job 7, in-workout speed panel: a picked and saved speed is what VideoSpeedHelper keeps for the exercise. */
@RunWith(RobolectricTestRunner.class)
public class VideoSpeedActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    public void savedSpeedIsKeptForTheExercise() throws Exception {
        // As MyDoActionFragment starts it: the exercise's id under the speed-index key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoSpeedActivity.class)
                .putExtra(VideoSpeedActivity.EXTRA_SPEED_INDEX, 7);
        VideoSpeedActivity activity = Robolectric.buildActivity(VideoSpeedActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NumberPickerView picker = activity.getBinding().content.speedPicker;
        picker.setValue(10);
        java.lang.reflect.Field f = NumberPickerView.class.getDeclaredField("onValueChangeListener");
        f.setAccessible(true);
        ((NumberPickerView.OnValueChangeListener) f.get(picker)).onValueChange(picker, 5, 10);
        activity.getBinding().content.rightButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1.5f, VideoSpeedHelper.Companion.getSpeedById(7), 0.001f);
        assertEquals(1.5f, VideoSpeedHelper.VideoSpeedSp.INSTANCE.getSpeedData().getSpeedMap().get(7).getSpeed(), 0.001f);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
