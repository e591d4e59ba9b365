/*
 * Dispatches one of eight zero-argument callbacks by kind, each casting the shared target to its
 * own type. Kinds 0 and 1 hand the target to Gc_2 and Ql, and kind 2 flips a debug switch. Kind 3
 * loads two strings, kind 4 handles an account-data deletion request, kind 5 builds the serial
 * descriptor for Unit, kind 6 reads a plan id from an intent, and the default reads a creative
 * type.
 */
package app.dispatch;

import android.app.ProgressDialog;
import android.content.Context;

import app.debugmenu.DebugPrefs;
import app.settings.AccountSignOutCallback;
import app.settings.ActionFunction;
import app.sync2.SyncManager;

import auth.AuthUtils;

import codec.StringCodec;

import com.zaldadex.workout.framework.feature.me.ManageAccountActivity;
import com.inmobi.media.Gc_2;
import com.inmobi.media.Ql;

import kotlin.Unit;

import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew;
import ralrerio.dumbbellapp.homeworkout.debug.DebugAllExerciseTabActivity;
import ralrerio.dumbbellapp.homeworkout.ui.activity.AdjustPreviewActivity;

import kotlin.jvm.functions.Function0;

import kotlin.reflect.KProperty;

import kotlinx.serialization.descriptors.SerialDescriptor;

import analytics.ActivityLogger;
import util.NetworkUtils;

import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;

import kotlinx.serialization.internal.ObjectSerializer;

import androidx.compose.runtime.MutableState;

import toast.ToastHelper;

public final class MultiCaseSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public MultiCaseSupplier(Object obj, int id) {
        this.kind = id;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // Null result for the default case when no creative source is set.
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.n_2 none = null;
        switch (this.kind) {
            case 0:
                return Gc_2.b((Gc_2) this.target);
            case 1:
                return Ql.e((Ql) this.target);
            case 2:
                MutableState value1 = (MutableState) this.target;
                int DEFAULT_INDEX = DebugActivityNew.$stable;
                // The state is flipped before being saved, so the stored result-ad-error
                // preference matches the new value in the state.
                value1.setValue(Boolean.valueOf(!((Boolean) value1.getValue()).booleanValue()));
                DebugPrefs instance = DebugPrefs.INSTANCE;
                instance.setResultAdError((Boolean) value1.getValue());
                return Unit.INSTANCE;
            case 3:
                Context context = (DebugAllExerciseTabActivity) this.target;

                // Both strings are resolved through the activity when invoke runs and come back in
                // a two-element array.
                return new String[]{context.getString(2131951968), context.getString(2131951969)};
            case 4:
                KProperty<Object>[] properties = ManageAccountActivity.delegatedProperties;
                ManageAccountActivity manageAccountActivity = (ManageAccountActivity) this.target;

                try {
                    ActivityLogger.log(manageAccountActivity, StringCodec.decodeString("", ""), "");

                    // Signed-in users go through a remote data deletion, which needs a network
                    // connection. Users who are not signed in go straight to signOut.
                    if (AuthUtils.isLoggedIn()) {
                        if (NetworkUtils.isConnected(manageAccountActivity)) {
                            // Any earlier dialog is dismissed first, so the field holds only the
                            // new progress dialog, which the user can cancel.
                            manageAccountActivity.dismissProgressDialog();
                            manageAccountActivity.progressDialog = ProgressDialog.show(manageAccountActivity, null, manageAccountActivity.getString(2131952318));

                            ProgressDialog progressDialog = manageAccountActivity.progressDialog;
                            if (progressDialog != null) {
                                progressDialog.setCancelable(true);
                            }

                            // Completion is reported through the callback, which gets the activity
                            // twice; this method returns Unit without waiting.
                            SyncManager.deleteUserData(manageAccountActivity, new AccountSignOutCallback(manageAccountActivity, manageAccountActivity));
                        } else {
                            ToastHelper.show(manageAccountActivity, manageAccountActivity.getBinding().root, manageAccountActivity.getString(2131952842));
                        }
                    } else {
                        manageAccountActivity.signOut();
                    }
                } catch (Exception exception) {
                    // Any exception from the steps above is only printed, and Unit is still
                    // returned.
                    exception.printStackTrace();
                }
                return Unit.INSTANCE;
            case 5:
                // Builds an OBJECT-kind descriptor named kotlin.Unit with no type parameters, and
                // leaves the builder step to an ActionFunction over the target serializer.
                return SerialDescriptorsKt.buildSerialDescriptor("kotlin.Unit", StructureKind.OBJECT.INSTANCE, new SerialDescriptor[0], (kotlin.jvm.functions.Function1) new ActionFunction((ObjectSerializer) this.target, 1));
            case 6:
                // Falls back to 0 when the intent carries no plan id.
                int value = ((AdjustPreviewActivity) this.target).getIntent().getIntExtra(AdjustPreviewActivity.EXTRA_WORKOUT_PLAN_ID, 0);
                return value;
            default:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.o_2 creativeSource = ((com.moloco.sdk.internal.publisher.b0_2) this.target).h_3.a;

                if (creativeSource != null) {
                    return creativeSource.getCreativeType();
                }

                return none;
        }
    }
}
