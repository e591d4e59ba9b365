package app.settings;

import app.dispatch.StateRunnable;

import app.params.PushMessageUtilsKt;

import app.billing.BillingError;

import databinding.RemoveAdsBinding;

import analytics.ActivityLogger;
import toast.ToastHelper;

import com.zaldadex.workout.framework.feature.me.RemoveAdsActivity;

// R8 had merged this class with static helpers and callbacks of ExoPlayer (codec strings),
// Fragmentation (fragment transactions) and Crashlytics (analytics breadcrumbs); those libraries
// keep their own copies. The app uses it as the purchase-result listener of the remove-ads screen.
public final class AnalyticsFragmentBridge {
    public Object target;

    public AnalyticsFragmentBridge(Object obj) {
        this.target = obj;
    }

    public void showPurchaseMessage(BillingError billingError) {
        RemoveAdsActivity.Companion companion = RemoveAdsActivity.Companion;
        RemoveAdsActivity removeAdsActivity = (RemoveAdsActivity) this.target;
        ToastHelper.showFailure(removeAdsActivity, removeAdsActivity.getBinding().rootView, removeAdsActivity.getString(2131952582));
    }

    public void showDelayedMessage() {
        String strDecodeString = PushMessageUtilsKt.decodeString("", "");
        RemoveAdsActivity removeAdsActivity = (RemoveAdsActivity) this.target;
        ActivityLogger.log(removeAdsActivity, strDecodeString, "");
        RemoveAdsActivity.Companion companion = RemoveAdsActivity.Companion;
        ToastHelper.showSuccess(removeAdsActivity, removeAdsActivity.getBinding().rootView, removeAdsActivity.getString(2131952840));
        RemoveAdsBinding binding = removeAdsActivity.getBinding();
        StateRunnable stateRunnable = new StateRunnable(removeAdsActivity, 1);
        binding.contentView.postDelayed(stateRunnable, 3000L);
    }

    public AnalyticsFragmentBridge() {}
}
