package app.dialogs;

import android.app.Dialog;
import android.view.View;

/** The cancel button of a {@link PickerDialogs} dialog: closes the dialog shown. */
public final class DialogDismissClick implements View.OnClickListener {

    private final PickerDialogs owner;

    public DialogDismissClick(PickerDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = owner.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
