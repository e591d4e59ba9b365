/*
 * Pairs a target with an integer kind so several small deferred actions share one Function0 class.
 * invoke casts target by kind, so each kind must be built with its matching target type; kinds 1
 * and 3 return values, the others return Unit.
 */
package app.chain;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;

import app.remind.ReminderHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import reminder.ReminderManager;

public final class LazyAction implements Function0 {
    public final int kind;
    public final java.lang.Object target;

    public LazyAction(java.lang.Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final java.lang.Object invoke() {
        java.lang.Object obj = target;
        switch (kind) {
            case 0:
                Function0 resultCallback = (Function0) obj;
                // Kind 0 tolerates a null target: invoke then does nothing and returns Unit;
                // HomeNotifier passes its caller's callback here.
                if (resultCallback != null) resultCallback.invoke();
                return Unit.INSTANCE;
            case 1:
                MutableSharedFlow flow = ((com.moloco.sdk.internal.ilrd.provider.b_2) obj).f;
                // Returns a read-only shared-flow view of field f rather than Unit.
                return FlowKt.asSharedFlow(flow);
            case 2:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.e_2 stream = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.e_2) obj;
                stream.getClass();
                stream.c = null;
                stream.d = null;
                stream.e = null;
                return Unit.INSTANCE;
            default:
                // Every kind other than 0 to 2 builds a new ReminderManager from the host's
                // activity and settings on each invoke.
                ReminderHost host = (ReminderHost) obj;
                return new ReminderManager(host.activity, host.settings);
        }
    }
}
