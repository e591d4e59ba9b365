package ralrerio.dumbbellapp.homeworkout;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under its host: Robolectric builds the Application from the manifest, this starts
 * the launcher activity, follows each activity that the app starts and saves a picture of each
 * screen under target/screens/. Run with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static final int MAX_SCREENS = 10;

    @Test
    public void start() throws Exception {
        // The platform creates the manifest's content providers as the process starts; Robolectric
        // does not, so the one that hands the app context to the preference models is created here.
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        // Robolectric's file system reports no free space unless told: give the data folder 200 MB.
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 100_000, 50_000, 50_000);
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File screens = new File("target/screens");
        screens.mkdirs();
        for (int step = 0; next != null && step < MAX_SCREENS; step++) {
            ComponentName component = next.resolveActivity(app.getPackageManager());
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            Activity activity = controller.get();
            save(activity.getWindow().getDecorView(), new File(screens, step + "-" + type.getSimpleName() + ".png"));
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            System.out.println("screen " + step + ": " + type.getName() + (next == null ? "" : " -> " + next));
        }
    }

    private static void save(View view, File file) throws Exception {
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
