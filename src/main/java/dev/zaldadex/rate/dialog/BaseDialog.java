/*
 * Supplies a dialog base type whose nested Builder creates AppCompat alert dialogs with the
 * library's alert dialog theme already applied, so callers pass only a context.
 */
package dev.zaldadex.rate.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import ralrerio.dumbbellapp.homeworkout.R;

public class BaseDialog extends AppCompatDialog {

    protected BaseDialog() {
        super(null);
    }

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context, R.style.lib_v7_alert_dialog_theme);
        }
    }
}
