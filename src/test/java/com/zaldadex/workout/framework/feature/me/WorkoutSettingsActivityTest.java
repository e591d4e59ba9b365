package com.zaldadex.workout.framework.feature.me;

import static org.junit.Assert.assertNotNull;
import app.settings.PromoDialog;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.app.Dialog;
import android.widget.CheckBox;
import androidx.recyclerview.widget.RecyclerView;
import static org.junit.Assert.assertEquals;
import androidx.appcompat.widget.SwitchCompat;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import ralrerio.dumbbellapp.homeworkout.R;

/** Job 18, workout settings: turning the sound switch off stores the mute the player reads. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutSettingsActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
        app.tts2.SoundEffects.muted = false; // read once per process: another test may have muted it
    }

    @Test
    public void soundSwitchOffStoresSoundMute() {
        WorkoutSettingsActivity activity = Robolectric.buildActivity(WorkoutSettingsActivity.class).setup().get();
        SoundItemView row = find(activity.getWindow().getDecorView(), SoundItemView.class);
        SwitchCompat toggle = row.findViewById(R.id.switch_view);
        assertTrue(toggle.isChecked());
        toggle.setPressed(true); // the user's finger is on it
        toggle.performClick();
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context.getSharedPreferences("tts_sp", Context.MODE_PRIVATE).getBoolean("sound_mute", false));
        assertTrue(app.tts2.SoundEffects.muted);
        assertFalse(toggle.isChecked());
    }

    /** The promo dialog clears its own one-time hint flag, not the coach-tips switch. */
    @Test
    public void promoDoesNotTurnCoachTipsOff() {
        WorkoutSettingsActivity first = Robolectric.buildActivity(WorkoutSettingsActivity.class).setup().get();
        new PromoDialog(first).show();

        WorkoutSettingsActivity activity = Robolectric.buildActivity(WorkoutSettingsActivity.class).setup().get();
        SeekBarItemView row = find(activity.getWindow().getDecorView(), SeekBarItemView.class);
        assertNotNull(row);
        SwitchCompat tips = row.findViewById(R.id.mute_switch);
        assertTrue(tips.isEnabled()); // voice is on
        assertTrue(tips.isChecked());
    }

    /** The music picker (the player's music button): several apps side by side, a labelled tick and a Cancel that can be tapped. */
    @Test
    public void musicPickerShowsAppsSideBySide() {
        WorkoutSettingsActivity activity = Robolectric.buildActivity(WorkoutSettingsActivity.class).setup().get();
        Dialog dialog = new com.zaldadex.workout.framework.widget.WorkoutDialogManager(activity).showMusicDialog();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        View root = dialog.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        assertTrue(list.getAdapter().getItemCount() > 1);
        assertTrue(list.getChildCount() > 1); // more than one app fits the row
        View app = list.getChildAt(0);
        assertTrue(app.getWidth() > 0 && app.getWidth() < list.getWidth() / 2 && app.getHeight() > 0);
        CheckBox tick = dialog.findViewById(R.id.cb_set_default);
        assertTrue(tick.getText().length() > 0 && tick.getHeight() > 0);
        View cancel = dialog.findViewById(R.id.tv_cancer);
        assertTrue(cancel.getWidth() > 0 && cancel.getHeight() > 0);
        cancel.performClick();
        assertFalse(dialog.isShowing());
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
