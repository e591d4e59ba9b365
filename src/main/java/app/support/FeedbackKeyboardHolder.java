/*
 * Holds the state shared with FeedbackKeyboardListener: the feedback activity, the listener
 * itself, an optional feedback reference and the last visible bottom edge of the window.
 */
package app.support;

import app.params.PushMessageUtilsKt;
import app.settings.CompositeTimeSource;
import com.zaldadex.workout.framework.feature.me.FeedbackActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FeedbackKeyboardHolder {

    @NotNull
    public final FeedbackActivity activity;
    @NotNull
    public final FeedbackKeyboardListener layoutListener;

    @Nullable
    public CompositeTimeSource feedbackRef;
    /**
     * -100 means that no layout has been measured yet.
     */
    public int lastBottom;

    public FeedbackKeyboardHolder(@NotNull FeedbackActivity activity) {
        // The result is thrown away; only the call itself takes place.
        PushMessageUtilsKt.decodeString("", "");
        this.activity = activity;
        PushMessageUtilsKt.decodeString("", "");
        this.layoutListener = new FeedbackKeyboardListener(this);
        this.lastBottom = -100;
    }
}
