// Stand-in for the layout manager of ExoPlayer UI's styled control view (package-private in the library,
// so it cannot be named from here; the renamer called it SliderController), referenced by merged
// animator and runnable lambdas that only the library itself creates; the app never makes one.
package slider;

public class SliderController {
    private float animatedValue;
    private int state;

    /** An animation step of the control bars. */
    public void updateValue(Float value) {
        if (value != null) {
            animatedValue = value;
        }
    }

    /** Moves the controls to state (0 shown, 1 only the progress bar, 2 hidden, ...). */
    public void updateState(int newState) {
        state = newState;
    }
}
