/*
 * Supplies by kind the value of Je_2.f(), a record written to PremiumState that returns Unit, or a
 * new G_2 built from a service locator value. The record branch acts on the shared PremiumState
 * instance, so every invoke adds to the same state.
 */
package app.dispatch;

import com.inmobi.media.Je_2;

import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity;

import app.premium.PremiumState;
import strings.StringKeysKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class SupplierG implements Function0 {
    public final int kind;

    public SupplierG(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Je_2.f();
            case 1:
                KProperty<Object>[] delegatedProperties = MyWorkoutInstructionActivity.delegatedProperties;
                PremiumState.INSTANCE.record(StringKeysKt.decodeString("", ""));
                return Unit.INSTANCE;
            default:
                // A new G_2 is made on each call for any kind above 1.
                return new com.moloco.sdk.internal.G_2(com.moloco.sdk.service_locator.i.b());
        }
    }
}
