/*
 * One class with three roles, each needing a different object in holder. As a DataLoader, holder
 * is a DataSource whose data is run as a SourceRequest. As a purchase listener, holder is a
 * BillingRequest: a good query hands purchases to the callback and billing manager, and a failed
 * one reports an error message. The download methods expect a VideoDownloadActivity. A holder of
 * the wrong type makes the matching cast throw ClassCastException.
 */
package app.ui.listeners;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import app.billing.BillingManager;
import app.billing.BillingRequest;

import app.executor.RequestRunner;

import app.loader.DataLoader;

import prefs.PreferenceStore;

import com.android.billingclient.api.PurchasesResponseListener;

import kotlin.coroutines.Continuation;

import app.source.DataSource;
import app.source.SourceRequest;

import app.support.PrefsHelper;
import app.support.StepCounterConfig;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import ralrerio.dumbbellapp.homeworkout.ui.activity.VideoDownloadActivity;

import java.util.ArrayList;
import java.util.List;

public final class VideoBillingHandler implements DataLoader, PurchasesResponseListener {
    /**
     * Its type must match the method being called; see the casts in each method.
     */
    public final Object holder;
    public VideoBillingHandler(Object startData) { this.holder = startData; }
    @Override
    public Object loadData(Continuation $completion) {
        DataSource source = (DataSource) holder;
        SourceRequest request = new SourceRequest(source.data);
        // Returns whatever RequestRunner.run returns, which may be a coroutine suspension marker.
        return RequestRunner.run(request, $completion);
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        BillingRequest req = (BillingRequest) holder;
        // Response code 0 is the billing library's OK code; a null result or any other code takes
        // the error path below.
        if (billingResult != null && billingResult.getResponseCode() == 0) {
            // A new list is filled here, so a null or empty list becomes an empty list rather than
            // null.
            ArrayList currentPurchases = new ArrayList();
            if (list != null && list.size() > 0)
                currentPurchases.addAll(list);
            BillingManager billingManager = req.billingManager;
            Context ctx = req.context;
            String message = "queryPurchase OK";
            billingManager.log(ctx, message);
            // The callback sees the purchases before handlePurchase runs on each of them.
            req.callback.onQueried(currentPurchases);
            for (Purchase purchase : (ArrayList<Purchase>) currentPurchases) {
                req.billingManager.handlePurchase(ctx, purchase);
            }
            // Mapping events are sent only when there are purchases and the flag is not yet set.
            // An empty result leaves the flag unset, so a later query that returns purchases still
            // sends them.
            if (!currentPurchases.isEmpty() &&
                    !PreferenceStore.getPrefs(ctx).contains("has_send_billing_mapping_event")) {

                for (Purchase purchase : (ArrayList<Purchase>) currentPurchases) {
                    req.billingManager.sendMappingEvent(ctx, purchase);
                }
                // Set after the loop; once stored, later queries skip the mapping events for as
                // long as the preference exists.
                PreferenceStore.getPrefs(ctx).edit().putBoolean("has_send_billing_mapping_event", true).apply();
            }
            return;
        }
        String message;
        if (billingResult == null) {
            message = "queryPurchase error:billingResult == null";
        } else {
            int responseCode = billingResult.getResponseCode();
            String responseMessage = BillingManager.getResponseMessage(responseCode);
            // For example, code 3 produces "queryPurchase error:3 # " followed by
            // getResponseMessage(3).
            message = "queryPurchase error:" + billingResult.getResponseCode() + " # " + responseMessage;
        }
        BillingManager billingManager = req.billingManager;
        Context ctx = req.context;
        billingManager.log(ctx, message);
        // The same message is logged and then passed to the callback.
        req.callback.onError(message);
    }

    public void handleDownloadFailure() {
        String val;
        String[] keys = StepCounterConfig.stepKeys;
        VideoDownloadActivity a = (VideoDownloadActivity) holder;
        Context ctx = a;
        String key = "ab_test_debug";
        // When "ab_test_debug" is on, a separate debug preference decides, and the stored string
        // value is ignored.
        boolean abDebug = PrefsHelper.getBoolean(ctx, key, false);
        if (abDebug) {
            abDebug = PrefsHelper.getBoolean(ctx, "download_videos_when_reward_faileddebug", false);
        } else {
            String defVal = "false";
            val = PreferenceStore.getString("download_videos_when_reward_failed", defVal);
            // Only the exact string "true" enables saving the reward; "false", the default or any
            // other value falls through to the message.
            if (TextUtils.equals("true", val)) {
                abDebug = true;
            } else if (TextUtils.equals("false", val)) {
                abDebug = false;
            } else {
                abDebug = false;
            }
        }
        if (abDebug) {
            VideoDownloadActivity.saveWatchedReward(a);
        } else {
            // Length 0 is Toast.LENGTH_SHORT.
            Toast.makeText(a, a.getString(2131952842), 0).show();
        }
    }

    public void downloadVideos() {
        VideoDownloadActivity a = (VideoDownloadActivity) holder;
        // Saves the reward with no preference checks, unlike handleDownloadFailure.
        VideoDownloadActivity.saveWatchedReward(a);
    }
}
