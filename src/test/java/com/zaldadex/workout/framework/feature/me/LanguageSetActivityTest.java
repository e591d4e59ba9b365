package com.zaldadex.workout.framework.feature.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import app.locale.LocaleConfig;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;
import ralrerio.dumbbellapp.homeworkout.ui.SplashActivity;
import java.util.Locale;

/** Job 18, language: picking another language stores it and restarts the app through the splash. */
@RunWith(RobolectricTestRunner.class)
public class LanguageSetActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    @SuppressWarnings("removal")
    public void pickingALanguageSavesItAndRestartsThroughSplash() {
        LanguageSetActivity activity = Robolectric.buildActivity(LanguageSetActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(2131363253);
        int pick = LocaleConfig.getSavedLanguageIndex(activity) == 2 ? 3 : 2;
        list.scrollToPosition(pick);
        shadowOf(Looper.getMainLooper()).idle();
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() { // the restart ends the process: stop it there
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
            @Override public void checkPermission(java.security.Permission perm) { }
        });
        boolean exited = false;
        try {
            list.findViewHolderForAdapterPosition(pick).itemView.performClick();
        } catch (SecurityException e) {
            exited = true;
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(exited);
        assertEquals(pick, LocaleConfig.getSavedLanguageIndex(activity));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void traditionalChinesePickedOnASimplifiedChineseDeviceStaysAfterAConfigurationChange() {
        Application app = RuntimeEnvironment.getApplication();
        LocaleConfig.saveLanguageIndex(app, 2);
        app.onConfigurationChanged(new Configuration(app.getResources().getConfiguration()));
        assertEquals(Locale.TRADITIONAL_CHINESE, app.getResources().getConfiguration().getLocales().get(0));
    }
}
