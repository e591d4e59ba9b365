/*
 * Decides feature switches from stored remote settings and preferences. One check decides whether
 * to show the satisfaction prompt on the results page. The other decides whether step counting is
 * enabled, and stops the step counter when it is off while reminders are on.
 */
package app.support;

import android.content.Context;
import android.text.TextUtils;

import app.dispatch.ConfigSupplier4;
import prefs.PreferenceStore;
import app.steps.StepUtils;
import com.zaldadex.workout.framework.data.WorkoutSp;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StepCounterConfig {

    /**
     * Matched by index with displayLabels, which give a readable description of each key.
     */
    @NotNull
    public static final String[] stepKeys = new String[]{
            "show_step_counter",
            "open_ad_limit_click",
            "download_videos_when_reward_failed"
    };

    @NotNull
    public static final String[] displayLabels = new String[]{
            "是否显示计步功能",
            "是否开起广告防暴力点击",
            "激励视频加载失败是否直接开始下载视频"
    };

    @NotNull
    public static final kotlin.Lazy<org.json.JSONObject> lazyHolder = kotlin.LazyKt.lazy(new ConfigSupplier4(1));

    public static boolean shouldShowSatisfied(@NotNull androidx.appcompat.app.AppCompatActivity activityWrapper) {
        String cfg = PreferenceStore.getString("show_satisfied_dialog_type", "");
        // An empty setting is treated as type "0", and a setting that does not parse also leaves
        // type at 0.
        if (cfg.length() == 0) cfg = "0";
        int type = 0;
        try {
            type = Integer.parseInt(cfg);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        int currentVersion = PreferenceStore.getPreferences(activityWrapper)
                .getInt("app_version_code", 0);
        int maxSets = WorkoutSp.INSTANCE.getMaxSets();
        // For type 1, the check passes while maxSets is below the stored app version code: with
        // version 120 and maxSets 100 the result is true. Any other type passes only while maxSets
        // is zero or less.
        if (type == 1) {
            return maxSets < currentVersion;
        } else {
            return maxSets <= 0;
        }
    }

    /** The same as shouldShowSatisfied: the result page asks the user's opinion of the app. */
    public static boolean isEnabled(@NotNull androidx.appcompat.app.AppCompatActivity activity) {
        return shouldShowSatisfied(activity);
    }

    /**
     * When the debug flag is set, a separate debug preference alone decides the result.
     */
    public static final boolean handleStepCounter(@Nullable Context context) {
        boolean result = true;
        if (PrefsHelper.getBoolean(context, "ab_test_debug", false)) {
            boolean debugFlag = PrefsHelper.getBoolean(context, "show_step_counterdebug", true);
            if (!debugFlag && WorkoutSp.INSTANCE.getReminderEnabled()) {
                StepUtils.stopCounting(context);
            }
            return debugFlag;
        }
        String prefValue = PreferenceStore.getString(stepKeys[0], "true");
        // Only the exact strings "true" and "false" are matched; any other value keeps the default
        // of true.
        if (TextUtils.equals("true", prefValue)) {
            result = true;
            WorkoutSp.INSTANCE.setDarkMode(true);
        } else if (TextUtils.equals("false", prefValue)) {
            result = false;
        }
        // Counting is stopped only when the feature is off and reminders are enabled.
        if (!result && WorkoutSp.INSTANCE.getReminderEnabled()) {
            StepUtils.stopCounting(context);
        }
        return result;
    }
}
