/*
 * Chain step that shows a one-time notice dialog when a persisted flag in WorkoutSettings is set,
 * then writes the flag back to false so later runs skip it. It has no successor field and calls no
 * other step, so it ends any chain it is placed in.
 */
package app.chain;

import app.notice.OneTimeNoticeDialog;

import app.params.PushMessageUtilsKt;

import app.util2.WorkoutSettings;

import ralrerio.dumbbellapp.homeworkout.ui.MainActivity;

import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

/**
 * 一次性弹窗处理器
 * （标志为真时展示一次弹窗，随后清除标志）
 */
public final class OneTimeDialogHandler implements IndexStep {

    @NotNull public final MainActivity activity;

    public OneTimeDialogHandler(@NotNull MainActivity activity) {
        PushMessageUtilsKt.decodeString("", "");
        this.activity = activity;
    }

    @Override
    public void execute() {
        WorkoutSettings wsRef = WorkoutSettings.INSTANCE;
        boolean isAdFreeFlag = wsRef.getAdFreeFlag();
        if (isAdFreeFlag) {
            new OneTimeNoticeDialog(activity).show();
            // Written through the property delegate at index 3; the flag is cleared as soon as
            // show() returns, not when the dialog is closed.
            KProperty<java.lang.Object> prop = WorkoutSettings.delegates[3];
            Boolean value = Boolean.FALSE;
            WorkoutSettings.adFreeFlag.setValue(wsRef, prop, value);
        }
    }
}
