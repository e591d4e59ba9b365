package app.theme;

import Zh.I_2;

import oi.p_2;

import q0.m_2;

import y0.a_2;
import y0.e_2;

import F0.d_2;

public final class CardContentLambda implements p_2 {
    public final a_2 content;

    public CardContentLambda(a_2 content) {
        this.content = content;
    }

    @Override
    public final Object invoke(Object compo, Object nothing) {
        m_2 composer;
        int composerFlag;

        composer = (m_2) compo;
        composerFlag = (int) nothing;

        // Work is skipped only when the low two flag bits equal 2 and j() is true. C() is called
        // instead.
        boolean needRecompose = (composerFlag & 3) != 2 || !composer.j();
        if (needRecompose) {
            // content is wrapped in ContentInvokeLambda before being handed to d_2.a.
            a_2 innerContentLambda = e_2.c(
                    -173275130,
                    new ContentInvokeLambda(content),
                    composer
            );
            d_2.a(innerContentLambda, composer, 6);
        } else {
            // 跳过重组
            composer.C();
        }

        return I_2.a;
    }
}
