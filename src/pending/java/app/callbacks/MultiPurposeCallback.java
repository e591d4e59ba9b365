/*
 * Shares one target object p and an int kind across several unrelated callback interfaces, so each
 * instance is useful only through the interface it was built for; p is cast to a different type in
 * each method. kind picks a branch only in onResult and invoke; the other methods ignore it. In
 * onResult, 2 means the exercise result screen and any other kind the workout instruction screen.
 * In invoke, 0 means media metadata, 1 a player error and anything else a presenter event. The
 * event constructor fixes kind at 1 and keeps only the error, dropping the event info.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;

import app.lp.common.core.activity.PolicyActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldadex.workout.framework.widget.WeekDaySelectLayout;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import ralrerio.dumbbellapp.homeworkout.feature.streak.DayStreakUtils;
import ralrerio.dumbbellapp.homeworkout.ui.activity.ExerciseResultActivity;
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity;

import adapter.ConnectorAdapter;
import analytics.PlayerListener;
import base.Function;
import bridge.ConnectorListener;
import connector.AnalyticsConnector;
import app.analytics.AnalyticsRegistry;
import dispatch.Dispatcher;
import events.Event;
import group.ListenerGroup;
import inject.DeferredValue;
import inject.Provider;
import insets.ViewInsets;
import insets.WindowInsetsListener;
import listener.AnalyticsListener;
import logging.Logger;
import media.PlaybackException;
import media.Player;
import pending.PendingActions;
import presenter.Presenter;
import registration.Registration;
import result.ResultSource;
import timing.Timeout;
import transform.Holder;
import transform.Payload;
import util.EventDispatcher;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.reflect.KProperty;

public final class MultiPurposeCallback implements EventDispatcher.Invocation, ResultSource.Listener, BaseQuickAdapter.OnItemClickListener, Function, WindowInsetsListener, Dispatcher.Invocation, DeferredValue.Handler, Continuation {
   public final int kind;
   public final Object p;

   public MultiPurposeCallback(PlayerListener.EventInfo eventInfo, PlaybackException error) {
      this.kind = 1;
      this.p = error;
   }

   public MultiPurposeCallback(Object target, int kind) {
      this.kind = kind;
      this.p = target;
   }

   @Override
   public Object apply(Object value) {
      // value must be a Payload and p a Holder, or a ClassCastException is thrown; p is then only
      // null-checked, and the value is returned unchanged.
      Payload payload = (Payload)value;
      ((Holder)this.p).getClass();
      return payload;
   }

   @Override
   public void onResult(boolean accepted) {
      Object target = this.p;
      switch(this.kind) {
      case 2: {
         ExerciseResultActivity activity = (ExerciseResultActivity)target;
         if (!accepted) {
            KProperty<Object>[] properties = ExerciseResultActivity.delegatedProperties;
            activity.onResultDismissed();
         } else {
            activity.resultConfirmed = true;
         }
         return;
      }
      default: {
         MyWorkoutInstructionActivity activity = (MyWorkoutInstructionActivity)target;
         if (accepted) {
            activity.resultConfirmed = true;
            // Stores a kind 2 ListenerAdapter holding this activity in the PendingActions
            // singleton, so the activity stays reachable from there until that callback is
            // replaced.
            PendingActions.getInstance().callback = new ListenerAdapter(activity, 2);
         } else {
            KProperty<Object>[] properties = MyWorkoutInstructionActivity.delegatedProperties;
            DayStreakUtils.show(activity);
         }
         return;
      }
      }
   }

   @Override
   public void onAvailable(Provider provider) {
      AnalyticsRegistry registry = (AnalyticsRegistry)this.p;
      registry.getClass();
      Logger logger = Logger.DEFAULT;
      logger.debug("AnalyticsConnector now available.");
      AnalyticsConnector connector = (AnalyticsConnector)provider.get();
      ConnectorAdapter connectorAdapter = new ConnectorAdapter(connector);
      ConnectorListener connectorListener = new ConnectorListener();
      // Registration is tried under origin "clx" first and under "crash" only when that returns
      // null; a null from both leads to the warning branch.
      Registration registration = connector.register("clx", connectorListener);
      if (registration == null) {
         if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
         }
         registration = connector.register("crash", connectorListener);
         if (registration != null) {
            Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
         }
      }
      if (registration != null) {
         logger.debug("Registered Firebase Analytics listener.");
         ListenerGroup group = new ListenerGroup();
         Timeout timeout = new Timeout(connectorAdapter, TimeUnit.MILLISECONDS);
         // Listeners queued in the registry before the connector arrived are copied into the new
         // group, and the connector listener and the registry get the same group and timeout.
         // Doing this under the registry's monitor lets code that also locks the registry see
         // either none or all of these changes.
         synchronized(registry) {
            // hand over the listeners collected before the connector was available
            for (AnalyticsListener analyticsListener : (ArrayList<AnalyticsListener>)registry.listeners) {
               group.add(analyticsListener);
            }
            connectorListener.listenerGroup = group;
            connectorListener.timeout = timeout;
            registry.listenerGroup = group;
            registry.timeout = timeout;
         }
      } else {
         logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null);
      }
   }

   @Override
   public ViewInsets onApplyWindowInsets(View view, ViewInsets insets) {
      return PolicyActivity.applyInsets((PolicyActivity)this.p, view, insets);
   }

   @Override
   public void invoke(Object listener) {
      switch(this.kind) {
      // mediaMetadata is read from the controller when each listener is invoked, not when this
      // object was built, so every listener sees the value current at dispatch.
      case 0:
         ((Player.Listener)listener).onMediaMetadataChanged(((PlayerController.ComponentListener)this.p).this$0.mediaMetadata);
         return;
      case 1:
         ((PlayerListener)listener).onPlayerError((PlaybackException)this.p);
         return;
      default:
         ((Presenter.Listener)listener).onEvent((Event)this.p);
         return;
      }
   }

   @Override
   public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      WeekDaySelectLayout layout = (WeekDaySelectLayout)this.p;
      ArrayList days = layout.days;
      // Example: with Mon and Wed selected, clicking Wed deselects it; with only Wed selected,
      // clicking Wed does nothing; clicking an unselected day always selects it.
      ArrayList selectedDays = new ArrayList<>();
      for (Object day : days) {
         if (((WeekDaySelectLayout.DayItem)day).selected) {
            selectedDays.add(day);
         }
      }
      ArrayList allDays = layout.days;
      WeekDaySelectLayout.DayItem item = (WeekDaySelectLayout.DayItem)allDays.get(position);
      // at least one day has to stay selected
      if (selectedDays.size() > 1 || !item.selected) {
         item.selected ^= true;
         // The row is redrawn, and the listener, if any, receives the reminder rebuilt from the
         // updated days.
         allDays.set(position, item);
         adapter.notifyItemChanged(position);
         WeekDaySelectLayout.OnDaysChangedListener listener = layout.listener;
         if (listener != null) {
            listener.onDaysChanged(layout.getReminder());
         }
      }
   }

   @Override
   public Object then(Task task) {
      boolean successful = task.isSuccessful();
      TaskCompletionSource source = (TaskCompletionSource)this.p;
      if (successful) {
         // trySetResult and trySetException leave an already completed source unchanged instead of
         // throwing; a task that failed without an exception, such as a canceled one, leaves the
         // source incomplete.
         source.trySetResult(task.getResult());
      } else if (task.getException() != null) {
         source.trySetException(task.getException());
      }
      return null;
   }
}
