/*
 * Single-method callback interface; implementers supply onFinished, which takes no arguments and
 * returns nothing.
 */
package app.workout.ui3;

public interface ActionCallback {
    void onFinished();
}
