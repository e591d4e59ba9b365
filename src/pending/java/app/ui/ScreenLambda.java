package app.ui;

import app.debug.actions.DispatchAction;

import android.os.BaseBundle;

import kotlin.Unit;
import app.chain.ImageLoadTask;
import chain.PromptCallback;

import function.NoArgFunction;
import function.TwoArgFunction;

import runtime.ComposeContext;

public final class ScreenLambda implements TwoArgFunction {
    public final PromptDialogFragment instance;

    public ScreenLambda(PromptDialogFragment instance) {
        this.instance = instance;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int intValue = (Integer) second;
        PromptDialogFragment.Launcher launcher = PromptDialogFragment.launcher;
        if ((intValue & 3) == 2 && ((ComposeContext) first).skipping()) {
            ((ComposeContext) first).skipToGroupEnd();
        } else {
            androidx.fragment.app.Fragment fragment = this.instance;
            String promptCode;
            BaseBundle args = fragment.g_4;
            if (args == null || (promptCode = args.getString(PromptDialogFragment.argumentKey)) == null) {
                promptCode = PromptDialogFragment.defaultValue;
            }
            boolean changedCallback = ((ComposeContext) first).changed(fragment);
            Object callbackValue = ((ComposeContext) first).rememberedValue();
            if (changedCallback || callbackValue == ComposeContext.Companion.emptyKey) {
                callbackValue = new ImageLoadTask(fragment, 5);
                ((ComposeContext) first).updateRememberedValue(callbackValue);
            }

            NoArgFunction onLoadPrompt = (NoArgFunction) callbackValue;

            boolean changedInstance = ((ComposeContext) first).changed(fragment);
            Object instanceValue = ((ComposeContext) first).rememberedValue();
            if (changedInstance || instanceValue == ComposeContext.Companion.emptyKey) {
                instanceValue = new PromptCallback(fragment, 4);
                ((ComposeContext) first).updateRememberedValue(instanceValue);
            }
            NoArgFunction onDismiss = (NoArgFunction) instanceValue;
            boolean changedLauncher = ((ComposeContext) first).changed(fragment);
            Object launcherValue = ((ComposeContext) first).rememberedValue();
            if (changedLauncher || launcherValue == ComposeContext.Companion.emptyKey) {
                launcherValue = new DispatchAction(fragment, 1);
                ((ComposeContext) first).updateRememberedValue(launcherValue);
            }
            NoArgFunction onAction = (NoArgFunction) launcherValue;
            PromoCardsKt.ActionPanel(promptCode, onLoadPrompt, onDismiss, onAction, (ComposeContext) first, 6);
        }
        return Unit.INSTANCE;
    }
}
