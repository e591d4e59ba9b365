package ralrerio.dumbbellapp.homeworkout.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import app.debugmenu.DebugPrefs;
import app.dispatch.ValueSupplier4;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Job 28, debug menu: the Compose debug menu draws its sections, and its "old menu" row opens DebugActivity, whose row
 * opens the exercise list; its memory-dialog switch stores the flag the splash screen reads.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityNewTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
        // What MainActivity does at start: set up the workout resources.
        app.util2.AppInitializer.initAppWorkout(org.robolectric.RuntimeEnvironment.getApplication());
    }

    @Test
    public void oldMenuRowOpensDebugActivity() {
        DebugActivityNew menu = Robolectric.buildActivity(DebugActivityNew.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        new ValueSupplier4(menu, 2).invoke(); // the onClick DebugSectionContent/DebugSections give that row
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(DebugActivity.class.getName(), started.getComponent().getClassName());
        DebugActivity old = Robolectric.buildActivity(DebugActivity.class, started).setup().get();
        old.findViewById(2131362379).performClick(); // its "all exercises" row
        Intent list = shadowOf(old).getNextStartedActivity();
        assertEquals(DebugAllExerciseActivity.class.getName(), list.getComponent().getClassName());
        Robolectric.buildActivity(DebugAllExerciseActivity.class, list).setup();
    }

    @Test
    public void memoryDialogSwitchStoresFlag() {
        DebugActivityNew menu = Robolectric.buildActivity(DebugActivityNew.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(DebugPrefs.INSTANCE.getDebugOpenMemoryDialog());
        RootForTest root = findRoot(menu.getWindow().getDecorView());
        SemanticsNode row = findRow(root.getSemanticsOwner().getRootSemanticsNode(), menu.getString(2131951961));
        assertNotNull("switch row drawn", row);
        row.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DebugPrefs.INSTANCE.getDebugOpenMemoryDialog()); // SplashActivity reads it
    }

    private static RootForTest findRoot(View view) {
        if (view instanceof RootForTest) return (RootForTest) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RootForTest found = findRoot(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static SemanticsNode findRow(SemanticsNode node, String title) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                && node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                if (text.getText().equals(title)) return node;
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = findRow(child, title);
            if (found != null) return found;
        }
        return null;
    }
}
