package com.zaldadex.workout.framework.feature.me;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;
import ralrerio.dumbbellapp.homeworkout.R;
import ralrerio.dumbbellapp.homeworkout.data.AppSp;

/** Job 21, remove ads: the buy button asks the app's IapManager to buy; unpaid, the ads stay on. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    public void buyStartsThePurchaseAndTheAdsStayOn() {
        RemoveAdsActivity activity = Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();
        ShadowLog.clear();
        activity.findViewById(R.id.tv_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("IapManager").stream()
                .anyMatch(l -> l.msg.startsWith("buy: ") && l.msg.contains("remove_ads")));
        assertFalse(AppSp.INSTANCE.isPremium());
        assertFalse(activity.isFinishing());
    }
}
