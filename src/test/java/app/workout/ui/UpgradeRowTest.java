package app.workout.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;
import app.exercise.ui.SettingsFragmentTest;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import inappupdate.InAppUpdater;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import ralrerio.dumbbellapp.homeworkout.R;

/** In-app update (job 26): with an update offered, the Me tab has its row; tapped while the update downloads, it says so. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeRowTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @After
    public void reset() {
        InAppUpdater.setUpdateInfo(null);
        AppUpgradeHelper.installStatus = 0;
    }

    @Test
    public void theUpdateRowTellsTheUpdateIsDownloading() {
        // the store's answer: a newer version is there (the store library's own fake manager)
        FakeAppUpdateManager store = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        store.setUpdateAvailable(2);
        Task<AppUpdateInfo> answer = store.getAppUpdateInfo();
        shadowOf(Looper.getMainLooper()).idle();
        InAppUpdater.setUpdateInfo(answer.getResult());
        AppUpgradeHelper.installStatus = 2; // downloading, as the install listener records it
        // and a network (the row checks for one first)
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

        SettingsFragmentTest.Host host = Robolectric.buildActivity(SettingsFragmentTest.Host.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the row (a RowView, found by its title) is first in the settings group
        android.view.View row = withText(host.getWindow().getDecorView(), host.getString(R.string.check_for_updates));
        while (!(row instanceof app.dialogs.RowView)) row = (android.view.View) row.getParent();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = (TextView) ShadowToast.getLatestToast().getView();
        assertEquals(host.getString(R.string.update_downloading), toast.getText().toString());
    }

    /** The upgrade tip's collector is started at each resume: after pausing and resuming, one collector listens, not two. */
    @Test
    public void resumingAgainKeepsOneTipCollector() {
        org.robolectric.android.controller.ActivityController<SettingsFragmentTest.Host> screen =
                Robolectric.buildActivity(SettingsFragmentTest.Host.class).setup();
        screen.get().getLifecycle().addObserver(AppUpgradeHelper.INSTANCE);
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, (int) AppUpgradeHelper.INSTANCE.events.getSubscriptionCount().getValue());
        screen.pause().stop().destroy();
    }

    private static android.view.View withText(android.view.View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = withText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
