package app.debug.actions;

import android.content.DialogInterface;

/**
 * A dialog button listener whose kind decides the click: kind 0 leaves the dialog as it is, and
 * any other kind dismisses it.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickListener(final int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        switch (this.kind) {
            case 0:
                // Nothing to do for this kind.
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
