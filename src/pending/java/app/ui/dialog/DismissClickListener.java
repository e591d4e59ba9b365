package app.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.d_2;

import app.guide.AnalyticsHub;
import app.guide.model.IntentItem;

public final class DismissClickListener implements View.OnClickListener
{
    public final d_2 dialog;
    public final IntentItem item;
    public final Context context;
    
    public DismissClickListener(final IntentItem item, final Context context, final d_2 dialog) {
        this.item = item;
        this.context = context;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(final View view) {
        if (this.item != null) {
            AnalyticsHub.getInstance();
        }
        final d_2 dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
