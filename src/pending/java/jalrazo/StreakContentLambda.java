package jalrazo;

import Zh.I_2;

import androidx.lifecycle.Lifecycle;

import app.util.CommonUtils;

import ralrerio.dumbbellapp.homeworkout.feature.streak.StreakViewModel;

import oi.p_2;

import q0.m_2;

public final class StreakContentLambda implements p_2 {
    public final StreakViewModel streakState;
    public final Lifecycle.State lifecycleState;
    public final p_2 content;

    public StreakContentLambda(StreakViewModel streakState, Lifecycle.State lifecycleState, p_2 content, int bits16) {
        this.streakState = streakState;
        this.lifecycleState = lifecycleState;
        this.content = content;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        m_2 COMPOSITION = (m_2) $composer;
        int bits9 = CommonUtils.interleaveBits(9);
        StreakContentKt.streakContent(streakState, lifecycleState, content, COMPOSITION, bits9);
        return I_2.a;
    }
}
