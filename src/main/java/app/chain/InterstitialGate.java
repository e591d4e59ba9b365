/*
 * Chain step that decides whether to show an upgrade progress dialog before the remaining
 * home-screen steps. It combines a remote JSON switch, a show count stored in preferences, the
 * system notification setting and AppUpgradeHelper's static update, install and download state.
 * When all of them allow it and the dialog has not yet been shown in this process, it shows the
 * dialog and hands the successor to the dialog's listener; otherwise it continues the chain at
 * once. onFinished is invoked on both paths, and before the successor on the direct path.
 */
package app.chain;

import kotlin.collections.CollectionsKt;

import android.content.Context;

import appcontext.AppContextHolder;
import auth.Logger2;
import app.params.PushMessageUtilsKt;

import androidx.core.app.NotificationManagerCompat;

import app.config.ExperimentConfig;

import app.support.StepCounterConfig;

import app.workout.ui.AppUpgradeHelper;
import app.workout.ui.NotificationHelper;
import app.workout.ui.UpgradePreferences;
import app.workout.ui.UpgradeProgressDialog;

import ralrerio.dumbbellapp.homeworkout.ui.MainActivity;

import java.util.List;

import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class InterstitialGate implements IndexStep {

    @NotNull public final MainActivity activity;
    @Nullable public IndexStep next;
    /** Told when the gate has shown its dialog or passed on to the next step; may be null. */
    @Nullable public kotlin.jvm.functions.Function0<kotlin.Unit> onFinished;

    /**
     * This constructor leaves onFinished null, so only the chain continues when the step ends.
     */
    public InterstitialGate(@NotNull MainActivity activity) {
        PushMessageUtilsKt.decodeString("", "");
        this.activity = activity;
    }

    public InterstitialGate(@NotNull MainActivity activity, @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> onFinished) {
        this(activity);
        this.onFinished = onFinished;
    }

    @Override
    public void execute() {
        UpgradeProgressDialog.Companion.getClass();
        Context ctx = AppContextHolder.getContext();
        // Read up front because a downloaded update only triggers the dialog while notifications
        // are off.
        boolean notificationsEnabled = NotificationManagerCompat.from(ctx).areNotificationsEnabled();
        JSONObject config = (JSONObject) StepCounterConfig.lazyHolder.getValue();
        // A missing config or key keeps "false", so the dialog stays off unless the config enables
        // it; the check ignores case, e.g. "TRUE" also enables it.
        String mainEnable = "false";
        if (config != null) {
            String valStr = config.optString("mainEnable", "false");
            if (valStr != null) {
                mainEnable = valStr;
            }
        }
        boolean canShowInterstitial;
        if ("true".equalsIgnoreCase(mainEnable)) {
            UpgradePreferences prefs = UpgradePreferences.INSTANCE;
            prefs.getClass();
            // A value of 0 or below skips the stored record entirely and leaves the count at 0.
            int todayChance = ExperimentConfig.getIntValue(AppContextHolder.getContext(), 3, null);
            int chancePerTime;
            if (todayChance > 0) {
                // 记录格式：第一段为记录时的值，第二段为已展示次数
                String record = prefs.getSessionRecord();
                if (record.length() > 0) {
                    // The record holds the value it was stored against and a show count; e.g.
                    // record 5 and 1 with current value 5 gives count 1, while current value 6
                    // gives 0, so a change of that value resets the count.
                    List parts = kotlin.text.StringsKt.split(record,
                            new String[]{PushMessageUtilsKt.decodeString("", "")}, false, 0);
                    String s = (String) kotlin.collections.CollectionsKt.getOrNull(parts, 0);
                    Integer g2;
                    int recordedDay;
                    // A missing or non-numeric field falls back to 0 instead of throwing.
                    if (s != null && (g2 = StringsKt.toIntOrNull(s)) != null) {
                        recordedDay = g2;
                    } else {
                        recordedDay = 0;
                    }
                    String s2;
                    Integer g3;
                    if (todayChance == recordedDay && (s2 = (String) kotlin.collections.CollectionsKt.getOrNull(parts, 1)) != null
                            && (g3 = StringsKt.toIntOrNull(s2)) != null) {
                        chancePerTime = g3;
                    } else {
                        chancePerTime = 0;
                    }
                } else {
                    chancePerTime = 0;
                }
            } else {
                chancePerTime = 0;
            }
            // Showing is allowed while fewer than two shows are recorded: counts 0 and 1 pass, 2
            // or more block.
            canShowInterstitial = chancePerTime < 2;
        } else {
            canShowInterstitial = false;
        }
        AppUpgradeHelper.INSTANCE.getClass();
        boolean upgTrigRef = AppUpgradeHelper.isUpdateAllowed();
        int upgStatus = AppUpgradeHelper.installStatus;
        // Install statuses 1, 2 and 3 block the update-allowed trigger; any other status lets it
        // through.
        boolean installStatusOk = (upgStatus == 2 || upgStatus == 3 || upgStatus == 1);
        boolean upgDownd = AppUpgradeHelper.isDownloaded();

        // 满足条件时展示升级弹窗（只展示一次），否则继续下一步
        if (canShowInterstitial && ((upgTrigRef && !installStatusOk) || (upgDownd && !notificationsEnabled)) && !UpgradeProgressDialog.wasShown) {
            // Reached only with the gate open, either an allowed update outside statuses 1 to 3 or
            // a downloaded update with notifications off, and no earlier show in this process.
            Logger2.tag(PushMessageUtilsKt.decodeString("", ""))
                    .log(PushMessageUtilsKt.decodeString("", ""));
            UpgradeProgressDialog upProgDlg = new UpgradeProgressDialog(activity);
            // The successor is not called here but handed to the dialog's listener, so the chain
            // can continue from the dialog.
            ChainStep.Listener lst = new ChainStep.Listener(new ChainStep.Outer(next));
            upProgDlg.show();
            upProgDlg.listener = lst;
            // Set right after showing so any later run of this step in the same process takes the
            // pass-through path.
            UpgradeProgressDialog.wasShown = true;
            if (onFinished != null) onFinished.invoke();
        } else {
            Logger2.tag(PushMessageUtilsKt.decodeString("", ""))
                    .log(PushMessageUtilsKt.decodeString("", ""));
            // When an update is downloaded but the dialog is not shown, NotificationHelper is
            // asked to show its notification instead.
            if (AppUpgradeHelper.isDownloaded()) {
                NotificationHelper nhpRef = NotificationHelper.INSTANCE;
                Context appCtx = AppContextHolder.getContext();
                nhpRef.getClass();
                NotificationHelper.showNotification(appCtx);
            }
            if (onFinished != null) onFinished.invoke();
            IndexStep cb = next;
            if (cb != null) cb.execute();
        }
    }
}
