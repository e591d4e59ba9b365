/*
 * Picks one of three deferred actions by kind, using two held arguments. Kinds 0 and 1 pass them
 * to static SDK helpers and return the results; any other kind unlocks the day streak.
 */
package app.dispatch;

import com.inmobi.media.Kl;
import com.inmobi.media.w5_2;

import ralrerio.dumbbellapp.homeworkout.data.AppSp;
import ralrerio.dumbbellapp.homeworkout.feature.streak.DayStreakActivity;

import org.xmlpull.v1.XmlPullParser;

import androidx.compose.runtime.MutableState;

public final class SwitchCallable implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object p0;
    public final Object p1;

    public SwitchCallable(int i, Object p0, Object p1) {
        this.kind = i;
        this.p0 = p0;
        this.p1 = p1;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object p1 = this.p1;
        Object p0 = this.p0;
        switch (i) {
            case 0:
                return Kl.e((XmlPullParser) p0, (Kl) p1);
            case 1:
                return com.inmobi.media.c_2.a((com.inmobi.media.c_2) p0, (w5_2) p1);
            default:
                DayStreakActivity.Companion streakLauncher = DayStreakActivity.Companion;
                AppSp instance = AppSp.INSTANCE;
                // Stores the unlocked flag, sets the Compose state held in p1 to false, then logs
                // the streak event and returns Unit.
                instance.setStreakUnlocked(true);
                ((MutableState) p1).setValue(Boolean.FALSE);
                ((DayStreakActivity) p0).logStreakEvent();
                return kotlin.Unit.INSTANCE;
        }
    }
}
