/*
 * One Function0 class with two behaviours picked by mode. Mode 0 formats a string resource, using
 * target as the Context and extra as its single String argument. Any other mode runs a Function0
 * guarded by a Boolean flow.
 */
package app.ui.compose;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.content.Context;

public final class ConditionalActionLambda implements kotlin.jvm.functions.Function0
{
    public final int mode;
    public final Object target;
    public final Object extra;
    
    public ConditionalActionLambda(final int mode, final Object target, final Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }
    
    @Override
    public final Object invoke() {
        switch (this.mode) {
            default: {
                // The flag is read from the MutableStateFlow at call time, so while it holds false
                // the call does nothing but return Unit.
                if ((Boolean)((MutableStateFlow)this.target).getValue()) {
                    ((kotlin.jvm.functions.Function0)this.extra).invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 0: {
                final Object[] args = { null };
                args[0] = (String)this.extra;
                return ((Context)this.target).getString(2131952533, args);
            }
        }
    }
}
