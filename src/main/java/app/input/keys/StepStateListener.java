/*
 * Key-event callback that also reports running state and sensor availability.
 */
package app.input.keys;

import android.view.KeyEvent;

public interface StepStateListener extends KeyEvent.Callback {
    boolean isRunning();

    boolean isSensorAvailable();
}
