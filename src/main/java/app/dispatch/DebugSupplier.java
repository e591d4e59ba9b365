/*
 * Bundles four zero-argument callbacks selected by kind. Kinds 0 and 1 pass the target to static
 * helpers of lj_2 and we_2. Kind 2 flips a debug switch held in Compose state, and any other kind
 * creates a FitManager for the fragment's hosting activity.
 */
package app.dispatch;

import app.debugmenu.DebugPrefs;
import app.exercise.ui.BaseSheetFragment;
import app.fit.FitManager;

import com.inmobi.media.lj_2;
import com.inmobi.media.we_2;

import kotlin.Unit;

import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class DebugSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public DebugSupplier(Object obj, int id) {
        this.kind = id;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return lj_2.q((lj_2) this.target);
            case 1:
                return we_2.d((we_2) this.target);
            case 2:
                MutableState value1 = (MutableState) this.target;
                int DEFAULT_INDEX = DebugActivityNew.$stable;
                // The state is flipped first and then read back for saving, so the stored
                // preference matches the value now in the state.
                value1.setValue(Boolean.valueOf(!((Boolean) value1.getValue()).booleanValue()));
                DebugPrefs instance = DebugPrefs.INSTANCE;
                instance.setAlwaysShowEditGuide((Boolean) value1.getValue());
                return Unit.INSTANCE;
            default:
                int DEFAULT_MODE = BaseSheetFragment.DEFAULT_MODE;
                // The target must be the fragment itself, because its activity is looked up when
                // invoke runs, not when this object is built.
                return new FitManager(((BaseSheetFragment) this.target).getActivity());
        }
    }
}
