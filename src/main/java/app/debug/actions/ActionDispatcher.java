/*
 * A single Function0 that picks its behaviour from the kind number stored with its target, casting
 * the target to the type that kind expects, so a mismatched target throws ClassCastException. The
 * kinds cycle a debug message, return the cancel string, read a long intent extra, build a workout
 * list adapter, or, for any other kind, read a boolean resource.
 */
package app.debug.actions;

import android.content.Context;
import android.widget.Toast;

import app.errors.DefaultErrorHandler;
import app.text.FormatHelper;
import kotlin.jvm.functions.Function0;
import app.params.PushMessageUtilsKt;
import app.ui.StreakWidgetUpdater;
import kotlin.Unit;
import app.workout.ui3.WorkoutListAdapter;

import com.moloco.sdk.internal.services.w_2;

import ralrerio.dumbbellapp.homeworkout.R;
import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew;
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutEditActivity;
import ralrerio.dumbbellapp.homeworkout.view.WorkoutListDialog;

import java.util.List;

public final class ActionDispatcher implements Function0 {
    public final Object target;
    public final int kind;

    public ActionDispatcher(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                // Advances to the next message and shows its position.
                final int size = StreakWidgetUpdater.messageIds.size();
                // Wraps the index with modulo, so with size 4 an index of 3 becomes 0; an empty id
                // list makes size zero and throws ArithmeticException.
                final int messageIndex = StreakWidgetUpdater.messageIndex = (StreakWidgetUpdater.messageIndex + 1) % size;
                final DebugActivityNew activity = (DebugActivityNew)target;
                StreakWidgetUpdater.refreshAsync(activity);
                final StringBuilder sb = new StringBuilder();
                // The toast text is built from the one-based position followed by the size, so
                // index 0 of 4 shows as position 1.
                DefaultErrorHandler.appendFormatted(messageIndex + 1, "", "", sb);
                Toast.makeText(activity, FormatHelper.format(size, "", "", sb), 0).show();
                PushMessageUtilsKt.decodeString("", "");
                return Unit.INSTANCE;
            }
            case 1:
                return ((Context)target).getString(R.string.cancel);
            case 2: {
                final MyWorkoutEditActivity myWorkoutEditActivity = (MyWorkoutEditActivity) target;
                // Yields -1 when the intent lacks the extra.
                return myWorkoutEditActivity.getIntent().getLongExtra(PushMessageUtilsKt.decodeString("", ""), -1L);
            }
            case 3: {
                final WorkoutListDialog workoutListDialog = (WorkoutListDialog) target;
                // Builds a fresh adapter on each call from the dialog's current list value and its
                // workout id.
                return new WorkoutListAdapter((List) workoutListDialog.headerAdapter.getValue(), workoutListDialog.workoutId);
            }
            default:
                final w_2 service = (w_2)target;
                final Context context = service.a;
                // Any kind other than 0 to 3 lands here.
                return context.getResources().getBoolean(R.bool.advertising_id_enabled);
        }
    }

}
