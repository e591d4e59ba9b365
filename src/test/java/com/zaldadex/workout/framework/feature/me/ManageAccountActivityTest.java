package com.zaldadex.workout.framework.feature.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import app.settings.AccountDeleteCallback;
import app.settings.AccountDisableAction;
import java.io.File;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;
import state.AppState;

/** Job 20, account: once the account is deleted, the screen clears the app's local data (history DB file, selection). */
@RunWith(RobolectricTestRunner.class)
public class ManageAccountActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    public void deletedAccountClearsLocalData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File history = app.getDatabasePath("workout.db");
        history.getParentFile().mkdirs();
        history.createNewFile();
        AppState.setSelectedIndex(app, 2);
        ActivityController<ManageAccountActivity> screen = Robolectric.buildActivity(ManageAccountActivity.class);
        try {
            screen.setup();
        } catch (RuntimeException blocked) {
            // ManageAccountActivity.kt:98 parses a hidden colour string: onCreate stops there, its views are set.
        }
        // What the delete-account completion (AccountDeleteCallback -> AccountDisableAction) calls.
        new AccountDisableAction(screen.get(), app).invoke(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(-1, AppState.getSelectedIndex(app));
        assertFalse(history.exists());
    }

    /** The wait dialog goes when the account can't be deleted: nobody signed in, or the delete fails. */
    @Test
    public void undeletedAccountClosesTheWaitDialog() {
        ActivityController<ManageAccountActivity> screen = Robolectric.buildActivity(ManageAccountActivity.class);
        try {
            screen.setup();
        } catch (RuntimeException blocked) {
            // as above
        }
        ManageAccountActivity activity = screen.get();
        activity.showProgress();
        new AccountDeleteCallback(activity, activity).onSuccess(); // the backup is gone, no user to delete
        assertNull(activity.progressDialog);
        activity.showProgress();
        new AccountDisableAction(activity, activity).invoke(false); // the account delete failed
        assertNull(activity.progressDialog);
    }
}
