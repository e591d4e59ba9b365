/*
 * Lazy value producer: a Function0 holding a receiver and a selector that covers a range of screen
 * helpers, such as toggling a debug switch and saving it, building adapters, reading a string
 * resource, choosing a tag-based string, reading an intent extra, or calling a method on an ad
 * object. Each invoke recomputes its result; the toggle branch also writes to debug preferences as
 * a side effect.
 */
package app.dispatch;

import static app.params.PushMessageUtilsKt.decodeString;

import android.content.Context;

import app.debugmenu.DebugPrefs;

import com.zaldadex.workout.framework.feature.me.LanguageSetActivity;
import com.inmobi.media.Ql;

import kotlin.Unit;
import ralrerio.dumbbellapp.homeworkout.debug.DebugAllExerciseActivity;
import ralrerio.dumbbellapp.homeworkout.debug.DebugAllExerciseAdapter;
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity;
import ralrerio.dumbbellapp.homeworkout.ui.activity.VideoDownloadActivity;

import kotlin.jvm.functions.Function0;

import java.util.List;

import kotlin.reflect.KProperty;

import androidx.compose.runtime.MutableState;

/**
 * Function0 whose body is picked by a small integer constant bound per call site.
 */
public final class ThunkInvoker implements Function0 {
    public final int kind;
    public final Object target;

    public ThunkInvoker(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Kinds 0 and 1 return whatever the static helper returns for the target.
            case 0: return com.inmobi.media.Kc_2.a((com.inmobi.media.Kc_2) target);
            case 1: return Ql.i((Ql) target);
            case 2: {
                MutableState<Boolean> state = (MutableState<Boolean>) target;
                // Flips the boolean state; a null value throws NullPointerException on unboxing.
                state.setValue(!state.getValue());
                DebugPrefs prefs = DebugPrefs.INSTANCE;
                // The value is read again after setting, so the preference stores the new value
                // and not the old one.
                Boolean value = state.getValue();
                prefs.setDebugOpenTTS2(value);
                return Unit.INSTANCE;
            }
            case 3: {
                DebugAllExerciseActivity activity = (DebugAllExerciseActivity) target;
                // A new adapter over the activity's current workout is built on every call.
                return new DebugAllExerciseAdapter(activity.getWorkoutVo());
            }
            case 4: {
                Context ctx = (Context) target;
                return ctx.getString(2131952750);
            }
            case 5: {
                // Returns the screen's adapter for its language list rather than building one
                // here.
                LanguageSetActivity listener = (LanguageSetActivity) target;
                // the language list's adapter (the screen makes it over its lazily loaded list)
                return listener.getLanguageAdapter();
            }
            case 6: {
                MyWorkoutInstructionActivity activity = (MyWorkoutInstructionActivity) target;
                // A null tag throws NullPointerException at hashCode() below.
                String tag = (String) activity.workoutTag.getValue();
                // Switches on the hash and then checks with equals, because different strings can
                // share a hash. Every path returns a decodeString result, and any tag whose hash
                // is not listed takes the default case.
                switch (tag.hashCode()) {
                    case -891990146:
                        if (!tag.equals(decodeString("", ""))) {
                            return decodeString("", "");
                        }
                        return decodeString("", "");
                    case -1255849171:
                        if (!tag.equals(decodeString("", ""))) {
                            return decodeString("", "");
                        }
                        // After break, control reaches the return at the end of this case.
                        break;
                    case 3796:
                        if (!tag.equals(decodeString("", ""))) {
                            return decodeString("", "");
                        }
                        break;
                    case 102224:
                        if (!tag.equals(decodeString("", ""))) {
                            return decodeString("", "");
                        }
                        return decodeString("", "");
                    case 3208415:
                        if (!tag.equals(decodeString("", ""))) {
                            return decodeString("", "");
                        }
                        break;
                    default:
                        return decodeString("", "");
                }
                return decodeString("", "");
            }
            case 7: {
                VideoDownloadActivity activity = (VideoDownloadActivity) target;
                // Returns 0 when the intent has no such extra.
                return activity.getIntent().getLongExtra(VideoDownloadActivity.TAG, 0L);
            }
            default:
                com.moloco.sdk.internal.publisher.c0_2 committed = (com.moloco.sdk.internal.publisher.c0_2) target;
                // Any kind above 7 calls the target's method and returns Unit.
                committed.a();
                return Unit.INSTANCE;
        }
    }
}
