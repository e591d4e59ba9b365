/*
 * A Function0 that runs one of eight actions picked by kind. Kinds 0 to 2 use helpers on the
 * target, 3 flips a debug toggle, 5 calls a nested function, 4 returns a string resource, 6
 * computes from a descriptor, and any other kind returns a list of indexes.
 */
package app.dispatch;

import android.content.Context;

import com.inmobi.media.Nc_2;
import com.inmobi.media.lj_2;
import com.inmobi.media.we_2;

import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew;

import java.util.ArrayList;

import kotlin.reflect.KProperty;

import serial.Descriptor;
import serialsupport.DescriptorUtils;
import androidx.compose.runtime.MutableState;

import app.debugmenu.DebugPrefs;
import app.workout.ui2.StageIndexFragment;

public final class LazyAction implements kotlin.jvm.functions.Function0 {
  public final Object target;
  public final int kind;

  public LazyAction(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public Object invoke() {
    switch (kind) {
      case 1:
        return lj_2.n((lj_2) target);

      case 0:
        return Nc_2.b((Nc_2) target);

      case 2:
        return we_2.b((we_2) target);

      case 3: {
        MutableState state = (MutableState) target;
        int flags = DebugActivityNew.$stable;
        // The state is flipped and then read back, so the stored preference equals the new state.
        state.setValue(!(Boolean) state.getValue());
        DebugPrefs debugPrefs = DebugPrefs.INSTANCE;
        Boolean bool = (Boolean) state.getValue();
        debugPrefs.setAlwaysShowNewUserGuide(bool);
        return kotlin.Unit.INSTANCE;
      }
      case 5:
        ((kotlin.jvm.functions.Function0) target).invoke();
        // The nested function's own result is discarded, and Unit is returned in its place.
        return kotlin.Unit.INSTANCE;

      case 4:
        return ((Context) target).getString(2131951705);
      case 6: {
        Descriptor descriptor = (Descriptor) target;
        return DescriptorUtils.compute(descriptor, descriptor.params);
      }
      default: {
        int i = StageIndexFragment.$stable;
        ArrayList list = new ArrayList();
        ((StageIndexFragment) target).getStageId();
        // The list holds the integers 0 through 29, thirty in all, whatever the fragment's stage.
        for (int i2 = 0; i2 < 30; i2++) {
          list.add(Integer.valueOf(i2));
        }
        return list;
      }
    }
  }
}
