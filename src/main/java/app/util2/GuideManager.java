/*
 * Lazily built singleton that configures the shared BatteryWhitelist with a cache directory and
 * share options, then decides whether, and how, to show a battery-permission guide. The
 * constructor picks guideDirPath from the battery entry's tag, falling back to the vendor entry's
 * tag. updateGuideState runs its work once: it caches guideReady, installs either the guide zip or
 * the fallback guidance.zip, and logs a device fingerprint once per device. shouldShowGuide and
 * showGuide both start from that cached state. showGuide then opens one of three things: a
 * tutorial alert, the two-row hint dialog, or a web view built from the extracted guidance.zip.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.battery.BatteryWhitelist;
import app.guide.AnalyticsHub;
import app.guide.GuideApi;
import app.params.PushMessageUtilsKt;
import app.steps.StepUtils;
import app.support.StepCounterConfig;
import app.ui.dialog.DismissClickListener;
import app.ui.dialog.StartActivityClickListener;
import app.workout.ui3.DialogButtonClickListener;
import app.workout.ui3.DialogDismissListener;
import app.workout.ui3.DismissOnClickListener;
import app.workout.ui3.PermissionDialogHelper;
import app.workout.ui3.WorkoutHintDialog;

import ralrerio.dumbbellapp.homeworkout.ui.activity.WebViewActivity;

import hashing.FileHashUtils;

import item.ShareItem;
import sharing.ShareListener;
import sharing.ShareOptions;

import prefs.CounterPrefs;

import analytics.ActivityLogger;
import app.locale.LocaleConfig;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Locale;

public final class GuideManager {
    /**
     * Created by the first getInstance call and returned unchanged to every later caller.
     */
    public static GuideManager instance;
    /**
     * Null until updateGuideState first runs. After that it caches whether any guide entry exists,
     * so later calls skip init, installation and fingerprint logging.
     */
    public Boolean guideReady = null;
    /**
     * Tag of the battery entry, otherwise of the vendor entry. When it is empty, the config exists
     * but no guide files are expected.
     */
    public String guideDirPath = null;
    /**
     * The BatteryWhitelist instance configured in the constructor. It supplies the working
     * directory (name), the title, helper and both info entries.
     */
    public final BatteryWhitelist guideConfig;

    public GuideManager(Context context) {
        // The listener below holds the application context only weakly, so the listener does not
        // keep that context from being collected.
        WeakReference weakReference = new WeakReference(context.getApplicationContext());
        ShareOptions shareOptions = new ShareOptions();
        shareOptions.appName = context.getString(2131951682);
        shareOptions.shareListener = new ShareListener() {
            // Logs each share with guideDirPath prefixed to the shared string. If the context has
            // already been collected, the share is silently skipped.
            public final void onShare(String str) {
                Context context = (Context) weakReference.get();
                if (context != null) {
                    ActivityLogger.log(context, PushMessageUtilsKt.decodeString("", ""), GuideManager.this.guideDirPath + str);
                }
            }
        };
        shareOptions.visible = true;
        BatteryWhitelist instance2 = BatteryWhitelist.getInstance();
        if (!TextUtils.isEmpty((CharSequence) null)) {
            instance2.name = new File((String) null, "").getAbsolutePath();
        } else {
            // Zip lookups in shouldShowGuide, updateGuideState and hasGuidanceZip all resolve
            // their files against this directory path.
            instance2.name = new File(context.getCacheDir(), "").getAbsolutePath();
        }
        // updateGuideState later reads helper.shareListener from these options, and showGuide
        // overwrites helper.appName.
        instance2.helper = shareOptions;
        if (!TextUtils.isEmpty((CharSequence) null)) {
            GuideApi.overrideDir = null;
        }
        // batteryInfo and vendorInfo are read only after this init call.
        instance2.init(context);
        ShareItem shareItem = instance2.batteryInfo;
        // The battery entry's tag wins. The vendor tag is used only while guideDirPath is still
        // empty: for example, a battery tag of null and a vendor tag of "x" give guideDirPath "x".
        if (shareItem != null) {
            String str = shareItem.tag;
            if (str != null) {
                this.guideDirPath = str;
            }
        }
        ShareItem shareItem2 = instance2.vendorInfo;
        if (TextUtils.isEmpty(this.guideDirPath) && shareItem2 != null) {
            String str2 = shareItem2.tag;
            if (str2 != null) {
                this.guideDirPath = str2;
            }
        }
        this.guideConfig = instance2;
    }

    /**
     * The first context passed decides the configuration, and contexts passed later are ignored.
     */
    public static GuideManager getInstance(Context context) {
        if (instance == null) {
            instance = new GuideManager(context);
        }
        return instance;
    }

    /**
     * Returns true when the guide should be offered. If guide state is ready and guideDirPath is
     * set, the guide zip must exist first. Given ready files, it is false only when all of these
     * hold: a battery entry exists, its tag equals one decoded value, it is premium, the app
     * already ignores battery optimizations, and there is no vendor entry. With z set, a missing
     * config still yields true if guidance.zip exists.
     */
    public final boolean shouldShowGuide(Context context, boolean z) {
        boolean updateGuideState = updateGuideState(context);
        boolean z2 = false;
        if (updateGuideState) {
            BatteryWhitelist batteryWhitelist = this.guideConfig;
            boolean guideFilesReady = true;
            if (!TextUtils.isEmpty(this.guideDirPath)) {
                String str = batteryWhitelist.name;
                GuideApi.getInstance();
                // An empty title selects guide_instruction2.zip, otherwise guide_instruction.zip.
                // This choice must match the one in updateGuideState, or installed files would be
                // looked up under the wrong name.
                String zipName = "".equals(batteryWhitelist.title) ? "guide_instruction2.zip" : "guide_instruction.zip";
                guideFilesReady = new File(str, zipName).exists();
            }
            if (guideFilesReady) {
                ShareItem shareItem = batteryWhitelist.batteryInfo;
                // Any single failing condition makes z2 true. For example, the same premium
                // battery entry with a vendor entry present still gives true.
                z2 = shareItem == null
                        || !PushMessageUtilsKt.decodeString("", "").equals(shareItem.tag)
                        || !shareItem.premium
                        || !BatteryOptimizationUtils.isIgnoringBatteryOptimizations(context)
                        || batteryWhitelist.vendorInfo != null;
            }
        }
        if (z) {
            // The guidance.zip fallback applies only when no config exists. A config whose files
            // are missing stays false even when z is true.
            return z2 || !updateGuideState && hasGuidanceZip();
        }
        return z2;
    }

    /**
     * Does its work only while guideReady is null, then returns the cached flag. Callers such as
     * showGuide may call it repeatedly without triggering a second install.
     */
    public final boolean updateGuideState(Context context) {
        if (this.guideReady == null) {
            BatteryWhitelist batteryWhitelist = this.guideConfig;
            batteryWhitelist.init(context);
            ShareItem shareItem = batteryWhitelist.vendorInfo;
            // 0: no guide config, 1: config without guide files, 2: guide files installed
            int guideState = 0;
            // Either the vendor entry or the battery entry alone is enough to mark the guide
            // ready.
            boolean z = shareItem != null || batteryWhitelist.batteryInfo != null;
            this.guideReady = z;
            if (z) {
                if (!TextUtils.isEmpty(this.guideDirPath)) {
                    ShareListener shareListener = batteryWhitelist.helper.shareListener;
                    GuideApi instance2 = GuideApi.getInstance();
                    String str = batteryWhitelist.name;
                    String zipName = "".equals(batteryWhitelist.title) ? "guide_instruction2.zip" : "guide_instruction.zip";
                    // The zip name follows the same title rule as shouldShowGuide. Only return
                    // codes -3 and 1 are logged, and the state becomes 2 whatever installGuide
                    // returns.
                    int installGuide = instance2.installGuide(context, str, zipName, batteryWhitelist.title, shareListener);
                    if (installGuide == -3) {
                        ActivityLogger.log(context, PushMessageUtilsKt.decodeString("", ""), (String) null);
                    } else if (installGuide == 1) {
                        ActivityLogger.log(context, PushMessageUtilsKt.decodeString("", ""), (String) null);
                    }
                    guideState = 2;
                } else {
                    guideState = 1;
                }
            } else if (!hasGuidanceZip() && !hasGuidanceZip()) {
                GuideApi instance4 = GuideApi.getInstance();
                String str2 = batteryWhitelist.name;
                instance4.installGuide(context, str2, "guidance.zip", PushMessageUtilsKt.decodeString("", ""), (ShareListener) null);
            }
            CounterPrefs preferences = PreferencesProvider.getPreferences(context);
            // The device fingerprint joins manufacturer, device and model with decoded separators.
            String str3 = PushMessageUtilsKt.decodeString("", "") + Build.MANUFACTURER + PushMessageUtilsKt.decodeString("", "") + Build.DEVICE + PushMessageUtilsKt.decodeString("", "") + Build.MODEL;
            String decodeString = PushMessageUtilsKt.decodeString("", "");
            // Matching uses startsWith, so a stored value with the resolved package appended still
            // counts as already recorded. The log and the write therefore happen once per
            // fingerprint.
            if (!preferences.prefs.getString(decodeString, "").startsWith(str3)) {
                PackageManager packageManager = context.getPackageManager();
                Intent intent = new Intent(PushMessageUtilsKt.decodeString("", ""));
                intent.addCategory(PushMessageUtilsKt.decodeString("", ""));
                // If the intent resolves to an activity, that activity's package name is appended
                // to the fingerprint before it is stored and logged.
                ResolveInfo resolveActivity = packageManager.resolveActivity(intent, 65536);
                if (!(resolveActivity == null || resolveActivity.activityInfo == null)) {
                    str3 = FileHashUtils.encodeToBuilder(str3).append(PushMessageUtilsKt.decodeString("", "")).append(resolveActivity.activityInfo.packageName).toString();
                }
                CounterPrefs.Editor editor = (CounterPrefs.Editor) preferences.edit();
                editor.putString(decodeString, str3);
                editor.apply();
                String decodeString2 = PushMessageUtilsKt.decodeString("", "");
                // Each of the three guide states (0, 1, 2) appends its own decoded suffix to the
                // logged fingerprint.
                if (guideState == 1) {
                    decodeString2 = PushMessageUtilsKt.decodeString("", "");
                } else if (guideState == 2) {
                    decodeString2 = PushMessageUtilsKt.decodeString("", "");
                }
                ActivityLogger.log(context, PushMessageUtilsKt.decodeString("", ""), str3 + decodeString2);
            }
        }
        // guideReady is guaranteed non-null here, because the block above assigns it whenever it
        // starts out null.
        return this.guideReady.booleanValue();
    }

    /**
     * Only checks that guidance.zip exists in the working directory. Extraction happens in
     * showGuide.
     */
    public final boolean hasGuidanceZip() {
        BatteryWhitelist batteryWhitelist = this.guideConfig;
        String str = batteryWhitelist.name;
        GuideApi.getInstance();
        return new File(str, "guidance.zip").exists();
    }

    /**
     * Does nothing unless StepCounterConfig.handleStepCounter allows it. With a ready config it
     * shows either the tutorial alert or the hint dialog. Without one, and with z set and
     * guidance.zip present, it opens the extracted guide in WebViewActivity.
     */
    public final void showGuide(Context context, boolean z) {
        if (StepCounterConfig.handleStepCounter(context)) {
            boolean updateGuideState = updateGuideState(context);
            BatteryWhitelist batteryWhitelist = this.guideConfig;
            if (updateGuideState) {
                // The dialog's state fields are reset before its views are inflated and bound.
                WorkoutHintDialog dialog = new WorkoutHintDialog(context, 2132017556);
                dialog.firstDone = false;
                dialog.secondDone = false;
                dialog.autoClicking = false;
                dialog.recordPending = true;
                dialog.hintView = null;
                dialog.selection = 0;
                dialog.lastClicked = "";
                View view = LayoutInflater.from(context).inflate(2131558724, null);
                dialog.hintView = (TextView) view.findViewById(2131364000);
                dialog.hintView.setOnClickListener(new DialogButtonClickListener(dialog));
                view.findViewById(2131363994).setOnClickListener(new DismissOnClickListener(dialog));
                dialog.firstRow = (TableRow) view.findViewById(2131363840);
                dialog.firstImage = (ImageView) dialog.firstRow.findViewById(2131363091);
                dialog.secondImage = (ImageView) dialog.firstRow.findViewById(2131363092);
                TextView firstRowText = (TextView) dialog.firstRow.findViewById(2131364078);
                dialog.secondRow = (TableRow) view.findViewById(2131363841);
                dialog.thirdImage = (ImageView) dialog.secondRow.findViewById(2131363035);
                dialog.fourthImage = (ImageView) dialog.secondRow.findViewById(2131363036);
                TextView secondRowText = (TextView) dialog.secondRow.findViewById(2131363976);
                ((TextView) view.findViewById(2131364104)).setText(context.getString(2131952560, context.getString(2131951682)));
                // attach the inflated content view to the dialog
                dialog.setContentView(view);
                // The dialog can be dismissed with back or an outside touch. Either way the
                // dismiss listener set further down still runs.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                GuideManager manager = getInstance(context);
                String source;
                // selection becomes 2 when guide files are expected, 1 for a config without files,
                // and stays 0 otherwise.
                if (manager.updateGuideState(context)) {
                    if (!TextUtils.isEmpty(manager.guideDirPath)) {
                        source = manager.guideDirPath;
                        dialog.selection = 2;
                    } else {
                        dialog.selection = 1;
                        source = "";
                    }
                } else {
                    source = "";
                }
                // The log suffix is a decoded tag for selection 0 or 1, and selection 2 keeps
                // guideDirPath as the suffix.
                int guideType = dialog.selection;
                if (guideType == 0) {
                    source = PushMessageUtilsKt.decodeString("", "");
                } else if (guideType == 1) {
                    source = PushMessageUtilsKt.decodeString("", "");
                } else if (guideType != 2) {
                    source = "";
                }
                // logSuffix is static, so it is shared by every WorkoutHintDialog.
                WorkoutHintDialog.logSuffix = source;
                ShareItem vendorInfo = batteryWhitelist.vendorInfo;
                ShareItem batteryInfo = batteryWhitelist.batteryInfo;
                ShareOptions helper = batteryWhitelist.helper;
                if (helper != null) {
                    // The tutorial text below reads appName through
                    // BatteryWhitelist.getInstance().helper.
                    helper.appName = context.getString(2131951682);
                }
                // The tutorial alert is used only when the battery entry has a tutorial, the
                // locale language is outside a decoded list, and the entry is not premium. One
                // language in that list is excluded only for two decoded countries.
                if (batteryInfo != null && batteryInfo.hasTutorial) {
                    Locale locale = LocaleConfig.getCurrentLocale();
                    String language = locale.getLanguage().toLowerCase();
                    String country = locale.getCountry().toLowerCase();
                    if (!PushMessageUtilsKt.decodeString("", "").equals(language) && !PushMessageUtilsKt.decodeString("", "").equals(language)
                            && !PushMessageUtilsKt.decodeString("", "").equals(language) && !PushMessageUtilsKt.decodeString("", "").equals(language)
                            && !PushMessageUtilsKt.decodeString("", "").equals(language) && !PushMessageUtilsKt.decodeString("", "").equals(language)
                            && !PushMessageUtilsKt.decodeString("", "").equals(language) && !PushMessageUtilsKt.decodeString("", "").equals(language)
                            && !PushMessageUtilsKt.decodeString("", "").equals(language) && !PushMessageUtilsKt.decodeString("", "").equals(language)
                            && (!PushMessageUtilsKt.decodeString("", "").equals(language)
                            || !PushMessageUtilsKt.decodeString("", "").equals(country) && !PushMessageUtilsKt.decodeString("", "").equals(country))
                            && !batteryInfo.premium) {
                        try {
                            String currentLanguage = "" + context.getResources().getConfiguration().locale.getLanguage();
                            View tutorialView;
                            // The current resource locale's language chooses between two tutorial
                            // layouts.
                            if (!currentLanguage.equals("") && !currentLanguage.equals("") && !currentLanguage.equals("") && !currentLanguage.equals("")) {
                                tutorialView = LayoutInflater.from(context).inflate(2131559076, null);
                            } else {
                                tutorialView = LayoutInflater.from(context).inflate(2131559077, null);
                            }
                            AlertDialog tutorialDialog = new AlertDialog.Builder(context).setView(tutorialView).create();
                            TextView stepOneText = (TextView) tutorialView.findViewById(2131363474);
                            TextView stepTwoText = (TextView) tutorialView.findViewById(2131363475);
                            TextView stepThreeText = (TextView) tutorialView.findViewById(2131363476);
                            // Each step string wraps its key words in bold dark font tags. The
                            // strings are then parsed as HTML below, so the tags render as
                            // styling.
                            String string = context.getResources()
                                    .getString(2131952553, "<font color = \"#151515\"><b>", "</b></font>");
                            String string1 = context.getResources()
                                    .getString(2131952554, "<font color = \"#151515\"><b>", "</b></font>", BatteryWhitelist.getInstance().helper.appName);
                            String string2 = context.getResources()
                                    .getString(2131952555, "<font color = \"#151515\"><b>", "</b></font>");
                            stepOneText.setText(Html.fromHtml(string, 0));
                            stepTwoText.setText(Html.fromHtml(string1, 0));
                            stepThreeText.setText(Html.fromHtml(string2, 0));
                            ((ImageButton) tutorialView.findViewById(2131362146)).setOnClickListener(new DismissClickListener(batteryInfo, context, tutorialDialog));
                            ((Button) tutorialView.findViewById(2131362173)).setOnClickListener(new StartActivityClickListener(context, batteryInfo));
                            tutorialDialog.show();
                            AnalyticsHub.getInstance();
                            // Returning here means the hint dialog is never shown alongside the
                            // tutorial. If building the tutorial throws, nothing is shown at all.
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                }
                // Otherwise the hint dialog is bound with the battery entry in the first row and
                // the vendor entry in the second.
                PermissionDialogHelper permissionHelper = new PermissionDialogHelper();
                permissionHelper.context = context;
                permissionHelper.pendingKeys = new HashSet<>(3);
                TableRow secondRow = dialog.secondRow;
                ImageView secondRowStatus = dialog.fourthImage;
                ImageView secondRowIcon = dialog.thirdImage;
                permissionHelper.bindGuideItem(context, dialog, dialog.firstRow, dialog.secondImage, dialog.firstImage, 2131231985, batteryInfo, PushMessageUtilsKt.decodeString("", ""));
                permissionHelper.bindGuideItem(context, dialog, secondRow, secondRowStatus, secondRowIcon, 2131231980, vendorInfo, PushMessageUtilsKt.decodeString("", ""));
                // When the dialog is dismissed, the permission helper set up above is passed to
                // the dismiss listener.
                dialog.setOnDismissListener(new DialogDismissListener(permissionHelper));
                try {
                    // The isShowing check prevents a second show. Any exception from show is
                    // printed instead of being thrown.
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (z && hasGuidanceZip()) {
                String fileName = PushMessageUtilsKt.decodeString("", "");
                File file = new File(batteryWhitelist.name);
                String str = Uri.fromFile(new File(file, fileName)).toString();
                try {
                    GuideApi.getInstance();
                    File zipFile = new File(file, "guidance.zip");
                    // Extraction runs before the activity starts, so the URI points at files that
                    // already exist. If extraction throws, no activity is started.
                    GuideApi.extractZip(zipFile, file, false);
                    int i = WebViewActivity.requestCode;
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra(PushMessageUtilsKt.decodeString("", ""), str);
                    intent.setFlags(268435456);
                    float[] values = StepUtils.stepLevels;
                    // A failure to start the activity is printed rather than being propagated.
                    try {
                        context.startActivity(intent);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
