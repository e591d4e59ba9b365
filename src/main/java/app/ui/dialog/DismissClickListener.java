package app.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import app.guide.AnalyticsHub;
import item.ShareItem;

/**
 * Closes a dialog when clicked. It fetches the AnalyticsHub singleton when a share item is
 * present, then dismisses the dialog if one was given; the stored context is not read.
 */
public final class DismissClickListener implements View.OnClickListener
{
    public final AppCompatDialog dialog;
    public final ShareItem item;
    public final Context context;
    
    public DismissClickListener(final ShareItem item, final Context context, final AppCompatDialog dialog) {
        this.item = item;
        this.context = context;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(final View view) {
        // A null item skips the AnalyticsHub lookup.
        if (this.item != null) {
            AnalyticsHub.getInstance();
        }
        final AppCompatDialog dialog = this.dialog;
        // A null dialog leaves the click with no effect beyond that lookup.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
