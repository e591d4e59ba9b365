/*
 * Compose lambda that calls CollectEffects with the Composer it is given. The StreakViewModel,
 * lifecycle state and content function it passes on are captured at construction, along with a
 * flags value from CommonUtils.interleaveBits.
 */
package jalrazo;

import kotlin.Unit;

import androidx.lifecycle.Lifecycle;

import app.util.CommonUtils;

import ralrerio.dumbbellapp.homeworkout.feature.streak.StreakViewModel;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class StreakContentLambda implements Function2 {
    public final StreakViewModel streakState;
    public final Lifecycle.State lifecycleState;
    public final Function2 content;

    public StreakContentLambda(StreakViewModel streakState, Lifecycle.State lifecycleState, Function2 content, int bits16) {
        this.streakState = streakState;
        this.lifecycleState = lifecycleState;
        this.content = content;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer COMPOSITION = (Composer) $composer;
        int bits9 = CommonUtils.interleaveBits(9);
        CollectEffectsKt.CollectEffects(streakState, lifecycleState, content, COMPOSITION, bits9);
        return Unit.INSTANCE;
    }
}
