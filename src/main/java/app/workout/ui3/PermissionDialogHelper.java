/*
 * Connects guide rows of a WorkoutHintDialog to permission-related screens and dismisses the
 * dialog once every row has been handled. bindGuideItem hides a row that has no ShareItem.
 * Otherwise it installs a PermissionItemClickListener and adds the row's key to pendingKeys,
 * dropping it again at once when a direct battery request is already granted. A click opens the
 * matching settings or guide screen and forwards the click to the dialog. 300 ms later it removes
 * its key and, if no keys remain and the host activity is alive, dismisses the dialog. pendingKeys
 * must be assigned before bindGuideItem runs.
 */
package app.workout.ui3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import codec.StringCodec;
import com.cylalor.permissionguide.activity.PermissionGuideActivity;
import item.ShareItem;
import app.battery.BatteryWhitelist;
import app.guide.AnalyticsHub;
import app.util2.BatteryOptimizationUtils;

import java.util.HashSet;

public final class PermissionDialogHelper {

    public Context context;

    /**
     * Keys of rows still waiting for a click; because it is a set, a key bound twice needs only
     * one removal.
     */
    public HashSet pendingKeys;

    public final void bindGuideItem(Context context, WorkoutHintDialog workoutHintDialog, View view, ImageView imageView, ImageView imageView2, int index, ShareItem shareItem, String key) {
        if (shareItem != null) {
            int guideType = shareItem.guideType;
            imageView.setEnabled(false);
            view.setOnClickListener(new PermissionItemClickListener(context, guideType, view, shareItem, workoutHintDialog, imageView, imageView2, index, key));
            this.pendingKeys.add(key);
            if (shareItem.batteryOptimization && shareItem.requestDirectly && BatteryOptimizationUtils.isIgnoringBatteryOptimizations(context)) {
                // The exemption is already granted, so the key just added is dropped and
                // bindContent marks the first step done; the row counts as handled without a
                // click.
                this.pendingKeys.remove(key);
                workoutHintDialog.bindContent();
            }
            return;
        }
        // With no item, the row is hidden (8 is GONE) and never added to pendingKeys, so it cannot
        // hold back dismissal.
        view.setVisibility(8);
    }

    /**
     * Non-static inner class, so its delayed task reaches the outer helper's pendingKeys through
     * PermissionDialogHelper.this.
     */
    public final class PermissionItemClickListener implements View.OnClickListener {

        public final WorkoutHintDialog dialog;

        public final ShareItem item;

        public final int guideType;

        public final String key;

        public final ImageView stateImage;

        public final View itemView;

        public final Context context;

        public PermissionItemClickListener(Context context, int guideType, View itemView, ShareItem shareItem, WorkoutHintDialog workoutHintDialog, ImageView stateImage, ImageView otherImage, int index, String key) {
            this.dialog = workoutHintDialog;
            this.item = shareItem;
            this.guideType = guideType;
            this.key = key;
            this.stateImage = stateImage;
            this.itemView = itemView;
            this.context = context;
        }

        @Override
        public final void onClick(View view) {
            // The clicked item is stored on the BatteryWhitelist singleton before any screen is
            // opened.
            BatteryWhitelist batteryWhitelist = BatteryWhitelist.getInstance();
            ShareItem shareItem = this.item;
            batteryWhitelist.currentItem = shareItem;
            // Direct battery request: starts an intent whose data URI ends with this app's package
            // name; a failure to start it is printed and otherwise ignored.
            if (shareItem.batteryOptimization && shareItem.requestDirectly) {
                Context context = view.getContext();
                String packageName = context.getPackageName();
                Intent intent = new Intent(StringCodec.decode("", ""));
                intent.setData(Uri.parse(StringCodec.decode("", "") + packageName));
                try {
                    context.startActivity(intent);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            } else {
                int guideType = this.guideType;
                View itemView = this.itemView;
                // guideType -1 starts the item's own intent directly; any other type wraps that
                // intent as an extra for PermissionGuideActivity.
                if (guideType == -1) {
                    try {
                        itemView.getContext().startActivity(shareItem.intent);
                        AnalyticsHub analyticsHub = AnalyticsHub.getInstance();
                        StringCodec.decode("", "");
                        StringCodec.decode("", "");
                        StringCodec.decode("", "");
                        StringCodec.decode("", "");
                        analyticsHub.getClass();
                    } catch (Exception e) {
                        e.printStackTrace();
                        AnalyticsHub analyticsHub = AnalyticsHub.getInstance();
                        StringCodec.decode("", "");
                        StringCodec.decode("", "");
                        StringCodec.decode("", "");
                        StringCodec.decode("", "");
                        analyticsHub.getClass();
                        AnalyticsHub analyticsHub2 = AnalyticsHub.getInstance();
                        StringCodec.decode("", "");
                        StringCodec.decode("", "");
                        StringCodec.decode("", "");
                        StringCodec.decode("", "");
                        analyticsHub2.getClass();
                    }
                } else {
                    Intent intent = new Intent(itemView.getContext(), PermissionGuideActivity.class);
                    // 268435456 is FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity
                    // is started from a context that is not an Activity.
                    intent.addFlags(268435456);
                    intent.putExtra(StringCodec.decode("", ""), shareItem.intent);
                    try {
                        itemView.getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The click is forwarded after the launch attempt, whatever its outcome, so the
            // dialog's row handling and click recording still run.
            this.dialog.onViewClicked(view);
            final ImageView imageView = this.stateImage;
            // Posted on stateImage to run 300 ms later, so the key removal and any dismissal
            // happen after the click handling has finished.
            imageView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    PermissionDialogHelper permissionDialogHelper = PermissionDialogHelper.this;
                    PermissionItemClickListener permissionItemClickListener = PermissionItemClickListener.this;
                    permissionDialogHelper.pendingKeys.remove(permissionItemClickListener.key);
                    Context itemContext = permissionItemClickListener.context;
                    // For a non-Activity context isActivity stays false, which blocks the
                    // dismissal below.
                    boolean isActivity = itemContext instanceof Activity;
                    boolean isFinishing = isActivity ? ((Activity) itemContext).isFinishing() : false;
                    boolean isDestroyed = isActivity ? ((Activity) permissionItemClickListener.context).isDestroyed() : false;
                    // Dismisses the dialog once every guide item has been handled.
                    if (permissionDialogHelper.pendingKeys.size() == 0) {
                        WorkoutHintDialog workoutHintDialog = permissionItemClickListener.dialog;
                        // No dismissal if the dialog is no longer showing or the activity is
                        // finishing or already destroyed.
                        if (workoutHintDialog.isShowing() && isActivity && !isFinishing && !isDestroyed) {
                            workoutHintDialog.dismiss();
                        }
                    }
                }
            }, 300L);
        }
    }
}
