/*
 * Lazy text producer: a Function0 holding a receiver, a payload and a selector, which either
 * passes a parser to a static helper or formats a string resource with the payload as its one
 * argument.
 */
package app.dispatch;

import android.content.Context;

import com.inmobi.media.Kl;

import kotlin.jvm.functions.Function0;

import org.xmlpull.v1.XmlPullParser;

/** Function0 that either parses from an XmlPullParser or formats a string resource. */
public final class ParseStringSupplier implements Function0 {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ParseStringSupplier(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return Kl.d((XmlPullParser) target, (Kl) payload);
            default: {
                // The payload must be a String; anything else throws ClassCastException before the
                // resource lookup.
                Object[] args = new Object[] { (String) payload };
                Context ctx = (Context) target;
                return ctx.getString(2131952770, args);
            }
        }
    }
}
