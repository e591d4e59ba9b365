package app.util2;

import android.content.Context;
import android.widget.ImageView;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The load block that {@link AoeGlideExtKt#loadByAoeGlideSuspend} runs under its timeout: loads
 * the picture into the view and ends with the {@link UiState} the load reported
 * (see {@code AoeGlideLoadSuspendKt.loadSuspend}).
 */
public final class AoeGlideLoadSuspend implements Function2<CoroutineScope, Continuation<Object>, Object> {
    public final Context context;
    public final String url;
    public final ImageView imageView;

    public AoeGlideLoadSuspend(Context context, String url, ImageView imageView, Continuation<?> completion) {
        this.context = context;
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<Object> continuation) {
        return AoeGlideLoadSuspendKt.loadSuspend(scope, context, url, imageView, continuation);
    }
}
