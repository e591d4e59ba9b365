/*
 * Function2 that redraws SettingsComposables.CounterCard for the captured int value.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.util.CommonUtils;

public final class ModeLambda implements Function2 {
    public final int value;

    /**
     * changed is dropped; invoke passes CommonUtils.interleaveBits(1) and a final 0.
     */
    public ModeLambda(int value, int changed) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        int i = CommonUtils.interleaveBits(1);
        SettingsComposables.CounterCard(this.value, composer, i, 0);
        return Unit.INSTANCE;
    }

}
