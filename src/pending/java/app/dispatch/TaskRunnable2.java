/*
 * A Runnable that carries two untyped arguments and a kind. Kind 0 passes them to ih_2.a, kind 1
 * runs a ContextTask with a Context, and any other kind posts the second argument, as a string,
 * through the task's callback owner.
 */
package app.dispatch;

import android.content.Context;

import com.inmobi.media.hh_2;
import com.inmobi.media.ih_2;

import messaging.MessageTask;
import platform.BuildInfo;
import startup.ContextTask;

public final class TaskRunnable2 implements Runnable {
  public final int kind;
  public final Object firstArg;
  public final Object secondArg;

  public TaskRunnable2(int kind, Object firstArg, Object secondArg) {
    this.kind = kind;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
  }

  @Override
  public void run() {
    switch (kind) {
      case 0:
        ih_2.a(
            (kotlin.jvm.functions.Function1) firstArg, (hh_2) secondArg);
      break;

      case 1:
        ((ContextTask) firstArg).runWith((Context) secondArg);
      break;

      default: {
        MessageTask task = (MessageTask) firstArg;
        int level = BuildInfo.level;
        // The string travels through callback.owner.messages, so each link in that chain must be
        // non-null when run() executes.
        task.callback.owner.messages.post((String) secondArg);
      }
    }
  }
}
