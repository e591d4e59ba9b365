/*
 * Decides whether a permission guide is needed and shows it, using one shared PermissionGuide
 * configuration prepared in the constructor. The constructor sets the dialog parameters and a
 * cache directory, initializes the guide, and takes a guide prefix from the protect rule's type,
 * or else from the auto-start rule's type. checkGuideState does its work once per instance: it
 * records whether any rule exists, starts a resource download when a prefix is set or a common zip
 * download when no rule exists and that zip is not cached, and logs device model info when it
 * differs from the stored value. needsGuide and showGuide both go through it first; showGuide then
 * opens a battery tip dialog, the rule-based dialog, or a web page from the unzipped common guide.
 */
package ralrerio.dumbbellapp.homeworkout.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cylalor.permissionguide.widget.dialog.BasePermissionDialog;

import ralrerio.dumbbellapp.homeworkout.R;
import ralrerio.dumbbellapp.homeworkout.ui.activity.WebViewActivity;
import ralrerio.dumbbellapp.homeworkout.view.FirstWebGuideDialog;

import shared.common.core.language.utils.LanguageUtils;
import shared.common.core.tools.check.ContextChecker;
import shared.common.utils.helper.ContextUtils;
import shared.common.utils.prefs.WrappedPreferences;
import shared.support.permissionguide.PermissionGuide;
import shared.support.permissionguide.data.GuideParams;
import shared.support.permissionguide.data.GuideRule;
import shared.support.permissionguide.download.GuideDownloader;
import shared.support.permissionguide.ui.battery.BatteryGuideHelper;
import shared.support.permissionguide.ui.battery.CloseClickListener;
import shared.support.permissionguide.ui.battery.SetupClickListener;
import shared.tracking.events.EventLogger;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;

import workout.app.core.guide.GuideDismissListener;
import workout.app.core.guide.PermissionGuideDialogHelper;
import workout.app.core.utils.Analytics;

public class PermissionGuideUtils {

    public static PermissionGuideUtils instance;

    // 整体状态, 如果为null, 则当前状态还未初始化
    public Boolean guideReady = null;
    /**
     * A non-empty value makes checkGuideState download rule resources and makes needsGuide require
     * the downloaded file; it also prefixes the text of download failure events.
     */
    public String guidePrefix = null;

    public final PermissionGuide guideConfig;
    public PermissionGuideDialogHelper guideDialog;

