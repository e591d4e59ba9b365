package ralrerio.dumbbellapp.homeworkout.ui.fragment.workoutcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

/** Reordering the workout cards: a moved card keeps its new place once saved. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutCardOrderActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    public void savedOrderIsTheOneTheUserMade() {
        WorkoutCardOrderActivity activity = Robolectric.buildActivity(WorkoutCardOrderActivity.class).setup().get();
        List items = activity.getOrderData().getItems();
        List expected = new ArrayList(items);
        Collections.swap(expected, 0, 1);
        Collections.swap(items, 0, 1);
        activity.onItemSelectListener();
        activity.findViewById(2131363983).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(expected, WorkoutCardOrderStore.INSTANCE.load(activity));
    }

    @Test
    public void savingFromTheBackDialogHidesTheSaveBar() {
        WorkoutCardOrderActivity activity = Robolectric.buildActivity(WorkoutCardOrderActivity.class).setup().get();
        Collections.swap(activity.getOrderData().getItems(), 0, 1);
        activity.onItemSelectListener();
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(2131363201).getVisibility());
    }
}
