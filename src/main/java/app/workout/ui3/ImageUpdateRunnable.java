/*
 * Deferred task that BaseGuideDialog posts 100 ms after a second-row click; it sets the dialog's
 * third and fourth images to fixed drawable resources.
 */
package app.workout.ui3;

import app.ui.dialog.BaseImageDialog;

public final class ImageUpdateRunnable implements Runnable {

    public final BaseGuideDialog dialog;

    public ImageUpdateRunnable(BaseGuideDialog baseGuideDialog) {
        this.dialog = baseGuideDialog;
    }

    @Override
    public final void run() {
        BaseImageDialog baseImageDialog = this.dialog;
        baseImageDialog.thirdImage.setImageResource(2131232153);
        baseImageDialog.fourthImage.setImageResource(2131232151);
    }
}
