/*
 * Lazy action: a Function0 holding two values and a selector, which either passes a parser and an
 * object to a static parse helper or detaches an observer from a lifecycle. The caller must supply
 * the pair of types that the chosen selector casts to.
 */
package app.dispatch;

import com.inmobi.media.Kl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.xmlpull.v1.XmlPullParser;

/** Function0 that either parses from an XmlPullParser or hands an observer to a lifecycle object. */
public final class ParseOrObserveInvoker implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ParseOrObserveInvoker(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return Kl.f((XmlPullParser) first, (Kl) second);
            default:
                androidx.lifecycle.Lifecycle live = (androidx.lifecycle.Lifecycle) first;
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.C_2 observer =
                        (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.C_2) second;
                // Takes the observer off the lifecycle so it gets no more lifecycle events.
                live.removeObserver(observer);
                return Unit.INSTANCE;
        }
    }
}
