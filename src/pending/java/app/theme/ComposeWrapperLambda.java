package app.theme;

import Zh.I_2;

import K8.c_2;

import oi.p_2;

import q0.m_2;

import y0.a_2;

public final class ComposeWrapperLambda implements p_2 {
    public final a_2 content;
    public final int changedFlags;

    public ComposeWrapperLambda(a_2 content, int changedFlags) {
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override public final Object invoke(Object composer, Object nothing) {
        m_2 composerObj = (m_2) composer;
        Integer changedObj = (Integer) nothing;

        // getClass() throws NullPointerException on a null second argument. Its value is otherwise
        // ignored.
        changedObj.getClass();

        // The stored flags, with bit 0 set, pass through c_2.p. content goes back to showAppBar
        // unchanged.
        int interleaved = c_2.p(changedFlags | 1);
        ComposeAppBar.showAppBar(content, composerObj, interleaved);

        return I_2.a;
    }
}
