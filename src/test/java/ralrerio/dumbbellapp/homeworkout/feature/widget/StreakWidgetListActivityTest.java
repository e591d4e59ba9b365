package ralrerio.dumbbellapp.homeworkout.feature.widget;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import kotlin.jvm.functions.Function0;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

/** Streak widget list (opened from the settings tab): its back arrow closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class StreakWidgetListActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    public void theBackArrowClosesTheList() {
        StreakWidgetListActivity activity = Robolectric.buildActivity(StreakWidgetListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RootForTest root = findRoot(activity.getWindow().getDecorView());
        assertNotNull("the compose content", root);
        // The first clickable node is the toolbar's back arrow (the two "add widget" buttons follow;
        // pinning a widget checks hidden brand names, so they are not pressed here).
        SemanticsNode back = firstClickable(root.getSemanticsOwner().getUnmergedRootSemanticsNode());
        assertNotNull("a clickable node", back);
        AccessibilityAction<Function0<Boolean>> click = back.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        click.getAction().invoke();
        assertTrue(activity.isFinishing());
    }

    private static RootForTest findRoot(View view) {
        if (view instanceof RootForTest) return (RootForTest) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RootForTest found = findRoot(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static SemanticsNode firstClickable(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = firstClickable(child);
            if (found != null) return found;
        }
        return null;
    }
}
