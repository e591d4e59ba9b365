package com.zaldadex.workout.waterplan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

/** Job 15, drink alert popup: its drink button hands the drink on to the add-drink screen and closes. */
@RunWith(RobolectricTestRunner.class)
public class WelmeFenActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    public void drinkButtonStartsAddDrinkAndCloses() {
        WelmeFenActivity activity = Robolectric.buildActivity(WelmeFenActivity.class).setup().get();
        activity.popupBinding().buttonLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getPackageName() + ".action_add_drink", next.getAction());
        assertEquals("Alert", next.getStringExtra("extra_from"));
        // The manifest routes the action to the water history screen, which adds the cup.
        assertEquals("ralrerio.dumbbellapp.homeworkout.ui.activity.DrinkDetailActivity",
                next.resolveActivity(activity.getPackageManager()).getClassName());
        assertTrue(activity.isFinishing());
    }
}
