package jalrazo;

import Zh.I_2;

import oi.p_2;

import q0.m_2;

public final class ScreenContentLambda implements p_2 {
    public final ListHeader owner;

    public ScreenContentLambda(ListHeader owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        m_2 $composer = (m_2) value;
        int $changed = (Integer) changed;
        int key = ListHeader.key;
        // skip when nothing changed and the composer allows skipping
        if ((($changed & 3) == 2) && $composer.j()) {
            $composer.C();
        } else {
            owner.content(0, $composer);
        }
        return I_2.a;
    }
}
