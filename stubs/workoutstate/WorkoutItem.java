// Stand-in for a state class of an unserved component (the renamer named it), referenced by a merged
// supplier case that nothing in the app creates.
package workoutstate;

public class WorkoutItem {
}