    /**
     * Creates the instance on the first call only; contexts passed on later calls are ignored.
     */
    public static PermissionGuideUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PermissionGuideUtils(context);
        }
        return instance;
    }

    public PermissionGuideUtils(Context context) {
        // Only a weak reference to the application context is held by the download callback, so
        // the callback does not keep that context reachable.
        final WeakReference<Context> appContextRef = new WeakReference<>(context.getApplicationContext());

        // 设置引导弹窗参数
        final GuideParams pgParams = new GuideParams();
        pgParams.iconRes = R.mipmap.ic_launcher;
        pgParams.appName = context.getString(R.string.app_name);
        pgParams.downloadListener = new GuideDownloader.DownloadListener() {
            @Override
            public void onFailure(String errorMessage) {
                Context appContext = appContextRef.get();
                if (appContext != null) {
                    // guidePrefix is read when the failure occurs, so it includes the prefix set
                    // later in this constructor; with no prefix the text starts with null.
                    EventLogger.logEvent(appContext, "权限引导下载-失败", guidePrefix + errorMessage);
                }
            }
        };
        pgParams.compatMode = true;

        // guideConfig初始化
        guideConfig = PermissionGuide.getInstance();
        if (!TextUtils.isEmpty(null)) {
            guideConfig.cacheDir = new File((String) null, "pg").getAbsolutePath();
        } else {
            // Guide files live in a pg folder under the app cache directory, where isGuideZipReady
            // and the download checks look.
            guideConfig.cacheDir = new File(context.getCacheDir(), "pg").getAbsolutePath();
        }
        guideConfig.params = pgParams;
        if (!TextUtils.isEmpty(null)) {
            GuideDownloader.serverUrl = null;
        }
        guideConfig.init(context);

        // The protect rule's type wins; the auto-start type is used only when no non-empty protect
        // type was taken.
        GuideRule primaryData = guideConfig.protectData;
        if (primaryData != null) {
            final String prefix = primaryData.type;
            if (prefix != null) {
                guidePrefix = prefix;
            }
        }

        GuideRule secondaryData = guideConfig.autoStartData;
        if (TextUtils.isEmpty(guidePrefix) && secondaryData != null) {
            String prefix = secondaryData.type;
            if (prefix != null) {
                guidePrefix = prefix;
            }
        }
    }

    // 当前只支持这些语言
    public boolean isSupportedLanguage() {
        // Reads LanguageUtils.currentLocale; Chinese counts only with region CN or TW, so zh-HK
        // gives false while en-GB gives true.
        final Locale locale = LanguageUtils.currentLocale;
        final String lang = locale.getLanguage().toLowerCase();
        final String country = locale.getCountry().toLowerCase();
        final boolean isSupported =
                "de".equals(lang) ||
                        "en".equals(lang) ||
                        "fr".equals(lang) ||
                        "hi".equals(lang) ||
                        "ja".equals(lang) ||
                        "ko".equals(lang) ||
                        "pt".equals(lang) ||
                        "ru".equals(lang) ||
                        "th".equals(lang) ||
                        "vi".equals(lang) ||
                        ("zh".equals(lang) && ("cn".equals(country) || "tw".equals(country)));
        return isSupported;
    }

    // 用来判断需不需要引导图
    public boolean needsGuide(final Context appContext, final boolean shouldContainZipNum) {
        // Both flags start false, so with no rule and shouldContainZipNum false the result is
        // false.
        boolean containHtml = false;
        boolean containZipNum = false;

        // The first call here may initialize rules, start downloads and log model info.
        final boolean isReady = checkGuideState(appContext);
        // 有规则，且不需要在线资源或资源已存在
        if (isReady && (!hasGuideUrl()
                || new File(guideConfig.cacheDir, GuideDownloader.getInstance().getFileName(guideConfig.guideType)).exists())) {
            // The guide is hidden only for a battery_common protect rule that supports a web guide
            // on a device with a navigation bar and no auto-start rule; any other ready state
            // yields true.
            GuideRule protectData = guideConfig.protectData;
            boolean hideGuide = protectData != null
                    && "battery_common".equals(protectData.type)
                    && guideConfig.protectData.supportsWebGuide
                    && Analytics.hasNavigationBar(appContext)
                    && guideConfig.autoStartData == null;
            containHtml = !hideGuide;
        }

        // A cached common zip counts only when no rule exists, so a ready rule whose guide is
        // hidden still returns false.
        if (shouldContainZipNum) {
            // 没有规则时，已下载的通用引导资源也可使用
            containZipNum = containHtml || (!isReady && isGuideZipReady());
        } else {
            containZipNum = containHtml;
        }
        return containZipNum;
    }

    // 请求规则，并确认当前状态
    public boolean checkGuideState(final Context appContext) {
        // The body runs only while the state is unset; every later call returns the stored result
        // without calling init again.
        if (guideReady == null) {
            // Outcome for the model log: 0 means no rule, 1 a rule without a prefix, and 2 a rule
            // with a prefix whose resources are requested.
            int status = 0;
            guideConfig.init(appContext);
            // Ready means init produced an auto-start rule, a protect rule, or both.
            guideReady = guideConfig.autoStartData != null || guideConfig.protectData != null;
            if (guideReady) {
                // 有规则
                if (hasGuideUrl()) {
                    // 下载规则对应的资源
                    int downloadStatus = GuideDownloader.getInstance().download(appContext, guideConfig.cacheDir,
                            GuideDownloader.getInstance().getFileName(guideConfig.guideType), guideConfig.guideType,
                            guideConfig.params.downloadListener);
                    // Only download statuses -3 and 1 are logged, each as its own event; any other
                    // status is not logged.
                    if (downloadStatus == -3) {
                        EventLogger.logEvent(appContext, "权限引导请求-无网络", null);
                    } else if (downloadStatus == 1) {
                        EventLogger.logEvent(appContext, "权限引导请求-去下载", null);
                    }
                    status = 2;
                } else {
                    status = 1;
                }
            } else if (!isGuideZipReady() && !isGuideZipReady()) {
                // 没有引导图规则时，下载通用引导资源
                GuideDownloader.getInstance().download(appContext, this.guideConfig.cacheDir, "guidance.zip", "common", null);
            }

            SharedPreferences SP = ContextUtils.getPreferences(appContext);
            // With manufacturer M, device D, model X and launcher package p, the text becomes "M"
            // "D" "X" p; the launcher part is added only when the stored value does not match.
            String model = "\"" + Build.MANUFACTURER + "\" " + "\"" + Build.DEVICE + "\" " + "\"" + Build.MODEL;
            // getPreferences must return a WrappedPreferences whose editor is an EditorWrapper, or
            // these casts throw ClassCastException.
            WrappedPreferences wrappedPrefs = (WrappedPreferences) SP;
            String origin = wrappedPrefs.preferences.getString("pg_model_info", "");
            // A prefix test, so a stored value that already carries the launcher package still
            // counts as unchanged; the first run, with nothing stored, always logs.
            if (!origin.startsWith(model)) {
                PackageManager packageManager = appContext.getPackageManager();
                Intent pLauncher = new Intent(Intent.ACTION_MAIN);
                pLauncher.addCategory(Intent.CATEGORY_HOME);
                ResolveInfo res = packageManager.resolveActivity(pLauncher, PackageManager.MATCH_DEFAULT_ONLY);
                if (res != null && res.activityInfo != null) {
                    model += "\" " + res.activityInfo.packageName;
                }

                WrappedPreferences.EditorWrapper ed = (WrappedPreferences.EditorWrapper) SP.edit();
                ed.putString("pg_model_info", model);
                ed.apply();

                String state;
                // The state word is appended to the model text in the logged event.
                switch (status) {
                    case 1:
                        state = "支持";
                        break;
                    case 2:
                        state = "支持在线";
                        break;
                    default:
                        state = "不支持";
                        break;
                }

                EventLogger.logEvent(appContext, "权限引导机型信息", model + state);
            }
        }

        // Never null here, since the first call assigns it before reaching this line.
        return guideReady;
    }

    public boolean hasGuideUrl() {
        return !TextUtils.isEmpty(guidePrefix);
    }

    // 通用引导资源是否已下载
    public final boolean isGuideZipReady() {
        // Existence of the file is the only test; its contents are not checked.
        return new File(guideConfig.cacheDir, "guidance.zip").exists();
    }

    public void showGuide(Context context, boolean shouldCheckZip) {
        // An invalid context shows nothing and does not reach checkGuideState.
        if (!ContextChecker.isValid(context)) {
            return;
        }

        if (checkGuideState(context)) {
            // Created before the branch but used only by the rule-based dialog path.
            BasePermissionDialog dialog = new FirstWebGuideDialog(context, false);
            GuideRule commonData = guideConfig.autoStartData;
            GuideRule batteryData = guideConfig.protectData;
            GuideParams params = guideConfig.params;
            if (params != null) {
                // The app name is read again from this context so the dialog text uses its
                // resources.
                params.appName = context.getString(R.string.app_name);
            }

            // The plain battery tip is used only when the protect rule supports battery tips but
            // not a web guide and the current language is outside the supported list; any other
            // ready state uses the rule-based dialog.
            if (batteryData != null && batteryData.supportsBatteryTip && !isSupportedLanguage() && !batteryData.supportsWebGuide) {
                // 电池优化
                BatteryGuideHelper tracker = new BatteryGuideHelper();
                try {
                    String cl = "" + context.getResources().getConfiguration().locale.getLanguage();
                    View view;
                    // Arabic, Hebrew under its old code iw, Persian and Urdu get the right-to-left
                    // layout.
                    if (cl.equals("ar") || cl.equals("iw") || cl.equals("fa") || cl.equals("ur")) {
                        view = LayoutInflater.from(context).inflate(R.layout.pg_dialog_pm_battery_common_rtl, null);
                    } else {
                        view = LayoutInflater.from(context).inflate(R.layout.pg_dialog_pm_battery_common, null);
                    }
                    Dialog dialogPromote = new AlertDialog
                            .Builder(context)
                            .setView(view)
                            .create();
                    // init view
                    TextView t1 = view.findViewById(R.id.pg_battery_opt_tip_1);
                    TextView t2 = view.findViewById(R.id.pg_battery_opt_tip_2);
                    TextView t3 = view.findViewById(R.id.pg_battery_opt_tip_3);
                    // Each tip receives opening and closing font tags as format arguments around
                    // its bold part, and tip2 also gets the app name from the shared GuideParams.
                    String tip1 = context.getResources().getString(R.string.pg_battery_common_guide_step_1, "<font color = \"#151515\"><b>", "</b></font>");
                    String tip2 = context.getResources().getString(R.string.pg_battery_common_guide_step_2, "<font color = \"#151515\"><b>", "</b></font>", PermissionGuide.getInstance().params.appName);
                    String tip3 = context.getResources().getString(R.string.pg_battery_common_guide_step_3, "<font color = \"#151515\"><b>", "</b></font>");
                    // API 24 added the fromHtml overload with flags; older versions use the
                    // one-argument form.
                    if (Build.VERSION.SDK_INT >= 24) {
                        t1.setText(Html.fromHtml(tip1, Html.FROM_HTML_MODE_LEGACY));
                        t2.setText(Html.fromHtml(tip2, Html.FROM_HTML_MODE_LEGACY));
                        t3.setText(Html.fromHtml(tip3, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        t1.setText(Html.fromHtml(tip1));
                        t2.setText(Html.fromHtml(tip2));
                        t3.setText(Html.fromHtml(tip3));
                    }
                    ImageButton btnClose = view.findViewById(R.id.btn_close);
                    // Both buttons share one BatteryGuideHelper and the battery rule; only the
                    // close listener also gets the dialog.
                    btnClose.setOnClickListener(new CloseClickListener(tracker, batteryData, context, dialogPromote));
                    Button btnGoSetting = view.findViewById(R.id.btn_setup);
                    btnGoSetting.setOnClickListener(new SetupClickListener(tracker, context, batteryData));

                    dialogPromote.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The helper binds the protect row to the protect rule and the auto-start row to
                // the auto-start rule, each with its own icon and click event name.
                guideDialog = new PermissionGuideDialogHelper(context, dialog, commonData, batteryData, false);
                guideDialog.bindPermissionItem(context, dialog, dialog.protectRow, dialog.protectStatusView, dialog.protectIconView, R.drawable.pg_ic_permission_protect_on, batteryData, "PM_GUIDE_PROTECT_CLICK");
                guideDialog.bindPermissionItem(
                        guideDialog.context,
                        guideDialog.dialog,
                        dialog.autoStartRow,
                        dialog.autoStartStatusView,
                        dialog.autoStartIconView,
                        R.drawable.pg_ic_permission_auto_on,
                        guideDialog.autoStartData,
                        "PM_GUIDE_AUTO_START_CLICK");

                guideDialog.dialog.setOnDismissListener(new GuideDismissListener(guideDialog));

                try {
                    // The dialog is shown only if not already visible, and a failure while showing
                    // is only printed.
                    if (!guideDialog.dialog.isShowing()) {
                        guideDialog.dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (shouldCheckZip && isGuideZipReady()) {
            // Reached only when no rule exists, shouldCheckZip is set and the common zip is
            // cached; the zip is unzipped into the cache directory and guidance.html from it opens
            // in WebViewActivity.
            final File rootFile = new File(guideConfig.cacheDir);
            final String rootPath = Uri.fromFile(new File(rootFile, "guidance.html")).toString();
            try {
                GuideDownloader.getInstance().unzip(new File(rootFile, "guidance.zip"), rootFile, false);
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("bundle_key_url", rootPath);
                // FLAG_ACTIVITY_NEW_TASK lets the activity start from a non-activity context such
                // as the application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ContextUtils.startActivitySafely(context, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
