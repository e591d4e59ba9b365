package app.input.keys;

import callback.KeyEventCallback;

/**
 * Adds running-state and sensor-availability queries to the key event callback.
 */
public interface StepStateListener extends KeyEventCallback {
    boolean isRunning();

    boolean isSensorAvailable();
}
