package app.settings;

import actions.CallbackDispatcher;
import actions.PendingAction;

import analytics.EventReceiver;

import app.dispatch.StateRunnable;

import app.media.compat.PickerAdapter;
import app.media.compat.PixelFormatHelper;

import app.params.PushMessageUtilsKt;

import app.billing.BillingError;

import bindings.RemoveAdsBinding;

import breadcrumbs.BreadcrumbListener;
import breadcrumbs.BreadcrumbProvider;

import bytes.ByteReader;

import fragments.FragmentStackConfig;
import fragments.StackFragment;

import analytics.ActivityLogger;
import toast.ToastHelper;

import warnings.StateLossWarning;

import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;

import com.zaldadex.workout.framework.feature.me.RemoveAdsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsFragmentBridge implements EventReceiver, BreadcrumbProvider {
    public Object target;

    public AnalyticsFragmentBridge(Object obj) {
        this.target = obj;
    }

    // Derives a codec string from the profile and level bytes of the reader.
    public static AnalyticsFragmentBridge parseCodecs(ByteReader reader) {
        reader.skipBytes(2);
        int firstByte = reader.readUnsignedByte();
        int profile = firstByte >> 1;
        int level = ((firstByte & 1) << 5) | (reader.readUnsignedByte() >> 3 & 0x1f);
        String str = "dvhe";
        if (!(profile == 4 || profile == 5 || profile == 7)) {
            if (profile == 8) {
                str = "hev1";
            } else if (profile != 9) {
                return null;
            } else {
                str = "avc3";
            }
        }
        return new AnalyticsFragmentBridge(PickerAdapter.appendStringAndInt(level, level >= 10 ? "." : ".0", new StringBuilder().append(str).append(".0").append(profile)));
    }

    public static boolean containsFragment(StackFragment fragment) {
        if (fragment != null) {
            fragment.checkState();
            if (containsFragment((StackFragment) ((androidx.fragment.app.Fragment) fragment).getParentFragment())) {
                return true;
            }
        }
        return false;
    }

    public static Bundle ensureArguments(androidx.fragment.app.Fragment fragment) {
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            arguments = new Bundle();
            fragment.setArguments(arguments);
        }
        return arguments;
    }

    public static String bundleToJson(Bundle bundle, String str) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        for (String str2 : bundle.keySet()) {
            jSONObject2.put(str2, bundle.get(str2));
        }
        jSONObject.put("name", str);
        jSONObject.put("parameters", jSONObject2);
        return jSONObject.toString();
    }

    public static void setFragmentation(androidx.fragment.app.FragmentManager manager, StackFragment from, StackFragment to, String tag, boolean skipBackStack, int launchType) {
        manager.getClass();
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        boolean addMode = launchType == 0 || launchType == 1 || launchType == 2 || launchType == 3;
        androidx.fragment.app.Fragment fromFragment = (androidx.fragment.app.Fragment) from;
        androidx.fragment.app.Fragment toFragment = (androidx.fragment.app.Fragment) to;
        BaseBundle bundle = ensureArguments(toFragment);
        bundle.putBoolean("fragmentation_arg_replace", !addMode);
        if (addMode) {
            to.getDelegate().getClass();
            transaction.setTransition(4097);
        } else {
            bundle.putInt("fragmentation_arg_root_status", 1);
        }
        if (from == null) {
            transaction.replace(bundle.getInt("fragmentation_arg_container"), toFragment, tag);
            if (!addMode) {
                transaction.setTransition(4097);
                bundle.putInt("fragmentation_arg_root_status", 1);
            }
        } else if (addMode) {
            transaction.add(from.getDelegate().containerId, toFragment, tag);
            if (launchType != 2 && launchType != 3) {
                transaction.hide(fromFragment);
            }
        } else {
            transaction.replace(from.getDelegate().containerId, toFragment, tag);
        }
        if (!skipBackStack && launchType != 11) {
            transaction.addToBackStack(tag);
        }
        warnIfStateSaved(manager, "commit()");
        transaction.commitAllowingStateLoss();
    }

    public static void warnIfStateSaved(androidx.fragment.app.FragmentManager manager, String action) {
        boolean isManagerImpl = manager instanceof androidx.fragment.app.FragmentManager;
        boolean stateSaved = false;
        if (isManagerImpl) {
            try {
                stateSaved = ((androidx.fragment.app.FragmentManager) manager).isStateSaved();
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
        if (stateSaved) {
            Log.w("Fragmentation", new StateLossWarning(PixelFormatHelper.concat("Warning: Perform this ", action, " action after onSaveInstanceState!")).getMessage());
            FragmentStackConfig.getDefault().getClass();
        }
    }

    @Override
    public void registerHandler(BreadcrumbListener breadcrumbListener) {
        this.target = breadcrumbListener;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public void onEvent(Bundle bundle, String str) {
        BreadcrumbListener breadcrumbListener = (BreadcrumbListener) this.target;
        if (breadcrumbListener != null) {
            try {
                breadcrumbListener.onBreadcrumb("$A$:" + bundleToJson(bundle, str));
            } catch (JSONException unused) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    public void dispatchAction(androidx.fragment.app.FragmentManager manager, PendingAction action) {
        if (manager == null) {
            Log.w("Fragmentation", "FragmentManager is null, skip the action!");
            return;
        }
        ((CallbackDispatcher) this.target).enqueue(action);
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
