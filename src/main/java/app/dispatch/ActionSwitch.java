/*
 * Bundles several unrelated callbacks into one Function0, choosing the branch by the kind given to
 * the constructor and applying it to the untyped target. The branches toggle and store a debug
 * switch, read a string, run splash setup on a condition, show or hide a tip popup, build a
 * reorder list adapter, merge maps, or forward to another Function0. Every branch casts target to
 * the type it expects, so the caller must pair each kind with the right object or invoke throws a
 * ClassCastException. Branches that only act return Unit; the others return what they build.
 */
package app.dispatch;

import android.content.Context;
import android.widget.PopupWindow;

import com.zaldadex.workout.framework.data.WorkoutSp;
import com.inmobi.media.Xn;

import app.ui.listeners2.ReorderListAdapter;
import app.debugmenu.DebugPrefs;
import app.workout.ui3.ExercisePopup;
import reminder.SplashSetup;
import strings.StringKeysKt;
import kotlin.collections.MapsKt;

import ralrerio.dumbbellapp.homeworkout.R;
import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew;
import ralrerio.dumbbellapp.homeworkout.ui.SplashActivity;
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity;
import ralrerio.dumbbellapp.homeworkout.ui.fragment.workoutcard.WorkoutCardOrderActivity;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import androidx.compose.runtime.MutableState;

public final class ActionSwitch implements Function0 {
    /**
     * Chooses the branch; 0 to 6 are explicit and any other value runs the default forwarding
     * branch.
     */
    public final int kind;
    public final Object target;

    public ActionSwitch(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Xn.a((Xn) this.target);
            case 1:
                MutableState _this = (MutableState) this.target;
                int i = DebugActivityNew.$stable;
                // Negates the current value before it is read back, so DebugPrefs receives the
                // toggled state, not the old one.
                _this.setValue(!((Boolean) ((MutableState) this.target).getValue()));
                DebugPrefs debugPrefs = DebugPrefs.INSTANCE;
                Boolean bool = (Boolean) ((MutableState) this.target).getValue();
                bool.booleanValue();
                debugPrefs.getClass();
                debugPrefs.setDebugOpenMemoryDialog(bool);
                return Unit.INSTANCE;
            case 2:
                return ((Context) this.target).getString(R.string.st_done);
            case 3:
                SplashActivity.Companion companion = SplashActivity.Companion;
                String tag = SplashSetup.TAG;
                SplashActivity splashActivity = (SplashActivity) this.target;
                WorkoutSp workoutSp = WorkoutSp.INSTANCE;
                workoutSp.getClass();
                // Splash setup runs only while the rest timer setting is off; with it on, this
                // branch does nothing but return Unit.
                if (!WorkoutSp.INSTANCE.getRestTimerEnabled()) {
                    SplashSetup.apply(splashActivity);
                }
                return Unit.INSTANCE;
            case 4:
                MyWorkoutInstructionActivity myWorkoutInstructionActivity = (MyWorkoutInstructionActivity) this.target;
                KProperty<Object>[] delegatedProperties = MyWorkoutInstructionActivity.delegatedProperties;
                // With a promo available the tip popup is shown; otherwise any floating tip window
                // that is currently showing is dismissed.
                if (myWorkoutInstructionActivity.isPromoAvailable()) {
                    myWorkoutInstructionActivity.showTipPopup();
                } else {
                    ExercisePopup floatingTipWindow = myWorkoutInstructionActivity.getFloatingTipWindow();
                    // The floating tip window may not exist yet, in which case there is nothing to
                    // dismiss.
                    if (floatingTipWindow != null) {
                        PopupWindow popupWindow = floatingTipWindow.getPopupWindow();
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                }
                return Unit.INSTANCE;
            case 5:
                WorkoutCardOrderActivity workoutCardOrderActivity = (WorkoutCardOrderActivity) this.target;
                KProperty<Object>[] delegatedProperties2 = WorkoutCardOrderActivity.delegatedProperties;
                // The adapter gets a new list holding the original order's elements, so reordering
                // inside the adapter does not change the list returned by getOriginalOrder.
                ArrayList arrayList = new ArrayList();
                arrayList.addAll((Collection) workoutCardOrderActivity.getOriginalOrder());
                StringKeysKt.decodeString("", "");
                ReorderListAdapter reorderListAdapter = new ReorderListAdapter();
                reorderListAdapter.items = arrayList;
                // The activity receives the adapter's callbacks, tying list changes back to it.
                reorderListAdapter.callback = workoutCardOrderActivity;
                // Stable ids let the RecyclerView track rows by id while they move.
                reorderListAdapter.setHasStableIds(true);
                return reorderListAdapter;
            case 6:
                com.moloco.sdk.internal.publisher.nativead.model.c_2 model = (com.moloco.sdk.internal.publisher.nativead.model.c_2) this.target;
                // Kotlin's Map.plus lets a later map's entry win on a shared key, so for a
                // duplicate key d overrides c, c overrides b and b overrides a.
                return MapsKt.plus(MapsKt.plus(MapsKt.plus(model.a, model.b), model.c), model.d);
            default:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
        }
    }
}
