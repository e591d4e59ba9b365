/*
 * A Function0 that dispatches on id to unrelated actions on the captured obj. Ids 0 and 1 defer to
 * helpers, 2 toggles a debug flag, 3 returns a string resource, 4 schedules a reminder task and 5
 * reads an intent extra. Id 6 wraps the workout store's state in a stream view, 7 creates a
 * FitManager, and any other id refreshes a drink settings fragment and logs its reminder mode.
 * Each branch casts obj to the type its id needs, so the id and the object must match.
 */
package app.dispatch;

import app.util2.EventLogger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zaldadex.workout.framework.feature.me.ReminderSetActivity2;
import com.inmobi.media.X5_2;
import com.inmobi.media.lj_2;

import app.welmefen.DrinkSettingsFragment;
import app.water.WaterPlanPrefs;

import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew;
import ralrerio.dumbbellapp.homeworkout.ui.MainActivity;

import app.fit.FitManager;

import flow.StateStream;
import flow.Stream;
import flow.StreamConfig;
import flow.StreamStage;
import flow.StreamView;
import flow.Streams;
import flowinternal.StreamChannel;

import app.exercise.ui.SettingsFragment;

import androidx.compose.runtime.MutableState;

import app.debug.actions.DelayedTask;

import strings.StringDecoder;

import workoutstate.WorkoutItem;
import workoutstate.WorkoutStore;

import app.debugmenu.DebugPrefs;

public final class StartupAction implements kotlin.jvm.functions.Function0 {
  public final Object obj;
  public final int id;

  public StartupAction(Object target, int kind) {
    this.id = kind;
    this.obj = target;
  }

  @Override
  public Object invoke() {
    switch (id) {
      case 0:
        return X5_2.a((X5_2) obj);

      case 1:
        return lj_2.r((lj_2) obj);

      case 2: {
        MutableState state = (MutableState) obj;
        int num = DebugActivityNew.$stable;
        state.setValue(!(Boolean) state.getValue());
        DebugPrefs debugPrefs = DebugPrefs.INSTANCE;
        Boolean value = (Boolean) state.getValue();
        debugPrefs.setAlwaysShowPushUpGuide(value);
        return kotlin.Unit.INSTANCE;
      }
      case 4: {
        ReminderSetActivity2.Companion companion = ReminderSetActivity2.Companion;
        new Handler(Looper.getMainLooper()).postDelayed(
            new DelayedTask((ReminderSetActivity2) obj, 1), 1000L);
        return kotlin.Unit.INSTANCE;
      }
      case 3:
        return ((Context) obj).getString(2131952188);

      case 5: {
        MainActivity.Companion companion = MainActivity.Companion;
        // Falls back to 0 when the intent carries no such extra.
        return ((MainActivity) obj).getIntent().getIntExtra(StringDecoder.decode("", ""), 0);
      }
      case 6: {
        final StateStream<WorkoutItem> works = ((WorkoutStore) obj).getWorkout();
        Stream stream = Streams.from(new WorkoutStore.ItemStream(works));
        // The workout state flows from the Stream through a stage built with config 0 and a null
        // third argument, then through a channel, and ends in the returned view.
        StreamConfig config = new StreamConfig(0);
        StreamStage stage = new StreamStage(config, stream, null);
        StreamChannel channel = new StreamChannel(stage);
        return new StreamView(channel);
      }

      case 7: {
        SettingsFragment.Companion companion = SettingsFragment.Companion;
        return new FitManager(((SettingsFragment) obj).hostActivity());
      }

      default: {
        DrinkSettingsFragment fragment = (DrinkSettingsFragment) obj;
        // When the fragment is not attached, both the refresh and the log are skipped.
        if (fragment.isAttached()) {
          fragment.refreshViews();
          int n = WaterPlanPrefs.INSTANCE.getReminderType();
          String s_drink;
          // Reminder type 0 logs "Turn off" and 1 logs "Mute"; any other value, negatives
          // included, logs "Auto".
          if (n != 0) {
            if (n != 1) {
              s_drink = "Auto";
            } else {
              s_drink = "Mute";
            }
          } else {
            s_drink = "Turn off";
          }
          EventLogger.log(fragment.hostActivity, "drink_set_mode", s_drink);
        }
        // This branch returns null whether or not it logged, unlike the Unit returned by the
        // toggle and scheduling branches.
        return null;
      }
    }
  }
}
