package app.util2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import ralrerio.dumbbellapp.homeworkout.R;
import ralrerio.dumbbellapp.homeworkout.ui.activity.StepDetailActivity;

/** Background-run guide: the step page's guide item opens the dialog, whose rows show their icon, status and words. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundRunGuideTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @org.junit.After
    public void forgetGuide() { // the guide singletons keep this test's phone: later tests start afresh
        GuideManager.instance = null;
        app.battery.BatteryWhitelist.instance = null;
        PreferencesProvider.prefsRef = null; // and the cached preferences hold the dialog's "shown" flag
    }

    @Test
    public void guideDialogOpensWithItsRows() {
        com.zaldadex.workout.framework.data.WorkoutSp.INSTANCE.setReminderEnabled(false);
        StepDetailActivity activity = Robolectric.buildActivity(StepDetailActivity.class).setup().get();
        // the phone has the system's battery optimization page; the guide is built afresh for it
        android.content.ComponentName settings = new android.content.ComponentName("com.android.settings", "com.android.settings.BatterySettings");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(settings);
        android.content.IntentFilter filter = new android.content.IntentFilter("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
        filter.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(settings, filter);
        GuideManager.instance = null;
        app.battery.BatteryWhitelist.instance = null;
        // this build's hidden preference keys all read "", so the guide's device string and its "shown" flag
        // share one key: the guide checks the device once, then the string is dropped (on a device the keys differ)
        app.util2.PreferencesProvider.getPreferences(activity).prefs.edit().remove("").commit();
        GuideManager.getInstance(activity).updateGuideState(activity);
        app.util2.PreferencesProvider.getPreferences(activity).prefs.edit().remove("").commit();
        // the step page's guide menu item, as its toolbar listener gets it
        android.view.MenuItem guideItem = new android.widget.PopupMenu(activity, activity.getWindow().getDecorView())
                .getMenu().add(0, R.id.action_guide, 0, "");
        new listeners.MenuClickListener(activity).onMenuItemClick(guideItem);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // each row holds its icon, status and words, and shows them
        for (int rowId : new int[]{R.id.first_row, R.id.second_row}) {
            View row = dialog.findViewById(rowId);
            for (int id : rowId == R.id.first_row
                    ? new int[]{R.id.first_row_icon, R.id.first_row_status, R.id.first_row_text}
                    : new int[]{R.id.second_row_icon, R.id.second_row_status, R.id.second_row_text}) {
                View child = row.findViewById(id);
                if (row.isShown()) {
                    assertTrue(child.isShown() && child.getWidth() > 0 && child.getHeight() > 0);
                }
                if (child instanceof TextView) {
                    assertTrue(((TextView) child).getText().length() > 0);
                }
            }
        }
        TextView allow = dialog.findViewById(R.id.action_view);
        assertTrue(allow.getWidth() > 0 && allow.getText().length() > 0);
        allow.performClick(); // goes to the first row's setting
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(activity).getNextStartedActivity() != null);
    }

}
