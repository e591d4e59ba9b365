/*
 * Dismiss listener holding a PermissionDialogHelper; on dismissal it only reads the helper's class
 * and tests whether the dismissed interface is a Dialog, changing no state.
 */
package app.workout.ui3;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final PermissionDialogHelper helper;

    public DialogDismissListener(PermissionDialogHelper permissionDialogHelper) {
        this.helper = permissionDialogHelper;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.helper.getClass();
        boolean isDialog = dialogInterface instanceof Dialog;
    }
}
