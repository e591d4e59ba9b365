// Stand-in for a state holder of an unserved component (the renamer named it), referenced by a merged
// supplier case that nothing in the app creates: it holds the current workout as a state flow.
package workoutstate;

import flow.StateStream;
import flow.Stream;

public class WorkoutStore {
    private final StateStream<WorkoutItem> workout = new StateStream<>(null);

    public StateStream<WorkoutItem> getWorkout() {
        return workout;
    }

    /** The workout flow as a plain flow. */
    public static class ItemStream implements Stream {
        public final StateStream<WorkoutItem> source;

        public ItemStream(StateStream<WorkoutItem> source) {
            this.source = source;
        }
    }
}
