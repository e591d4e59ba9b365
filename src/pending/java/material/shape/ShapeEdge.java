/*
 * Base class whose subclasses override drawEdge, together with static helpers that check a runtime
 * permission along with its app op, log click events and map an index. Its spacing getters and
 * setters read and write the starting and goal weight values in HealthPrefs.
 */
package material.shape;

import analytics.ActivityLogger;
import app.dispatch.ParamsFactory;

import app.weight.HealthPrefs;

import com.google.android.material.shape.ShapePath;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.Process;

import androidx.fragment.app.FragmentActivity;

import java.util.Objects;

public class ShapeEdge {

    public static ParamsFactory paramsFactory;

    /**
     * Returns 0 when the permission is granted and its app op allows it. Returns -1 when the
     * permission is denied or no package is found for this uid, and -2 when the app op mode is
     * anything other than 0 (MODE_ALLOWED).
     */
    public static int checkAppPermission(Context context, String str) {
        int myPid = Process.myPid();
        int myUid = Process.myUid();
        String packageName = context.getPackageName();
        if (context.checkPermission(str, myPid, myUid) == -1) {
            return -1;
        }
        String permissionToOp = AppOpsManager.permissionToOp(str);
        // For a permission with no app op, the permission check alone decides.
        if (permissionToOp == null) {
            return 0;
        }
        // Without a package name from the context, the first package registered for this uid is
        // used.
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        int myUid2 = Process.myUid();
        String packageName2 = context.getPackageName();
        // If the uid or package differ from this process, the op is noted as a proxy op. From API
        // 29 on, the process's own package is only checked, first for the calling uid and then, if
        // allowed, for this process and its op package.
        if (myUid2 != myUid || !Objects.equals(packageName2, packageName)) {
            myUid2 = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(permissionToOp, packageName);
        } else if (Build.VERSION.SDK_INT >= 29) {
            AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
            myUid2 = appOpsManager.checkOpNoThrow(permissionToOp, Binder.getCallingUid(), packageName);
            if (myUid2 == 0) {
                myUid2 = appOpsManager.checkOpNoThrow(permissionToOp, myUid, context.getOpPackageName());
            }
        } else {
            myUid2 = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(permissionToOp, packageName);
        }
        return myUid2 != 0 ? -2 : 0;
    }

    public static void logClick(FragmentActivity fragmentActivity, String name) {

        ActivityLogger.logEvent(fragmentActivity, "click", name);
    }

    /**
     * Maps 0 to 5 onto 1 to 6 (number + 1); any other input gives 1, so 3 gives 4 and 9 gives 1.
     */
    public static int mapIndex(int number) {
        int[] items = new int[]{1, 2, 3, 4, 5, 6};

        for (int i = 0; i < 6; i++) {
            int num = items[i];
            if (num == 0) {
                throw null;
            }
            if (num - 1 == number) {
                return num;
            }
        }
        return 1;
    }

    public void drawEdge(ShapePath shapePath, float f, float f2) {
        throw null;
    }

    /**
     * Returns the weight goal stored in HealthPrefs; setBottomSpacing writes that same value.
     */
    public float getBottomSpacing() {
        float value = HealthPrefs.INSTANCE.getWeightGoal();
        return value;
    }

    /**
     * Returns the starting weight stored in HealthPrefs; setTopSpacing writes that same value.
     */
    public float getTopSpacing() {
        float value = HealthPrefs.INSTANCE.getWeightStart();
        return value;
    }

    public void setBottomSpacing(float f) {
        HealthPrefs.INSTANCE.setWeightGoal(f);
    }

    public void setTopSpacing(float f) {
        HealthPrefs.INSTANCE.setWeightStart(f);
    }
}
