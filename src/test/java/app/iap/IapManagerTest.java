package app.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import android.content.initializer.KotprefInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;


/** Remove ads: the purchases that billing reports are kept in the app's own store. */
@RunWith(RobolectricTestRunner.class)
public class IapManagerTest {
    @Before
    public void setUp() {
        // the app stores its context from this provider as its process starts
        Robolectric.setupContentProvider(KotprefInitProvider.class);
    }

    @Test
    public void anInAppPurchaseIsStoredOnce() {
        IapManager.addPurchase(1L, "remove_ads", "", "", "inapp");
        IapManager.addPurchase(2L, "remove_ads", "", "", "inapp");

        assertEquals(Collections.singletonList("remove_ads"), IapManager.INSTANCE.getInAppPurchases());
        assertTrue(IapManager.INSTANCE.getSubsPurchases().isEmpty());
    }

    @Test
    public void aSubscriptionKeepsItsFirstTimeAndToken() {
        IapManager.addPurchase(5L, "year", "token-1", "order-1", "subs");
        IapManager.addPurchase(9L, "year", "token-2", "order-2", "subs");

        SharedPreferences prefs = IapManager.INSTANCE.getPrefs();
        assertEquals(Collections.singletonList("year"), IapManager.INSTANCE.getSubsPurchases());
        assertEquals(5L, prefs.getLong(IapManager.NEW_LAST_PURCHASE_TIME, 0));
        assertEquals("token-1", prefs.getString(IapManager.NEW_SUBS_PURCHASES_DATA, ""));
    }
}
