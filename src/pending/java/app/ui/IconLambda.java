package app.ui;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import drawing.PaintSource;

import kotlin.jvm.functions.Function2;

import app.params.RtlModifierKt;

import resources.DrawableResolver;

import androidx.compose.runtime.Composer;

import app.theme.ColorPalette;

import widgets.IconComposable;

public final class IconLambda implements Function2 {
    public IconLambda() {
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        int intValue = (Integer) second;
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            PaintSource painter = DrawableResolver.resolve(2131231585, 6, composer);
            long color = ColorPalette.getSurface();
            IconComposable.icon(painter, "", RtlModifierKt.mirrorForRtl(androidx.compose.foundation.layout.f_2.g(Modifier.Companion.$$INSTANCE, 24), composer), color, composer, 48);
        }
        return Unit.INSTANCE;
    }
}
