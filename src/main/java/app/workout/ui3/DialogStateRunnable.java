/*
 * Deferred task that reruns bindContent on its dialog; BaseGuideDialog posts it 100 ms after a
 * first-row click.
 */
package app.workout.ui3;

public final class DialogStateRunnable implements Runnable {

    public final BaseGuideDialog dialog;

    public DialogStateRunnable(BaseGuideDialog baseGuideDialog) {
        this.dialog = baseGuideDialog;
    }

    @Override
    public final void run() {
        this.dialog.bindContent();
    }
}
