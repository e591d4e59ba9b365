/*
 * Glide helpers that bind an image URL to an ImageView. loadImage starts a plain load with a
 * 10-second HTTP timeout and a caller-supplied listener. loadByAoeGlideSuspend is a suspending
 * function written as an explicit state machine: state 0 runs an AoeGlideLoadSuspend task under a
 * 10-second withTimeoutOrNull, and state 1 takes the resumed result. LoadByAoeGlideContinuation
 * carries the label and result between these entries and calls back in on resume.
 */
package app.util2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import app.params.PushMessageUtilsKt;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import imageload.GlideLoader;
import com.bumptech.glide.request.RequestListener;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.TimeoutKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AoeGlideExtKt {
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    @NotNull
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final void loadImage(Context context, String str, ImageView imageView, RequestListener<Drawable> target) {
        // The timeout option is in milliseconds (10000 = 10 s). Any throwable from building or
        // starting the request is printed and swallowed, so callers never see a failure here.
        try {
            ((RequestBuilder) GlideLoader.load(context, str).set(HttpGlideUrlLoader.TIMEOUT, 10000)).listener(target).into(imageView);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Nullable
    public static final Object loadByAoeGlideSuspend(@NotNull Context context, @NotNull String str, @NotNull ImageView imageView, @NotNull ContinuationImpl continuation) {
        LoadByAoeGlideContinuation loadContinuation;
        // A LoadByAoeGlideContinuation with the high bit set in its label is this function's own
        // continuation re-entering after a suspension. The bit is cleared and the object reused;
        // anything else is wrapped in a fresh continuation.
        if (continuation instanceof LoadByAoeGlideContinuation) {
            loadContinuation = (LoadByAoeGlideContinuation) continuation;
            int label = loadContinuation.label;
            if ((label & Integer.MIN_VALUE) != 0) {
                loadContinuation.label = label - Integer.MIN_VALUE;
            } else {
                loadContinuation = new LoadByAoeGlideContinuation(continuation);
            }
        } else {
            loadContinuation = new LoadByAoeGlideContinuation(continuation);
        }
        Object obj = loadContinuation.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = loadContinuation.label;
        if (state == 0) {
            ResultKt.throwOnFailure(obj);
            AoeGlideLoadSuspend loadTask = new AoeGlideLoadSuspend(context, str, imageView, null);
            // The label is set before the suspending call so that a later resume lands in state 1.
            loadContinuation.label = 1;
            // Returns null instead of throwing if the load task does not finish within 10000 ms.
            obj = TimeoutKt.withTimeoutOrNull(10000L, loadTask, loadContinuation);
            if (obj == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else {
            if (state != 1) {
                throw new IllegalStateException(PushMessageUtilsKt.decode("", ""));
            }
            ResultKt.throwOnFailure(obj);
        }
        UiState uiState = (UiState) obj;
        // A timeout (null) is reported as Loading rather than as an error.
        return uiState == null ? UiState.Loading.INSTANCE : uiState;
    }
}
