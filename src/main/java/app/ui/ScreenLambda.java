/*
 * Composable body for a PromptDialogFragment: it reads a prompt code from the fragment's arguments
 * and draws PromoCardsKt.ActionPanel with three callbacks bound to the fragment. Each callback is
 * cached in the composer's remembered slots and rebuilt only when the fragment differs from the
 * one seen last time or the slot is still empty.
 */
package app.ui;

import app.debug.actions.DispatchAction;

import android.os.BaseBundle;

import kotlin.Unit;
import app.chain.ImageLoadTask;
import chain.PromptCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ScreenLambda implements Function2 {
    public final PromptDialogFragment instance;

    public ScreenLambda(PromptDialogFragment instance) {
        this.instance = instance;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int intValue = (Integer) second;
        PromptDialogFragment.Companion launcher = PromptDialogFragment.Companion;
        if ((intValue & 3) == 2 && ((Composer) first).getSkipping()) {
            ((Composer) first).skipToGroupEnd();
        } else {
            androidx.fragment.app.Fragment fragment = this.instance;
            String promptCode;
            BaseBundle args = fragment.getArguments();
            // A missing arguments bundle or a missing key both fall back to
            // PromptDialogFragment.defaultValue.
            if (args == null || (promptCode = args.getString(PromptDialogFragment.argumentKey)) == null) {
                promptCode = PromptDialogFragment.defaultValue;
            }
            // On first composition rememberedValue returns the Empty marker, so
            // ImageLoadTask(fragment, 5) is created and stored; a later pass with the same
            // fragment reuses it.
            boolean changedCallback = ((Composer) first).changed(fragment);
            Object callbackValue = ((Composer) first).rememberedValue();
            if (changedCallback || callbackValue == Composer.Companion.getEmpty()) {
                callbackValue = new ImageLoadTask(fragment, 5);
                ((Composer) first).updateRememberedValue(callbackValue);
            }

            Function0 onLoadPrompt = (Function0) callbackValue;

            // The changed and rememberedValue pairs run in a fixed order because slots are read by
            // position; reordering or skipping one would hand a callback the wrong cached object.
            boolean changedInstance = ((Composer) first).changed(fragment);
            Object instanceValue = ((Composer) first).rememberedValue();
            if (changedInstance || instanceValue == Composer.Companion.getEmpty()) {
                instanceValue = new PromptCallback(fragment, 4);
                ((Composer) first).updateRememberedValue(instanceValue);
            }
            Function0 onDismiss = (Function0) instanceValue;
            boolean changedLauncher = ((Composer) first).changed(fragment);
            Object launcherValue = ((Composer) first).rememberedValue();
            if (changedLauncher || launcherValue == Composer.Companion.getEmpty()) {
                launcherValue = new DispatchAction(fragment, 1);
                ((Composer) first).updateRememberedValue(launcherValue);
            }
            Function0 onAction = (Function0) launcherValue;
            // 6 is the fixed flag argument; each remembered object was cast to Function0, so every
            // cached type must implement it.
            PromoCardsKt.ActionPanel(promptCode, onLoadPrompt, onDismiss, onAction, (Composer) first, 6);
        }
        return Unit.INSTANCE;
    }
}
