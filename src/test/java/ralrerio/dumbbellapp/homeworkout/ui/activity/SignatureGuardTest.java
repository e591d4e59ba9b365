package ralrerio.dumbbellapp.homeworkout.ui.activity;

import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Job 25, integrity: a screen with the signature guards (here the music page) checks the package's
 * signing certificate as it starts; a build without the expected certificate (this test build) has
 * its process ended.
 */
@RunWith(RobolectricTestRunner.class)
public class SignatureGuardTest {

    @Test
    public void screenEndsAProcessWithoutTheExpectedCertificate() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
        ShadowProcess.clearKilledProcesses();

        Robolectric.buildActivity(MusicActivity.class).setup();

        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
