package com.zaldadex.workout.framework.feature.me;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import androidx.lifecycle.LifecycleOwnerKt;
import app.settings.BottomViewHeightCoroutine;
import java.time.Duration;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Feedback form: when the keyboard closes, the screen (as its keyboard listener does) resizes the bottom bar and then
 * gives the content area (ll_content) a minimum height through ConstraintLayout.LayoutParams; the form stays usable.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h914dp-xxhdpi")
public class FeedbackKeyboardTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    public void keyboardOpenAndCloseKeepTheFormUsable() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // keyboard opens, then closes: the same coroutine the screen's keyboard listener launches (it waits 100 ms)
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new BottomViewHeightCoroutine(activity, true, 600, null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new BottomViewHeightCoroutine(activity, false, 0, null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        shadowOf(Looper.getMainLooper()).idle();

        View content = activity.getBinding().contentView;
        int screen = activity.getResources().getDisplayMetrics().heightPixels;
        assertTrue("content height " + content.getHeight(), content.getHeight() >= (int) (screen * 0.3f));
        // the reasons, the text box and the send button are on screen and can be tapped
        View chip = activity.getBinding().chipGroup.getChildAt(0);
        assertTrue(chip.getHeight() > 0 && chip.isShown());
        View send = activity.getBinding().submitButton;
        int[] at = new int[2];
        send.getLocationOnScreen(at);
        assertTrue(send.getHeight() > 0 && at[1] + send.getHeight() <= screen);
        assertTrue(activity.getBinding().editText.getHeight() > 0);
    }
}
