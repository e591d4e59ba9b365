/*
 * Another kind-dispatched Function0: invoke casts target by kind and either runs a side effect
 * returning Unit or computes and returns a value. Kinds 1, 3, 5 and the default return values and
 * so act as getters or lazy initialisers, while 0, 2 and 4 only run an action. A target of the
 * wrong type for its kind fails with ClassCastException only when invoke runs.
 */
package app.chain;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt;

import android.app.dly.data.DailySp;
import android.app.dly.model.DailyCardConfig;

import androidx.lifecycle.LifecycleOwnerKt;

import app.workout.ui.NotificationHelper;

import com.inmobi.media.bn;

import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew;
import ralrerio.dumbbellapp.homeworkout.feature.streak.DayStreakActivity;
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyDailySettingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ThunkAction implements Function0 {
    public final int kind;
    public final java.lang.Object target;

    public ThunkAction(java.lang.Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final java.lang.Object invoke() {
        java.lang.Object obj = target;
        switch (kind) {
            case 0:
                NotificationPermissionHandler handler = (NotificationPermissionHandler) obj;
                // Kind 0 starts the permission handler's task coroutine in its host's lifecycle
                // scope, so the task is cancelled with the host; invoke returns once the coroutine
                // is launched.
                kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(handler.host), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NotificationPermissionHandler.HandleTaskCoroutine(handler, null));
                return Unit.INSTANCE;
            case 1:
                return bn.a((bn) obj);
            case 2:
                int defaultIndex = DebugActivityNew.$stable;
                NotificationHelper.INSTANCE.getClass();
                NotificationHelper.showNotification((DebugActivityNew) obj);
                return Unit.INSTANCE;
            case 3:
                DayStreakActivity.Companion launcher = DayStreakActivity.Companion;
                // Reads a string extra from the streak activity's launch intent under the key held
                // by its companion; null when the extra is absent.
                return ((DayStreakActivity) obj).getIntent().getStringExtra(launcher.getEXTRA_KEY());
            case 4:
                ((Function0) obj).invoke();
                return Unit.INSTANCE;
            case 5:
                PluginGeneratedSerialDescriptor descriptor = (PluginGeneratedSerialDescriptor) obj;
                // Hashes the descriptor together with its type-parameter descriptors.
                return PluginGeneratedSerialDescriptorKt.hashCodeImpl(descriptor, (SerialDescriptor[]) descriptor.getTypeParameterDescriptors$kotlinx_serialization_core());
            default:
                // Prefers the card-status map saved in DailySp; with no saved config or no map in
                // it, falls back to the activity's own card list.
                DailyCardConfig config = DailySp.INSTANCE.getDailyCardConfig2();
                java.lang.Object cardStatusMap;
                if (config != null) {
                    cardStatusMap = config.getCardStatusMap();
                    if (cardStatusMap != null) {
                        return cardStatusMap;
                    }
                }
                cardStatusMap = ((MyDailySettingActivity) obj).getCardList();
                return cardStatusMap;
        }
    }
}
