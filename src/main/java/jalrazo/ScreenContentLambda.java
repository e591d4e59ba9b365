/*
 * Compose content lambda for a BaseComposeActivity: given a Composer and change flags, it either
 * skips its group or composes the activity's Content.
 */
package jalrazo;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ScreenContentLambda implements Function2 {
    public final BaseComposeActivity owner;

    public ScreenContentLambda(BaseComposeActivity owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        Composer $composer = (Composer) value;
        int $changed = (Integer) changed;
        int key = BaseComposeActivity.$stable;
        // skip when nothing changed and the composer allows skipping
        if ((($changed & 3) == 2) && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Passes 0 as the change flags instead of forwarding the $changed value received here.
            owner.Content($composer, 0);
        }
        return Unit.INSTANCE;
    }
}
