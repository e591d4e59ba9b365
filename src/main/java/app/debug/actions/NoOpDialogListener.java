package app.debug.actions;

import android.content.DialogInterface;

/**
 * A dialog button listener whose onClick ignores its arguments.
 */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public void onClick(final DialogInterface dialogInterface, final int n) {
        // Clicking does nothing.
    }
}
