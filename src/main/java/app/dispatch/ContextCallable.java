/*
 * A zero-argument function whose result depends on its kind. Kind 0 returns ea_2.a for the held
 * object with a fixed tag string, and kind 1 looks up a string resource from the held Context. Any
 * other kind finishes the held streak-widget activity and returns Unit.
 */
package app.dispatch;

import android.content.Context;

import com.inmobi.media.ea_2;

import ralrerio.dumbbellapp.homeworkout.feature.widget.StreakWidgetListActivity;

public final class ContextCallable implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object p0;

    public ContextCallable(Object p0, int i) {
        this.kind = i;
        this.p0 = p0;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object p0 = this.p0;
        switch (i) {
            case 0:
                return ea_2.a((ea_2) p0, "IncompleteLogFinalizer");
            case 1:
                return ((Context) p0).getString(2131952833);
            default:
                int i2 = StreakWidgetListActivity.$stable;
                ((StreakWidgetListActivity) p0).finish();
                return kotlin.Unit.INSTANCE;
        }
    }
}
