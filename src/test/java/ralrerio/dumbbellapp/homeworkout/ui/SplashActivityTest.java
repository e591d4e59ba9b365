package ralrerio.dumbbellapp.homeworkout.ui;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import app.water.UserStatePrefs;
import prefs.PreferenceStore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import ralrerio.dumbbellapp.homeworkout.R;

/**
 * Job 2, launch: without its native decoding library the splash keeps its guard in force: it shows
 * the error dialog, opens no next screen, and the dialog's "No" closes the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void withoutTheNativeLibraryTheSplashStopsAtItsErrorDialog() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
        app.debugmenu.DebugPrefs.INSTANCE.setDebugOpenMemoryDialog(false); // the debug menu's test turns it on in this process

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(splash.getString(R.string.no_network), message.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    /** The splash records the installed version where the version checks (satisfied prompt, upgrade) read it. */
    @Test
    public void theSplashRecordsTheVersionForTheVersionChecks() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
        app.debugmenu.DebugPrefs.INSTANCE.setDebugOpenMemoryDialog(false);
        Context context = RuntimeEnvironment.getApplication();
        UserStatePrefs.INSTANCE.setLastHasInstall(57);

        Robolectric.buildActivity(SplashActivity.class).create();

        assertEquals(57, PreferenceStore.getPrefs(context).getInt("app_version_code", 0));
    }
}
