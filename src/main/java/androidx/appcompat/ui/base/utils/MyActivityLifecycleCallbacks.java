/*
 * Keeps ActivityTools in step with the activity lifecycle, adding each activity when it is created
 * and removing it when it is destroyed; this works only once the callbacks are registered with the
 * Application, and every other lifecycle event is ignored.
 */
package androidx.appcompat.ui.base.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

@TargetApi(14)
public final class MyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // This is how activities finished through finishAllActivity leave the tracked list.
        ActivityTools.removeActivity(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        ActivityTools.addActivity(activity);
    }
}
