/*
 * Handles one emitted MVI contract for the replace screen; only Effect values do anything, and
 * others are ignored. An effect names the changed action id and, optionally, the previous one. For
 * each of these ids, the current candidate list from the view model's UI state is scanned, and the
 * adapter is notified with a payload at the position of every workout action item that has that
 * id. create makes a new instance for each value and stores the value in state before
 * invokeSuspend reads it.
 */
package app.ui.listeners;

import actionedit.MviContract;

import actionedit.WorkoutActionItem;

import actionedit.CandidateItem;

import actionedit.SearchState;

import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity;

import java.util.ArrayList;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;

import app.params.PushMessageUtilsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity$initData$4$1", f = "MyWorkoutReplaceActivity.kt", l = {}, m = "invokeSuspend", v = 2)
public final class ActionsCollector extends SuspendLambda implements Function2<MviContract, Continuation<? super Unit>, Object> {

    // Value set by create for this run; invokeSuspend reads it as an MviContract.
    public Object state;
    public final CoroutineScope scope;
    public final MyWorkoutReplaceActivity activity;

    public ActionsCollector(CoroutineScope coroutineScope, MyWorkoutReplaceActivity activity, Continuation<? super ActionsCollector> object) {
        super(2, (Continuation<Object>) object);
        this.scope = coroutineScope;
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ActionsCollector collector = new ActionsCollector(scope, activity, (Continuation<Object>) continuation);
        collector.state = obj;
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public final Object invoke(MviContract mviContract, Continuation<? super Unit> completion) {
        // Each call builds a fresh instance bound to the value, so each value runs on its own copy
        // of state.
        return ((ActionsCollector) (Object) create(mviContract, (Continuation<Object>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MviContract mviContract = (MviContract) this.state;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        if (mviContract instanceof MviContract.Effect) {
            Integer[] actionIds = new Integer[1];
            MviContract.Effect effect = (MviContract.Effect) mviContract;
            int actionId = effect.actionId;
            actionIds[0] = new Integer(actionId);
            // markers starts with the current action id. For example, actionId 5 with
            // previousActionId 3 gives [5, 3], while a previous id of null or 5 gives just [5].
            ArrayList markers = CollectionsKt.arrayListOf(actionIds);
            Integer previousActionId = effect.previousActionId;
            // Leaving out a previous id equal to the current one avoids notifying the same rows
            // twice.
            if (previousActionId != null && previousActionId.intValue() != effect.actionId) {
                markers.add(previousActionId);
            }
            MyWorkoutReplaceActivity replaceActivity = activity;
            try {
                Iterator iterator = markers.iterator();
                while (iterator.hasNext()) {
                    int changedId = ((Number) iterator.next()).intValue();
                    MyWorkoutReplaceActivity.Companion companion = MyWorkoutReplaceActivity.Companion;
                    // Candidates are read again for each id from the UI state's latest value, so
                    // positions come from the current list rather than an earlier copy.
                    Iterator candidates = ((Iterable) ((SearchState) replaceActivity.getViewModel().getUiState().getValue()).getCandidates()).iterator();
                    int index = 0;
                    while (candidates.hasNext()) {
                        Object next = candidates.next();
                        int nextIndex = index + 1;
                        // index grows by one per candidate; if it wraps past Integer.MAX_VALUE to
                        // a negative value, throwIndexOverflow reports it.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        CandidateItem item = (CandidateItem) next;
                        // Only WorkoutActionItem entries are matched by action id. With candidates
                        // [other, action 5, action 3] and markers [5, 3], positions 1 and 2 are
                        // notified.
                        if (item instanceof WorkoutActionItem && ((WorkoutActionItem) item).action.actionId == changedId) {
                            // Every match is notified, so an id that appears twice in the list has
                            // both positions refreshed.
                            replaceActivity.getAdapter().notifyItemChanged(index, PushMessageUtilsKt.decodeString("", ""));
                        }
                        index = nextIndex;
                    }
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
        return Unit.INSTANCE;
    }
}
