/*
 * A Kotlin Function0 whose result depends on kind. Kinds 0 to 2 delegate to static helpers on the
 * target, 5 builds a stage list adapter, 4 returns the workout repository and 3 flips a debug
 * toggle. Any other kind reads a creative type from a nested renderer.
 */
package app.dispatch;

import com.inmobi.media.Nc_2;
import com.inmobi.media.lj_2;
import com.inmobi.media.we_2;

import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew;
import ralrerio.dumbbellapp.homeworkout.ui.activity.ExerciseResultActivity;
import ralrerio.dumbbellapp.homeworkout.ui.adapter.StageRecyclerAdapter;

import java.util.List;

import kotlin.reflect.KProperty;

import androidx.compose.runtime.MutableState;

import app.database.WorkoutRepository;
import app.debugmenu.DebugPrefs;
import app.workout.ui2.StageIndexFragment;

/**
 * Deferred actions on a captured target; {@code kind} selects which one.
 */
public final class DeferredAction2 implements kotlin.jvm.functions.Function0 {
  public final Object target;
  public final int kind;

  public DeferredAction2(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public Object invoke() {
    switch (kind) {
      case 2:
        return we_2.h((we_2) target);

      case 1:
        return lj_2.m((lj_2) target);

      case 5: {
        StageIndexFragment fragment = (StageIndexFragment) target;
        return new StageRecyclerAdapter((List) fragment.sessionLazy.getValue(), fragment.getStageId());
      }

      case 4: {
        KProperty<Object>[] delegatedProperties = ExerciseResultActivity.delegatedProperties;
        // getInstance may throw before the repository has been set up. The catch then initialises
        // it with the application context and asks again, so a second failure propagates to the
        // caller.
        try {
          return WorkoutRepository.getInstance();
        } catch (Exception e) {
          e.printStackTrace();
          WorkoutRepository.init(((ExerciseResultActivity) target).getApplicationContext());
          return WorkoutRepository.getInstance();
        }
      }
      case 3: {
        MutableState state = (MutableState) target;
        int flags = DebugActivityNew.$stable;
        // The Compose state is inverted first and then read back, so the saved preference matches
        // the value now held in the state.
        state.setValue(!(Boolean) state.getValue());
        DebugPrefs debugPrefs = DebugPrefs.INSTANCE;
        Boolean bool = (Boolean) state.getValue();
        debugPrefs.setAlwaysShowNewDialog(bool);
        return kotlin.Unit.INSTANCE;
      }
      case 0:
        return Nc_2.e((Nc_2) target);

      default: {
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.o_2 renderer =
            ((com.moloco.sdk.internal.publisher.f_2) target).a.h_3.a;
        // Returns null instead of throwing when no renderer is present.
        return renderer != null ? renderer.getCreativeType() : null;
      }
    }
  }
}
