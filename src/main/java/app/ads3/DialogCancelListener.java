package app.ads3;

import android.content.DialogInterface;

/**
 * Closes the loader's dialog and stops loading when the dialog is cancelled.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final AdLoader owner;

    public DialogCancelListener(AdLoader loader) {
        this.owner = loader;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        owner.dismissDialog();
        owner.loading = false;
    }
}
