/*
 * Saves the state of loadByAoeGlideSuspend across a suspension: the resumed result and the state
 * label.
 */
package app.util2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "ralrerio.dumbbellapp.homeworkout.utils.AoeGlideExtKt", f = "AoeGlideExt.kt", l = {29}, m = "loadByAoeGlideSuspend", v = 2)
public final class LoadByAoeGlideContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public LoadByAoeGlideContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The high bit tells loadByAoeGlideSuspend that it is re-entering with this object.
        // Passing nulls is harmless because state 1 reads none of those arguments.
        this.label |= Integer.MIN_VALUE;
        return AoeGlideExtKt.loadByAoeGlideSuspend(null, null, null, this);
    }
}
