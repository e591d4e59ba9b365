package app.exercise.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.widget.FrameLayout;

import me.yokeyword.fragmentation.SupportActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;
import ralrerio.dumbbellapp.homeworkout.R;

/** Main screen tabs (job 4): a click on a bottom-bar tab shows that tab's page and hides the one shown. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsFragmentTest {

    /**
     * Holds the tabs as MainActivity does: the fragment is the root of the main container, with the
     * page to open in its arguments. It opens on the Workouts tab: the Plan tab's rate prompt reads a
     * counter under a hidden key (MainTabsFragment.kt:147) that shares its name with other values.
     */
    public static class Host extends SupportActivity {
        final MainTabsFragment tabs = new MainTabsFragment();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            Bundle args = new Bundle();
            args.putInt(MainTabsFragment.Companion.getTabStateKey(), MainTabsFragment.tabTwo);
            tabs.setArguments(args);
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.main_container);
            setContentView(container);
            loadRootFragment(R.id.main_container, tabs);
        }
    }

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    public void clickingATabShowsItsPage() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MainTabsFragment tabs = host.tabs;
        assertFalse(tabs.getTabFragments()[MainTabsFragment.tabTwo].isHidden());
        assertTrue(tabs.getTabFragments()[MainTabsFragment.tabThree].isHidden());
        tabs.getBottomBar().getItem(MainTabsFragment.tabThree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tabs.getTabFragments()[MainTabsFragment.tabThree].isHidden());
        assertTrue(tabs.getTabFragments()[MainTabsFragment.tabTwo].isHidden());
    }
}
