package app.ui.dialog;

import android.content.Context;
import android.view.View;

import app.guide.AnalyticsHub;
import item.ShareItem;

/**
 * Launches the Intent held by a ShareItem through the stored Context, fetching the AnalyticsHub
 * instance on success and twice on failure.
 */
public final class StartActivityClickListener implements View.OnClickListener
{
    public final Context context;
    public final ShareItem item;
    
    public StartActivityClickListener(final Context context, final ShareItem item) {
        this.context = context;
        this.item = item;
    }
    
    @Override
    public final void onClick(final View view) {
        // Any exception, such as ActivityNotFoundException when no app handles the intent or a
        // null item, is caught and printed, so a failed launch does not propagate out of onClick.
        try {
            this.context.startActivity(this.item.intent);
            AnalyticsHub.getInstance();
        }
        catch (Exception e) {
            e.printStackTrace();
            AnalyticsHub.getInstance();
            AnalyticsHub.getInstance();
        }
    }
}
