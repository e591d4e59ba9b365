package app.settings;

import actions.CallbackDispatcher;
import actions.PendingAction;

import analytics.EventReceiver;

import app.dispatch.StateRunnable;

import app.media.compat.PickerAdapter;
import app.media.compat.PixelFormatHelper;

import app.params.PushMessageUtilsKt;

import billing.BillingError;

import bindings.RemoveAdsBinding;

import breadcrumbs.BreadcrumbListener;
import breadcrumbs.BreadcrumbProvider;

import bytes.ByteReader;

import fragments.FragmentStackConfig;
import fragments.StackFragment;

import logging.ActivityLogger;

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
            if (containsFragment((StackFragment) ((androidx.fragment.app.l_2) fragment).v)) {
                return true;
            }
        }
        return false;
    }

    public static Bundle ensureArguments(androidx.fragment.app.l_2 fragment) {
        Bundle arguments = fragment.g_4;
        if (arguments == null) {
            arguments = new Bundle();
            fragment.x0(arguments);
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

    public static void setFragmentation(androidx.fragment.app.F_2 manager, StackFragment from, StackFragment to, String tag, boolean skipBackStack, int launchType) {
        manager.getClass();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
        boolean addMode = launchType == 0 || launchType == 1 || launchType == 2 || launchType == 3;
        androidx.fragment.app.l_2 fromFragment = (androidx.fragment.app.l_2) from;
        androidx.fragment.app.l_2 toFragment = (androidx.fragment.app.l_2) to;
        BaseBundle bundle = ensureArguments(toFragment);
        bundle.putBoolean("fragmentation_arg_replace", !addMode);
        if (addMode) {
            to.getDelegate().getClass();
            transaction.f = 4097;
        } else {
            bundle.putInt("fragmentation_arg_root_status", 1);
        }
        if (from == null) {
            transaction.d(bundle.getInt("fragmentation_arg_container"), toFragment, tag);
            if (!addMode) {
                transaction.f = 4097;
                bundle.putInt("fragmentation_arg_root_status", 1);
            }
        } else if (addMode) {
            transaction.c(from.getDelegate().containerId, toFragment, tag, 1);
            if (launchType != 2 && launchType != 3) {
                transaction.h(fromFragment);
            }
        } else {
            transaction.d(from.getDelegate().containerId, toFragment, tag);
        }
        if (!skipBackStack && launchType != 11) {
            if (!transaction.h) {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            }
            transaction.g = true;
            transaction.i = tag;
        }
        warnIfStateSaved(manager, "commit()");
        transaction.f(true);
    }

    public static void warnIfStateSaved(androidx.fragment.app.F_2 manager, String action) {
        boolean isManagerImpl = manager instanceof androidx.fragment.app.J_2;
        boolean stateSaved = false;
        if (isManagerImpl) {
            try {
                stateSaved = ((androidx.fragment.app.J_2) manager).R();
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

    public void dispatchAction(androidx.fragment.app.F_2 manager, PendingAction action) {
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
