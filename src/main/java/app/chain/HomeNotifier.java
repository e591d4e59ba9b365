/*
 * Static helpers that decide whether to ask for notification permission from the home screen and
 * then make the request. canShow is the check and show the action; show marks the prompt as shown
 * before requesting, so a later canShow returns false even if the request is denied or dismissed.
 */
package app.chain;

import app.params.PushMessageUtilsKt;

import app.premium.PremiumState;

import app.support.NotificationPermissionHelper;
import app.support.PermissionHelper;

import ralrerio.dumbbellapp.homeworkout.data.AppSp;
import ralrerio.dumbbellapp.homeworkout.ui.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

/**
 * 首页通知权限提醒
 */
public final class HomeNotifier {

    public static boolean initialized;

    /**
     * 检查是否需要展示通知权限提醒
     */
    public static boolean canShow(MainActivity activity) {
        if (!PremiumState.config.isNotificationPromptEnabled()) return false;
        AppSp appSp = AppSp.INSTANCE;
        appSp.getClass();
        if (appSp.getNotifyPromptShown()) return false;  // 曾经显示过弹窗，不再显示
        // 检查通知权限是否已开启
        NotificationPermissionHelper.INSTANCE.getClass();
        // Permission already granted also counts as shown, so later calls return false without
        // checking the system setting again.
        if (NotificationPermissionHelper.INSTANCE.isNotificationEnabled(activity)) {
            appSp.setNotifyPromptShown(true);
            return false; // 系统通知已开启，无需请求权限
        }
        return true;
    }

    /**
     * 记录已展示并请求通知权限
     */
    public static void show(MainActivity activity, Function0 callback, Function0 onContinue) {
        AppSp appSp = AppSp.INSTANCE;
        appSp.getClass();
        Boolean shown = Boolean.TRUE;
        appSp.setNotifyPromptShown(shown);
        NotificationPermissionHelper notiHpHdr2 = NotificationPermissionHelper.INSTANCE;
        final PermissionHelper.PermissionRequestBuilder builder = PermissionHelper.newBuilder(activity);
        String notiKey = PushMessageUtilsKt.decodeString("", "");
        // Three functions go to the helper: action1 runs callback, thunk1 waits one second in the
        // activity's lifecycle scope and then runs onContinue, and thunk2 is an ImageLoadTask of
        // kind 0 built from callback; which of them runs is decided inside
        // requestNotificationPermission.
        LazyAction action1 = new LazyAction(callback, 0);
        LaunchCoroutineAction thunk1 = new LaunchCoroutineAction(activity, onContinue);
        Function0 thunk2 = new ImageLoadTask(callback, 0);
        notiHpHdr2.getClass();
        notiHpHdr2.requestNotificationPermission(builder, activity, notiKey, action1, thunk1, thunk2);
    }
}
