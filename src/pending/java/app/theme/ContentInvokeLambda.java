package app.theme;

import Zh.I_2;

import oi.p_2;

import q0.m_2;

import y0.a_2;

public final class ContentInvokeLambda implements p_2 {
    public final a_2 content;

    public ContentInvokeLambda(a_2 content) {
        this.content = content;
    }

    @Override public final Object invoke(Object composer, Object nothing) {
        m_2 composerObj;
        int changedFlags;

        composerObj = (m_2) composer;
        // A null second argument throws NullPointerException on unboxing.
        changedFlags = ((Integer) nothing).intValue();

        // This uses the same skip rule as CardContentLambda. When it runs, content receives flag
        // value 0.
        if ((changedFlags & 3) != 2 || !composerObj.j()) {
            content.invoke(composerObj, 0);
        } else {
            composerObj.C();
        }

        return I_2.a;
    }
}
