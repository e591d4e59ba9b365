package ralrerio.dumbbellapp.homeworkout.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.dly.data.DailySp;
import android.app.dly.model.DailyCardConfig;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import org.robolectric.shadows.ShadowDialog;
import android.widget.Checkable;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

/** Daily dashboard customisation: switching a card off and saving keeps it off for the daily tab. */
@RunWith(RobolectricTestRunner.class)
public class MyDailySettingActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    public void aCardSwitchedOffStaysOffOnceSaved() {
        MyDailySettingActivity activity = Robolectric.buildActivity(MyDailySettingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(2131363253);
        View toggle = null;
        int card = -1;
        for (int p = 1; p < list.getAdapter().getItemCount() && toggle == null; p++) {
            list.scrollToPosition(p);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(p);
            View box = row.itemView.findViewById(2131363755);
            if (box.getVisibility() == View.VISIBLE && ((Checkable) box).isChecked()) {
                toggle = box;
                card = (int) row.getItemId();
            }
        }
        assertNotNull("a card with an on/off switch", toggle);
        toggle.performClick();
        activity.findViewById(2131362135).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DailyCardConfig saved = DailySp.INSTANCE.getDailyCardConfig2();
        assertNotNull(saved);
        assertEquals(Boolean.FALSE, saved.getCardStatusMap().get(card));
        assertEquals(card, (int) saved.getConfigList().get(saved.getConfigList().size() - 1));
    }

    /** The save bar shows only after a change (back with none just closes), its labelled button inside it; the header row has no switch. */
    @Test
    public void saveBarShowsOnlyAfterAChange() {
        MyDailySettingActivity activity = Robolectric.buildActivity(MyDailySettingActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        View bar = activity.findViewById(2131362124);
        TextView save = activity.findViewById(2131362135);
        assertEquals(View.GONE, bar.getVisibility());
        RecyclerView list = activity.findViewById(2131363253);
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, header.findViewById(2131363886).getVisibility());
        assertTrue(header.findViewById(2131363755).getVisibility() != View.VISIBLE);

        list.findViewHolderForAdapterPosition(2).itemView.findViewById(2131363170).performClick();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(save.getParent() == bar);
        assertFalse(save.getText().toString().isEmpty());
        assertTrue(save.getWidth() > 0 && save.getHeight() > 0);
        int[] at = new int[2];
        save.getLocationInWindow(at);
        assertTrue(at[1] >= 0 && at[1] + save.getHeight() <= 1920);
    }

    @Test
    public void backWithNoChangeCloses() {
        MyDailySettingActivity activity = Robolectric.buildActivity(MyDailySettingActivity.class).setup().get();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
