/*
 * A composable Function2 that, unless Compose lets it skip, remembers a ContentInvokeLambda around
 * the captured content and passes that remembered lambda to d_2.a.
 */
package app.theme;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import F0.d_2;

public final class CardContentLambda implements Function2 {
    public final ComposableLambdaImpl content;

    public CardContentLambda(ComposableLambdaImpl content) {
        this.content = content;
    }

    @Override
    public final Object invoke(Object compo, Object nothing) {
        Composer composer;
        int composerFlag;

        composer = (Composer) compo;
        // Casting an Object to int unboxes through Integer, so a null argument throws
        // NullPointerException and a non-Integer throws ClassCastException.
        composerFlag = (int) nothing;

        // This is the same skip test as ContentInvokeLambda: low two bits of 2 together with a
        // skipping composer mean nothing changed.
        boolean needRecompose = (composerFlag & 3) != 2 || !composer.getSkipping();
        if (needRecompose) {
            // rememberComposableLambda keeps one lambda for this group across recompositions and
            // updates its block. A new ContentInvokeLambda is built on each pass, but the
            // remembered instance is what d_2.a receives.
            ComposableLambdaImpl innerContentLambda = (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(
                    -173275130, true,
                    new ContentInvokeLambda(content),
                    composer, 54
            );
            d_2.a(innerContentLambda, composer, 6);
        } else {
            // 跳过重组
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
