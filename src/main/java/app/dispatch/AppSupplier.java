/*
 * Offers two parameterless callbacks chosen by kind: kind 0 returns the value of Je_2.g(), and any
 * other kind turns on a preference in AppSp and returns Unit.
 */
package app.dispatch;

import com.inmobi.media.Je_2;

import ralrerio.dumbbellapp.homeworkout.data.AppSp;
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class AppSupplier implements Function0 {
    public final int kind;

    public AppSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Only 0 is special; every other kind runs the preference branch.
        switch (this.kind) {
            case 0:
                return Je_2.g();
            default:
                KProperty<Object>[] delegatedProperties = MyWorkoutInstructionActivity.delegatedProperties;
                AppSp appSp = AppSp.instance;
                appSp.getClass();
                // The effect lives in the shared AppSp instance, so repeating the call only
                // repeats the same write.
                appSp.enablePref20();
                return Unit.INSTANCE;
        }
    }
}
